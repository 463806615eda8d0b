/*
 * Room database with User and Identity tables; it registers the date, user and team-member
 * converters for non-primitive fields and exposes one DAO per table.
 */
package com.sylaria.mobile.core.model.room

import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.RoomDatabase
import app.identity.User
import app.identity.Identity

@Database(entities = [User::class, Identity::class], version = 22)
@TypeConverters(value = [DateConverter::class, UserConverters::class, TeamMemberConverter::class])
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun identityDao(): IdentityDao
}
