package app.graphql.adapter

import com.sylaria.mobile.core.GetOwnersQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * The "data" list is mandatory: when it is absent, the !! below throws. Its entries may be null.
 */
internal object OwnersDataAdapter : b_2<GetOwnersQuery.Owners> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetOwnersQuery.Owners {
        var data: List<GetOwnersQuery.Owner?>? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> data = d_2.a(d_2.b(d_2.d(OwnerAdapter, false))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing list causes a NullPointerException here rather than an empty list.
        return GetOwnersQuery.Owners(
                data = data!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetOwnersQuery.Owners) {
        writer.D("data")
        d_2.a(d_2.b(d_2.d(OwnerAdapter, false))).b(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES = listOf(
            "data"
    )
}
