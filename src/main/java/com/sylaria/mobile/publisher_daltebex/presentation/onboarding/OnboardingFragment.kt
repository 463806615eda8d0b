/*
 * Shows the onboarding screen in Compose inside a themed, full-size surface, and records a
 * screen-view analytics event each time its view is created. The system back press and the
 * screen's back button both navigate through the same back action. The primary button first calls
 * disable on the injected media source, then navigates to the post creator. It passes along the
 * caption and asset that arrived in this fragment's own navigation arguments.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import analytics.FcAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.theme.AppTheme as ThemeProvider
import dagger.hilt.android.AndroidEntryPoint
import events.viewScreenEvent
import insets.insetsPadding
import javax.inject.Inject
import navigation.BackDirections
import app.repository.CardMediaSource

@AndroidEntryPoint
class OnboardingFragment : OnboardingFragmentHiltBase() {
    @Inject
    lateinit var themeConfigStore: ThemeConfigStore

    /**
     * Its disable call runs on every primary click, always before the navigation to the post
     * creator.
     */
    @Inject
    lateinit var daltebexRepository: CardMediaSource

    @Inject
    lateinit var fcAnalytics: FcAnalytics

    private val args: OnboardingFragmentArgs by navArgs()
    /**
     * These getters read the lazily parsed arguments at the moment they are used, which here is
     * when the primary button is clicked.
     */
    private val presetCaption: String? get() = args.presetCaption
    private val presetAsset: String? get() = args.presetAsset

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed and back presses then reach other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigate(BackDirections.actionBack())
        }
        // A new ComposeView is built on every onCreateView call, and the analytics event in the
        // trailing also fires alongside it. Returning to this fragment from the back stack
        // therefore tracks another screen view.
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider(themeConfigStore = themeConfigStore) {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colors.background)
                            .insetsPadding(),
                    ) {
                        OnboardingScreen(
                            onBackClick = {
                                findNavController().navigate(BackDirections.actionBack())
                            },
                            onPrimaryClick = {
                                daltebexRepository.disable()

                                findNavController().navigate(
                                    ActionToPostCreatorFragmentDirections.actionToPostCreator(
                                        presetCaption = presetCaption,
                                        presetAsset = presetAsset,
                                    )
                                )
                            },
                        )
                    }
                }
            }
        }.also { fcAnalytics.track(viewScreenEvent(arrayListOf())) }
    }
}
