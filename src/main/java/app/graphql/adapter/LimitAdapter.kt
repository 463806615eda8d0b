package app.graphql.adapter

import com.sylaria.mobile.core.GetTagsQuery
import n4.x_2

/**
 * Writes the query variables; reading always throws.
 */
object LimitAdapter: n4.b_2<GetTagsQuery> {
    // Operation variables are only ever written, never read back.
    override fun a(reader: r4.f_2, customScalarAdapters: n4.k_2): GetTagsQuery = throw IllegalStateException("Input type used in output position")

    override fun b(writer: r4.g_2, customScalarAdapters: n4.k_2, value: GetTagsQuery) {
        val limitOptional = value.limit
        // The limit is only sent when it was explicitly given.
        if (limitOptional is x_2.c_2) {
            writer.D("limit")
            // The optional wrapper is passed whole; the adapter unwraps it and writes a nullable
            // int.
            n4.d_2.e(n4.d_2.k).b(writer, customScalarAdapters, limitOptional)
        }
    }
}
