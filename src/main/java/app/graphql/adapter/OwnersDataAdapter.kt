/*
 * Converts the owners wrapper object of GetOwnersQuery, whose "data" key holds an array of owners,
 * each decoded by OwnerAdapter. Single entries may be null, but the array itself has no nullable()
 * wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetOwnersQuery

internal object OwnersDataAdapter : Adapter<GetOwnersQuery.Owners> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOwnersQuery.Owners {
        var data: List<GetOwnersQuery.Owner?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> data = OwnerAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "data" never appears, data stays null and the !! throws NullPointerException, so
        // reading needs the data array to be present.
        return GetOwnersQuery.Owners(
                data = data!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOwnersQuery.Owners) {
        writer.name("data")
        OwnerAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES = listOf(
            "data"
    )
}
