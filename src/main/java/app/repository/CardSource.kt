package app.repository

import androidx.paging.PagingData
import app.template2.ContentTemplateCard
import kotlinx.coroutines.flow.Flow

/**
 * The content templates of the instant-post flow: the paged cards, the profile ids a card targets,
 * and the one-time flag for the limited-options notice.
 */
interface CardSource {
    /**
     * Paged cards; a single PagingData can be collected only once.
     */
    val cardState: Flow<PagingData<ContentTemplateCard>>

    fun getTargetIds(cardModel: ContentTemplateCard): List<String>

    fun isEnabled(): Boolean

    fun disable()
}
