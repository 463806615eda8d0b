package app.operations

/**
 * Same shape as QueryAction; only the type tells the two apart.
 */
class MutationAction<D : n4.v_2.a_2>(
    val request: n4.f_2<D>,
) : Action
