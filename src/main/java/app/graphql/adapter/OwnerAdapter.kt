package app.graphql.adapter

import com.sylaria.mobile.core.GetOwnersQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Maps one owner. "user_identity" is a nested object that may be null.
 */
internal object OwnerAdapter : b_2<GetOwnersQuery.Owner> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetOwnersQuery.Owner {
        var id: String? = null
        var displayName: String? = null
        var userIdentity: GetOwnersQuery.UserIdentity? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> displayName = d_2.i.a(reader, customScalarAdapters)
                // The nullable wrapper lets an owner without an identity parse to null instead of
                // failing.
                2 -> userIdentity = d_2.b(d_2.d(UserIdentityAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.Owner(
                id = id,
                displayName = displayName,
                userIdentity = userIdentity
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetOwnersQuery.Owner) {
        writer.D("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.D("display_name")
        d_2.i.b(writer, customScalarAdapters, value.displayName)
        // Written in the same position as in RESPONSE_NAMES so the output round-trips through the
        // reader.
        writer.D("user_identity")
        d_2.b(d_2.d(UserIdentityAdapter, false)).b(writer, customScalarAdapters, value.userIdentity)
    }

    private val RESPONSE_NAMES = listOf(
            "id",
            "display_name",
            "user_identity"
    )
}
