/*
 * Hosts the settings flow in a fragment whose whole view is a Compose tree: a themed scaffold
 * around a navigation host built from the user-settings graph. A caller may set a deeplink target
 * before the view is composed, and the effect keyed on it then moves straight to the about screen
 * or opens the support messenger. Closing settings from its overview pops this fragment off the
 * parent fragment manager instead of popping inside the nav host.
 */
package app.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.identity2.OwnerRepository
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import analytics.FcAnalytics
import app.analytics.IntercomHelper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import settings.SettingsInjector

@AndroidEntryPoint
class SettingsFragment : Fragment() {

    @Inject
    lateinit var tracker: FcAnalytics

    @Inject
    lateinit var userAndIdentityStore: OwnerRepository

    @Inject
    lateinit var themeConfigStore: ThemeConfigStore

    /**
     * The part of the settings that a link asks for ("deeplink:about" opens the about screen).
     */
    var text: String = ""

    /**
     * The value is read when the Compose content is composed, so set it before onCreateView for it
     * to be acted on.
     */
    fun setDeeplinkTarget(target: String) {
        text = target
    }

    /** The fields come from the fragment component of the hosting activity. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SettingsInjector).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val navController = rememberNavController()
            AppTheme(themeConfigStore) {
                Scaffold {
                    // The start route is the nested graph's route, and that graph itself opens on
                    // user_settings_overview.
                    NavHost(
                        navController = navController,
                        startDestination = "user_settings",
                        Modifier.padding(it)
                    ) {
                        // Passing a non-null close action makes the overview's close icon leave
                        // the fragment rather than the nav graph.
                        addUserSettingsGraph(navController) {
                            this@SettingsFragment.parentFragmentManager.popBackStack()
                        }
                    }
                    LaunchedEffect(text) {
                        if (text == "deeplink:about") navController.navigate("about")
                        // A support link opens the in-app messenger's conversation over the settings.
                        if (text == "deeplink:support") IntercomHelper.showMessenger()
                    }
                }
            }
        }
        return composeView
    }

    companion object
}
