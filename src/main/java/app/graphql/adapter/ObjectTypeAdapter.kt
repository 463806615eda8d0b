/*
 * Writes the profile owner relations query's variables, which consist solely of the objectType
 * enum; reading is rejected with IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.graphql.type.ObjectTypeEnumAdapter
import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery

object ObjectTypeAdapter : Adapter<GetProfileOwnerRelationsQuery> {
    // Operation variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileOwnerRelationsQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProfileOwnerRelationsQuery) {
        writer.name("objectType")
        // This variable is written unconditionally, and its enum-to-JSON conversion is delegated
        // entirely to ObjectTypeEnumAdapter.
        ObjectTypeEnumAdapter.toJson(writer, customScalarAdapters, value.objectType)
    }
}
