/*
 * Loads content templates from the API page by page and turns them into cards for Paging 3. Each
 * load requests one page number, keeps only templates whose status is active and that carry at
 * least one platform post, and maps each of them to a ContentTemplateCard with reformatted dates,
 * a per-platform availability map and combined media items. Page keys are plain page numbers
 * starting at 1, and the server's page count, when present, ends forward loading.
 */
package app.template

import app.template2.ContentTemplateCard
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.Data
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MediaItemXXX
import retrofit2.HttpException
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ContentTemplatePagingSource(private val contentTemplateService: ContentTemplateApi):
    PagingSource<Int, ContentTemplateCard>() {


    /**
     * Turns a timestamp that matches the input pattern into day.month.year; any parse failure
     * returns an empty string instead of throwing, so a malformed date shows as blank.
     */
    private fun formatDate(unformattedDate:String):String{
        var formattedDate = ""

        try {
            val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            val outputFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            formattedDate = LocalDateTime.parse(unformattedDate, inputFormat).format(outputFormat)

        }catch (e:Exception){

        }


        return formattedDate
    }

    /**
     * Gathers media items from all four platform posts into an insertion-ordered set, so an item
     * equal to one already added appears only once.
     */
    private fun collectMediaItems(contentTemplateData: Data): List<MediaItemXXX> {
        val mediaItemSet = mutableSetOf<MediaItemXXX>()

        contentTemplateData.twitterTweet?.media_items?.forEach {
            mediaItemSet.add(it)
        }

        contentTemplateData.facebookPost?.media_items?.forEach {
            mediaItemSet.add(it)
        }

        contentTemplateData.instagramShare?.media_items?.forEach {
            mediaItemSet.add(it)
        }

        contentTemplateData.linkedinPost?.media_items?.forEach {
            mediaItemSet.add(it)
        }

        // A template with an Instagram post but no media on any platform still gets one
        // placeholder item; other templates without media return an empty list.
        if (mediaItemSet.isEmpty() && contentTemplateData.instagramShare != null) {
            mediaItemSet.add(MediaItemXXX(url = "placeholder"))
        }

        return mediaItemSet.toList()
    }

    /**
     * Adds entries only for platforms whose post exists, each mapped to whether that post has any
     * targets; a present post with no targets maps to false.
     */
    private fun platformAvailability(contentTemplateData: Data): Map<SocialMediaPlatform, Boolean> {
        val platformsStatus = mutableMapOf<SocialMediaPlatform, Boolean>()

        val twitterPost = contentTemplateData.twitterTweet
        val facebookPost = contentTemplateData.facebookPost
        val instagramPost = contentTemplateData.instagramShare
        val linkedInPost = contentTemplateData.linkedinPost

        if (twitterPost != null) {
            platformsStatus[SocialMediaPlatform.TW] = twitterPost.handles.isNotEmpty()
        }
        if (facebookPost != null) {
            platformsStatus[SocialMediaPlatform.FB] = facebookPost.pages.isNotEmpty()
        }
        if (instagramPost != null) {
            platformsStatus[SocialMediaPlatform.ING] = instagramPost.accounts.isNotEmpty()
        }
        if (linkedInPost != null) {
            platformsStatus[SocialMediaPlatform.LNK] = linkedInPost.companies.isNotEmpty()
        }
        return platformsStatus
    }

    /**
     * Derives the key of the page nearest the anchor: a page with prevKey 2 yields 3, and page 1,
     * whose prevKey is null, with nextKey 2 yields 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ContentTemplateCard>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1)
                ?: anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * Pages load forward and back from the key. IO and HTTP errors become LoadResult.Error, and other
     * exceptions propagate.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentTemplateCard> {
        return try {

            val currentPage = params.key ?: 1
            val response = contentTemplateService.getContentTemplates(page = currentPage)
            val body = response.body()
            val finalList = body?.data

            // A template with no platform posts is dropped even when it is active.
            val onlyActiveTemplates = finalList?.filter { template ->
                val platformMap = platformAvailability(template)
                template.status == "active" && platformMap.isNotEmpty()
            }

            val contentTemplateList = onlyActiveTemplates?.map { data ->

                val availabilityMap = platformAvailability(data)
                ContentTemplateCard(
                    templateTitle = data.templateTitle ?: "" ,
                    caption = data.description ?: "",
                    createdAt = data.createdAt?.let { formatDate(it) } ?: ""  ,
                    endDate = data.endDate?.let { formatDate(it) } ?: ""  ,
                    socialMediaPlatformList = availabilityMap,
                    imageList = collectMediaItems(data),
                    instagramShare = data.instagramShare,
                    facebookPost = data.facebookPost,
                    linkedinPost = data.linkedinPost,
                    twitterTweet = data.twitterTweet

                )
            }

            // With pageCount 3, page 3 gets nextKey null and page 2 gets 3; without a page count,
            // loading keeps requesting the next page.
            val nextKey = if (body?.paging?.pageCount != null) {
                if (currentPage == body.paging?.pageCount) {
                    null
                }else{
                    currentPage + 1
                }
            } else {
                currentPage + 1
            }

            // Page 1 has no previous page; later pages point back one page.
            val prevKey = if (currentPage > 1) currentPage - 1 else null

            // A null body or a missing data list becomes an error, while a list emptied by
            // filtering is still returned as a valid page.
            if (contentTemplateList != null) {
                LoadResult.Page(
                    data = contentTemplateList,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }else{
                LoadResult.Error(Throwable("No templates returned"))
            }

        } catch (ioException: IOException) {
            LoadResult.Error(ioException)
        } catch (httpException: HttpException) {
            LoadResult.Error(httpException)
        }
    }

}
