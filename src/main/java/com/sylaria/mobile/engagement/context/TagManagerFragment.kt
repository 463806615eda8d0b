/*
 * Shows a searchable list of tags, sorted by label, for one engagement item, and lets the user
 * check or uncheck them. The item comes from the navigation arguments, and its current tag ids
 * seed the adapter. The full tag set comes from the owner repository's filter flow, and each
 * emission replaces the adapter's list. Search text filters that same map locally. Checkbox clicks
 * come back through onTagClicked, which asks the shared inbox view model to change the tag and
 * then updates the visible row.
 */
package com.sylaria.mobile.engagement.context

import android.content.Context
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.engagement.binding.SearchResultsBinding
import app.identity2.OwnerRepository
import app.result.Either
import app.engagement.ui.showError
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.repeatOnLifecycleStarted
import com.sylaria.mobile.engagement.InboxFragment
import com.sylaria.mobile.engagement.InboxViewModel
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.launch
import navigation.NavigationHelper as Navigation
import com.sylaria.mobile.engagement.context.TagManagerFragmentArgs as TagManagerArgs
import ui.ViewInsets
import java.util.Locale
import javax.inject.Inject

internal class TagManagerFragment : TagManagerFragmentBase() {

    private val viewModel: TagManagerArgs by navArgs()
    private val engagementViewModel: InboxViewModel by activityViewModels()

    /**
     * The list, the search filter and onTagClicked all read this one map, so each sees whatever
     * the filter flow emitted last.
     */
    private var tagMap: TagMap = TagMap()

    private lateinit var engagementItem: EngagementItem

    @Inject
    lateinit var userStore: OwnerRepository

    private var _binding: SearchResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var listener: InboxFragment.Callbacks? = null

    /**
     * Only a host that implements the callbacks gets the fullscreen notice; with any other host,
     * listener stays null.
     */
    override fun onAttach(context: Context) {
        if (context is InboxFragment.Callbacks) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        listener?.onFullscreenChanged(true, this)

        engagementItem = viewModel.engagementItem

        enterTransition = Slide().apply {
            slideEdge = Gravity.END
            duration = 300
        }

        _binding = SearchResultsBinding.inflate(inflater, container, false)

        ViewInsets.applyRootInsets(binding.root)
        ViewInsets.applyListInsets(binding.tagManagerList)

        binding.tagManagerList.layoutManager = LinearLayoutManager(binding.tagManagerList.context)
        // Message-type items prefer the tags of their context and fall back to their own tag ids
        // when the context is null; other items use their own ids.
        val tags = if(engagementItem.isMessageType){
            engagementItem.context?.tagIds?.toMutableList()
                ?: engagementItem.tagIds.toMutableList()
        } else engagementItem.tagIds.toMutableList()
        // The sort lowercases each label, so it ignores case: "apple" comes before "Banana".
        val adapter = TagManagerAdapter(
            tagMap.tagMap.values.sortedBy { it.label.lowercase(Locale.getDefault()) }.toMutableList(),
            tags,
            this)

        adapter.itemClickListener = View.OnClickListener { userStore.refresh() }

        // No tags loaded yet: trigger the same refresh as the click listener
        if(tagMap.tagMap.isEmpty()) {
            adapter.itemClickListener?.onClick(null)
        }

        // Each emission replaces the whole map; a null emission clears it.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            userStore.filterFlow.collect {
                tagMap.tagMap = it?.tags ?: emptyMap()
                adapter.setTags(tagMap.tagMap.values.sortedBy { it.label.lowercase(Locale.getDefault()) }.toMutableList())
                adapter.notifyDataSetChanged()
            }
        }

        binding.tagManagerList.adapter = adapter

        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            // Returning false leaves submit handling to the SearchView's default.
            override fun onQueryTextSubmit(query: String?): Boolean { return false }

            // Keeps tags whose label contains the query, ignoring case, in label order: "ur" keeps
            // "Future" and "Urgent". An empty query keeps every tag, while a null query keeps
            // none.
            override fun onQueryTextChange(newText: String?): Boolean {
                val tagList = mutableListOf<Tag>()
                tagMap.tagMap.values.sortedBy { it.label.lowercase(Locale.getDefault()) }.forEach { tag ->
                    if(newText?.let { tag.label.lowercase(Locale.getDefault()).contains(it.lowercase(Locale.getDefault())) } == true) {
                        tagList.add(tag)
                    }
                }
                (binding.tagManagerList.adapter as TagManagerAdapter).setTags(tagList)
                (binding.tagManagerList.adapter as TagManagerAdapter).notifyDataSetChanged()
                return true
            }
        })

        binding.icon.setOnClickListener {
            Navigation.close(this)
        }

        // Errors from the shared view model's actions stream are shown through showError.
        viewLifecycleOwner.repeatOnLifecycleStarted {
            engagementViewModel.actions.collect { showError(it) }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * getValue throws if the map has no entry for this key. The row is found through
     * adapter.indexOfTag, and both branches touch it only when it is on screen and has a view
     * holder. On success, the adapter's selection and the row's check state are both set. On
     * failure, the loading indicator is hidden, and the checked icon is shown again if the row was
     * checked.
     */
    fun onTagClicked(position: Int, isChecked: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val tag = tagMap.tagMap.getValue(position)
            val result = engagementViewModel.changeTag(engagementItem, tag, isChecked)
            when(result) {
                is Either.Right -> {
                    val adapter = binding.tagManagerList.adapter as TagManagerAdapter
                    val viewHolder = binding.tagManagerList.findViewHolderForAdapterPosition(
                        adapter.indexOfTag(position)
                    )
                    if (viewHolder is TagManagerAdapter.TagViewHolder) {
                        adapter.setTagSelected(position, isChecked)
                        viewHolder.setChecked(isChecked)
                    }
                }
                is Either.Left -> {
                    val adapter = binding.tagManagerList.adapter as TagManagerAdapter
                    val viewHolder = binding.tagManagerList.findViewHolderForAdapterPosition(
                        adapter.indexOfTag(position)
                    )
                    if (viewHolder is TagManagerAdapter.TagViewHolder) {
                        viewHolder.loadingIndicator.visibility = View.GONE
                        if (viewHolder.isChecked) viewHolder.checkedIconView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Search focus is released whenever the fragment pauses.
        binding.searchView.clearFocus()
        super.onPause()
    }
}
