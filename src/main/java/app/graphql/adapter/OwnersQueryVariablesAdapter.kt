/*
 * Serializes the GetOwnersQuery variables limit and filter into a JSON object of request
 * variables. fromJson throws IllegalStateException through error(), so this adapter works only in
 * the writing direction.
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

import com.sylaria.mobile.core.GetOwnersQuery
import input.OwnerFilter

internal object OwnersQueryVariablesAdapter : Adapter<GetOwnersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOwnersQuery {
      error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOwnersQuery) {
      // A variable is written only when it is Optional.Present; variables without a value are omitted, not
      // sent as null.
      if (value.limit is Optional.Present) {
        writer.name("limit")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
      }
      if (value.filter is Optional.Present) {
        writer.name("filter")
        // present() unwraps the Optional.Present before the inner chain writes it, so
        // Present(null) writes "filter": null. Each OwnerFilter element may also be null.
        OwnerFilter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
      }
    }
}
