package com.sylaria.mobile.core

import app.graphql.adapter.AppIntegrationsAdapter
import n4.b_2
import n4.d_2
import n4.k_2
import n4.v_2
import n4.z_2
import r4.g_2

/**
 * Has no fields, so every instance is equal and shares one hash code.
 */
class GetAppIntegrationsQuery : z_2<GetAppIntegrationsQuery.Data> {
    // the operation has no variables to write
    override fun a(writer: g_2, customScalarAdapters: k_2) {
    }

    override fun b(): b_2<Data> = d_2.d(AppIntegrationsAdapter, false, 1, null)

    override fun c(): String = "711128f48bd2b06737ca4a410fe76fea1784305fa8b4d9724c1aa7e95b07c166"

    override fun d(): String = query

    override fun equals(other: Any?): Boolean = other != null && other::class == GetAppIntegrationsQuery::class

    override fun hashCode(): Int = GetAppIntegrationsQuery::class.hashCode()

    override fun name(): String = "GetAppIntegrations"

    companion object {
        /**
         * The field list here must match the nested Data classes below, which the adapter fills.
         */
        val query: String
            get() = "query GetAppIntegrations { app_integrations { intercom { app_id name email user_id user_hash } } }"
    }

    data class Data(
        val app_integrations: App_integrations?
    ) : v_2.a_2

    data class App_integrations(
        val intercom: Intercom?
    )

    data class Intercom(
        val app_id: String?,
        val name: String?,
        val email: String?,
        val user_id: String?,
        val user_hash: String?
    )
}
