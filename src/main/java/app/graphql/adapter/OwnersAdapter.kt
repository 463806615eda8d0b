/*
 * Handles the top-level data of GetOwnersQuery, whose single key "owners" holds an object passed
 * to OwnersDataAdapter. Because the nested adapter is wrapped in nullable(), the owners value may
 * be null when reading or writing.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetOwnersQuery

internal object OwnersAdapter : Adapter<GetOwnersQuery.GetOwnersData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOwnersQuery.GetOwnersData {
        var owners: GetOwnersQuery.Owners? = null
        while (true) {
            // Any selectName result other than 0 ends the loop, so an object without "owners"
            // yields GetOwnersData with owners null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> owners = OwnersDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.GetOwnersData(
                owners = owners
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOwnersQuery.GetOwnersData) {
        writer.name("owners")
        OwnersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owners)
    }

    private val RESPONSE_NAMES = listOf(
            "owners"
    )
}
