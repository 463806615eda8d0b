/*
 * Describes the GetOwners GraphQL operation for Apollo: it asks for owners with an optional limit
 * and filter list and returns each owner's id, display name and identity image. The limit and
 * filter are written by OwnersQueryVariablesAdapter in serializeVariables, DOCUMENT is the query
 * text, and OwnersAdapter reads the response into the nested GetOwnersData, Owners, Owner and
 * UserIdentity classes.
 */
package com.sylaria.mobile.core

import app.graphql.adapter.OwnersAdapter
import app.graphql.adapter.OwnersQueryVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.filter.OwnerCollectionFilterOption

data class GetOwnersQuery(
    val limit: Optional<Int?> = Optional.Absent,
    val filter: Optional<List<OwnerCollectionFilterOption?>?> = Optional.Absent,
) : Query<GetOwnersQuery.GetOwnersData> {
    override fun id(): String = "ce2c706540d730190c14b8be28b5ab3882557a6f789e5d11e1ad54cfdf9b8aa4"

    override fun name(): String = "GetOwners"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        OwnersQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetOwnersData> = OwnersAdapter.obj()

    /**
     * The root field is the "data" object of type Query, matching the top level of the response
     * that adapter() parses.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()


    companion object {
        val DOCUMENT: String
            get() = "query GetOwners(\$limit: Int, \$filter: [OwnerCollectionFilterOption]) { owners(limit: \$limit, filter: \$filter) { data { id display_name user_identity { img } } } }"
    }

    data class GetOwnersData(
        val owners: Owners?,
    ) : Query.Data

    data class Owners(
        val data: List<Owner?>,
    )

    data class Owner(
        val id: String?,
        val displayName: String?,
        val userIdentity: UserIdentity?,
    )

    data class UserIdentity(
        val img: String?,
    )
}
