package app.norteren.profile

import android.content.Context
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import com.sylaria.mobile.publisher.norteren.room.ProfileUsageDao
import t3.r_2

object DalteBexProfileModule {
    /**
     * Builds the database file named profile_stats; each call builds a new instance.
     */
    fun provideDatabase(appContext: Context): DalteBexProfileDatabase {
        return r_2
            .a(
                appContext,
                DalteBexProfileDatabase::class.java,
                "profile_stats",
            ).e()
            .d()
    }

    /**
     * Returns the DAO of the given database, so it shares that instance.
     */
    fun provideDao(dalteBexProfileDatabase: DalteBexProfileDatabase): ProfileUsageDao {
        return dalteBexProfileDatabase.usageDao()
    }
}
