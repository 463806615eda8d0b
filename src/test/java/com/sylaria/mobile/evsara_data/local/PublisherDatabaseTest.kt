/*
 * Runs the publisher Room database in memory and checks three of its DAOs: post sets decoded from
 * server JSON survive a round trip, feed entries page per filter and can be removed per filter,
 * and post details keep their per-profile states and per-platform website details. Each test gets
 * a fresh database from the field, and the @After closes it. PostSetJson, at the end of the file,
 * supplies the server JSON that every post set here is decoded from.
 */
package com.sylaria.mobile.evsara_data.local

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import com.sylaria.mobile.evsara_domain.model.local.posts.PostJsonCodec
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileStatus

@RunWith(RobolectricTestRunner::class)
class PublisherDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), PublisherDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Every post set goes through the codec, so stored objects are shaped exactly as the server's
     * JSON decodes.
     */
    private fun postSet(id: Int, publishTime: String) = PostSetJson.decode(id, publishTime)

    @Test
    fun serverPostSetIsStoredAndReadBackWhole() = runBlocking {
        val post = postSet(7, "2024-03-15T10:00:00+0000")
        db.postSetDao().insert(post)

        val stored = db.postSetDao().getById(7)!!
        val codec = PostJsonCodec()
        // Re-encoding both sets with the same codec compares every field the codec writes, not
        // only the ones checked after it.
        assertEquals(codec.encodePostSet(post), codec.encodePostSet(stored))
        assertEquals(PostSet.PublishMode.MANUAL_POST, stored.publishMode)
        // The JSON carries only an instagram_share, and the target platforms come back as ING
        // alone.
        assertEquals(listOf(SocialMediaPlatform.ING), stored.getTargetPlatforms())
        assertEquals(7, db.postSetDao().observeById(7).first().id)

        db.postSetDao().insert(postSet(8, "2024-03-20T10:00:00+0000"))
        // A window of 1 ms either side of post 7's publish time finds it and leaves out post 8,
        // five days later.
        val between = db.postSetDao().getBetween(Date(post.publishTime.time - 1), Date(post.publishTime.time + 1))
        assertEquals(listOf(7), between.map { it.id })
    }

    @Test
    fun feedEntriesPageByFilterInOrder() = runBlocking {
        val dao = db.feedEntryDao()
        // Filter 1's entries are inserted with post 2 first, and the page below still returns post
        // 1 before post 2; post 3 belongs to filter 2.
        dao.insertAll(listOf(FeedEntry(1, 1, postSet(2, "2024-03-16T10:00:00+0000")),
            FeedEntry(1, 0, postSet(1, "2024-03-15T10:00:00+0000")),
            FeedEntry(2, 0, postSet(3, "2024-03-17T10:00:00+0000"))))

        // A refresh with no key and a load size of 30 reads the first page of filter 1 only, so
        // filter 2's entry is not in it.
        val page = dao.pagingSource(1).load(PagingSource.LoadParams.Refresh(null, 30, false))
        assertEquals(listOf(1, 2), (page as PagingSource.LoadResult.Page).data.map { it.preliminaryPost.id })

        dao.deleteByFilter(1)
        val empty = dao.pagingSource(1).load(PagingSource.LoadParams.Refresh(null, 30, false))
        assertTrue((empty as PagingSource.LoadResult.Page).data.isEmpty())
        // FeedPageKey(2, 3) stores next key 3 for filter 2, which is then read back by filter.
        db.feedPageKeyDao().insert(FeedPageKey(2, 3))
        assertEquals(3, db.feedPageKeyDao().getByFilter(2)?.nextKey)
    }

    @Test
    fun postDetailsKeepProfileStatesAndWebsites() = runBlocking {
        // Both maps go through the database; the profile states are compared whole and the website
        // details by title.
        val details = PostDetails().apply {
            id = 7
            websiteDetailsMap = mapOf(SocialMediaPlatform.FB to WebsiteDetails(title = "Shop"))
            accountCompletionState = mapOf("ing-1" to ProfileStatus.DONE, "ing-2" to ProfileStatus.PENDING)
        }
        db.postDetailsDao().insert(details)

        val stored = db.postDetailsDao().getById(7)
        assertEquals(details.accountCompletionState, stored.accountCompletionState)
        assertEquals("Shop", stored.websiteDetailsMap[SocialMediaPlatform.FB]?.title)
        // observeById emits the same states as the one-shot getById.
        assertEquals(stored.accountCompletionState, db.postDetailsDao().observeById(7).first().accountCompletionState)
    }
}

/** A planner post set as the server sends it: an Instagram share published by hand. */
object PostSetJson {
    /**
     * Builds one post set whose title, share id, media URL and unique key come from id: for id 7
     * the share id is 37 and the image is 7.jpg. accounts defaults to one Instagram account.
     */
    fun json(id: Int, publishTime: String, accounts: String = """{"id":11,"remote_id":"ing-1","ing_username":"shop"}""") = """
        {"id":$id,"title":"Post $id","publish_time":"$publishTime","status":"scheduled",
         "flags":{"type":""},"tags":[{"id":1,"label":"Spring","color_type":5}],
         "owner":{"id":4,"display_name":"Ann Lee"},
         "instagram_share":{"id":3$id,"caption":"Hello","type":"image","use_graph_api":0,
           "accounts":[$accounts],
           "media_items":[{"type":"image","url":"https://cdn.test/img/$id.jpg","name":"pic","unique_key":"k$id"}]},
         "results":{"instagram":[]},"preview":[]}
    """.trimIndent()

    /**
     * Each call decodes with a new PostJsonCodec.
     */
    fun decode(id: Int, publishTime: String): PostSet = PostJsonCodec().decodePostSet(json(id, publishTime))
}
