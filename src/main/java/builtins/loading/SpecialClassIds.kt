package builtins.loading

public object SpecialClassIds {
    /**
     * Joins all ids into one mutable set, which drops duplicates.
     */
    public val classIds: Set<cd.b_2> = (
            Ac.i_2.v.map(Ac.k_2::c) + Ac.k_2.a_2.h.l() +
                Ac.k_2.a_2.j.l() + Ac.k_2.a_2.s.l()
        )
        .mapTo(mutableSetOf(), cd.b_2::m)
    public val allClassIds: Set<cd.b_2> get() = classIds
}
