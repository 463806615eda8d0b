/*
 * A class counts as special only when it is a companion object whose outer class id is in
 * allClassIds; a null id or outer id gives false.
 */
package builtins.loading

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

public fun SpecialClassIds.isSpecialClass(classDescriptor: ClassDescriptor): Boolean {
    return DescriptorUtils.isCompanionObject(classDescriptor)
            && allClassIds.contains(DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId)
}
