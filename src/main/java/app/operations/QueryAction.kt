/*
 * Action that holds an Apollo request, generic over the operation's data.
 */
package app.operations

class QueryAction<D : com.apollographql.apollo.api.Operation.Data>(
    val request: com.apollographql.apollo.api.ApolloRequest<D>,
) : Action
