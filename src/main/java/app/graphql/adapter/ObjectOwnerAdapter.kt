/*
 * Converts one entry of the acm_object_user_authorization list, pairing an integer object_id with
 * an optional list of integer owner_ids. AuthorizationListAdapter calls it once per array element.
 * fromJson takes both keys in whatever order they arrive, and toJson writes object_id before
 * owner_ids.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery

internal object ObjectOwnerAdapter : Adapter<GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization {
        var objectId: Int? = null
        var ownerIds: List<Int?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> objectId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list().nullable() lets the whole array be null, and NullableIntAdapter lets each
                // element be null. So [3, null] reads as listOf(3, null), and a JSON null reads as
                // a null ownerIds.
                1 -> ownerIds = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization(
                objectId = objectId,
                ownerIds = ownerIds
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization) {
        writer.name("object_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.objectId)
        writer.name("owner_ids")
        NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ownerIds)
    }

    private val RESPONSE_NAMES = listOf(
            "object_id",
            "owner_ids"
    )
}
