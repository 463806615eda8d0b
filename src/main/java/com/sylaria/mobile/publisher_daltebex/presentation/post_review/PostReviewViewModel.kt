/*
 * Builds the review screen's publishable post set from a shared post-creator view state and
 * decides whether publishing is enabled. Selected profiles, images, caption and per-platform image
 * selections are read from that state. Every change to the platform selection is collected in init
 * and rebuilds a PostSet through submitPostSet, which emits it on postSets, and hasProfiles maps
 * those sets into a boolean. checkPermissions writes the enabled flag from the current user's
 * permissions and the approval strategies fetched for the selected profiles. The update and set
 * methods write back into the same shared state objects, so other holders of that state see the
 * changes.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.identity2.OwnerRepository
import Z6.PostViewState
import app.result.Either
import logging.Logger
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.FacebookPage
import com.sylaria.mobile.publisher.data.InstagramAccount
import com.sylaria.mobile.publisher.data.LinkedInCompany
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.TwitterHandle
import com.sylaria.mobile.publisher_daltebex.data.local.entity.FacebookPost
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.InstagramShare
import com.sylaria.mobile.publisher_daltebex.data.posts.LinkedInPost
import com.sylaria.mobile.publisher_daltebex.data.posts.TwitterTweet
import app.repository.FassStrategyRepository as FassRepository
import B6.PostStatus
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostReviewViewModel(
    private val postCreatorViewState: PostViewState,
    private val userStore: OwnerRepository,
    private val fassRepository: FassRepository
) : ViewModel() {
    /**
     * These fields refer to the shared state holders themselves, so writes made through them are
     * visible to every other holder of postCreatorViewState.
     */
    val profiles = postCreatorViewState.selectedProfiles
    private val images = postCreatorViewState.images
    val platformSelection = postCreatorViewState.filterState
    private val caption = postCreatorViewState.caption
    val enabled = postCreatorViewState.enabled
    val publishStatus = postCreatorViewState.scheduleMode
    val scheduledDate = postCreatorViewState.scheduledDate

    /**
     * A replay of one lets a collector that subscribes after an emission still receive the latest
     * post set.
     */
    private val postSetEvents = MutableSharedFlow<PostSet>(1)
    val postSets = postSetEvents.asSharedFlow()
    /**
     * Emits true for each post set that names at least one profile, and false otherwise.
     */
    val hasProfiles = HasProfilesFlow(postSets)

    /**
     * platformSelection is read with value and changed with update, so as a state flow it hands
     * its current value to this collector at once, producing an initial post set, then triggers a
     * rebuild on each change. Caption or image changes alone do not trigger a rebuild.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) {
            platformSelection.collect(PublishStateCollector(this@PostReviewViewModel))
        }
    }

    /**
     * Returns a new list with only the element at itemIndex replaced; for example [true, false,
     * true] with index 1 and true gives [true, true, true].
     */
    private fun updateSelection(
        list: List<Boolean>,
        itemIndex: Int,
        newItem: Boolean
    ) = list.slice(0 until itemIndex) + newItem + list.slice(itemIndex + 1 until list.size)

    fun checkPermissions() {
        viewModelScope.launch(Dispatchers.Main) {
            val user = userStore.currentFilter
            // With no current user there is nothing to check, so publishing is enabled outright.
            if (user == null) {
                postCreatorViewState.enabled.emit(true)
            } else {
                // A failed strategy lookup is treated the same as having no strategies.
                val strategies = when (val f = fassRepository.getStrategies(profiles.value)) {
                    is Either.Right -> f.value
                    is Either.Left -> emptyList()
                }
                Logger.log(strategies.size.toString())

                var newValue: Boolean

                // The value is recomputed and written with compareAndSet, so the write only lands
                // on the value this pass read; a change between the read and the write makes the
                // loop retry.
                do {
                    val prevValue = postCreatorViewState.enabled.value

                    newValue = if (strategies.isNotEmpty()) {
                        // Users allowed to force approval keep publishing enabled only when some
                        // strategy's config sets denyForce to true.
                        val canForceApprove = user.hasPermission("FC_APPROVAL_APPROVE_FORCE")
                        if (canForceApprove) {
                            Logger.log("Strategies and may force approve, checking for denyForce")
                            strategies.find { it.config?.denyForce == true }?.config?.denyForce == true
                        } else {
                            Logger.log("Strategies, forceDraft")
                            strategies.find { !it.forceDraft }?.forceDraft != true
                        }
                    } else {
                        Logger.log("No strategies, no forceDraft")
                        // Without strategies publishing is disabled.
                        false
                    }
                } while (!postCreatorViewState.enabled.compareAndSet(prevValue, newValue))
            }
        }
    }

    fun submitPostSet() {
        // One snapshot of the selection is used for all four platforms, so every post is built
        // from the same state even if the selection changes during the build.
        val platformSelection = this.platformSelection.value

        // Every image becomes an image MediaItem; this full list goes on the PostSet, while each
        // platform post keeps only its own selected subset.
        val mediaItems = images.value.map {
            MediaItem(
                type = "image",
                url = it.uri.toString()
            )
        }

        val selectedFacebook = profiles.value.filter { it.isFacebook }

        // A platform with no selected profiles gets a default-constructed post; the same pattern
        // repeats for Twitter, Instagram and LinkedIn.
        val facebookPost = if (selectedFacebook.isNotEmpty()) {
            val fbSetting = when {
                platformSelection.facebook.any { it } -> {
                    // One selected image gives "3", several give "9" and none gives "1"; for
                    // example a selection of [true, false, true] counts two and yields "9".
                    if (platformSelection.facebook.count { it } == 1) "3" else "9"
                }
                else -> "1"
            }

            val caption = caption.value

            val selectedFbIds = selectedFacebook.map {
                FacebookPage().apply {
                    fbId = it.networkId
                    fbName = it.getDisplayableName()
                }
            }.toList()

            // Keeps images whose index is true in this platform's selection; indexes past the end
            // of the selection list are dropped, so images [a, b, c] with selection [true, false]
            // give [a].
            val mediaForThisPost = mediaItems.filterIndexed { index, item ->
                platformSelection.facebook.getOrNull(index) == true
            }

            FacebookPost(
                -1,
                selectedFbIds,
                fbSetting,
                caption,
                mediaItems = mediaForThisPost
            )
        } else FacebookPost()

        val selectedTwitter = profiles.value.filter { it.isTwitter }

        val tweet = if (selectedTwitter.isNotEmpty()) {
            val text = caption.value
            val twitterHandles = selectedTwitter.map {
                TwitterHandle(
                    displayName = it.accountName ?: "",
                    handle = it.getDisplayableName(),
                    profileImageUrl = it.pictureUrl ?: ""
                )
            }

            val mediaForThisPost = mediaItems.filterIndexed { index, item ->
                platformSelection.twitter.getOrNull(index) == true
            }

            TwitterTweet(
                -1,
                twitterHandles,
                text,
                mediaForThisPost
            )
        } else TwitterTweet()

        val selectedInstagram = profiles.value.filter { it.isInstagram }

        val ingPost = if (selectedInstagram.isNotEmpty()) {
            val text = caption.value

            val igPosts = selectedInstagram.map {
                InstagramAccount(
                    instagramId = it.accountName ?: "",
                    remoteId = it.remoteId,
                    displayName = it.getDisplayableName(),
                    username = it.accountName ?: "",
                    profileImageUrl = it.pictureUrl ?: ""
                )
            }

            // Several selected images give "carousel"; one or none give "image".
            val facebookSetting = if (platformSelection.instagram.count { it } > 1) {
                "carousel"
            } else {
                "image"
            }

            val mediaForThisPost = mediaItems.filterIndexed { index, item ->
                platformSelection.instagram.getOrNull(index) == true
            }

            InstagramShare(
                -1,
                text,
                facebookSetting,
                accounts = igPosts,
                mediaItems = mediaForThisPost
            )
        } else InstagramShare()

        val selectedLinkedIn = profiles.value.filter { it.isLinkedIn }

        val linkedInPost = if (selectedLinkedIn.isNotEmpty()) {
            val text = caption.value

            val linkedInCompanies = selectedLinkedIn.map {
                LinkedInCompany(
                    lnkName = it.accountName ?: "",
                    lnkProfileUrl = it.pictureUrl ?: "",
                    displayName = it.getDisplayableName()
                )
            }

            val mediaForThisPost = mediaItems.filterIndexed { index, item ->
                platformSelection.linkedIn.getOrNull(index) == true
            }

            LinkedInPost(
                message = text,
                provider = if (platformSelection.linkedIn.any { it }) {
                    // The provider is 3 when any LinkedIn image is selected and 1 otherwise.
                    3
                } else {
                    1
                },
                media = mediaForThisPost,
                linkedInCompanies = linkedInCompanies
            )
        } else LinkedInPost()

        // A non-suspending emit lets this run both from plain UI calls and from the init
        // collector.
        postSetEvents.tryEmit(
            PostSet(
                mediaItems = mediaItems,
                facebookPost = facebookPost,
                twitterTweet = tweet,
                instagramShare = ingPost,
                linkedInPost = linkedInPost
            )
        )
    }

    /**
     * Names platforms in the fixed order Facebook, Instagram, Twitter, LinkedIn, each only if at
     * least one selected profile belongs to it.
     */
    fun availablePlatformNames(): List<String> {
        val result = mutableListOf<String>()

        val activeProfiles = postCreatorViewState.selectedProfiles.value
        // Instagram is hidden when there are no images, unless the post is being saved as a draft.
        val disableInstagram = images.value.isEmpty() && publishStatus.value != PostStatus.DRAFT

        if (activeProfiles.any { it.isFacebook })
            result.add("Facebook")

        if (activeProfiles.any { it.isInstagram } && !disableInstagram)
            result.add("Instagram")

        if (activeProfiles.any { it.isTwitter })
            result.add("Twitter")

        if (activeProfiles.any { it.isLinkedIn })
            result.add("LinkedIn")

        return result
    }

    fun updatePlatformSelection(
        channel: SocialMediaPlatform,
        index: Int,
        selected: Boolean
    ) {
        // update applies the change atomically against the latest selection, and the new value
        // reaches the init collector, which rebuilds the post set.
        platformSelection.update { prev ->
            when (channel) {
                SocialMediaPlatform.FB -> {
                    prev.copy(facebook = updateSelection(prev.facebook, index, selected))
                }
                SocialMediaPlatform.ING -> {
                    prev.copy(instagram = updateSelection(prev.instagram, index, selected))
                }
                SocialMediaPlatform.TW -> {
                    // Selecting a fifth Twitter image is refused once four are selected, which
                    // leaves the state unchanged, while deselecting is always allowed; for example
                    // a count of 4 with selected true returns prev.
                    val tooMuchSelection = prev.twitter.count { it } >= 4 && selected

                    if(tooMuchSelection) {
                        prev
                    } else {
                        prev.copy(twitter = updateSelection(prev.twitter, index, selected))
                    }
                }
                SocialMediaPlatform.LNK -> {
                    prev.copy(linkedIn = updateSelection(prev.linkedIn, index, selected))
                }
                else -> prev
            }
        }
    }

    fun setScheduleDate(date: Date?) {
        // emit suspends, so it runs in viewModelScope; a null date is passed through as is.
        viewModelScope.launch {
            scheduledDate.emit(date)
        }
    }

    fun setPublishStatus(publishModeToSelect: PostStatus) {
        // This writes straight to the shared state; availablePlatformNames reads the status when
        // deciding whether to show Instagram.
        postCreatorViewState.scheduleMode.value = publishModeToSelect
    }
}
