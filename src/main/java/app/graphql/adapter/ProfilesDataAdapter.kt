package app.graphql.adapter

import com.sylaria.mobile.core.GetNetworkProfilesQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * The "data" list is required: when the key never appears, the !! below throws a
 * NullPointerException.
 */
internal object ProfilesDataAdapter : b_2<GetNetworkProfilesQuery.Profiles> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetNetworkProfilesQuery.Profiles {
        var data: List<GetNetworkProfilesQuery.Profile2?>? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                // The list itself is not wrapped as nullable, but its elements are, so entries may
                // be null.
                0 -> data = d_2.a(d_2.b(d_2.d(IntegrationProfileAdapter, false))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNetworkProfilesQuery.Profiles(
                data = data!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetNetworkProfilesQuery.Profiles) {
        writer.D("data")
        d_2.a(d_2.b(d_2.d(IntegrationProfileAdapter, false))).b(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES = listOf(
            "data"
    )
}
