package app.graphql.adapter

import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Maps an object id to its owner ids. Both the list and its elements may be null.
 */
internal object ObjectOwnerAdapter : b_2<GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization {
        var objectId: Int? = null
        var ownerIds: List<Int?>? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> objectId = d_2.k.a(reader, customScalarAdapters)
                // The nullable list of nullable Ints means that, for example, [3, null] is kept
                // as-is rather than rejected.
                1 -> ownerIds = d_2.b(d_2.a(d_2.k)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization(
                objectId = objectId,
                ownerIds = ownerIds
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization) {
        // The key order matches RESPONSE_NAMES, where object_id is 0 and owner_ids is 1.
        writer.D("object_id")
        d_2.k.b(writer, customScalarAdapters, value.objectId)
        writer.D("owner_ids")
        d_2.b(d_2.a(d_2.k)).b(writer, customScalarAdapters, value.ownerIds)
    }

    private val RESPONSE_NAMES = listOf(
            "object_id",
            "owner_ids"
    )
}
