/*
 * Builds a reply settings form from its navigation arguments: a searchable list of the current
 * filter's profiles for the post channel and, when allowed, a private message toggle. Switching
 * the toggle on sends settings at once with the original profile. applySettings puts a
 * ReplySettings result under REQUEST_KEY_REPLY_SETTINGS and pops back. The back icon pops without
 * a result, so the caller keeps its settings.
 */
package com.sylaria.mobile.engagement.context

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.engagement.binding.SettingsFormBinding
import app.identity2.OwnerRepository
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.engagement.StyleIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import analytics.FcAnalytics as AnalyticsTracker

/**
 * Picks how the detail screen replies: publicly as one of the identity's profiles on the item's channel,
 * or, where the item allows it, as a private message from the item's own profile. The choice goes back to
 * the detail screen as a fragment result.
 */
@AndroidEntryPoint
class ReplySettingsSelector : ReplySettingsSelectorFragmentBase() {

    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var userStore: OwnerRepository

    private var _binding: SettingsFormBinding? = null
    private val binding get() = _binding!!

    private lateinit var args: ReplySettingsSelectorArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are read first because every listener below uses them.
        args = ReplySettingsSelectorArgs.fromBundle(requireArguments())
        _binding = SettingsFormBinding.inflate(inflater, container, false)
        binding.title.setText(StyleIds.replySettingsTitle)
        binding.label1.setText(StyleIds.privateReplyLabel)

        val profiles = userStore.currentFilter?.getProfilesForChannel(args.postChannel, true) ?: emptyList()
        val adapter = ProfileSelectorAdapter(profiles, this)
        adapter.setSelectedProfileSilently(args.replySetting.profile)
        // While the current setting is a private message the profile list cannot be used.
        adapter.setSelectionEnabled(!args.replySetting.privateMessage)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // A private message always goes from the item's own profile.
        binding.toggle.visibility = if (args.privateMessageAllowed) View.VISIBLE else View.GONE
        // The initial check state is set before the listener is attached, so restoring it does not
        // send a result.
        binding.toggle.isChecked = args.replySetting.privateMessage
        binding.toggle.setOnCheckedChangeListener { _, private ->
            adapter.setSelectionEnabled(!private)
            // Switching off only re-enables the list and sends nothing.
            if (private) applySettings(true, args.originalProfile)
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false on submit leaves submit handling to the SearchView.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each query filters the full list, not the previous result: with profiles "Shop"
                // and "Blog", "sh" keeps "Shop". Clearing the query, empty or null, shows both
                // again since every name contains "".
                adapter.setProfiles(profiles.filter { it.name.contains(newText ?: "", ignoreCase = true) })
                adapter.notifyDataSetChanged()
                return true
            }
        })
        binding.icon.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    /** Hands the chosen settings back to the detail screen and closes. */
    fun applySettings(privateMessage: Boolean, profile: Profile) {
        setFragmentResult(REQUEST_KEY_REPLY_SETTINGS, bundleOf(REPLY_SETTINGS to ReplySettings(privateMessage, profile)))
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val REQUEST_KEY_REPLY_SETTINGS = "replySettingsRequest"
        const val REPLY_SETTINGS = "replySettings"
    }
}
