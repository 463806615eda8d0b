/*
 * Writes the owner filter for GraphQL requests through writeFilter in ProfileFilter.kt, so owner
 * and profile filters produce the same JSON fields.
 */
package input

import app.filter.OwnerCollectionFilterOption
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes an OwnerCollectionFilterOption input object.
 */
object OwnerFilter : Adapter<OwnerCollectionFilterOption> {
    /**
     * Input objects are only ever written, so decoding throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OwnerCollectionFilterOption =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OwnerCollectionFilterOption) {
        // Each enum becomes its raw schema string before it is written.
        writeFilter(writer, customScalarAdapters, value.name.map { it.rawValue }, value.type.rawValue, value.value, value.valueIn)
    }
}
