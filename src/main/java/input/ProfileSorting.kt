/*
 * Writes the profile sort input. Each field is written only when it is Optional.Present, as its
 * enum's raw schema string.
 */
package input

import app.filter.ProfileCollectionSortOption
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes a ProfileCollectionSortOption input object; absent fields are left out.
 */
object ProfileSorting : Adapter<ProfileCollectionSortOption> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileCollectionSortOption =
        error("Input type used in output position")

    /**
     * With both by and dir absent, nothing is written, and the caller closes an empty object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileCollectionSortOption) {
        (value.by as? Optional.Present)?.let { writer.name("by").value(it.value.rawValue) }
        (value.dir as? Optional.Present)?.let { writer.name("dir").value(it.value.rawValue) }
    }
}
