/*
 * Room data access for the message_template table: batch upsert, insert that replaces on conflict,
 * clearing every row and a paging source over the whole table.
 */
package app.data.templates

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate

@Dao
interface MessageTemplateDao {
    @Upsert
    suspend fun upsert(templates: List<MessageTemplate>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(templates: List<MessageTemplate>)

    @Query("DELETE FROM message_template")
    suspend fun deleteAll()

    @Query("SELECT * FROM message_template")
    fun getPagingSource(): PagingSource<Int, MessageTemplate>

    /**
     * Deleting first means rows missing from the new list are gone afterwards; an empty list
     * leaves the table empty.
     */
    suspend fun replaceAllTemplates(templates: List<MessageTemplate>) {
        deleteAll()
        insertAll(templates)
    }
}
