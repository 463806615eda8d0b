package com.sylaria.mobile.engagement.context

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] of the lazily resolved [owner].
 *
 * @param extrasProducer is the external producer of [CreationExtras].
 * @param owner is the lazily resolved [ViewModelStoreOwner].
 */
class NavBackStackCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * This implementation prefers the external [extrasProducer] result when available;
     * otherwise it falls back to the store owner's default extras, or to [CreationExtras.Empty]
     * when the owner has no defaults.
     *
     * @return the preferred [CreationExtras] candidate.
     */
    override operator fun invoke(): CreationExtras {
        // A non-null external result always wins; null falls through to the owner's defaults.
        extrasProducer?.invoke()?.let { return it }
        // Owners without default factories still work; they just get no extras.
        val hasDefaults = owner.value as? HasDefaultViewModelProviderFactory
        // Empty extras stand in when the owner supplies none, so the result is never null.
        return hasDefaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
