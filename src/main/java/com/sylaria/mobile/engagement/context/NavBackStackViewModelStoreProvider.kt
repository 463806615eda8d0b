package com.sylaria.mobile.engagement.context

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved [owner].
 */
class NavBackStackViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * @return the owner's [ViewModelStore].
     */
    override operator fun invoke(): ViewModelStore {
        // The owner is resolved through the lazy only when the store is first requested, not at
        // construction.
        return owner.value.viewModelStore
    }
}
