/*
 * Action that carries an Apollo request, typed by its operation data.
 */
package app.operations

class MutationAction<D : com.apollographql.apollo.api.Operation.Data>(
    val request: com.apollographql.apollo.api.ApolloRequest<D>,
) : Action
