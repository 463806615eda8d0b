/*
 * Turns the Retrofit instance into the settings service.
 */
package coredi;

import app.identity2.UserSettingsApi;
import retrofit2.Retrofit;

/** Dagger factory: the settings service. */
public final class UserSettingsApiModule_ProvideUserSettingsApiFactory {
  public static UserSettingsApi provideUserSettingsApi(Retrofit retrofit) {
    // Retrofit generates the implementation from the interface's annotations.
    return retrofit.create(UserSettingsApi.class);
  }
}
