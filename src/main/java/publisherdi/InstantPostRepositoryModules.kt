/*
 * Static providers for the instant-post repositories, each delegating to ServiceModule. The
 * preferences repository built from SharedPreferences feeds the onboarding and template providers,
 * so it has to be provided before them. The owner repository goes to both onboarding and the
 * strategy repository.
 */
package publisherdi

import android.content.SharedPreferences
import app.di.ServiceModule
import app.error.ExceptionMapper
import app.fass.FassStrategiesApi
import app.identity2.OwnerRepository
import app.preferences.DalteBexPreferences
import app.repository.CardMediaSource
import app.repository.CardSource
import app.repository.FassStrategyRepository
import app.template.ContentTemplateApi

/** The instant-post repositories that the app component asks for, built by ServiceModule. */
object PreferencesModule_ProvidePreferencesRepositoryFactory {
    @JvmStatic
    fun providePreferencesRepository(sharedPreferences: SharedPreferences): DalteBexPreferences =
        ServiceModule.providePreferences(sharedPreferences)
}

object OnboardingModule_ProvideOnboardingRepositoryFactory {
    @JvmStatic
    fun provideOnboardingRepository(preferences: DalteBexPreferences, owners: OwnerRepository): CardMediaSource =
        ServiceModule.provideSettingsService(preferences, owners)
}

/**
 * The template source needs both the stored preferences and the template API.
 */
object TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory {
    @JvmStatic
    fun provideContentTemplateRepository(preferences: DalteBexPreferences, api: ContentTemplateApi): CardSource =
        ServiceModule.provideTemplateService(preferences, api)
}

/**
 * Takes the exception mapper in addition to the API and owners, unlike the other providers here.
 */
object FassStrategyModule_ProvideFassStrategyRepositoryFactory {
    @JvmStatic
    fun provideFassStrategyRepository(api: FassStrategiesApi, owners: OwnerRepository, exceptionMapper: ExceptionMapper): FassStrategyRepository =
        ServiceModule.provideDalteBexService(api, owners, exceptionMapper)
}
