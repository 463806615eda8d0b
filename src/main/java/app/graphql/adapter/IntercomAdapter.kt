package app.graphql.adapter

import com.sylaria.mobile.core.GetAppIntegrationsQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Adapter for the object under "app_integrations"; it holds only the "intercom" field.
 */
internal object IntercomAdapter : b_2<GetAppIntegrationsQuery.AppIntegrations> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetAppIntegrationsQuery.AppIntegrations {
        var intercom: GetAppIntegrationsQuery.Intercom? = null
        while (true) {
            // The index returned is a position in RESPONSE_NAMES; any other value ends the loop,
            // leaving absent fields null.
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> intercom = d_2.b(d_2.d(IntercomSettingsAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.AppIntegrations(
                intercom = intercom
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetAppIntegrationsQuery.AppIntegrations) {
        // The field name written here must match the key read back through RESPONSE_NAMES.
        writer.D("intercom")
        d_2.b(d_2.d(IntercomSettingsAdapter, false)).b(writer, customScalarAdapters, value.intercom)
    }

    private val RESPONSE_NAMES = listOf(
            "intercom"
    )
}
