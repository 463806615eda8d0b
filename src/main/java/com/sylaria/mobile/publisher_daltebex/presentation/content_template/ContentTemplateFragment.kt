/*
 * Shows the content template screen in a ComposeView and passes its result back to the post
 * creator flow. The navigation argument goes to the fragment-scoped template view model before the
 * view is built, and the screen then reads that view model. On dismiss, the current template state
 * is copied into the view model shared across the post creator graph before navigating up. The
 * action callback navigates up without copying anything.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import analytics.Analytics
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.fragment.app.viewModels
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navgraph.NavGraphIds
import app.theme.AppTheme
import app.theme.ThemeConfigStore

@AndroidEntryPoint
class ContentTemplateFragment : BaseContentTemplateFragment() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var themeConfigStore: ThemeConfigStore

    private val args: ContentTemplateFragmentArgs by navArgs()

    /**
     * Scoped to the post creator navigation graph, so the template set on dismiss stays visible to
     * other destinations in that graph.
     */
    private val postCreatorViewModel: PostCreatorViewModel by navGraphViewModels(NavGraphIds.postCreatorGraph)

    private val contentTemplateViewModel: ContentTemplateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = contentTemplateViewModel.setShowOverwriteDialog(args.showLimitedOptions).run {
        ComposeView(requireContext()).apply {
            // Converts 11 dp to pixels for the current screen density, so a density of 3 gives 33
            // px.
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics
            )
            setContent {
                AppTheme(themeConfigStore) {
                    ContentTemplateScreen(
                        onAction = { findNavController().navigateUp() },
                        onDismiss = {
                            postCreatorViewModel.setContentTemplate(contentTemplateViewModel.contentTemplateStateFlow.value)
                            findNavController().navigateUp()
                        },
                        contentTemplateViewModel = contentTemplateViewModel
                    )
                }
            }
        }
    }
}
