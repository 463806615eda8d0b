package app.operations

/**
 * Wraps a request for reading data, typed by its data class D.
 */
class QueryAction<D : n4.v_2.a_2>(
    val request: n4.f_2<D>,
) : Action
