/*
 * Provides the Room database kept in the file profile_stats and its usage DAO; provideDao reads
 * the DAO from a database passed in, so a database must be built first.
 */
package app.norteren.profile

import android.content.Context
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import com.sylaria.mobile.publisher.norteren.room.ProfileUsageDao
import androidx.room.Room as r_2

object DalteBexProfileModule {
    fun provideDatabase(appContext: Context): DalteBexProfileDatabase {
        return r_2
            .databaseBuilder(
                appContext,
                DalteBexProfileDatabase::class.java,
                "profile_stats",
            ).fallbackToDestructiveMigration()
            .build()
    }

    fun provideDao(dalteBexProfileDatabase: DalteBexProfileDatabase): ProfileUsageDao {
        return dalteBexProfileDatabase.getUsageDao()
    }
}
