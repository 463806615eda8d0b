package com.sylaria.mobile.publisher_daltebex.presentation.content_template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.sylaria.mobile.core.model.SocialMediaPlatform
import app.identity2.OwnerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.CardSource
import app.template2.ContentTemplateCard

/**
 * Exposes the template paging list plus several UI flags as state flows. The flags are limited
 * options, the overwrite dialog, missing profiles and template readiness. Every setter updates its
 * flag inside a viewModelScope coroutine.
 */
class ContentTemplateViewModel(
    private val contentTemplateRepository: CardSource,
) : ViewModel() {
    /**
     * Must be assigned before either template or platform setter runs, because both read it inside
     * their coroutines and an unassigned lateinit throws there.
     */
    lateinit var userStore: OwnerRepository

    private val contentTemplateState = MutableStateFlow<ContentTemplateCard?>(null)

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collectors after a configuration
     * change reuse them instead of reloading.
     */
    val contentTemplateResult: Flow<PagingData<ContentTemplateCard>> =
        contentTemplateRepository.cardState.cachedIn(viewModelScope)
    val contentTemplateStateFlow: StateFlow<ContentTemplateCard?>
        get() = contentTemplateState

    /**
     * Starts true and holds that until the init coroutine replaces it with the repository's
     * isEnabled result.
     */
    private val showLimitedOptions = MutableStateFlow(true)
    val showLimitedOptionsFlow: StateFlow<Boolean>
        get() = showLimitedOptions

    private val showOverwriteDialog = MutableStateFlow(false)
    val showOverwriteDialogFlow: StateFlow<Boolean>
        get() = showOverwriteDialog

    private val hasMissingProfiles = MutableStateFlow(false)
    val hasMissingProfilesFlow: StateFlow<Boolean>
        get() = hasMissingProfiles

    /**
     * Only active profiles on these four channels can count as matches for a template's target
     * ids; profiles on any other platform are ignored.
     */
    private val platforms =
        listOf(
            SocialMediaPlatform.LNK,
            SocialMediaPlatform.TW,
            SocialMediaPlatform.FB,
            SocialMediaPlatform.ING,
        )

    /**
     * WhileSubscribed runs the upstream only while the UI collects it, and the value reads false
     * until the first template arrives.
     */
    val templateReadyFlow: StateFlow<Boolean> =
        ContentTemplateFlow(contentTemplateStateFlow).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), false)

    /** Maps the selected template to its [ContentTemplateCard.allMediaVideo] flag, `false` when none is selected. */
    private class ContentTemplateFlow(
        private val upstream: Flow<ContentTemplateCard?>,
    ) : Flow<Boolean> {
        // Cold flow: each collector gets its own upstream collection, and stateIn above shares a
        // single one.
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { template ->
                val ready = template?.allMediaVideo() ?: false
                collector.emit(ready)
            }
        }
    }

    init {
        // The repository flag is read only here, so later changes reach the UI only through emits
        // in this class.
        viewModelScope.launch { showLimitedOptions.emit(contentTemplateRepository.isEnabled()) }
    }

    fun hideShowLimitedOptions() {
        // The repository is disabled first so the stored preference and the local flag agree after
        // the emit.
        contentTemplateRepository.disable()
        viewModelScope.launch { showLimitedOptions.emit(false) }
    }

    fun setSelectedContentTemplate(contentTemplate: ContentTemplateCard) {
        viewModelScope.launch {
            contentTemplateState.emit(contentTemplate)
            // Reads back the just-emitted template. If getTargetIds returns null, the
            // missing-profile flag keeps its previous value.
            contentTemplateState.value
                ?.let { contentTemplateRepository.getTargetIds(it) }
                ?.let { socialProfileTemplate ->
                    val profiles =
                        userStore
                            .currentFilter
                            ?.filterProfiles(
                                mustBeActive = true,
                                channelFilter = platforms,
                            ) ?: emptyList()
                    val matchedProfile =
                        profiles.filter {
                            socialProfileTemplate.contains(it.remoteId)
                        }

                    // Fewer matching profiles than the template references means some are missing.
                    hasMissingProfiles.emit(
                        matchedProfile.size < socialProfileTemplate.size,
                    )
                }
        }
    }

    fun setSelectedMediaPlatform(socialMediaPlatform: SocialMediaPlatform) {
        viewModelScope.launch {
            // With no template selected the copy yields null, the state stays null and the later
            // block is skipped.
            contentTemplateState.emit(
                contentTemplateState.value?.copy(selectedMediaPlatform = socialMediaPlatform),
            )
            // Same missing-profile check as setSelectedContentTemplate, run again on the template
            // with its new platform.
            contentTemplateState.value
                ?.let { contentTemplateRepository.getTargetIds(it) }
                ?.let { socialProfileTemplate ->
                    val profiles =
                        userStore
                            .currentFilter
                            ?.filterProfiles(
                                mustBeActive = true,
                                channelFilter = platforms,
                            ) ?: emptyList()
                    val matchedProfile =
                        profiles.filter {
                            socialProfileTemplate.contains(it.remoteId)
                        }

                    hasMissingProfiles.emit(
                        matchedProfile.size < socialProfileTemplate.size,
                    )
                }
        }
    }

    fun setShowOverwriteDialog(show: Boolean){
        viewModelScope.launch {
            // A StateFlow ignores a value equal to its current one, so repeating the same show
            // value notifies nobody.
            showOverwriteDialog.emit(show)
        }
    }
}
