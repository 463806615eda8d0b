/*
 * Shows a searchable list of possible owners for the engagement item passed in the navigation
 * arguments, and assigns the picked owner through the shared InboxViewModel. onCreateView reads
 * the item, builds a list headed by a synthetic no-owner entry with id 0, and makes the search
 * field re-query OwnerRepository. The adapter receives this fragment and calls selectOwner, whose
 * result either marks the row active or reverts it.
 */
package com.sylaria.mobile.engagement.context

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.core.repeatOnLifecycleStarted
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.InboxViewModel
import com.sylaria.mobile.engagement.R
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import dagger.hilt.android.AndroidEntryPoint
import app.engagement.binding.SearchListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationHelper.close as dismiss
import app.result.Either
import app.engagement.ui.showError as render
import app.identity2.OwnerRepository
import ui.ViewInsets.applyRootInsets as applyInsets
import com.sylaria.mobile.engagement.context.InboxDetailsArgs as OwnerSelectorFragmentArgs
import com.sylaria.mobile.engagement.context.OwnerSelectorAdapter as OwnerAdapter
import ui.ViewInsets.applyListInsets as setupRecycler

@AndroidEntryPoint
class OwnerSelectorFragment : OwnerSelectorFragmentBase() {

    /**
     * Scoped to the activity, so the inbox screens share one InboxViewModel and its actions
     * stream.
     */
    private val viewModel by activityViewModels<InboxViewModel>()

    private var _binding: SearchListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val args by navArgs<OwnerSelectorFragmentArgs>()

    private lateinit var engagementItem: EngagementItem
    /**
     * Id of the owner highlighted when the screen opens; 0 means the item has no owner.
     */
    private var selectedOwnerId = 0
    private lateinit var noOwner: TeamMember

    /**
     * Set only when the host context implements InboxFragment.Callbacks, and cleared again in
     * onDetach.
     */
    private var callbacks: InboxFragment.Callbacks? = null
    @Inject lateinit var userStore: OwnerRepository

    override fun onAttach(context: Context) {
        if (context is InboxFragment.Callbacks) {
            callbacks = context
        }

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Tells the host this screen is fullscreen before the view is built.
        callbacks?.onFullscreenChanged(true, this)

        engagementItem = args.engagementItem

        // Message items keep their owner on the context, other items on the item itself. A missing
        // owner at either level gives 0, so a message with a null context selects the no-owner
        // row.
        selectedOwnerId = if (engagementItem.isMessageType) engagementItem.context?.owner?.id ?: 0 else engagementItem.owner?.id ?: 0
        // Synthetic entry with id 0, so choosing it maps to clearing the owner in selectOwner.
        noOwner = TeamMember(0, requireContext().getString(R.string.no_owner), requireContext().resourceUri(R.drawable.ic_no_owner))

        _binding = SearchListBinding.inflate(inflater, container, false)

        applyInsets(binding.root)

        val list = binding.ownerList
        setupRecycler(list)
        // The layout manager, adapter and search listener are set up only when the repository has
        // a current filter.
        if (null != userStore.currentFilter) {
            list.layoutManager = LinearLayoutManager(list.context)
            // The no-owner entry comes first, followed by the owners the repository returns for
            // the item's primary profile.
            val owners = userStore.getPossibleOwnersForItem(engagementItem.primaryProfile.profileId)
                .let { mutableListOf<TeamMember>().apply { add(noOwner); addAll(it) }.toList() }
            list.adapter = OwnerAdapter(owners, selectedOwnerId, this)

            binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                override fun onQueryTextChange(strValue: String?): Boolean {
                    strValue?.let { str ->
                        val foundOwners = userStore.getPossibleOwnersForItem(engagementItem.primaryProfile.profileId, str)
                        // The no-owner row stays in the results only while its localized name
                        // contains the query, ignoring case. A query that matches only real owners
                        // drops it.
                        val uniqueOwners = if (noOwner.name.contains(str, ignoreCase = true))
                            mutableListOf<TeamMember>().apply { add(noOwner); addAll(foundOwners) }.toList()
                        else foundOwners
                        with (binding.ownerList.adapter as OwnerAdapter) {
                            this.owners = uniqueOwners
                            // The whole list is replaced, so a full refresh is signalled rather
                            // than item changes.
                            notifyDataSetChanged()
                        }
                    }
                    return true
                }

                override fun onQueryTextSubmit(str: String?): Boolean {
                    // Returning false leaves submit handling to SearchView, since filtering
                    // already happens on every change.
                    return false
                }
            })
        }
        binding.icon.setOnClickListener {
            dismiss(this)
        }

        // Collects actions only while the view is at least started, and renders each one.
        viewLifecycleOwner.repeatOnLifecycleStarted {
            viewModel.actions.collect { action ->
                render(action)
            }
        }

        return binding.root
    }

    fun selectOwner(ownerId: Int) {
        viewLifecycleOwner.lifecycleScope.launch {

            // Owner id 0 stands for "no owner"
            val selectedOwnerId = ownerId.takeIf { it != 0 }

            // Suspends until setOwner finishes; the Either result decides how the adapter is
            // updated.
            when (viewModel.setOwner(engagementItem, selectedOwnerId)) {

                // Result Right: Successful Assignment
                is Either.Right -> {

                    // Update the list to reflect the changed owner
                    with(binding.ownerList.adapter as OwnerAdapter) {
                        // On success, marks ownerId as the active row.
                        updateActiveOwner(ownerId, true)
                    }
                }

                // Result Left: API Error
                is Either.Left -> {
                    with (binding.ownerList.adapter as OwnerAdapter) {
                        // On failure, the pending flag is cleared before the row update, and false
                        // is passed for the failed assignment.
                        changePending = false
                        updateActiveOwner(ownerId, false)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        _binding = null
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onPause() {
        // Removes focus from the search field when the fragment pauses.
        binding.searchView.clearFocus()
        super.onPause()
    }
}
