package app.graphql.adapter

import com.sylaria.mobile.core.GetNetworkProfilesQuery
import input.ProfileFilter
import input.ProfileSorting
import n4.b_2
import n4.d_2
import n4.k_2
import n4.x_2
import r4.f_2
import r4.g_2

/**
 * Serializes only the query variables; reading this type back always fails.
 */
internal object ProfilesQueryVariablesAdapter : b_2<GetNetworkProfilesQuery> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetNetworkProfilesQuery {
      error("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetNetworkProfilesQuery) {
      // Only variables of type x_2.c_2 are written, so variables without a value are left out of
      // the output entirely.
      if (value.limit is x_2.c_2) {
        writer.D("limit")
        d_2.e(d_2.k).b(writer, customScalarAdapters, value.limit)
      }
      if (value.page is x_2.c_2) {
        writer.D("page")
        d_2.e(d_2.k).b(writer, customScalarAdapters, value.page)
      }
      if (value.filter is x_2.c_2) {
        writer.D("filter")
        // The filter is a nullable list of nullable ProfileFilter entries.
        d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(ProfileFilter, false))))).b(writer, customScalarAdapters, value.filter)
      }
      if (value.sorting is x_2.c_2) {
        writer.D("sorting")
        d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(ProfileSorting, false))))).b(writer, customScalarAdapters, value.sorting)
      }
    }
}
