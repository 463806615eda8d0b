package engagement.dao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus
import com.sylaria.mobile.engagement.data.room.EngagementDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngagementItemDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), EngagementDatabase::class.java).build()
    private val dao = database.entryDao

    @org.junit.After
    fun close() = database.close()

    @Test
    fun insertStoresUpsertChangesAndDeleteRemoves() = runBlocking {
        val item = EngagementItem(id = "1", type = "FB_POST_TYPE", channel = SocialMediaPlatform.FB)
        dao.insert(item)
        assertEquals(item.copy(), dao.getById("1"))
        dao.upsert(item.copy(status = ItemStatus(resolution = 1)))
        assertEquals(1, dao.getById("1")!!.status.resolution)
        dao.delete(item)
        assertNull(dao.getById("1"))
    }
}
