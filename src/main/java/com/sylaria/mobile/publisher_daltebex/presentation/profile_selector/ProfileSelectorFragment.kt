/*
 * Builds the post creator's profile picker as a ComposeView. Profiles come from the owner
 * repository's current filter, the shared view model picks recent ones from them, and
 * ProfileSelectorScreen shows both along with the view model's selected profiles collected as
 * state. Every tap goes through one callback: a warning tap may show an info notification, while
 * any other tap updates the selection in the view model, whose state flow then recomposes the
 * screen. The back action pops the parent fragment manager's back stack.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import app.identity2.OwnerRepository
import javax.inject.Inject
import navgraph.NavGraphIds
import app.notice.NotificationBar
import strings.PostReviewStrings
import app.theme.ThemeConfigStore
import app.theme.AppTheme as ThemeProvider
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ProfileSelectorFragment : ProfileSelectorFragmentBase() {
    /**
     * Scoped to the post creator navigation graph, so this fragment shares one view model instance
     * with the other destinations in that graph.
     */
    private val viewModel: PostCreatorViewModel by hiltNavGraphViewModels(NavGraphIds.postCreatorGraph)
    @Inject
    lateinit var themeConfigStore: ThemeConfigStore
    @Inject
    lateinit var userStore: OwnerRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val userFilter = userStore.currentFilter
        // A null current filter gives an empty list instead of failing.
        val profiles: List<Profile> =
            userFilter?.filterProfiles(true, viewModel.platforms) ?: emptyList<Profile>()
        // Worked out once per view creation from the filtered list, so the recent picks stay fixed
        // while the screen is shown.
        val recentProfiles: List<Profile> = viewModel.pickProfilesForSelection(profiles, limit = 5, fillWithAvailableProfiles = false)
        val profileSelectedCallback = { profile: Profile, selected: Boolean, showWarning: Boolean ->
            var alertTitle = ""
            var alertMessage = ""
            if (showWarning) {
                if (profile.isTwitter) {
                    alertTitle = requireContext().getString(PostReviewStrings.twitterAlertTitle)
                    alertMessage = requireContext().getString(PostReviewStrings.twitterAlertMessage)
                }
                if (alertTitle.isNotEmpty() && alertMessage.isNotEmpty()) {
                    // The notification needs the context underneath the fragment's context wrapper
                    val context = requireContext().let { if (it is FragmentContextWrapper) it.baseContext else it }
                    val notification = NotificationBar(context, alertTitle, alertMessage, NotificationBar.NotificationStyle.INFO)
                    notification.show()
                }
            } else {
                viewModel.setProfileSelected(profile, selected)
            }
        }
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider(themeConfigStore = themeConfigStore) {
                    val selectedProfiles by viewModel.selectedProfiles.collectAsState()
                    ProfileSelectorScreen(
                        onAction = { parentFragmentManager.popBackStack() },
                        allProfiles = profiles,
                        pickedProfiles = recentProfiles,
                        selectedProfiles = selectedProfiles,
                        onProfileSelected = profileSelectedCallback
                    )
                }
            }
        }
        // View.elevation takes pixels, so 11 dp is converted with the display density; at density
        // 2.0 this gives 22 px.
        val toDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11F, resources.displayMetrics)
        composeView.elevation = toDp
        val container = composeView
        return container
    }

}
