package app.graphql.adapter

import com.sylaria.mobile.core.GetNetworkProfilesQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Maps one network profile. Ten fields are nullable strings and "token_active" is a nullable Int.
 */
internal object IntegrationProfileAdapter : b_2<GetNetworkProfilesQuery.Profile2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetNetworkProfilesQuery.Profile2 {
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
        while (true) {
            // Each index is a position in RESPONSE_NAMES; for example 10 is "token_active", read
            // with the Int adapter rather than the string one.
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> networkId = d_2.i.a(reader, customScalarAdapters)
                2 -> remoteId = d_2.i.a(reader, customScalarAdapters)
                3 -> networkIdentifier = d_2.i.a(reader, customScalarAdapters)
                4 -> profileUrl = d_2.i.a(reader, customScalarAdapters)
                5 -> pictureUrl = d_2.i.a(reader, customScalarAdapters)
                6 -> accountName = d_2.i.a(reader, customScalarAdapters)
                7 -> name = d_2.i.a(reader, customScalarAdapters)
                8 -> networkSpecifics = d_2.i.a(reader, customScalarAdapters)
                9 -> displayName = d_2.i.a(reader, customScalarAdapters)
                // Only this field uses d_2.k, so it must keep the Int adapter on both the read and
                // the write side.
                10 -> tokenActive = d_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }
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

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetNetworkProfilesQuery.Profile2) {
        // Keys are written in the RESPONSE_NAMES order, and null values are written too, so the
        // output always has all eleven keys.
        writer.D("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.D("network_id")
        d_2.i.b(writer, customScalarAdapters, value.networkId)
        writer.D("remote_id")
        d_2.i.b(writer, customScalarAdapters, value.remoteId)
        writer.D("network_identifier")
        d_2.i.b(writer, customScalarAdapters, value.networkIdentifier)
        writer.D("profile_url")
        d_2.i.b(writer, customScalarAdapters, value.profileUrl)
        writer.D("picture_url")
        d_2.i.b(writer, customScalarAdapters, value.pictureUrl)
        writer.D("account_name")
        d_2.i.b(writer, customScalarAdapters, value.accountName)
        writer.D("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.D("network_specifics")
        d_2.i.b(writer, customScalarAdapters, value.networkSpecifics)
        writer.D("display_name")
        d_2.i.b(writer, customScalarAdapters, value.displayName)
        writer.D("token_active")
        d_2.k.b(writer, customScalarAdapters, value.tokenActive)
    }

    /**
     * The order here defines the indices matched in the read loop above; add new names at the end
     * or renumber the branches.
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
