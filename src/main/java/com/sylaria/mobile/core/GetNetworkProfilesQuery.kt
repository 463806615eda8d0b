package com.sylaria.mobile.core

import app.graphql.adapter.ProfilesAdapter
import app.graphql.adapter.ProfilesQueryVariablesAdapter
import n4.b_2
import n4.d_2
import n4.k_2
import n4.v_2
import n4.x_2
import n4.z_2
import r4.g_2
import app.filter.ProfileCollectionFilterOption
import app.filter.ProfileCollectionSortOption

/**
 * Each variable defaults to x_2.a_2.b; the variables adapter writes all four from this object.
 */
data class GetNetworkProfilesQuery(
    val limit: x_2<Int> = x_2.a_2.b,
    val page: x_2<Int> = x_2.a_2.b,
    val filter: x_2<List<ProfileCollectionFilterOption?>> = x_2.a_2.b,
    val sorting: x_2<List<ProfileCollectionSortOption?>> = x_2.a_2.b,
) : z_2<GetNetworkProfilesQuery.Data> {
    override fun a(writer: g_2, customScalarAdapters: k_2) {
        ProfilesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = d_2.d(ProfilesAdapter, false, 1, null)

    override fun c(): String = "dd43beb7766201f0ef6a9b09eb8315e979518f5e48d40f3f4a6e3bb22b678fb9"

    override fun d(): String = query

    override fun name(): String = "GetNetworkProfiles"

    companion object {
        /**
         * Dollar signs are escaped because a bare one would start Kotlin string interpolation.
         */
        val query: String
            get() = "query GetNetworkProfiles(${'$'}limit: Int, ${'$'}page: Int, ${'$'}filter: [ProfileCollectionFilterOption], ${'$'}sorting: [ProfileCollectionSortOption]) { profiles(limit: ${'$'}limit, page: ${'$'}page, filter: ${'$'}filter, sorting: ${'$'}sorting) { data { id network_id remote_id network_identifier profile_url picture_url account_name name network_specifics display_name token_active } } }"
    }

    data class Data(
        val profiles: Profiles?
    ) : v_2.a_2

    data class Profiles(
        val data: List<Data1?>
    )

    /**
     * Every field is nullable, so callers must handle a missing value for any profile attribute.
     */
    data class Data1(
        val id: String?,
        val network_id: String?,
        val remote_id: String?,
        val network_identifier: String?,
        val profile_url: String?,
        val picture_url: String?,
        val account_name: String?,
        val name: String?,
        val network_specifics: String?,
        val display_name: String?,
        val token_active: Int?
    )
}
