package zc

import Dc.b0_2
import Mc.A_2
import Mc.B_2
import Vc.s_2
import cd.b_2

object a_2 {
    /**
     * Insertion order is kept by the LinkedHashSet; duplicates collapse.
     */
    private val b: Set<b_2> = listOf(
        B_2.a,
        B_2.k,
        B_2.l,
        B_2.d,
        B_2.f,
        B_2.i,
    ).mapTo(LinkedHashSet(), b_2::m)

    /**
     * Built once at load and returned by a().
     */
    private val c: b_2 = b_2.m(B_2.j)

    fun a(): b_2 = c

    fun b(): Set<b_2> = b

    // Visits the class annotations and reports whether the marker class id is among them.
    fun c(klass: s_2): Boolean {
        // Set from inside the visitor callback, so it is read only after the visit returns.
        var found = false
        klass.d(
            object : s_2.c_2 {
                override fun a() {}

                override fun c(classId: b_2, source: b0_2): s_2.a_2? {
                    if (classId == A_2.a.a()) {
                        found = true
                    }
                    // Returning null declines to visit the annotation's arguments.
                    return null
                }
            },
            null,
        )
        return found
    }
}
