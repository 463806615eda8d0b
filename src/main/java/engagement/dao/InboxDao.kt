package engagement.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.coroutines.flow.Flow

@Dao
interface InboxDao {
    /**
     * Inserts the given list of inboxes. If any inbox with the same id already exist, it will be
     * replaced.
     *
     * @param inboxes The inboxes to insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(inboxes: List<Inbox>)

    /**
     * Called alone, this clears every inbox and reinserts nothing.
     */
    @Query("DELETE FROM inboxes")
    suspend fun deleteAll()

    /**
     * Retrieves all inboxes asynchronously.
     *
     * @return A flow containing all inboxes.
     */
    @Transaction
    @Query("SELECT * FROM inboxes")
    fun getAll(): Flow<List<Inbox>>

    /**
     * Deletes all inboxes and inserts the given ones in a single transaction.
     */
    @Transaction
    suspend fun replaceAllInboxes(inboxes: List<Inbox>) {
        // This runs as one transaction, so a failed insert rolls back the delete and the old
        // inboxes survive. An empty list clears the table.
        deleteAll()
        insertAll(inboxes)
    }
}
