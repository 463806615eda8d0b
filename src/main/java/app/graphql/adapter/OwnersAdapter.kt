package app.graphql.adapter

import com.sylaria.mobile.core.GetOwnersQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Root adapter of GetOwnersQuery data; a missing "owners" key leaves the field null.
 */
internal object OwnersAdapter : b_2<GetOwnersQuery.Data2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetOwnersQuery.Data2 {
        var owners: GetOwnersQuery.Owners? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                // Delegates to OwnersDataAdapter, which requires its "data" list to be present.
                0 -> owners = d_2.b(d_2.d(OwnersDataAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.Data2(
                owners = owners
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetOwnersQuery.Data2) {
        writer.D("owners")
        d_2.b(d_2.d(OwnersDataAdapter, false)).b(writer, customScalarAdapters, value.owners)
    }

    private val RESPONSE_NAMES = listOf(
            "owners"
    )
}
