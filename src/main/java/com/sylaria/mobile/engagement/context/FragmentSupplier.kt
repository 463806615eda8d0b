package com.sylaria.mobile.engagement.context

import androidx.fragment.app.Fragment

/**
 * Supplies the captured [fragment].
 */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    /**
     * @return the captured [Fragment] supplied by this supplier.
     */
    override operator fun invoke(): Fragment {
        // Always returns the same fragment instance captured at construction.
        return fragment
    }
}
