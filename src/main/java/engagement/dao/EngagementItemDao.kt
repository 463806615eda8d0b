/*
 * Room DAO for the engagement_items table. It pages items newest first by createdAt, inserts with
 * REPLACE on conflict, upserts, and deletes single rows or all rows. It also reads or observes one
 * item by engagement_item_id. replaceAllInboxItems runs deleteAll and then insertAll inside one
 * transaction, so the clear and the refill commit together.
 */
package engagement.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.flow.Flow

@Dao
interface EngagementItemDao {

    @Query("SELECT * FROM engagement_items ORDER BY createdAt DESC")
    fun pagingSource(): PagingSource<Int, EngagementItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(engagementItems: List<EngagementItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(engagementItem: EngagementItem)

    @Delete
    suspend fun delete(engagementItem: EngagementItem)

    @Upsert
    suspend fun upsert(engagementItem: EngagementItem)

    @Query("DELETE FROM engagement_items")
    suspend fun deleteAll()

    @Query("SELECT * FROM engagement_items WHERE engagement_item_id = :id")
    suspend fun getById(id: String): EngagementItem?

    /**
     * Emits null while no row has the id.
     */
    @Query("SELECT * FROM engagement_items WHERE engagement_item_id = :id LIMIT 1")
    fun observeById(id: String): Flow<EngagementItem?>

    /**
     * Deletes all engagement items and inserts the given ones in a single transaction.
     */
    @Transaction
    suspend fun replaceAllInboxItems(engagementItems: List<EngagementItem>) {
        // The order matters: deleting after inserting would wipe out the items just written.
        deleteAll()
        insertAll(engagementItems)
    }
}
