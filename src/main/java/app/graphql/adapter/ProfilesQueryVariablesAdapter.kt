/*
 * Writes the four GetNetworkProfilesQuery variables, limit, page, filter and sorting, as a JSON
 * object of request variables. Each is an Optional, and present() unwraps it for the inner
 * adapter. fromJson throws IllegalStateException through error(), so the adapter works only in the
 * writing direction.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

import com.sylaria.mobile.core.GetNetworkProfilesQuery
import input.ProfileFilter
import input.ProfileSorting

internal object ProfilesQueryVariablesAdapter : Adapter<GetNetworkProfilesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNetworkProfilesQuery {
      error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNetworkProfilesQuery) {
      // Only variables of type Optional.Present are written, so variables without a value are left out of
      // the output entirely.
      if (value.limit is Optional.Present) {
        writer.name("limit")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
      }
      if (value.page is Optional.Present) {
        writer.name("page")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
      }
      if (value.filter is Optional.Present) {
        writer.name("filter")
        // filter and sorting use the same chain: the list may be null, each element may be null,
        // and elements are written through ProfileFilter.obj() or ProfileSorting.obj(). For
        // example, Present(null) writes "filter": null.
        ProfileFilter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
      }
      if (value.sorting is Optional.Present) {
        writer.name("sorting")
        ProfileSorting.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.sorting)
      }
    }
}
