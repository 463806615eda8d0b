/*
 * Describes the GetNetworkProfiles GraphQL operation, a paged, filtered and sorted profile
 * listing. Its four variables live in this data class, so two queries with the same variables are
 * equal. Apollo calls serializeVariables to write the variables and adapter to read the response
 * into the classes below. The document text, id and name identify the operation.
 */
package com.sylaria.mobile.core

import app.graphql.adapter.ProfilesAdapter
import app.graphql.adapter.ProfilesQueryVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.filter.ProfileCollectionFilterOption
import app.filter.ProfileCollectionSortOption

/**
 * Each variable defaults to Optional.Absent; the variables adapter writes all four from this object.
 */
data class GetNetworkProfilesQuery(
    val limit: Optional<Int?> = Optional.Absent,
    val page: Optional<Int?> = Optional.Absent,
    val filter: Optional<List<ProfileCollectionFilterOption?>?> = Optional.Absent,
    val sorting: Optional<List<ProfileCollectionSortOption?>?> = Optional.Absent,
) : Query<GetNetworkProfilesQuery.GetNetworkProfilesData> {
    /**
     * withDefaultValues is not passed on; the variables adapter alone decides how each Optional is
     * written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        ProfilesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetNetworkProfilesData> = ProfilesAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()


    /**
     * A constant operation id, returned to Apollo alongside document().
     */
    override fun id(): String = "dd43beb7766201f0ef6a9b09eb8315e979518f5e48d40f3f4a6e3bb22b678fb9"

    override fun document(): String = query

    override fun name(): String = "GetNetworkProfiles"

    companion object {
        /**
         * Each ${'$'} makes a literal $ sign for a GraphQL variable name inside the Kotlin string.
         */
        val query: String
            get() = "query GetNetworkProfiles(${'$'}limit: Int, ${'$'}page: Int, ${'$'}filter: [ProfileCollectionFilterOption], ${'$'}sorting: [ProfileCollectionSortOption]) { profiles(limit: ${'$'}limit, page: ${'$'}page, filter: ${'$'}filter, sorting: ${'$'}sorting) { data { id network_id remote_id network_identifier profile_url picture_url account_name name network_specifics display_name token_active } } }"
    }

    data class GetNetworkProfilesData(
        val profiles: Profiles?
    ) : Query.Data

    /**
     * The list itself is non-null, while each element, and the enclosing profiles field, may be
     * null.
     */
    data class Profiles(
        val data: List<Profile2?>
    )

    /**
     * One entry per profile, with fields mapped from the snake_case selection. tokenActive is the
     * only numeric field, and every field may be null.
     */
    data class Profile2(
        val id: String?,
        val networkId: String?,
        val remoteId: String?,
        val networkIdentifier: String?,
        val profileUrl: String?,
        val pictureUrl: String?,
        val accountName: String?,
        val name: String?,
        val networkSpecifics: String?,
        val displayName: String?,
        val tokenActive: Int?
    )
}
