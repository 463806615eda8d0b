/*
 * Holds annotation class ids used with Kotlin reflection's binary class reading. It keeps a fixed
 * set of special annotation ids and the id built from the Repeatable annotation name. It also
 * checks whether a compiled class carries the repeatable-container meta-annotation. All state is
 * computed once when the object is initialised.
 */
package zc

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object a_2 {
    /**
     * Each name is turned into a top-level ClassId. The set is a LinkedHashSet, so iteration keeps
     * the listed order.
     */
    private val b: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION,
    ).mapTo(LinkedHashSet(), ClassId::topLevel)

    private val c: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun a(): ClassId = c

    fun b(): Set<ClassId> = b

    // Visits the class annotations and reports whether the marker class id is among them.
    fun c(klass: KotlinJvmBinaryClass): Boolean {
        var found = false
        klass.loadClassAnnotations(
            object : KotlinJvmBinaryClass.AnnotationVisitor {
                override fun visitEnd() {}

                override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                    // Only the annotation's class id is compared, so an annotation with any
                    // arguments still counts.
                    if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                        found = true
                    }
                    // Returning null skips the annotation's arguments, since only its presence
                    // matters.
                    return null
                }
            },
            null,
        )
        // found is read after loadClassAnnotations returns, so the result reflects only what the
        // visitor saw during that call.
        return found
    }
}
