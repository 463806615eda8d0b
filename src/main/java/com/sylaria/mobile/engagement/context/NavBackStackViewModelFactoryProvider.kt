package com.sylaria.mobile.engagement.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelProvider.Factory] of the lazily resolved [owner],
 * falling back to the [fragment]'s own default factory.
 */
class NavBackStackViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * @return the owner's [ViewModelProvider.Factory], or the fragment's when the owner has none.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved from the lazy here; an owner without default factory support
        // yields null.
        val hasDefaults = owner.value as? HasDefaultViewModelProviderFactory
        // Falls back to the fragment's own factory, so a factory is always returned even when the
        // owner offers none.
        return hasDefaults?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
