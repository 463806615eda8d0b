package publisherdi

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.ServiceModule
import app.di.ThemeModule
import app.theme.ThemeConfigStore

/** The theme store and shared preferences that the app component asks for, built by the app/di modules. */
object ThemeConfigModule_ProvideThemeConfigStoreFactory {
    /**
     * JvmStatic lets generated Java code call this as a static method.
     */
    @JvmStatic
    fun provideThemeConfigStore(context: Context): ThemeConfigStore = ThemeModule.provideThemeConfigStore(context)
}

/**
 * The shared preferences come from ServiceModule, keyed to the application.
 */
object SharedPreferencesModule_ProvideSharedPreferencesFactory {
    @JvmStatic
    fun provideSharedPreferences(application: Application): SharedPreferences = ServiceModule.provideSharedPreferences(application)
}
