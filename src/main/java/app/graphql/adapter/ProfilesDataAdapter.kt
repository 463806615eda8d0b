/*
 * Converts the profiles wrapper of GetNetworkProfilesQuery, whose "data" key is an array of
 * Profile2 objects read and written by IntegrationProfileAdapter. Elements may be null, but the
 * array itself is not wrapped in nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetNetworkProfilesQuery

internal object ProfilesDataAdapter : Adapter<GetNetworkProfilesQuery.Profiles> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNetworkProfilesQuery.Profiles {
        var data: List<GetNetworkProfilesQuery.Profile2?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> data = IntegrationProfileAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "data" key leaves data null and the !! then throws NullPointerException, so
        // reading needs the array to be present. An empty array gives an empty list.
        return GetNetworkProfilesQuery.Profiles(
                data = data!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNetworkProfilesQuery.Profiles) {
        writer.name("data")
        IntegrationProfileAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES = listOf(
            "data"
    )
}
