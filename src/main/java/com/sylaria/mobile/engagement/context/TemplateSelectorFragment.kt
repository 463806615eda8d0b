/*
 * Shows a paged, swipe-to-refresh list of message templates and hands the chosen template back to
 * the caller as a fragment result before closing. onCreateView builds the adapter from the
 * navigation args and starts two collectors tied to the view lifecycle. One feeds the view model's
 * paging data into the adapter. The other watches only the refresh load state to drive the
 * spinner, an error bar and an empty state. The binding is usable only between onCreateView and
 * onDestroyView, and the inbox callbacks only between onAttach and onDetach.
 */
package com.sylaria.mobile.engagement.context

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.engagement.binding.HeaderListBinding
import app.notice.NotificationBar
import com.sylaria.mobile.core.repeatOnLifecycleStarted
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.MessageTemplateViewModel
import analytics.FcAnalytics as AnalyticsTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import navigation.NavigationHelper
import com.sylaria.mobile.engagement.context.MessageTemplateAdapter as TemplateAdapter
import app.resources.EmptyStateStrings
import ui.ViewInsets
import common.R

class TemplateSelectorFragment : TemplateSelectorFragmentBase() {

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  private var _binding: HeaderListBinding? = null

  /**
   * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
   * after onDestroyView.
   */
  private val binding: HeaderListBinding get() = _binding!!

  private val viewModel: MessageTemplateViewModel by viewModels()

  private val args: UserNameArgs by navArgs()

  /**
   * Reloads the paged list from the start; the resulting refresh load state then drives the
   * spinner and empty state below.
   */
  private fun refreshTemplates(adapter: TemplateAdapter) {
    adapter.refresh()
  }

  private fun onCloseClicked(view: View) {
    NavigationHelper.close(this)
  }

  /**
   * The template is sent under TEMPLATE_SELECTED in a result keyed by
   * REQUEST_KEY_TEMPLATE_SELECTOR, so a listener registered for that key receives it after this
   * screen closes.
   */
  fun selectTemplate(template: String) {
    setFragmentResult(REQUEST_KEY_TEMPLATE_SELECTOR, bundleOf(TEMPLATE_SELECTED to template))
    NavigationHelper.close(this)
  }

  // --------------------------- Fragment Lifecycle Methods --------------------------------

  private var inboxListener: InboxFragment.Callbacks? = null

  override fun onAttach(context: Context) {
    // Only hosts that implement the callbacks are kept; for any other host inboxListener stays
    // null and the fullscreen notice is skipped.
    if (context is InboxFragment.Callbacks) {
      inboxListener = context
    }
    super.onAttach(context)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    inboxListener?.onFullscreenChanged(true, this)
    _binding = HeaderListBinding.inflate(inflater, container, false)
    ViewInsets.applyRootInsets(binding.root)
    ViewInsets.applyListInsets(binding.templateList)

    // Setup up button to close view
    binding.icon.setOnClickListener(::onCloseClicked)

    // Setup list and adapter
    binding.templateList.apply {
      layoutManager = LinearLayoutManager(context)
      // The adapter receives the first name, last name and username from the navigation args, plus
      // a reference to this fragment.
      val adapter = TemplateAdapter(args.firstName, args.lastName, args.username, this@TemplateSelectorFragment)
      this.adapter = adapter

      binding.refreshLayout.setOnRefreshListener {
        refreshTemplates(adapter)
      }

      viewLifecycleOwner.repeatOnLifecycleStarted {
        // collectLatest drops the handling of an older PagingData as soon as a newer one arrives.
        viewModel.messageTemplates.collectLatest { pagingData -> adapter.submitData(pagingData) }
      }

      // For the CombinedLoadStates, we're only interested in the refresh LoadState (Swipe to refresh)
      viewLifecycleOwner.repeatOnLifecycleStarted {
        // Keying on refresh ignores append and prepend changes, so the block runs only when the
        // refresh state itself changes, e.g. from Loading to NotLoading.
        adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collect { loadStates ->
          binding.refreshLayout.isRefreshing = loadStates.refresh == LoadState.Loading

          when (loadStates.refresh) {
            is LoadState.Error -> {
              NotificationBar(context, context.getString(R.string.error_generic)).show()
            }

            LoadState.Loading -> {
              // Hidden while loading so an earlier empty message does not stay on screen during a
              // reload.
              binding.toolbar.emptyContainer.isGone = true
            }

            is LoadState.NotLoading -> {
              // Display empty message & retry button in case no messages exist
              if (adapter.itemCount == 0) {
                // Example: a refresh ending with zero items shows the empty title and subtitle,
                // hides the action and makes the button trigger another refresh.
                binding.toolbar.emptyContainer.isGone = false
                binding.toolbar.emptyTitle.setText(EmptyStateStrings.emptyTitle)
                binding.toolbar.emptySubtitle.setText(EmptyStateStrings.emptySubtitle)
                binding.toolbar.emptyAction.isGone = true
                binding.toolbar.emptyButton.setOnClickListener { refreshTemplates(adapter) }
              }
            }
          }
        }
      }
    }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, so the binding is dropped here to stop holding the
    // destroyed view hierarchy.
    _binding = null
  }

  override fun onDetach() {
    // Clears the host reference so this fragment no longer holds it after detaching.
    inboxListener = null
    super.onDetach()
  }

  companion object {
    const val REQUEST_KEY_TEMPLATE_SELECTOR = "templateSelectorRequest"
    const val TEMPLATE_SELECTED = "templateSelected"
  }
}
