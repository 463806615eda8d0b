/*
 * Supplies a single ThemeConfigStore for the whole app, built on the application context.
 */
package app.di

import android.content.Context
import app.theme.ThemeConfigStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ThemeModule {
    /**
     * Using the application context means the store holds no reference to any activity.
     */
    @Provides
    @Singleton
    fun provideThemeConfigStore(@ApplicationContext appContext: Context) =
        ThemeConfigStore(appContext)

}
