/*
 * Reads and writes the Intercom settings object of GetAppIntegrationsQuery, which has five
 * optional string fields: app_id, name, email, user_id and user_hash. fromJson fills one local per
 * key as selectName finds it and builds Intercom at the end, and toJson writes the five keys in
 * RESPONSE_NAMES order. IntercomAdapter reaches it through its obj().nullable() chain.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

import com.sylaria.mobile.core.GetAppIntegrationsQuery

internal object IntercomSettingsAdapter : Adapter<GetAppIntegrationsQuery.Intercom> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppIntegrationsQuery.Intercom {
        var appId: String? = null
        var name: String? = null
        var email: String? = null
        var userId: String? = null
        var userHash: String? = null
        // The loop stops at the first selectName result outside 0 to 4. Any of the five keys
        // missing from the object stays null, so {"app_id": "x"} gives appId "x" and four nulls.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> userHash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.Intercom(
                appId = appId,
                name = name,
                email = email,
                userId = userId,
                userHash = userHash
        )
    }

    /**
     * Null fields are still written as JSON null, so the written object always has all five keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppIntegrationsQuery.Intercom) {
        writer.name("app_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appId)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("user_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("user_hash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userHash)
    }

    private val RESPONSE_NAMES = listOf(
            "app_id",
            "name",
            "email",
            "user_id",
            "user_hash"
    )
}
