package com.sylaria.mobile.engagement.context

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] produced by [ownerProducer].
 */
class StoreOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * @return the [ViewModelStoreOwner] returned by the producer.
     */
    override operator fun invoke(): ViewModelStoreOwner {
        // The producer is called on every invocation, so no owner is cached here.
        return ownerProducer()
    }
}
