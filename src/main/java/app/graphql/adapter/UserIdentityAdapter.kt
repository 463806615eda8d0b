package app.graphql.adapter

import com.sylaria.mobile.core.GetOwnersQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Holds the single "img" string of an owner's identity; it is null when the key is absent.
 */
internal object UserIdentityAdapter : b_2<GetOwnersQuery.UserIdentity> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetOwnersQuery.UserIdentity {
        var img: String? = null
        while (true) {
            // Any index other than 0 ends the loop, so unlisted keys are not stored.
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> img = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.UserIdentity(
                img = img
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetOwnersQuery.UserIdentity) {
        writer.D("img")
        d_2.i.b(writer, customScalarAdapters, value.img)
    }

    private val RESPONSE_NAMES = listOf(
            "img"
    )
}
