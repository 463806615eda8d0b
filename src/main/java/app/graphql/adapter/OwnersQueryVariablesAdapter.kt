package app.graphql.adapter

import com.sylaria.mobile.core.GetOwnersQuery
import input.OwnerFilter
import n4.b_2
import n4.d_2
import n4.k_2
import n4.x_2
import r4.f_2
import r4.g_2

/**
 * Writes the GetOwnersQuery variables only; reading always raises an error.
 */
internal object OwnersQueryVariablesAdapter : b_2<GetOwnersQuery> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetOwnersQuery {
      error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetOwnersQuery) {
      // A variable is written only when it is x_2.c_2; variables without a value are omitted, not
      // sent as null.
      if (value.limit is x_2.c_2) {
        writer.D("limit")
        d_2.e(d_2.k).b(writer, customScalarAdapters, value.limit)
      }
      if (value.filter is x_2.c_2) {
        writer.D("filter")
        d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(OwnerFilter, false))))).b(writer, customScalarAdapters, value.filter)
      }
    }
}
