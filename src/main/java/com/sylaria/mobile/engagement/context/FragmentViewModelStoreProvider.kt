package com.sylaria.mobile.engagement.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the [fragment]'s activity.
 */
class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * @return the activity's [ViewModelStore].
     */
    override operator fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is detached, so this must only run while it is
        // attached.
        return fragment.requireActivity().viewModelStore
    }
}
