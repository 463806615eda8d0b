/*
 * Renders one row of the profile selector's lazy list and applies that row's selection changes.
 * renderItem reads the entry at an index from the shared list state and draws either a section
 * header or a profile row. The row's selection callback goes through onItemSelected. That method
 * first forwards the change to the caller's onProfileSelected. Unless the change is a pick, it
 * then rebuilds the whole list with new selected and disabled flags and writes it back into the
 * MutableState the caller supplied, which every row reads.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.profile.ui.profileItem
import com.sylaria.mobile.core.model.Profile

/**
 * Holds only inputs and no state of its own; because allProfilesDataHolderList is a shared
 * MutableState, a list rewritten from one row is seen by every row built from the same instance.
 */
internal class ProfileItemContent(
    private val searchQuery: String,
    private val singleProfileItemContentDescription: String,
    private val onProfileSelected: (profile: Profile, isChecked: Boolean, isPicked: Boolean) -> Unit,
    private val allProfilesDataHolderList: MutableState<List<ProfileDataHolder>?>,
) {
    /**
     * The callback and state are passed in as parameters although they are also fields; the only
     * caller passes the fields. The list state must be non-null here, or the !! below throws.
     */
    private fun onItemSelected(
        onProfileSelected: (Profile, Boolean, Boolean) -> Unit,
        allProfilesDataHolderList: MutableState<List<ProfileDataHolder>?>,
        profile: Profile,
        isChecked: Boolean,
        isPicked: Boolean,
    ) {
        onProfileSelected(profile, isChecked, isPicked)

        // Picks (isPicked true) only notify the caller; the row flags stay as they were.
        if (!isPicked) {
            val updatedList = allProfilesDataHolderList.value!!.map { profileWrapper ->
                // update the UI - disable all profile except the current one (only for twitter)
                when {
                    profileWrapper.isHeader -> profileWrapper
                    // Example with Twitter profile A: checking A makes A's row selected and
                    // enabled, every other Twitter row keeps its selection but becomes disabled,
                    // and non-Twitter rows are enabled; unchecking A re-enables the other Twitter
                    // rows, since their isDisabled takes isChecked.
                    profile.isTwitter -> when (profileWrapper.profile.networkId) {
                        // Rows are matched by networkId, so a profile listed under both the picked
                        // and the all-profiles section is updated in both rows.
                        profile.networkId -> profileWrapper.copy(
                            isSelected = isChecked,
                            isDisabled = false,
                            isRecent = profileWrapper.isRecent
                        )

                        else -> when (profileWrapper.profile.isTwitter) {
                            true -> profileWrapper.copy(
                                isSelected = profileWrapper.isSelected,
                                isDisabled = isChecked,
                                isRecent = profileWrapper.isRecent
                            )

                            else -> profileWrapper.copy(
                                isSelected = profileWrapper.isSelected,
                                isDisabled = false,
                                isRecent = profileWrapper.isRecent
                            )
                        }
                    }

                    else -> when (profileWrapper.profile.networkId) {
                        // For a non-Twitter change only rows with the same networkId take the new
                        // isSelected; every disabled flag is left unchanged.
                        profile.networkId -> profileWrapper.copy(
                            isSelected = isChecked,
                            isRecent = profileWrapper.isRecent
                        )

                        else -> profileWrapper.copy(isSelected = profileWrapper.isSelected)
                    }
                }
            }
            // A new list is assigned rather than the old one edited, so the state's value changes
            // and the rows that read it recompose.
            allProfilesDataHolderList.value = updatedList
        }
    }

    @Composable
    fun renderItem(lazyListScope: LazyItemScope, index: Int) {
        with(lazyListScope) {
            // The entry is read from state at render time, so the row shows whatever
            // onItemSelected last wrote; index must be inside the current list.
            val profileDataHolderItem = allProfilesDataHolderList.value!![index]
            if (profileDataHolderItem.isHeader) {
                SectionHeader(profileDataHolderItem.headerTitle)
            } else {
                val profile = profileDataHolderItem.profile
                val isSelected = profileDataHolderItem.isSelected
                val isDisabled = profileDataHolderItem.isDisabled


                // Only the copy handed to profileItem is lower-cased; the search field keeps the
                // user's casing.
                val query = searchQuery.lowercase()

                // Appending the networkId gives each row a distinct label, the shared text
                // followed by a space and the id.
                val contentDescription = singleProfileItemContentDescription + " ${profileDataHolderItem.profile.networkId}"

                profileItem(
                    profile = profile, onSelectionChange = { checkedProfile, isChecked, isPicked ->
                        onItemSelected(onProfileSelected, allProfilesDataHolderList, checkedProfile, isChecked, isPicked)
                    }, isSelected = isSelected,
                    isDisabled = isDisabled,
                    query = query,
                    label = contentDescription,
                )
            }
        }
    }
}
