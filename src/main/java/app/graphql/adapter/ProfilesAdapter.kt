package app.graphql.adapter

import com.sylaria.mobile.core.GetNetworkProfilesQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Root adapter of GetNetworkProfilesQuery data; "profiles" is nullable and stays null when absent.
 */
internal object ProfilesAdapter : b_2<GetNetworkProfilesQuery.GetNetworkProfilesData> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetNetworkProfilesQuery.GetNetworkProfilesData {
        var profiles: GetNetworkProfilesQuery.Profiles? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                // The nested object is wrapped so that a null "profiles" value is accepted rather
                // than failing.
                0 -> profiles = d_2.b(d_2.d(ProfilesDataAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNetworkProfilesQuery.GetNetworkProfilesData(
                profiles = profiles
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetNetworkProfilesQuery.GetNetworkProfilesData) {
        writer.D("profiles")
        d_2.b(d_2.d(ProfilesDataAdapter, false)).b(writer, customScalarAdapters, value.profiles)
    }

    private val RESPONSE_NAMES = listOf(
            "profiles"
    )
}
