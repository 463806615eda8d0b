/*
 * Maps each emitted Int index to its platform in channels and passes that platform with
 * selectedChannel to updateSelectedPlatform.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.runtime.MutableState
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedChannelCollector(
    private val channels: List<SocialMediaPlatform>,
    private val selectedChannel: MutableState<SocialMediaPlatform>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index outside channels throws IndexOutOfBoundsException.
        updateSelectedPlatform(selectedChannel, channels[value])
    }
}
