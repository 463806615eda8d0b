/*
 * Collects top-level class ids for the numeric primitive types plus String, Boolean and Enum, so
 * that membership can be checked.
 */
package builtins.loading

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId

public object SpecialClassIds {
    public val classIds: Set<ClassId> = (
            PrimitiveType.NUMBER_TYPES.map(StandardNames::getPrimitiveFqName) + StandardNames.FqNames.string.toSafe() +
                StandardNames.FqNames._boolean.toSafe() + StandardNames.FqNames._enum.toSafe()
        )
        .mapTo(mutableSetOf(), ClassId::topLevel)
    /**
     * Returns the same set on every read.
     */
    public val allClassIds: Set<ClassId> get() = classIds
}
