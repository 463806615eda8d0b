/*
 * Maps a single owner from GetOwnersQuery: a string id, a string display_name and a nested
 * user_identity object decoded by UserIdentityAdapter. OwnersDataAdapter applies it to each
 * element of the owners data array. fromJson collects the three values by key and builds Owner,
 * and toJson writes them back in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetOwnersQuery

internal object OwnerAdapter : Adapter<GetOwnersQuery.Owner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOwnersQuery.Owner {
        var id: String? = null
        var displayName: String? = null
        var userIdentity: GetOwnersQuery.UserIdentity? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nested object passes through obj().nullable(), so a JSON null for
                // user_identity gives a null userIdentity, and a missing key also leaves it null.
                2 -> userIdentity = UserIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.Owner(
                id = id,
                displayName = displayName,
                userIdentity = userIdentity
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOwnersQuery.Owner) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("user_identity")
        UserIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userIdentity)
    }

    /**
     * These indices drive the when branches: 0 is id, 1 is display_name and 2 is user_identity.
     */
    private val RESPONSE_NAMES = listOf(
            "id",
            "display_name",
            "user_identity"
    )
}
