/*
 * Shows the success screen at the end of post creation as a fragment hosting Compose content.
 * Publish mode and scheduled date text come from the PostCreatorViewModel scoped to the post
 * creator navigation graph, so the screen reflects choices made on earlier screens of that flow.
 * On creation it refreshes every currently selected profile in the background, and on resume it
 * stretches any dialog window to full screen with a transparent background. The screen's two
 * callbacks either navigate within the graph to start another post or open the publisher through a
 * deep-link intent.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import analytics.AnalyticsTracker as AppConfig
import dagger.hilt.android.AndroidEntryPoint
import profileusage.ProfileUsageRepository as ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavGraphs
import navigation.PostCreatorDirections
import app.theme.AppTheme
import app.theme.ThemeConfigStore

@AndroidEntryPoint
class SuccessFragment : SuccessFragmentHiltBase() {
    // Shared with the post creator flow, scoped to its navigation graph
    private val viewModel: PostCreatorViewModel by hiltNavGraphViewModels(NavGraphs.postCreator)

    @Inject
    lateinit var themeConfigStore: ThemeConfigStore
    
    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var profileRepository: ProfileRepository

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Reads a single snapshot of selectedProfiles through value instead of collecting it, so
        // profiles selected afterwards are not refreshed. Refreshes run one after another in one
        // coroutine, which lifecycleScope cancels if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.selectedProfiles.value.forEach { profile ->
                profileRepository.refreshProfile(profile.id.toString())
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext needs the fragment to be attached, which is true during onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(themeConfigStore) {
                    // Both flows are observed as state, so the screen recomposes whenever the
                    // shared view model changes them.
                    val publishMode by viewModel.publishMode.collectAsState()
                    val date by viewModel.scheduledDateText.collectAsState()
                    dalteBexSuccessScreen(
                        publishMode = publishMode,
                        scheduledDate = date,
                        onNavigateToPost = ::createAnotherPost,
                        onNavigateToProfile = ::navigateToPublisher
                    )
                }
            }
        }
    }

    override fun onResume() {
        // Null-safe calls make this a no-op when there is no dialog window; it is reapplied on
        // every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    /**
     * Uses the generated graph action, so the destination and its back-stack behaviour are defined
     * in the navigation graph, not here.
     */
    private fun createAnotherPost() {
        findNavController().navigate(
            PostCreatorDirections.createAnotherPost()
        )
    }

    private fun navigateToPublisher() {
        // Leaves this navigation graph by starting an implicit ACTION_VIEW intent for a
        // custom-scheme URI instead of navigating with the NavController.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("faceliftmobile://publisher"))
        startActivity(intent)
    }

    companion object
}
