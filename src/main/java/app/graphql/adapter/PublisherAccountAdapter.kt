/*
 * Converts one tag entry of the tags query between JSON and GetTagsQuery.Tag2, and DataAdapter
 * applies it to each list element. All five fields are nullable. Reading leaves any missing field
 * null. Writing emits every field, with null where a value is absent, in the fixed order id,
 * label, customer_id, color_type, preset.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter

import com.sylaria.mobile.core.GetTagsQuery

object PublisherAccountAdapter: Adapter<GetTagsQuery.Tag2> {
    /**
     * selectName returns the position in this list, so the order here must match the branches 0 to
     * 4 in fromJson.
     */
    private val FIELD_NAMES = listOf<String>("id", "label", "customer_id", "color_type", "preset")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagsQuery.Tag2 {
        var id: String? = null
        var label: String? = null
        var customerId: String? = null
        var colorType: Int? = null
        var preset: Boolean? = null
        // Fields can arrive in any order. If a name appears twice, the later value overwrites the
        // earlier one.
        loop@while (true) {
            val idx = reader.selectName(FIELD_NAMES)
            when (idx) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> customerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> colorType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> preset = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no required-field check, so an object with none of these keys still yields a
        // Tag2 with all values null.
        return GetTagsQuery.Tag2(id, label, customerId, colorType, preset)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagsQuery.Tag2) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        // The JSON keys are snake_case while the properties are camelCase. The mapping exists only
        // in these strings and in FIELD_NAMES.
        writer.name("customer_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerId)
        writer.name("color_type")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.colorType)
        writer.name("preset")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.preset)
    }
}
