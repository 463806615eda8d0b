package app.graphql.adapter

import com.sylaria.mobile.core.GetTagsQuery

object PublisherAccountAdapter: n4.b_2<GetTagsQuery.Tag2> {
    private val FIELD_NAMES = listOf<String>("id", "label", "customer_id", "color_type", "preset")
    override fun a(reader: r4.f_2, customScalarAdapters: n4.k_2): GetTagsQuery.Tag2 {
        var id: String? = null
        var label: String? = null
        var customerId: String? = null
        var colorType: Int? = null
        var preset: Boolean? = null
        loop@while (true) {
            // An index outside the five names ends the loop, so unknown or trailing fields stop
            // parsing rather than being skipped.
            val idx = reader.w1(FIELD_NAMES)
            when (idx) {
                0 -> id = n4.d_2.i.a(reader, customScalarAdapters)
                1 -> label = n4.d_2.i.a(reader, customScalarAdapters)
                2 -> customerId = n4.d_2.i.a(reader, customScalarAdapters)
                3 -> colorType = n4.d_2.k.a(reader, customScalarAdapters)
                4 -> preset = n4.d_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Any field absent from the response stays null; none is required here.
        return GetTagsQuery.Tag2(id, label, customerId, colorType, preset)
    }

    override fun b(writer: r4.g_2, customScalarAdapters: n4.k_2, value: GetTagsQuery.Tag2) {
        // Keys are written in the same order as FIELD_NAMES, each directly before its value.
        writer.D("id")
        n4.d_2.i.b(writer, customScalarAdapters, value.id)
        writer.D("label")
        n4.d_2.i.b(writer, customScalarAdapters, value.label)
        writer.D("customer_id")
        n4.d_2.i.b(writer, customScalarAdapters, value.customerId)
        writer.D("color_type")
        n4.d_2.k.b(writer, customScalarAdapters, value.colorType)
        writer.D("preset")
        n4.d_2.l.b(writer, customScalarAdapters, value.preset)
    }
}
