/*
 * Room access for Identity rows: a bulk insert that overwrites rows with an existing key, a lookup
 * of one row by id, and clearing the table.
 */
package com.sylaria.mobile.core.model.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.identity.Identity

@Dao
interface IdentityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIdentities(identities: Array<Identity>)

    @Query("SELECT * FROM IDENTITY WHERE id = :identityId")
    suspend fun getIdentity(identityId: Int) : Identity?

    @Query("DELETE FROM Identity")
    suspend fun deleteAll()
}
