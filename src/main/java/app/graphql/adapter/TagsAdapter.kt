package app.graphql.adapter

import com.sylaria.mobile.core.GetTagsQuery

object TagsAdapter: n4.b_2<GetTagsQuery.Data2> {
    private val FIELD_NAMES = listOf<String>("tags")
    override fun a(reader: r4.f_2, customScalarAdapters: n4.k_2): GetTagsQuery.Data2 {
        var tags: GetTagsQuery.Tags? = null
        loop@while (true) {
            val idx = reader.w1(FIELD_NAMES)
            when (idx) {
            // The tags object is parsed by DataAdapter and wrapped to allow a null value.
            0 -> tags = n4.d_2.b(n4.d_2.d(DataAdapter, false, 1, null)).a(reader, customScalarAdapters)
            else -> break@loop
            }
        }
        // If "tags" never appears, the result holds null.
        return GetTagsQuery.Data2(tags)
    }

    override fun b(writer: r4.g_2, customScalarAdapters: n4.k_2, value: GetTagsQuery.Data2) {
        writer.D("tags")
        // Writes with the same adapter chain used for reading, so null tags are written as null.
        n4.d_2.b(n4.d_2.d(DataAdapter, false, 1, null)).b(writer, customScalarAdapters, value.tags)
    }
}
