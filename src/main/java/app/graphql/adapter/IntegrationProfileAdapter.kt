/*
 * Maps one network profile object, GetNetworkProfilesQuery.Profile2, between JSON and Kotlin,
 * field by field. fromJson fills eleven nullable locals while selectName walks the object's keys,
 * then builds Profile2 from them. toJson writes the same eleven keys back in the fixed order of
 * RESPONSE_NAMES. The index in each when branch is the position of its key in RESPONSE_NAMES, so
 * the list and the branches must be changed together.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter

import com.sylaria.mobile.core.GetNetworkProfilesQuery

internal object IntegrationProfileAdapter : Adapter<GetNetworkProfilesQuery.Profile2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNetworkProfilesQuery.Profile2 {
        var id: String? = null
        var networkId: String? = null
        var remoteId: String? = null
        var networkIdentifier: String? = null
        var profileUrl: String? = null
        var pictureUrl: String? = null
        var accountName: String? = null
        var name: String? = null
        var networkSpecifics: String? = null
        var displayName: String? = null
        var tokenActive: Int? = null
        // Keys may arrive in any order because each is matched by name. A key that never appears
        // leaves its local null, and a key seen twice keeps the value read last. For example, an
        // object holding only "name" and "token_active": 1 yields a Profile2 with name set,
        // tokenActive = 1 and the other nine fields null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> networkId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> remoteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> networkIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> profileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> pictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> accountName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> networkSpecifics = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Only this field uses NullableIntAdapter, so it must keep the Int adapter on both the read and
                // the write side.
                10 -> tokenActive = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every constructor argument is nullable here, so an object with none of the known keys
        // still builds, with all eleven fields null.
        return GetNetworkProfilesQuery.Profile2(
                id = id,
                networkId = networkId,
                remoteId = remoteId,
                networkIdentifier = networkIdentifier,
                profileUrl = profileUrl,
                pictureUrl = pictureUrl,
                accountName = accountName,
                name = name,
                networkSpecifics = networkSpecifics,
                displayName = displayName,
                tokenActive = tokenActive
        )
    }

    /**
     * Each writer.name call is followed by exactly one value write. The keys use the snake_case
     * spellings from RESPONSE_NAMES, not the Kotlin property names, and null properties are
     * written as JSON null rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNetworkProfilesQuery.Profile2) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("network_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.networkId)
        writer.name("remote_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.remoteId)
        writer.name("network_identifier")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.networkIdentifier)
        writer.name("profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileUrl)
        writer.name("picture_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.pictureUrl)
        writer.name("account_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountName)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("network_specifics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.networkSpecifics)
        writer.name("display_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("token_active")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.tokenActive)
    }

    /**
     * fromJson's when branches depend on this order, with 0 for "id" through 10 for
     * "token_active".
     */
    private val RESPONSE_NAMES = listOf(
            "id",
            "network_id",
            "remote_id",
            "network_identifier",
            "profile_url",
            "picture_url",
            "account_name",
            "name",
            "network_specifics",
            "display_name",
            "token_active"
    )
}
