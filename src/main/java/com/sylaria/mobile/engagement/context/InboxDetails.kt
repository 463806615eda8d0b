/*
 * Shows one engagement item with its thread and a reply bar. onViewCreated builds ContextAdapter
 * over the item and wires it to a fragment-scoped ContextViewModel and the activity-shared
 * InboxViewModel. It then starts one collector per flow, each through repeatOnLifecycleStarted.
 * The template and reply settings pickers open through navigation and answer with fragment results
 * under their REQUEST_KEY constants. Those results fill the input or update the view model's reply
 * settings. Sending hands the input text and the view model's current items and settings to
 * SendReplyCoroutine. onDestroyView disposes the view model's subscriptions and drops the binding.
 */
package com.sylaria.mobile.engagement.context

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.engagement.binding.ComposeEngagementBinding
import app.engagement.ui.showError
import app.identity2.OwnerRepository
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.repeatOnLifecycleStarted
import com.sylaria.mobile.engagement.ContextViewModel
import com.sylaria.mobile.engagement.EngagementActions
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.InboxViewModel
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.theme.ThemeConfigStore as ThemeConfigurationStore

/**
 * The item detail screen: the opened item in the drawer on top, its thread below (paged both ways through
 * the load rows), and the reply bar with its template and reply settings pickers.
 */
@AndroidEntryPoint
class InboxDetails : InboxDetailsFragmentBase() {

    @Inject lateinit var themeConfigurationStore: ThemeConfigurationStore
    @Inject lateinit var userStore: OwnerRepository

    private var _binding: ComposeEngagementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    val binding get() = _binding!!

    lateinit var contextAdapter: ContextAdapter
    val contextViewModel: ContextViewModel by viewModels()
    private val inboxViewModel: InboxViewModel by activityViewModels()

    private var callbacks: InboxFragment.Callbacks? = null

    override fun onAttach(context: Context) {
        // Only a host that implements the callbacks gets them; otherwise callbacks stays null and
        // the fullscreen call in onCreateView is skipped.
        if (context is InboxFragment.Callbacks) callbacks = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        callbacks?.onFullscreenChanged(true, this)
        _binding = ComposeEngagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = InboxDetailsArgs.fromBundle(requireArguments()).engagementItem
        contextAdapter = ContextAdapter(item, this, themeConfigurationStore, inboxViewModel).apply {
            contextModel = contextViewModel
            recyclerView = binding.commentList
            reloadClickListener = View.OnClickListener { contextViewModel.loadInitial() }
            // Without a current filter the adapter gets no tags rather than failing.
            tags = userStore.currentFilter?.tags ?: emptyMap()
        }
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = contextAdapter

        // Each collector runs in its own block, so a collect that keeps suspending cannot hold
        // back the ones after it.
        viewLifecycleOwner.repeatOnLifecycleStarted {
            contextViewModel.adapter.items.collect(CommentListCollector(this@InboxDetails, item, binding.commentList))
        }
        viewLifecycleOwner.repeatOnLifecycleStarted { contextViewModel.pagedItems.collect(AdapterItemCollector(this@InboxDetails)) }
        viewLifecycleOwner.repeatOnLifecycleStarted { contextViewModel.pagedItems.collect(FlagIconCollector(item, this@InboxDetails)) }
        viewLifecycleOwner.repeatOnLifecycleStarted {
            EngagementItemFlow(contextViewModel.pagedItems).collect(ComposeViewCollector(item, this@InboxDetails))
        }
        viewLifecycleOwner.repeatOnLifecycleStarted {
            contextViewModel.adapter.latestTimestampFlow.collect(ReplyTimerCollector(this@InboxDetails, binding.replySettingsButton))
        }
        viewLifecycleOwner.repeatOnLifecycleStarted { ReplySettingsCoroutine(this@InboxDetails)() }
        // Every emission of the shared InboxViewModel's actions is passed to showError.
        viewLifecycleOwner.repeatOnLifecycleStarted { inboxViewModel.actions.collect { showError(it) } }

        binding.sendButton.setOnClickListener { sendReply() }
        binding.templateButton.setOnClickListener {
            // The template's name placeholders take the author's name.
            val name = item.displayName
            // The name splits at its first space: "first second third" gives first name "first"
            // and last name "second third". A one-word name gives itself and an empty last name,
            // and the full name goes as the username.
            findNavController().navigate(
                EngagementActions.toTemplateSelector(name.substringBefore(' '), name.substringAfter(' ', ""), name)
            )
        }
        binding.replySettingsButton.setOnClickListener {
            // Private messages are offered only when the item is not a message type; an item
            // without a channel is treated as FB.
            findNavController().navigate(
                EngagementActions.toReplySettingsSelector(
                    item.primaryProfile, contextViewModel.replySettingsFlow.value, !item.isMessageType, item.channel ?: SocialMediaPlatform.FB
                )
            )
        }
        setFragmentResultListener(TemplateSelectorFragment.REQUEST_KEY_TEMPLATE_SELECTOR) { _, result ->
            binding.replyInput.setText(result.getString(TemplateSelectorFragment.TEMPLATE_SELECTED))
        }
        setFragmentResultListener(ReplySettingsSelector.REQUEST_KEY_REPLY_SETTINGS) { _, result ->
            InboxDetailsArgs::class.java.classLoader?.let { result.classLoader = it }
            @Suppress("DEPRECATION")
            result.getParcelable<ReplySettings>(ReplySettingsSelector.REPLY_SETTINGS)?.let { contextViewModel.updateReplySettings(it) }
        }

        // Live messages of the messaging channel reload the replies they concern.
        if (item.channel == SocialMediaPlatform.WAB) {
            userStore.currentFilter?.let { contextViewModel.listenToWabSocket(requireContext(), viewLifecycleOwner, it) }
        }
    }

    private fun sendReply() {
        val text = binding.replyInput.text.toString()
        // Blank text does nothing and leaves the input as typed.
        if (text.isBlank()) return
        binding.replyInput.setText("")
        // Input and send button are disabled and the progress bar shown before launching, so the
        // same text cannot be tapped into a second send while this one runs.
        binding.replyInput.isEnabled = false
        binding.sendButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        // The view model's items and reply settings are passed as they are at the moment of the
        // tap.
        val reply = SendReplyCoroutine(this, contextViewModel.pagedItems.value, text, contextViewModel.replySettingsFlow.value)
        // Launched in the view's lifecycle scope, so the send is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { reply(this) }
    }

    /** Opens the owner selector for [item], the conversation whose owner's avatar was tapped. */
    fun navigateToItem(item: EngagementItem) {
        // An item with a context opens the selector for that context; one without opens it for
        // itself.
        findNavController().navigate(EngagementActions.toOwnerSelector(item.context ?: item))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed here because the view model holding these subscriptions outlives the view.
        contextViewModel.subscription?.dispose()
        contextViewModel.wabSubscription?.dispose()
        _binding = null
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }
}
