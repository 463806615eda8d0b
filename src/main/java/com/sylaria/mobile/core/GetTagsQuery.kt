package com.sylaria.mobile.core

import app.graphql.adapter.LimitAdapter
import app.graphql.adapter.TagsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * With limit Absent, the limit variable is omitted rather than sent as null.
 */
data class GetTagsQuery(
    val limit: Optional<Int> = Optional.Absent,
) : Query<GetTagsQuery.Data> {
    /**
     * Identifies this exact document; keep it in step with any edit to DOCUMENT.
     */
    override fun id(): String = "bd9f41c5b0c532b6a4555ae8a3c1ef53ed975487c4442361d247a065d822df6f"

    override fun name(): String = "GetTags"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LimitAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = TagsAdapter.obj()

    companion object {
        val DOCUMENT: String
            get() = "query GetTags(\$limit: Int) { tags(limit: \$limit) { data { id label customer_id color_type preset } } }"
    }

    data class Data(
        val tags: Tags?,
    ) : Operation.Data

    data class Tags(
        val data: List<Data1>,
    )

    /**
     * color_type is an integer code and preset a flag; every field may be null.
     */
    data class Data1(
        val id: String?,
        val label: String?,
        val customer_id: String?,
        val color_type: Int?,
        val preset: Boolean?,
    )
}
