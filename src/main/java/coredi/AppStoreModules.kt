package coredi

import analytics.FcAnalytics
import android.content.Context
import app.legacytheme.LegacyThemeConfigurationStore

/** The analytics facade and the legacy theme store (the component's AppContextStore) for the app component. */
object FcAnalyticsModule_ProvideFcAnalyticsFactory {
    /**
     * Each call makes a new analytics facade.
     */
    @JvmStatic
    fun provideFcAnalytics(): FcAnalytics = FcAnalytics()
}

object AppContextStoreModule_ProvideAppContextStoreFactory {
    /**
     * Each call builds a new store on the given context.
     */
    @JvmStatic
    fun provideAppContextStore(context: Context): LegacyThemeConfigurationStore = LegacyThemeConfigurationStore(context)
}
