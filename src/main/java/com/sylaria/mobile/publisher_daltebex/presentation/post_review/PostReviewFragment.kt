package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import analytics.FcAnalytics
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.publisher.data.MediaItem
import dagger.hilt.android.AndroidEntryPoint
import dialog.AlertDialogBuilder
import app.media.FCMediaItem
import app.media.MediaType
import app.media.MediaViewerFragment
import mediaupload.MediaLibraryUploader
import navgraph.NavGraphIds
import B6.PostStatus
import app.schedule.SchedulePostScreen
import sheet.UpdateBottomSheet
import strings.PostReviewStrings
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PostReviewFragment : PostReviewFragmentHiltBase() {
    /**
     * Scoped to the post graph so every screen in that graph shares this view model's state.
     */
    private val viewModel: PostReviewViewModel by hiltNavGraphViewModels(NavGraphIds.postGraph)
    @Inject lateinit var themeConfigStore: ThemeConfigStore
    @Inject lateinit var analyticsTracker: FcAnalytics
    @Inject lateinit var postPublisher: MediaLibraryUploader
    private fun onPublish() {
        val publishAlert = AlertDialogBuilder()
        publishAlert.setTitle(getString(PostReviewStrings.publishTitle))

        val status = viewModel.publishStatus.value
        val publishToAny = viewModel.availablePlatformNames()
        var publishTo = StringBuilder()
        // Joins platform names as "A, B and C": the separator before the last item is the "and"
        // string, a comma before other non-first items; a single platform gets no separator and an
        // empty list yields an empty string.
        publishToAny.forEachIndexed { ix, it ->
            if (publishToAny.size > 1 && ix == publishToAny.size - 1) {
                publishTo.append(" ${getString(StringResourceIds.andSeparator)} ")
            } else if (publishToAny.size > 1 && ix > 0) {
                publishTo.append(", ")
            }
            publishTo.append(it)
        }

        var title: String = ""
        var message: String = ""
        // The isPosting check sends any state with a post in progress to the draft branch
        // regardless of status.
        if (status == PostStatus.INSTANT && !viewModel.enabled.value) {
            title = getString(PostReviewStrings.publishTitle)
            message = getString(PostReviewStrings.publishMessage, publishTo.toString())
        } else if (status == PostStatus.SCHEDULED && !viewModel.enabled.value) {
            title = getString(PostReviewStrings.publishTitle)
            message = getString(PostReviewStrings.publishMessage, publishTo.toString())
        } else if (status != PostStatus.DRAFT && !viewModel.enabled.value) {
            title = "Save Your Drafty"
            message = "Your post will be saved as a draft in Acme Vault."
        } else {
            title = getString(PostReviewStrings.draftTitle)
            message = getString(PostReviewStrings.draftMessage)
        }

        publishAlert.setTitle(title)
        // The message is parsed as HTML, so string resources may carry markup such as bold
        // platform names.
        publishAlert.setMessage(
            Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
        )

        publishAlert.setCancelButton(requireContext().getString(StringResourceIds.cancel))
        publishAlert.setPositiveButton(requireContext().getString(StringResourceIds.publish)) {
            publishAlert.dismiss()
            // Navigation happens only after the dialog is dismissed; the publish flow itself runs
            // in the destination, so this dialog only confirms.
            findNavController().navigate(PostReviewConfig.publishDirection())
        }
        publishAlert.show(parentFragmentManager, "PUB_REVIEW_ALERT")
    }
    private fun showScheduleTimeSelector() {
        // These locals hold the user's pending choice and are committed to the view model only on
        // confirm; cancel discards them.
        var newPublishMode: PostStatus = viewModel.publishStatus.value
        var newPublishDate = viewModel.scheduledDate.value

        val content = ComposeView(requireContext())
        content.setContent {
            AppTheme(themeConfigStore) {
                val currentStatus = viewModel.publishStatus.collectAsState().value
                val currentScheduleDate = viewModel.scheduledDate.collectAsState().value
                // Tabs of the schedule screen: 0 instant, 1 draft, 2 scheduled
                val startTab = when (currentStatus) {
                    PostStatus.INSTANT -> 0
                    PostStatus.DRAFT -> 1
                    PostStatus.SCHEDULED -> 2
                }
                SchedulePostScreen(onDateTimeChanged = { tab, date ->
                    newPublishMode = when (tab) {
                        0 -> PostStatus.INSTANT
                        1 -> PostStatus.DRAFT
                        2 -> PostStatus.SCHEDULED
                        else -> PostStatus.INSTANT
                    }
                    newPublishDate = date
                }, initialTab = startTab, publishDate = currentScheduleDate)
            }
        }

        val bottomSheet =
            UpdateBottomSheet(requireContext(), content)
        bottomSheet.setNegativeButton(getString(StringResourceIds.cancel)) {
            bottomSheet.dismiss()
        }
        bottomSheet.setPositiveButton(getString(StringResourceIds.confirm)) {
            // Only a scheduled post needs a future time; instant and draft modes ignore the date,
            // and a null scheduled date passes through unchecked.
            if (newPublishMode == PostStatus.SCHEDULED) {
                val selectedDate = newPublishDate
                if (selectedDate != null) {
                    val currentDate = Date()
                    if (selectedDate.before(currentDate)) {
                        val alert = AlertDialogBuilder()
                        alert.setTitle("Invalid Publishing Time")
                        alert.setMessage("The selected schedule time must not be in the past.")
                        alert.setPositiveButton("Ok") {
                            alert.dismiss()
                        }
                        alert.show(parentFragmentManager, "DINGDINGDING")
                        // Returning here leaves the sheet open and the view model unchanged, so
                        // the user can pick another time.
                        return@setPositiveButton
                    }
                }
            }
            // The date is written before the status so observers of the status see the matching
            // date.
            viewModel.setScheduleDate(newPublishDate)
            viewModel.setPublishStatus(newPublishMode)
            bottomSheet.dismiss()
        }
        bottomSheet.show(parentFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Loading starts here rather than in onCreate, so each view recreation triggers another
        // load on the shared nav-graph view model.
        viewModel.checkPermissions()
        val composition = ComposeView(requireContext())
        // 11dp converted to pixels for the current display density.
        composition.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, composition.resources.displayMetrics)
        composition.setContent {
            // The screen's publish-mode row takes this view model from the post graph, where it lives.
            AppTheme(themeConfigStore) { CompositionLocalProvider(LocalViewModelStoreOwner provides findNavController().getBackStackEntry(NavGraphIds.postGraph)) {
                // postSet starts as null until the flow emits, so PostReviewScreen must handle a
                // null set.
                val postSet = viewModel.postSets.collectAsState(initial = null).value
                val publishMode = viewModel.publishStatus.collectAsState().value
                val publishSettings = viewModel.platformSelection.collectAsState().value
                PostReviewScreen(
                    postSet = postSet,
                    publishMode = publishMode,
                    selectedImagesPerNetwork = publishSettings,
                    onDiscardClicked = { findNavController().navigateUp() },
                    onPublishClicked = { onPublish() },
                    onEditClicked = { showScheduleTimeSelector() },
                    onMediaTapped = { platform, mediaId, selected ->
                        viewModel.updatePlatformSelection(platform, mediaId, selected)
                    },
                    onMediaPreviewTapped = { mediaItems, index ->
                        showMediaPreview(mediaItems = mediaItems, index = index)
                    },
                )
            } }
        }

        return composition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observation starts after the view exists and before the superclass hook runs.
        viewModel.submitPostSet()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun showMediaPreview(mediaItems: List<MediaItem>, index: Int) {
        val uiItems = mediaItems.map { it.toMediaUiItem() }
        MediaViewerFragment.newInstance(
            uiItems.toTypedArray(),
            index,
        ).show(parentFragmentManager, null)
    }

    private fun MediaItem.toMediaUiItem(): FCMediaItem {
        // Any type other than "video", including unknown values, is shown as an image.
        val type = when (this.type) {
            "video" -> MediaType.VIDEO
            else -> MediaType.IMAGE
        }
        return FCMediaItem(this.url, null, type)
    }

}
