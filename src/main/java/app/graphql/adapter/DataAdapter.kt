package app.graphql.adapter

import com.sylaria.mobile.core.GetTagsQuery

object DataAdapter : n4.b_2<GetTagsQuery.Tags> {
    private val FIELD_NAMES = listOf<String>("data")
    override fun a(reader: r4.f_2, customScalarAdapters: n4.k_2): GetTagsQuery.Tags {
        var data: List<GetTagsQuery.Tag2?>? = null
        loop@while (true) {
            val idx = reader.w1(FIELD_NAMES)
            when (idx) {
            // A nullable list whose elements are each nullable tag objects.
            0 -> data = n4.d_2.a(n4.d_2.b(n4.d_2.d(PublisherAccountAdapter, false, 1, null))).a(reader, customScalarAdapters)
            else -> break@loop
            }
        }
        // Throws if the response lacks "data"; the list itself is required, though its entries may
        // be null.
        return GetTagsQuery.Tags(data!!)
    }

    override fun b(writer: r4.g_2, customScalarAdapters: n4.k_2, value: GetTagsQuery.Tags) {
        writer.D("data")
        // Writing mirrors reading; null entries in the list are kept.
        n4.d_2.a(n4.d_2.b(n4.d_2.d(PublisherAccountAdapter, false, 1, null))).b(writer, customScalarAdapters, value.data)
    }
}
