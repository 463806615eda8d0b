package app.graphql.adapter

import com.sylaria.mobile.core.GetProfileOwnerRelationsQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Wraps the authorization list. A missing key yields null rather than an error, unlike the "data"
 * adapters.
 */
internal object AuthorizationListAdapter : b_2<GetProfileOwnerRelationsQuery.Data2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetProfileOwnerRelationsQuery.Data2 {
        var acmObjectUserAuthorization: List<GetProfileOwnerRelationsQuery.AcmObjectUserAuthorization?>? = null
        while (true) {
            when (reader.w1(RESPONSE_NAMES)) {
                // There are three layers of nullability: the list, each entry, and the fields
                // inside each entry.
                0 -> acmObjectUserAuthorization = d_2.b(d_2.a(d_2.b(d_2.d(ObjectOwnerAdapter, false)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetProfileOwnerRelationsQuery.Data2(
                acmObjectUserAuthorization = acmObjectUserAuthorization
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetProfileOwnerRelationsQuery.Data2) {
        writer.D("acm_object_user_authorization")
        d_2.b(d_2.a(d_2.b(d_2.d(ObjectOwnerAdapter, false)))).b(writer, customScalarAdapters, value.acmObjectUserAuthorization)
    }

    private val RESPONSE_NAMES = listOf(
            "acm_object_user_authorization"
    )
}
