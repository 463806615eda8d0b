/*
 * Describes the GetProfileOwnerRelations GraphQL operation for Apollo, which asks for user
 * authorizations on objects of one AcmObjectType and returns, for each object, its id and its
 * owner ids. The required objectType is written by ObjectTypeAdapter, and AuthorizationListAdapter
 * reads the response into GetProfileOwnerRelationsData.
 */
package com.sylaria.mobile.core

import app.graphql.adapter.AuthorizationListAdapter
import app.graphql.adapter.ObjectTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.filter.ObjectType

data class GetProfileOwnerRelationsQuery(
    val objectType: ObjectType,
) : Query<GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData> {
    override fun id(): String = "1e7ed39835f62a02f5eb96845f2ab812d28d4625e8b871d3e6dc754112957abc"

    override fun name(): String = "GetProfileOwnerRelations"

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        ObjectTypeAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetProfileOwnerRelationsData> = AuthorizationListAdapter.obj()

    /**
     * Apollo's ObjectType is written out in full because the import of app.filter.ObjectType takes
     * the short name in this file.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", com.apollographql.apollo.api.ObjectType.Builder("Query").build()).build()


    companion object {
        val DOCUMENT: String
            get() = "query GetProfileOwnerRelations(\$objectType: AcmObjectType!) { acm_object_user_authorization(object_type: \$objectType) { object_id owner_ids } }"
    }

    /**
     * Both the list and its entries may be null, so callers must handle a missing result as well
     * as missing items.
     */
    data class GetProfileOwnerRelationsData(
        val acmObjectUserAuthorization: List<AcmObjectUserAuthorization?>?,
    ) : Query.Data

    data class AcmObjectUserAuthorization(
        val objectId: Int?,
        val ownerIds: List<Int?>?,
    )
}
