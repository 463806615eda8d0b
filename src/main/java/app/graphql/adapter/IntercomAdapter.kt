/*
 * Converts the app_integrations object of GetAppIntegrationsQuery, whose only key is "intercom",
 * and passes that nested object to IntercomSettingsAdapter. It sits between
 * AppIntegrationsAdapter, which calls it through obj().nullable(), and the adapter for the
 * Intercom settings fields.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetAppIntegrationsQuery

internal object IntercomAdapter : Adapter<GetAppIntegrationsQuery.AppIntegrations> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppIntegrationsQuery.AppIntegrations {
        var intercom: GetAppIntegrationsQuery.Intercom? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> intercom = IntercomSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.AppIntegrations(
                intercom = intercom
        )
    }

    /**
     * A null intercom is written as JSON null under the "intercom" key, because nullable() handles
     * null before IntercomSettingsAdapter sees the value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppIntegrationsQuery.AppIntegrations) {
        writer.name("intercom")
        IntercomSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.intercom)
    }

    private val RESPONSE_NAMES = listOf(
            "intercom"
    )
}
