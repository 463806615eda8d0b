/*
 * Exposes the repository's pager as a flow of message template pages cached in viewModelScope, so
 * collectors share the loaded pages until the view model is cleared.
 */
package com.sylaria.mobile.engagement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import kotlinx.coroutines.flow.Flow
import app.context.repository.MessageTemplatesRepository

class MessageTemplateViewModel(repository: MessageTemplatesRepository) : ViewModel() {
    val messageTemplates: Flow<PagingData<MessageTemplate>> =
        repository.createPager().flow.cachedIn(viewModelScope)
}
