/*
 * Reads and writes the "tags" wrapper object of the tags query, whose only field, "data", is a
 * list of possibly-null tag entries. Each entry is delegated to PublisherAccountAdapter.
 * TagsAdapter uses this adapter for its nested object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetTagsQuery

object DataAdapter : Adapter<GetTagsQuery.Tags> {
    private val FIELD_NAMES = listOf<String>("data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagsQuery.Tags {
        var data: List<GetTagsQuery.Tag2?>? = null
        loop@while (true) {
            val idx = reader.selectName(FIELD_NAMES)
            when (idx) {
            0 -> data = PublisherAccountAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
            else -> break@loop
            }
        }
        // The non-null assertion throws a NullPointerException if "data" was missing or null, even
        // though the list's elements themselves may be null.
        return GetTagsQuery.Tags(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagsQuery.Tags) {
        writer.name("data")
        PublisherAccountAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.data)
    }
}
