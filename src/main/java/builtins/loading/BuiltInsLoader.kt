/*
 * Declares how a package fragment provider is created from storage, module, factories, filter and
 * class-parts inputs. At runtime one implementation is found through ServiceLoader. Callers use
 * loader, which on first access loads implementations with this interface's own class loader and
 * keeps the first one.
 */
package builtins.loading

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import java.util.ServiceLoader

public interface BuiltInsLoader {
    public fun createPackageFragmentProvider(
        storageManager: StorageManager,
        moduleDescriptor: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isFallback: Boolean
    ): PackageFragmentProvider

    public companion object {
        // The first implementation registered through META-INF/services is used
        private val lazyLoader = lazy(LazyThreadSafetyMode.PUBLICATION) {
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // With no registered implementation this throws; because the lazy then stores no
            // value, the next access to loader runs the lookup again.
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }

        public val loader: BuiltInsLoader get() = lazyLoader.value
    }
}
