/*
 * Builds the paged template list and refreshes the cache when the identity changes. The Pager
 * reads rows from MessageTemplateDao, while MessageTemplatesRemoteMediator writes fetched pages
 * into the same DAO. onIdentityChanged replaces those rows outside the paging flow.
 */
package app.context.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import engagementservice.MessageTemplatesService
import app.data.templates.MessageTemplateDao
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import app.result.Either
import com.sylaria.mobile.core.Repository
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate

@OptIn(ExperimentalPagingApi::class)
class MessageTemplatesRepository(
    private val messageTemplateDao: MessageTemplateDao,
    private val messageTemplatesService: MessageTemplatesService,
    userAndIdentityStore: OwnerRepository,
    exceptionMapper: ExceptionMapper,
) : Repository(userAndIdentityStore, exceptionMapper) {

    /**
     * Each call creates a fresh mediator, so nextPage is never shared between pagers; PagingConfig
     * asks for 30 items per page.
     */
    fun createPager(): Pager<Int, MessageTemplate> {
        val pageSize = 30

        return Pager(
            config = PagingConfig(pageSize = pageSize),
            remoteMediator = MessageTemplatesRemoteMediator(
                userAndIdentityStore,
                messageTemplatesService,
                messageTemplateDao,
                exceptionMapper,
            ),
            pagingSourceFactory = { messageTemplateDao.getPagingSource() }
        )
    }

    /**
     * Fetches a single page without a page number and replaces the cached rows with it, so no
     * templates of the previous identity remain.
     */
    private suspend fun fetchMessageTemplates() =
        safeApiCall {
            val identityId = userAndIdentityStore.identityId.value
            // The current filter's id wins; the store's identityId value is used only when no
            // filter is set.
            val identity = userAndIdentityStore.currentFilter

            when (val templates = messageTemplatesService.fetch(identity?.id ?: identityId)) {
                is Either.Left -> return@safeApiCall templates
                is Either.Right -> {
                    val list = templates.value.data
                    messageTemplateDao.replaceAllTemplates(list)
                    return@safeApiCall Either.Right(list)
                }
            }
        }

    /**
     * Ignores the passed identity and reads it from the store inside fetchMessageTemplates; the
     * result is discarded.
     */
    override suspend fun onIdentityChanged(identity: Int) {
        fetchMessageTemplates()
    }
}
