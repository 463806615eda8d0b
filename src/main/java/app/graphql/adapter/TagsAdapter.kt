/*
 * Top-level data adapter for the tags query. It reads and writes the single "tags" field and
 * delegates the nested object to DataAdapter. Because that adapter is wrapped as nullable, a
 * missing or null "tags" gives GetTagsData(null) instead of an error.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import com.sylaria.mobile.core.GetTagsQuery

object TagsAdapter: Adapter<GetTagsQuery.GetTagsData> {
    private val FIELD_NAMES = listOf<String>("tags")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagsQuery.GetTagsData {
        var tags: GetTagsQuery.Tags? = null
        loop@while (true) {
            val idx = reader.selectName(FIELD_NAMES)
            when (idx) {
            // obj() handles the object's begin and end around DataAdapter's field reading, and
            // nullable() lets a JSON null through as null.
            0 -> tags = DataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
            }
        }
        return GetTagsQuery.GetTagsData(tags)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagsQuery.GetTagsData) {
        writer.name("tags")
        DataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
}
