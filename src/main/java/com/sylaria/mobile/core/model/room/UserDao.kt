/*
 * Room access for the User table, which the queries treat as holding a single row: a
 * replace-on-conflict insert, a one-shot or Flow read of the first row, and clearing.
 */
package com.sylaria.mobile.core.model.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.identity.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Query("SELECT * FROM User LIMIT 1")
    suspend fun getUser() : User?

    @Query("SELECT * FROM User LIMIT 1")
    fun observeUser() : Flow<User?>

    @Query("DELETE FROM User")
    suspend fun deleteAll()
}
