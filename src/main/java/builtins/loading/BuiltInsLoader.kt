package builtins.loading

import Dc.H_2
import Dc.M_2
import java.util.ServiceLoader

public interface BuiltInsLoader {
    public fun createPackageFragmentProvider(
        storageManager: td.n_2,
        moduleDescriptor: H_2,
        classDescriptorFactories: Iterable<Fc.b_2>,
        platformDependentDeclarationFilter: Fc.c_2,
        additionalClassPartsProvider: Fc.a_2,
        isFallback: Boolean
    ): M_2

    public companion object {
        // The first implementation registered through META-INF/services is used
        private val lazyLoader = lazy(LazyThreadSafetyMode.PUBLICATION) {
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Without a registered implementation this fails on the first access to loader.
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }

        public val loader: BuiltInsLoader get() = lazyLoader.value
    }
}
