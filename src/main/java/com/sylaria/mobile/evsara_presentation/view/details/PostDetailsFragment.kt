/*
 * Shows one post's details in Compose and shares its downloaded media to Instagram. onCreateView
 * tells the view model which post to load, collects its flows as Compose state, and routes the
 * content's callbacks to the view model or to local methods. When a download finishes,
 * onAssetDownloadDone copies the caption to the clipboard and passes the downloaded paths to
 * shareFiles. shareFiles either explains a multi-file feed post in a bottom sheet or sends the
 * files through a share intent limited to Instagram. Marking the post as done flags the previous
 * back-stack entry and navigates up after a pause.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.media.FCMediaItem
import app.media.MediaType
import app.media.MediaViewerFragment
import app.postdetails.PostDetailsViewModel
import strings.PostReviewStrings
import sheet.UpdateBottomSheet
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher.data.MediaItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PostDetailsFragment : PostDetailsFragmentBase() {

    companion object

    /**
     * Supplies the postId to load and the preferrManualNetwork switch read when building the
     * content.
     */
    private val args: PostDetailsFragmentArgs by navArgs()

    private val viewModel: PostDetailsViewModel by viewModels()

    @Inject
    lateinit var themeConfigStore: ThemeConfigStore

    /**
     * getLaunchIntentForPackage returns null when Instagram is not installed, so nothing happens
     * in that case.
     */
    private fun openInstagram() {
        val pm: PackageManager = requireContext().packageManager
        val launchIntent: Intent? =
            pm.getLaunchIntentForPackage("com.instagram.android")

        if (launchIntent != null) {
            startActivity(launchIntent)
        }
    }

    private fun onAssetDownloadDone() {
        // Returns before touching the clipboard if no post set has been emitted yet.
        val postSet: PostSet = viewModel.postSetFlow.value ?: return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The caption is used as both the clip label and the text, because the intents built in
        // shareFiles carry only file streams and no text.
        clipboard.setPrimaryClip(ClipData.newPlainText(postSet.instagramShare.caption, postSet.instagramShare.caption))

        val downloadState: PostDetailsViewModel.DownloadState = viewModel.downloadStateFlow.value
        // Any download state other than Done gives an empty path list.
        val filePaths = (downloadState as? PostDetailsViewModel.DownloadState.Done)?.files ?: emptyList()

        val mediaType = postSet.instagramShare.typeValue
        // Only the type values "reel" and "story" skip the multi-file explanation sheet.
        val isReelOrStory = listOf("reel", "story").contains(mediaType)

        // share to instagram or instagram story
        lifecycleScope.launch {
            shareFiles(isReelOrStory, *filePaths.toTypedArray())
        }
    }

    private fun shareFiles(isReelOrStory: Boolean, vararg filePaths: String) {
        // get URIs for the media files
        val context = requireContext()
        // Each path string is parsed as a URI. getType returns null for URIs the resolver cannot
        // type, and mapNotNull drops those, so mimeTypes can be shorter than fileUris.
        val fileUris = filePaths.map { Uri.parse(it) }

        // check all available mimetypes of supplied files
        val mimeTypes = fileUris.mapNotNull {
            context.contentResolver.getType(it)
        }
        // Matching is by substring. For example, ["video/mp4", "image/jpeg", "image/png"] gives
        // videosCount 1 and imagesCount 2.
        val videosCount = mimeTypes.count { it.contains("video/") }
        val hasVideos = videosCount >= 1
        val imagesCount = mimeTypes.count { it.contains("image/") }
        val hasImages = imagesCount >= 1

        when {
            // show explanation for multiple files in a post
            filePaths.size > 1 && !isReelOrStory -> {
                // For example, three files for a feed post reach this branch, while three files
                // for a reel go to the else branch.
                val composeView = ComposeView(context).apply {
                    setContent { AppTheme(themeConfigStore, SecondaryComposables.secondaryContent) }
                }

                val sheet = UpdateBottomSheet(context, composeView).apply {
                    setNegativeButton(context.getString(StringResourceIds.NEGATIVE_BUTTON_LABEL))
                    setPositiveButton(context.getString(PostReviewStrings.AGREEMENT_CONFIRM)) {
                        dismiss()
                        openInstagram()
                    }
                }
                // The sheet is shown only while the fragment is still added, because this code
                // runs from a coroutine launched after the download. The positive button opens
                // Instagram without attaching any files.
                if(isAdded) { sheet.show(requireActivity().supportFragmentManager) }
            }

            else -> {
                // open the Instagram app and share the files
                val isEmbeddedFile = fileUris.size == 1

                with(Intent()) {
                    setPackage("com.instagram.android")
                    // This grants Instagram read access to the content URIs. Assigning flags
                    // replaces any flags already set on the intent.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    if (isEmbeddedFile) {
                        // For a single item
                        type = mimeTypes.firstOrNull() ?: "*/*"
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, fileUris.first())
                    } else {
                        // For multiple items
                        type = "*/*"
                        action = Intent.ACTION_SEND_MULTIPLE
                        // The URIs go into an ArrayList because putParcelableArrayListExtra
                        // requires that type.
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileUris))

                        // specify the mime types of the shared files
                        var types: Array<String> = emptyArray()

                        if (hasVideos) { types += "video/*" }
                        if (hasImages) { types += "image/*" }

                        putExtra(Intent.EXTRA_MIME_TYPES, types)
                    }
                    // The chooser wraps an intent already limited to the Instagram package.
                    startActivity(Intent.createChooser(this, "Share to"))
                }
            }
        }
    }

    /**
     * Any type other than "video" maps to IMAGE.
     */
    private fun MediaItem.mapToShareItem(): FCMediaItem {
        return FCMediaItem(
            url = this.url,
            bitmap = null,
            type = if (this.type == "video") { MediaType.VIDEO } else { MediaType.IMAGE }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val postId: Int = args.postId

        // setPost runs on every view creation, including when the view is recreated.
        viewModel.setPost(postId)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(themeConfigStore) {

                    // Each initial value is what the content sees until its flow first emits.
                    val postSet: PostSet? by viewModel.postSetFlow.collectAsState(initial = null)

                    val postDetails: PostDetails? by viewModel.postDetailsFlow.collectAsState(initial = null)

                    val downloadState: PostDetailsViewModel.DownloadState by viewModel.downloadStateFlow.collectAsState(
                        initial = PostDetailsViewModel.DownloadState.Init
                    )

                    val error: Exception? by viewModel.errorFlow.collectAsState(initial = null)

                    // The loading flow is what triggers navigation away once it becomes true.
                    val isMarkedAsDone: Boolean by viewModel.loadingFlow.collectAsState(initial = false)

                    PostDetailsContent(
                        postSet = postSet,
                        postDetails = postDetails,
                        error = error?.message,
                        downloadState = downloadState,
                        onDownloadCancelled = viewModel::cancelDownload,
                        onShareDone = ::onAssetDownloadDone,
                        onInstallInstagramClicked = viewModel::openInstagramInPlayStore,
                        onPreviewAssetClicked = { mediaListItems, startIndex ->
                            val shareItems = mediaListItems.map { it.mapToShareItem() }.toTypedArray()

                            MediaViewerFragment.newInstance(shareItems, startIndex).show(parentFragmentManager, null)
                        },
                        onBack = { findNavController().navigateUp() },
                        onConfirm = viewModel::start,
                        onMarkAsDone = viewModel::markManualProfilesAsDone,
                        manuallyShared = if (args.preferrManualNetwork) SocialMediaPlatform.ING else null,
                    )

                    // The effect restarts whenever isMarkedAsDone changes. If the composition is
                    // left during the delay, the coroutine is cancelled and no navigation happens.
                    LaunchedEffect(isMarkedAsDone) {
                        if (isMarkedAsDone) {
                            findNavController().also { navController ->
                                navController.previousBackStackEntry?.savedStateHandle?.set("postMarkedAsDone", true)
                                // The one-second pause comes before navigateUp, so the navigation
                                // happens after it.
                                delay(1000)
                                navController.navigateUp()
                            }
                        }
                    }
                }
            }
        }
    }
}
