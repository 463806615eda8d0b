/*
 * Shows post upload progress as a Compose screen hosted in a fragment, reading the view model's
 * currentStatus and progress flows. Changes of status drive the flow. The initial state starts the
 * upload, and cancel pops back. Done navigates to the result screen, and failure shows an error
 * bar and then pops back. On resume the dialog window, if there is one, is stretched to full size
 * with a transparent background.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import app.notice.NotificationBar
import ui.progress.ProgressIndicator
import strings.PostReviewStrings
import app.theme.ThemeConfigStore
import util.findActivity

public class PostUploadFragment : PostUploadFragmentHiltBase() {
  @Inject
  internal lateinit var themeConfigStore: ThemeConfigStore

  private val viewModel: PostUploadViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val context = requireContext()
    return ComposeView(context).apply {
      setContent {
        app.theme.AppTheme(themeConfigStore) {
            val status by viewModel.currentStatus.collectAsState()
            val progress by viewModel.progress.collectAsState()
            // Only the asset-uploading state switches the body text; every other state shows the
            // post-uploading message.
            val updatingAssets = status is PostUploadViewModel.UploadState.UploadingAssetsState

            ProgressIndicator.drawProgressIndicator(
                progressIncrement = progress,
                titleSuffix = PostReviewStrings.uploadProgressTitle,
                bodyMessage = if (updatingAssets) PostReviewStrings.uploadingAssetsMessage else PostReviewStrings.uploadingPostMessage,
                cancel = { viewModel.cancel() }
            )

            // Keyed on status, so the block relaunches on each change of state and cancels any
            // earlier run. States not listed, such as asset uploading, do nothing here.
            LaunchedEffect(status) {
              when (status) {
                is PostUploadViewModel.UploadState.InitState -> {
                  viewModel.start()
                }

                is PostUploadViewModel.UploadState.CanceledState -> {
                  findNavController().popBackStack()
                }

                // Matched by equality rather than by type, unlike the other branches.
                PostUploadViewModel.UploadState.DoneState -> {
                  findNavController().navigate(PostUploadFragmentDirections.actionToResult())
                }
                is PostUploadViewModel.UploadState.FailedState -> {

                  // The error bar is shown first, built on the activity found from this fragment's
                  // context. The back stack is popped afterwards.
                  showErrorAndGoBack()
                  findNavController().popBackStack()
                }
                else -> {}
              }
            }
        }
      }
    }
  }

  override fun onResume() {
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )

    // The window is left transparent so only the Compose content is visible over the screen behind
    // it.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    super.onResume()
  }

  /**
   * Shows the error bar only; returning to the previous screen is done by the caller.
   */
  private fun showErrorAndGoBack() {
    val context = requireContext().findActivity()
    NotificationBar(
      context,
      getString(PostReviewStrings.uploadErrorTitle),
      getString(PostReviewStrings.uploadErrorMessage),
      NotificationBar.NotificationStyle.ERROR
    ).show()
  }
}
