/*
 * Describes the GetTags GraphQL operation for Apollo, fetching tags with an optional limit and
 * returning each tag's id, label, customer id, color type and preset flag. LimitAdapter writes the
 * limit variable and TagsAdapter reads the response into GetTagsData, whose tags field wraps a
 * non-null list of possibly null Tag2 entries.
 */
package com.sylaria.mobile.core

import app.graphql.adapter.LimitAdapter
import app.graphql.adapter.TagsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class GetTagsQuery(
    val limit: Optional<Int?> = Optional.Absent,
) : Query<GetTagsQuery.GetTagsData> {
    override fun id(): String = "bd9f41c5b0c532b6a4555ae8a3c1ef53ed975487c4442361d247a065d822df6f"

    override fun name(): String = "GetTags"

    override fun document(): String = DOCUMENT

    /**
     * withDefaultValues is not passed on; the adapter receives only the writer, the scalar
     * adapters and this query.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        LimitAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetTagsData> = TagsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()


    companion object {
        val DOCUMENT: String
            get() = "query GetTags(\$limit: Int) { tags(limit: \$limit) { data { id label customer_id color_type preset } } }"
    }

    data class GetTagsData(
        val tags: Tags?,
    ) : Query.Data

    data class Tags(
        val data: List<Tag2?>,
    )

    /**
     * Every field is nullable, so a tag may arrive without a label, color type or preset flag.
     */
    data class Tag2(
        val id: String?,
        val label: String?,
        val customerId: String?,
        val colorType: Int?,
        val preset: Boolean?,
    )
}
