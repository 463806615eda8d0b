/*
 * Converts the user_identity object nested in each GetOwnersQuery owner, which holds a single
 * optional string, img. OwnerAdapter calls it through obj().nullable(). fromJson fills img when
 * the key is found, and toJson always writes the key, as JSON null when img is null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

import com.sylaria.mobile.core.GetOwnersQuery

internal object UserIdentityAdapter : Adapter<GetOwnersQuery.UserIdentity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOwnersQuery.UserIdentity {
        var img: String? = null
        while (true) {
            // Any result other than index 0 ends the loop, so an object without "img" yields a
            // UserIdentity with img null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> img = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetOwnersQuery.UserIdentity(
                img = img
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOwnersQuery.UserIdentity) {
        writer.name("img")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.img)
    }

    private val RESPONSE_NAMES = listOf(
            "img"
    )
}
