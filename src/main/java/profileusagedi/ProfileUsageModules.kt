/*
 * Exposes the profile-usage database and its DAO to the generated component as static providers
 * that delegate to DalteBexProfileModule.
 */
package profileusagedi

import android.content.Context
import app.norteren.profile.DalteBexProfileModule
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase
import com.sylaria.mobile.publisher.norteren.room.ProfileUsageDao

/** The profile-usage database and DAO that the app component asks for, built by DalteBexProfileModule. */
object DalteBexProfileDatabaseModule_ProvideDalteBexProfileDatabaseFactory {
    @JvmStatic
    fun provideDalteBexProfileDatabase(context: Context): DalteBexProfileDatabase = DalteBexProfileModule.provideDatabase(context)
}

/**
 * Takes its database from the provider above, so the component has to build the database before
 * the DAO.
 */
object ProfileUsageDaoModule_ProvideProfileUsageDaoFactory {
    @JvmStatic
    fun provideProfileUsageDao(database: DalteBexProfileDatabase): ProfileUsageDao = DalteBexProfileModule.provideDao(database)
}
