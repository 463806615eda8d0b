/*
 * Writes the tags query's variables; reading them back always fails. Only "limit" exists: an
 * Absent Optional leaves the key out entirely, while Present(null) writes an explicit JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present

import com.sylaria.mobile.core.GetTagsQuery

object LimitAdapter: Adapter<GetTagsQuery> {
    // Operation variables are only ever written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagsQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagsQuery) {
        val limitOptional = value.limit
        // The limit is only sent when it was explicitly given.
        if (limitOptional is Optional.Present) {
            writer.name("limit")
            // present() unwraps the Present value and passes its inner nullable Int to
            // NullableIntAdapter.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, limitOptional)
        }
    }
}
