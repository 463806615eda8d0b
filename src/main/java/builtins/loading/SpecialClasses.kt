package builtins.loading

/**
 * Both checks must pass; a missing id gives null and never matches.
 */
public fun SpecialClassIds.isSpecialClass(classDescriptor: Dc.e_2): Boolean {
    return gd.e_2.x(classDescriptor)
            && allClassIds.contains(kd.c_2.k(classDescriptor)?.g())
}
