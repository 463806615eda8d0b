/*
 * Reads and writes the top-level data of GetProfileOwnerRelationsQuery, whose one key
 * "acm_object_user_authorization" holds an optional array of optional objects. ObjectOwnerAdapter
 * decodes each element. The chain obj().nullable().list().nullable() accepts null both for the
 * whole array and for any single entry.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery

internal object AuthorizationListAdapter : Adapter<GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData {
        var acmObjectUserAuthorization: List<GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Reading and writing use the same chain, so an entry written as null comes back
                // as null instead of being dropped, and elements keep their array positions.
                0 -> acmObjectUserAuthorization = ObjectOwnerAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData(
                acmObjectUserAuthorization = acmObjectUserAuthorization
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData) {
        writer.name("acm_object_user_authorization")
        ObjectOwnerAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.acmObjectUserAuthorization)
    }

    private val RESPONSE_NAMES = listOf(
            "acm_object_user_authorization"
    )
}
