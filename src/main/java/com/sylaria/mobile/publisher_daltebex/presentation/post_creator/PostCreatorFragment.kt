/*
 * Hosts the Compose post-creation screen inside a fragment whose view model is scoped to the
 * instant_post_graph navigation graph, so the post state is shared with the graph's other
 * destinations. Callbacks handed to PostCreatorContent come back into this fragment. It opens the
 * schedule sheet, alerts, the camera, the photo picker and the cropper, and writes their results
 * into the view model. A host that implements FullscreenListener is told fullscreen is on when a
 * view is created and off when the fragment is destroyed. On the first view only, preset arguments
 * are either forwarded or applied.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sylaria.mobile.core.CoreStrings
import Z6.PostViewState.CroppedImageData
import Z6.PostViewState.ImageData
import image.crop.CropDialogFragment as ImageCropper
import dagger.hilt.android.AndroidEntryPoint
import design.DesignDrawables
import daltebex.DalteBexGraphDirections
import daltebex.R
import kotlinx.coroutines.launch
import B6.PostStatus
import app.identity2.OwnerRepository as AppPreferences
import app.schedule.SchedulePostScreen
import sheet.UpdateBottomSheet
import strings.PostReviewStrings
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class PostCreatorFragment() : PostCreatorFragmentHiltBase(), ImageCropper.OnCropResultListener {

    private val navArgs: PostCreatorFragmentArgs by navArgs()
    /**
     * Scoped to the graph's back stack entry, so each fragment of that graph asking with the same
     * id gets this one instance while the graph stays on the back stack.
     */
    private val viewModel: PostCreatorViewModel by hiltNavGraphViewModels(R.id.instant_post_graph)

    @Inject
    lateinit var themeConfigStore: ThemeConfigStore

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Set in onAttach only when the context implements the interface, and cleared in onDetach so
     * no reference to the host outlives the attachment.
     */
    private var listener: FullscreenListener? = null

    /**
     * Kept as a plain field, not in saved state, so it survives view recreation on return from the
     * back stack but not recreation of the fragment itself.
     */
    private var presetHandled = false

    fun interface FullscreenListener {
        fun onFullscreenChanged(fullscreen: Boolean, fragment: Fragment)
    }

    override fun onAttach(context: Context) {
        if (context is FullscreenListener) listener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs for every view creation, so returning from the back stack reports fullscreen again
        // without a matching off call in between.
        listener?.onFullscreenChanged(true, this)
        val view = ComposeView(requireContext()).apply {
            setContent {
                // The screen's parts take the graph's view model, which onViewCreated has made before the first
                // composition; a view model of the fragment's own would reset the shared post state once more.
                CompositionLocalProvider(LocalViewModelStoreOwner provides findNavController().getBackStackEntry(R.id.instant_post_graph)) {
                AppTheme(themeConfigStore = themeConfigStore) {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.background)
                    ) {
                        // The lambdas are positional, so their order must match
                        // PostCreatorContent's parameters; the first two navigate to the start and
                        // template destinations.
                        PostCreatorContent(
                            { findNavController().navigate(DalteBexGraphDirections.toStart()) },
                            { findNavController().navigate(PostCreatorFragmentDirections.toTemplate()) },
                            ::showScheduleTimeSelector,
                            ::openCamera,
                            ::selectImageFromGallery,
                            ::showTextLimitAlert,
                            ::openProfileSelector,
                            ::cropImage,
                            ::openCropInfoAlert,
                            ::navigateToContentTemplate
                        )
                    }
                }
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only fragment destruction turns fullscreen off; destroying just the view while the
        // fragment stays on the back stack sends nothing.
        listener?.onFullscreenChanged(false, this)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a saved draft exists, the preset caption and asset are forwarded to the preset
        // destination, which applies them; otherwise they are applied here. This happens only for
        // the fragment's first view, not when it is recreated on return.
        if (presetHandled) return
        presetHandled = true
        // The caption is passed first and the asset second; with no draft and neither argument
        // set, nothing happens.
        if (viewModel.hasSavedDraft()) findNavController().navigate(
            PostCreatorFragmentDirections.actionToOnboarding(presetDescription, presetTitle)
        )
        else if (presetTitle != null || presetDescription != null) setPresetValue()
    }

    private fun showScheduleTimeSelector() {
        // The sheet writes only to these locals, and the view model is changed only on confirm, so
        // cancelling leaves mode and date as they were.
        var newPublishMode: PostStatus = viewModel.publishMode.value
        var newPublishDate: Date? = viewModel.scheduledDate.value

        val sheetView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme(themeConfigStore) {
                    val publishMode by viewModel.publishMode.collectAsState()
                    val scheduledDate by viewModel.scheduledDate.collectAsState()
                    // The when has no else branch, so it compiles only while these three values
                    // cover every PostStatus; the result picks the sheet's starting tab.
                    val tabIndex = when (publishMode) {
                        PostStatus.INSTANT -> 0
                        PostStatus.DRAFT -> 1
                        PostStatus.SCHEDULED -> 2
                    }
                    SchedulePostScreen(
                        onDateTimeChanged = { index, date ->
                            newPublishMode = when (index) {
                                0 -> PostStatus.INSTANT
                                1 -> PostStatus.DRAFT
                                2 -> PostStatus.SCHEDULED
                                else -> PostStatus.INSTANT
                            }
                            newPublishDate = date
                        },
                        initialTab = tabIndex,
                        publishDate = scheduledDate
                    )
                }
            }
        }
        val bottomSheet = UpdateBottomSheet(requireContext(), sheetView).apply {
            setNegativeButton(getString(CoreStrings.cancel)) { dismiss() }
            setPositiveButton(getString(CoreStrings.confirm)) { view ->
                val mode = newPublishMode
                val date = newPublishDate
                // For SCHEDULED with a date an hour ago, before(Date()) is true, so the alert is
                // shown and the sheet stays open with nothing written; a null date passes this
                // check.
                if (
                    mode == PostStatus.SCHEDULED && date != null && date.before(Date())
                ) InfoAlertDialog().apply {
                    setTitle(view.context.getString(PostReviewStrings.schedule_date_in_past_title))
                    setMessage(view.context.getString(PostReviewStrings.schedule_date_in_past_message))
                    setNegativeButton("Ok") { dismiss() }
                }.show(parentFragmentManager, "DINGDINGDING")
                else {
                    // The date is written only for SCHEDULED, so choosing INSTANT or DRAFT keeps
                    // any earlier scheduled date in the view model.
                    if (mode == PostStatus.SCHEDULED) viewModel.setScheduledDate(date)
                    viewModel.setPublishMode(mode)
                    dismiss()
                }
            }
        }
        bottomSheet.show(parentFragmentManager)
    }

    private fun openProfileSelector() {
        findNavController().navigate(PostCreatorFragmentDirections.toProfileSelector())
    }

    /**
     * TakePicture saves to the Uri given at launch and reports only a Boolean, so onPickResult
     * reads the Uri back from thumbnailUri. Launchers are registered as field initializers, before
     * the fragment is created.
     */
    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onPickResult(it) }

    private val pickImagesLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        ::onGalleryResult
    )

    /**
     * The asset argument is later parsed as a Uri string and added as an image; the caption
     * argument becomes the caption text.
     */
    private val presetTitle: String? get() = navArgs.presetAsset
    private val presetDescription: String? get() = navArgs.presetCaption

    private fun onPickResult(response: Boolean) {
        // A false result, such as a cancelled capture, adds nothing.
        if (response) viewModel.thumbnailUri.value?.let { viewModel.addImageFromUri(it) }
    }

    private fun onGalleryResult(uris: List<Uri?>) {
        // Null entries from the picker are dropped before the list reaches the view model.
        viewModel.addImagesFromUris(uris.filterNotNull())
    }

    private fun openCamera() {
        // Uri creation runs in a coroutine; when it yields null the camera is not launched. The
        // Uri is stored before launch so the result callback can find it.
        lifecycleScope.launch {
            val uri = viewModel.createGalleryImageUri()
            if (uri != null) {
                viewModel.setThumbnailUri(uri)
                cropImageLauncher.launch(uri)
            }
        }
    }

    private fun selectImageFromGallery() {
        pickImagesLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun navigateToContentTemplate() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before leaving so it does not stay over the next destination.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        findNavController().navigate(
            PostCreatorFragmentDirections.actionToContentTemplate(
                viewModel.shouldShowOverrideDialog.value
            )
        )
    }

    private fun cropImage(imageData: ImageData) {
        // Only CroppedImageData carries an automatic crop rectangle, so other images pass null.
        // Passing this fragment routes the result to onCropResult.
        ImageCropper.show(
            parentFragmentManager,
            this,
            imageData.resultBitmap,
            (imageData as? CroppedImageData)?.autoCropRect,
            imageData.aspectRatioMode,
            imageData.uri
        )
    }

    private fun setPresetValue() {
        if (presetDescription != null)
            // The caption goes through a coroutine because emitting into captionState is a
            // suspending call.
            lifecycleScope.launch {
                viewModel.captionState.emit(presetDescription.toString())
            }
        if (presetTitle != null)
            // The asset becomes a list of one Uri, so it joins the images the same way as a single
            // gallery pick.
            viewModel.addImagesFromUris(listOf(presetTitle!!.toUri()))
    }

    private fun showTextLimitAlert() {
        InfoAlertDialog().apply {
            setTitle(requireContext().getString(PostReviewStrings.character_limit_title))
            // The message always has the X line with 280. A second line with 2200 is added only
            // when any selected profile is Instagram; for example one X and one Instagram profile
            // give two lines.
            val textInfo = buildString {
                append(
                    requireContext().getString(
                        PostReviewStrings.character_limit_message,
                        "X",
                        280
                    )
                )
                if (viewModel.selectedProfiles.value.any { it.isInstagram })
                    append(
                        "\n${
                            requireContext().getString(
                                PostReviewStrings.character_limit_message,
                                "Instagram",
                                2200
                            )
                        }"
                    )
            }
            setMessage(textInfo)
            setNegativeButton(requireContext().getString(PostReviewStrings.close)) {
                dismiss()
            }
        }.show(childFragmentManager, "info_alert_for_character_limit")
    }

    private fun openCropInfoAlert(imageData: ImageData) {
        val cropImageInfoAlert = InfoAlertDialog()
        cropImageInfoAlert.apply {
            setTitle(requireContext().getString(PostReviewStrings.crop_info_title))
            setMessage(requireContext().getString(PostReviewStrings.crop_info_message))
            setIcon(DesignDrawables.ic_crop)
            // Confirming opens the cropper for the same image and then closes this alert.
            setPositiveButton(requireContext().getString(CoreStrings.crop)) {
                cropImage(imageData)
                dismiss()
            }
            setNegativeButton(requireContext().getString(PostReviewStrings.close)) {
                dismiss()
            }
        }.show(childFragmentManager, "info_alert_for_image_cropped")
    }

    override fun onCropResult(
        uri: Uri?,
        oldUri: Uri,
        bitmap: Bitmap?,
        selection: Rect?,
        aspectRatioMode: Int,
        oldBitmap: Bitmap
    ) {
        // The edit is applied only when the new Uri, bitmap and selection are all present;
        // otherwise the result is ignored and the image stays unchanged. Both old and new Uri and
        // bitmap are passed on.
        if (bitmap != null && selection != null && uri != null) viewModel.applyImageEdit(
            selection,
            bitmap,
            oldBitmap,
            aspectRatioMode,
            uri,
            oldUri
        )
    }

    companion object
}
