/*
 * Built-ins backed by a lock-based storage manager; the constructor builds the built-ins module
 * unless initialize is false, and instance is one shared, fully built object.
 */
package builtins.loading

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

public class DefaultBuiltIns(initialize: Boolean = true) : KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        if (initialize) {
            createBuiltInsModule(false)
        }
    }

    public companion object {
        @JvmStatic
        public val instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
