/*
 * Assembles the user repository from the settings service, both DAOs, the identity store and the
 * ApiClient.
 */
package coredi;

import app.identity2.ApiClient;
import app.identity2.IdentityStore;
import app.identity2.ItemDataSource;
import app.identity2.UserRepositoryImpl;
import app.identity2.UserSettingsApi;
import com.sylaria.mobile.core.model.room.IdentityDao;
import com.sylaria.mobile.core.model.room.UserDao;
import kotlinx.coroutines.Dispatchers;

/** Dagger factory: the user repository, working on the IO dispatcher. */
public final class ItemDataSourceModule_ProvideItemDataSourceFactory {
  public static ItemDataSource provideItemDataSource(UserSettingsApi userSettingsApi, UserDao userDao,
      IdentityDao identityDao, IdentityStore identityStore, ApiClient apiClient) {
    // The constructor's argument order differs from this method's, since apiClient comes before
    // identityStore. Dispatchers.IO is read through its Java getter.
    return new UserRepositoryImpl(userSettingsApi, userDao, identityDao, apiClient, identityStore, Dispatchers.getIO());
  }
}
