/*
 * Feeds the template Pager from the network. Each Paging load fetches one page for the current
 * identity and writes it into MessageTemplateDao, which the pager reads back. APPEND asks for the
 * page number that the last successful load stored in nextPage.
 */
package app.context.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import engagementservice.MessageTemplatesService
import app.data.templates.MessageTemplateDao
import app.error.ApiError
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import app.result.Either
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate

@OptIn(ExperimentalPagingApi::class)
class MessageTemplatesRemoteMediator(
    private val userAndIdentityStore: OwnerRepository,
    private val messageTemplatesService: MessageTemplatesService,
    private val messageTemplateDao: MessageTemplateDao,
    private val exceptionMapper: ExceptionMapper,
) : RemoteMediator<Int, MessageTemplate>() {

    /**
     * Recomputed after every successful load and left unchanged when a fetch fails.
     */
    private var nextPage: Int? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MessageTemplate>): MediatorResult {
        val identity = userAndIdentityStore.currentFilter
            ?: return MediatorResult.Error(ApiError.Unknown(null, "Identity missing"))

        val identityId = identity.id

        val page = when (loadType) {
            LoadType.REFRESH -> null
            // Only appending is supported, so earlier pages are never requested.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPage ?: return MediatorResult.Success(endOfPaginationReached = true)
        }

        when (val response = messageTemplatesService.fetch(identityId, page)) {
            is Either.Left -> {
                if (loadType == LoadType.REFRESH) {
                    // A failed refresh empties the cached templates before the error is reported.
                    messageTemplateDao.deleteAll()
                }
                return MediatorResult.Error(exceptionMapper.map(response.value))
            }

            is Either.Right -> {
                val pagination = response.value.paging
                // Current 2 of 3 gives 3; current 3 of 3 gives null, which makes the next APPEND
                // end at once.
                nextPage = if (pagination.current + 1 <= pagination.pages)
                    pagination.current + 1
                else
                    null
                val newData = response.value.data

                if (loadType == LoadType.REFRESH) {
                    messageTemplateDao.replaceAllTemplates(newData)
                } else {
                    messageTemplateDao.insertAll(newData)
                }

                // True when the page came back empty or was the last one, for example current 3 of
                // 3.
                return MediatorResult.Success(
                    endOfPaginationReached = !(newData.isNotEmpty() && pagination.current != pagination.pages)
                )
            }
        }
    }
}
