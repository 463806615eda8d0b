/*
 * Exposes a paged stream of content template cards loaded from the content template API, and turns
 * one card into its target account IDs. The flow is built once per instance, and each paging
 * source it needs wraps the same injected service. getTargetIds reads only the section that
 * matches selectedMediaPlatform. The enabled flag goes through the general isEnabled and
 * setEnabled preference pair, not the card-media one.
 */
package app.daltebex

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.preferences.DalteBexPreferences
import app.repository.CardSource
import app.template.ContentTemplateApi
import app.template.ContentTemplatePagingSource
import app.template2.ContentTemplateCard
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.coroutines.flow.Flow

class CardTargetIdsProvider(
    private val contentTemplateService: ContentTemplateApi,
    private val dalteBexPreferences: DalteBexPreferences,
) : CardSource {
    /**
     * Pages hold 50 items, and the next load starts when the list comes within 250 items of a
     * loaded edge, which is five pages ahead. The lambda builds a new paging source whenever the
     * Pager asks for one, because a paging source cannot be reused after it is invalidated.
     */
    override val cardState: Flow<PagingData<ContentTemplateCard>> =
        Pager(
            config = PagingConfig(pageSize = 50, prefetchDistance = 250),
        ) {
            ContentTemplatePagingSource(contentTemplateService)
        }.flow

    /**
     * Stringifies the id of each page, account, handle or company in the selected platform's
     * section, keeping order and duplicates. A TW card whose handles have ids 3 and 3 yields ["3",
     * "3"]. The list is empty if that section is null or the platform is unmatched.
     */
    override fun getTargetIds(cardModel: ContentTemplateCard): List<String> {
        val networkIds = mutableListOf<String>()
        @Suppress("IMPLICIT_CAST_TO_ANY")
        when (cardModel.selectedMediaPlatform) {
            SocialMediaPlatform.FB -> {
                cardModel.facebookPost?.pages?.forEach {
                    networkIds.add(
                        it.id.toString(),
                    )
                }
            }

            SocialMediaPlatform.ING -> {
                cardModel.instagramShare?.accounts?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            SocialMediaPlatform.TW -> {
                cardModel.twitterTweet?.handles?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            SocialMediaPlatform.LNK -> {
                cardModel.linkedinPost?.companies?.forEach {
                    networkIds.add(it.id.toString())
                }
            }

            else -> {
            }
        }
        return networkIds
    }

    override fun isEnabled(): Boolean = dalteBexPreferences.isEnabled()

    /**
     * Writes false to the flag that isEnabled reads.
     */
    override fun disable() = dalteBexPreferences.setEnabled(false)
}
