/*
 * Tells Hilt how to build the app-wide singletons for preferences, strategy, card and card-media
 * data. A private SharedPreferences file feeds providePreferences, and the resulting
 * DalteBexPreferences is handed to both the card-source and card-media bindings. One
 * OwnerRepository is shared by the strategy repository and the card-media permissions. Dagger
 * resolves these dependencies itself, so the order of the methods here does not matter.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.error.ExceptionMapper
import app.fass.FassStrategiesApi
import app.identity2.OwnerRepository
import app.daltebex.CardMediaPermissions
import app.daltebex.CardTargetIdsProvider
import app.daltebex.FassStrategyRepositoryImpl
import app.preferences.DalteBexPreferences
import app.repository.CardMediaSource
import app.repository.CardSource
import app.repository.FassStrategyRepository
import app.daltebex.storage.SharedDalteBexPreferences
import app.template.ContentTemplateApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    /**
     * MODE_PRIVATE keeps the file to this app, and the result is typed as a non-null
     * SharedPreferences, which is what providePreferences asks for.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(app: Application) =
        app.getSharedPreferences("fcmobile_preferences", Context.MODE_PRIVATE)!!

    /**
     * Callers depend on the DalteBexService interface, so the repository implementation can be
     * swapped here without touching them.
     */
    @Provides
    @Singleton
    fun provideDalteBexService(
        fassService: FassStrategiesApi,
        userAndIdentityStore: OwnerRepository,
        exceptionMapper: ExceptionMapper
    ): FassStrategyRepository =
        FassStrategyRepositoryImpl(
            fassService = fassService,
            userAndIdentityStore = userAndIdentityStore,
            exceptionMapper = exceptionMapper
        )

    /**
     * Binds CardSource to CardTargetIdsProvider, which combines the template API with the stored
     * preferences.
     */
    @Provides
    @Singleton
    fun provideTemplateService(
        daltebexPreferences: DalteBexPreferences,
        contentTemplateService: ContentTemplateApi
    ): CardSource = CardTargetIdsProvider(
        contentTemplateService = contentTemplateService,
        dalteBexPreferences = daltebexPreferences
    )

    /**
     * Reads the same DalteBexPreferences instance as provideTemplateService, because both
     * bindings are singletons.
     */
    @Provides
    @Singleton
    fun provideSettingsService(
        daltebexPreferences: DalteBexPreferences,
        userAndIdentityStore: OwnerRepository
    ): CardMediaSource = CardMediaPermissions(
        dalteBexPreferences = daltebexPreferences,
        userStore = userAndIdentityStore
    )

    /**
     * Wraps the singleton SharedPreferences, so every DalteBexPreferences consumer reads and
     * writes the same file.
     */
    @Provides
    @Singleton
    fun providePreferences(sharedPreferences: SharedPreferences): DalteBexPreferences = SharedDalteBexPreferences(
        sharedPreferences = sharedPreferences
    )
}
