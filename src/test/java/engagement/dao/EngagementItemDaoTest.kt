/*
 * Round-trips engagement items through the Room DAO of an in-memory EngagementDatabase. One test
 * covers insert, upsert and delete on a single item. The other writes an item with every field set
 * away from its default, including a nested context item, and compares it whole after reading it
 * back. Data-class equality of EngagementItem is what makes these comparisons check every field.
 */
package engagement.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPaging
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemCreator
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemInsights
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import java.util.Date
import com.sylaria.mobile.engagement.data.room.EngagementDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngagementItemDaoTest {
    /**
     * In memory, so each test starts with an empty database; JUnit builds a new instance, and so a
     * new database, for each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), EngagementDatabase::class.java).build()
    private val dao = database.engagementItemDao

    /**
     * Closes the database after each test.
     */
    @org.junit.After
    fun close() = database.close()

    @Test
    fun insertStoresUpsertChangesAndDeleteRemoves() = runBlocking {
        // Only id, type and channel are set; every other field keeps its default.
        val item = EngagementItem(id = "1", type = "FB_POST_TYPE", channel = SocialMediaPlatform.FB)
        dao.insert(item)
        // A copy compares equal by value, so this checks that the stored row reads back as the
        // same item.
        assertEquals(item.copy(), dao.getById("1"))
        // The upsert has the same id, so it replaces the row instead of adding a second one.
        dao.upsert(item.copy(status = ItemStatus(resolution = 1)))
        assertEquals(1, dao.getById("1")!!.status.resolution)
        dao.delete(item)
        // After the delete, getById gives null rather than throwing.
        assertNull(dao.getById("1"))
    }

    @Test
    fun everyColumnReadsBackAsWritten() = runBlocking {
        // A whole item nested in the item's context field, so the equality below also needs this
        // nested item to round-trip.
        val context = EngagementItem(id = "root", type = "FB_CONVERSATION_TYPE", content = "thread", createdDate = Date(5_000L), ubxSortingDate = Date(5_000L))
        // Every field gets a non-default value (dates, sets, maps, nested objects), so a field
        // that does not convert would break the equality below.
        val item = EngagementItem(
            id = "2", directLink = "https://example.com/2", parentId = "root", rootId = "root", type = "FB_MESSAGE_TYPE",
            rootType = "FB_CONVERSATION_TYPE", parentType = "FB_CONVERSATION_TYPE", owner = TeamMember(3, "Ann", "a.png"),
            channel = SocialMediaPlatform.FB, profiles = listOf(Profile(id = 1, profileId = "p1", reaction = "like")),
            content = "hi", abstractContent = "h", context = context, attachment = ItemAttachment(type = "share", url = "u"),
            manualSentiment = -1, itemCreator = ItemCreator("Bo", setOf(4), true), createdDate = Date(1_000L), ubxSortingDate = Date(2_000L),
            actions = mapOf("delete" to true), status = ItemStatus(1, isFlagged = true, isMention = true), tagIds = setOf(5, 6),
            insights = ItemInsights(2, mapOf(Reaction.LOVE to 3)), children = InboxFeedResponse(listOf(context), 1, FeedPaging("n", null)),
            lastInboundMessageAt = Date(3_000L), replyTimeInSeconds = 60L,
        )
        // Written through insertAll with a one-item list, so the bulk path gets covered as well.
        dao.insertAll(listOf(item))

        val read = dao.getById("2")!!

        assertEquals(item, read)
        // Compares the profile's reaction on its own, besides the whole-item equality above.
        assertEquals(item.profiles.single().reaction, read.profiles.single().reaction)
    }
}
