package com.sylaria.mobile.core.model.room

import androidx.room.Database
import androidx.room.TypeConverters
import app.identity.DbUser
import app.identity.Identity
import t3.s_2

/**
 * Any change to the DbUser or Identity schema requires raising this version.
 */
@Database(entities = [DbUser::class, Identity::class], version = 5)
@TypeConverters(value = [DateConverter::class, UserConverters::class, TeamMemberConverter::class])
abstract class UserDatabase : s_2() {
    abstract fun userDao(): UserDao
    abstract fun identityDao(): IdentityDao
}
