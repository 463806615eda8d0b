/*
 * Forwards each emitted DetailsState to handleState, together with the details screen.
 */
package com.sylaria.mobile.engagement.context

import kotlinx.coroutines.flow.FlowCollector
import state.DetailsState
import ui.handleState

class StateCollector(private val details: InboxDetails) : FlowCollector<DetailsState> {
  override suspend fun emit(value: DetailsState) {
    val state = value
    handleState(details, state)
  }
}
