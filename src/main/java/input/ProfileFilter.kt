/*
 * Writes the profile filter input through writeFilter. writeFilter holds the field layout that
 * this filter and the owner filter share.
 */
package input

import app.filter.ProfileCollectionFilterOption
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

/**
 * Writes a ProfileCollectionFilterOption input object; values that are absent are left out.
 */
object ProfileFilter : Adapter<ProfileCollectionFilterOption> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCollectionFilterOption =
        error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCollectionFilterOption) {
        writeFilter(writer, customScalarAdapters, value.name.map { it.rawValue }, value.type.rawValue, value.value, value.valueIn)
    }
}

/** The shape that the profile and owner filter inputs share. */
internal fun writeFilter(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    name: List<String>,
    type: String,
    value: Optional<List<String?>?>,
    valueIn: Optional<List<List<String?>?>?>,
) {
    // Writes fields only and never opens an object, so the caller must already be inside one.
    writer.name("name")
    writer.beginArray()
    // An empty name list still writes "name": [].
    name.forEach { writer.value(it) }
    writer.endArray()
    writer.name("type").value(type)
    // Optional.Absent leaves the field out entirely. Present(null) writes JSON null through
    // nullable(), and Present(listOf("a", null)) writes "value": ["a", null].
    if (value is Optional.Present) {
        writer.name("value")
        // The adapter chain mirrors the declared type: a list of nullable strings, itself
        // nullable, unwrapped from Present.
        NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value)
    }
    if (valueIn is Optional.Present) {
        writer.name("valueIn")
        // This is one list level deeper than value. For example, Present(listOf(listOf("a"),
        // null)) writes [["a"], null].
        NullableStringAdapter.list().nullable().list().nullable().present().toJson(writer, customScalarAdapters, valueIn)
    }
}
