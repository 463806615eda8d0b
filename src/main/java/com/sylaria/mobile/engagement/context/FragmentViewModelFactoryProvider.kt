package com.sylaria.mobile.engagement.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default [ViewModelProvider.Factory] of the [fragment]'s activity.
 */
class FragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * @return the activity's [ViewModelProvider.Factory].
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        // Uses the activity's factory, not the fragment's, matching the activity scoped store;
        // throws when detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
