package app.graphql.adapter

import com.sylaria.mobile.core.GetAppIntegrationsQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Root adapter of GetAppIntegrationsQuery data; it delegates the nested object to IntercomAdapter.
 */
internal object AppIntegrationsAdapter : b_2<GetAppIntegrationsQuery.GetAppIntegrationsData> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetAppIntegrationsQuery.GetAppIntegrationsData {
        var appIntegrations: GetAppIntegrationsQuery.AppIntegrations? = null
        while (true) {
            // Position 0 is "app_integrations"; reading stops on the first value outside
            // RESPONSE_NAMES, so a missing key yields null.
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> appIntegrations = d_2.b(d_2.d(IntercomAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.GetAppIntegrationsData(
                appIntegrations = appIntegrations
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetAppIntegrationsQuery.GetAppIntegrationsData) {
        // The key "app_integrations" must stay equal to RESPONSE_NAMES[0] so written data reads
        // back.
        writer.D("app_integrations")
        d_2.b(d_2.d(IntercomAdapter, false)).b(writer, customScalarAdapters, value.appIntegrations)
    }

    private val RESPONSE_NAMES = listOf(
            "app_integrations"
    )
}
