package com.sylaria.mobile.engagement.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] used for an activity scoped view model of a [Fragment].
 *
 * @param extrasProducer is the external producer of [CreationExtras].
 * @param fragment is the target [Fragment].
 */
class FragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * This implementation prefers the external [CreationExtras] result when available;
     * otherwise it falls back to the [fragment]'s activity [CreationExtras].
     *
     * @return the preferred [CreationExtras] candidate.
     */
    override operator fun invoke(): CreationExtras {
        // A producer returning null falls back like a missing producer; the fallback throws if the
        // fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
