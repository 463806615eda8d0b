/*
 * Reads and writes the top-level data of GetNetworkProfilesQuery, whose one key "profiles" holds
 * an object passed to ProfilesDataAdapter. Because the nested adapter is wrapped in nullable(), a
 * JSON null under "profiles" reads as null, and a null profiles is written as JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetNetworkProfilesQuery

internal object ProfilesAdapter : Adapter<GetNetworkProfilesQuery.GetNetworkProfilesData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNetworkProfilesQuery.GetNetworkProfilesData {
        var profiles: GetNetworkProfilesQuery.Profiles? = null
        while (true) {
            // Any index other than 0 ends the loop, so profiles stays null if the key is absent.
            // Reading runs through ProfilesAdapter, then ProfilesDataAdapter, then
            // IntegrationProfileAdapter for each element.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> profiles = ProfilesDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNetworkProfilesQuery.GetNetworkProfilesData(
                profiles = profiles
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNetworkProfilesQuery.GetNetworkProfilesData) {
        writer.name("profiles")
        ProfilesDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profiles)
    }

    private val RESPONSE_NAMES = listOf(
            "profiles"
    )
}
