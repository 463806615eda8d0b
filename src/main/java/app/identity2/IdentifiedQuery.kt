package app.identity2

import com.apollographql.apollo.api.Query

class IdentifiedQuery<D : Query.Data>(
    val query: Query<D>,
    val idType: IdType,
) {
    /**
     * Decides which identity id, if any, a query sends in its identity header.
     */
    sealed class IdType {
        data object Active : IdType()//use the active id
        data object None : IdType() //send no id
        class FixedId(val id: Int) : IdType(); //use the specified id
    }
}
