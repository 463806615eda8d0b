/*
 * Converts the top-level response of GetAppIntegrationsQuery to and from JSON through its single
 * "app_integrations" key. The nested object is handed to IntercomAdapter, wrapped with obj() and
 * nullable(). A JSON null becomes a null appIntegrations, and a null appIntegrations is written
 * back as JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetAppIntegrationsQuery

internal object AppIntegrationsAdapter : Adapter<GetAppIntegrationsQuery.GetAppIntegrationsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppIntegrationsQuery.GetAppIntegrationsData {
        var appIntegrations: GetAppIntegrationsQuery.AppIntegrations? = null
        while (true) {
            // selectName matches the next key against RESPONSE_NAMES. Index 0 is the only handled
            // case, and any other result ends the loop, so if the key never appears the data is
            // built with appIntegrations still null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appIntegrations = IntercomAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.GetAppIntegrationsData(
                appIntegrations = appIntegrations
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppIntegrationsQuery.GetAppIntegrationsData) {
        writer.name("app_integrations")
        IntercomAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appIntegrations)
    }

    private val RESPONSE_NAMES = listOf(
            "app_integrations"
    )
}
