/*
 * Describes the GetAppIntegrations GraphQL operation for Apollo: its document text, id and name,
 * and the adapter that reads the response into the nested nullable data classes below. The query
 * takes no variables, so every instance is equal to every other and they all share one hash code.
 */
package com.sylaria.mobile.core

import app.graphql.adapter.AppIntegrationsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class GetAppIntegrationsQuery : Query<GetAppIntegrationsQuery.GetAppIntegrationsData> {
    // the operation has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    /**
     * Response parsing goes to AppIntegrationsAdapter, wrapped by obj() to read a JSON object.
     */
    override fun adapter(): Adapter<GetAppIntegrationsData> = AppIntegrationsAdapter.obj()

    /**
     * The root is a plain data field on the Query type, with no arguments or selections attached
     * here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()


    /**
     * A constant operation id, returned to Apollo alongside document().
     */
    override fun id(): String = "711128f48bd2b06737ca4a410fe76fea1784305fa8b4d9724c1aa7e95b07c166"

    override fun document(): String = query

    override fun equals(other: Any?): Boolean = other != null && other::class == GetAppIntegrationsQuery::class

    override fun hashCode(): Int = GetAppIntegrationsQuery::class.hashCode()

    override fun name(): String = "GetAppIntegrations"

    companion object {
        val query: String
            get() = "query GetAppIntegrations { app_integrations { intercom { app_id name email user_id user_hash } } }"
    }

    data class GetAppIntegrationsData(
        val appIntegrations: AppIntegrations?
    ) : Query.Data

    data class AppIntegrations(
        val intercom: Intercom?
    )

    /**
     * The fields mirror the intercom selection in the query text, and every one of them may be
     * null.
     */
    data class Intercom(
        val appId: String?,
        val name: String?,
        val email: String?,
        val userId: String?,
        val userHash: String?
    )
}
