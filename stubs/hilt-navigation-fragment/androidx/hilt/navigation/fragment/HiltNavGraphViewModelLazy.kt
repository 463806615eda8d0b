/*
 * Stand-in for androidx.hilt:hilt-navigation-fragment (not served by the registries here): the one
 * function the fragments call. The view model lives in the navigation graph's back stack entry and
 * is made by Hilt's view model factory (androidx.hilt:hilt-lifecycle-viewmodel).
 */
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { entry.viewModelStore },
        { entry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), entry.defaultViewModelProviderFactory) },
    )
}
