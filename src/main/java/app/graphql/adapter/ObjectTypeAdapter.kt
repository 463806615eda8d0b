package app.graphql.adapter

import app.graphql.type.ObjectTypeEnumAdapter
import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery

/**
 * Serializes the query's variables; reading is never supported and always throws.
 */
object ObjectTypeAdapter : n4.b_2<GetProfileOwnerRelationsQuery> {
    // Operation variables are only ever written, never read back.
    override fun a(reader: r4.f_2, customScalarAdapters: n4.k_2): GetProfileOwnerRelationsQuery = throw IllegalStateException("Input type used in output position")

    override fun b(writer: r4.g_2, customScalarAdapters: n4.k_2, value: GetProfileOwnerRelationsQuery) {
        writer.D("objectType")
        // The enum value is written through its own adapter, right after the "objectType" key, so
        // the key must come first.
        ObjectTypeEnumAdapter.b(writer, customScalarAdapters, value.objectType)
    }
}
