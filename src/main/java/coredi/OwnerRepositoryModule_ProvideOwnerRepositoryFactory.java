package coredi;

import app.identity2.ItemDataSource;
import app.identity2.OwnerRepository;
import app.identity2.UserAndIdentityStoreImpl;

/** Dagger factory: the app-wide OwnerRepository over the user repository. */
public final class OwnerRepositoryModule_ProvideOwnerRepositoryFactory {
  public static OwnerRepository provideOwnerRepository(ItemDataSource itemDataSource) {
    // Each call wraps the given ItemDataSource in a new UserAndIdentityStoreImpl.
    return new UserAndIdentityStoreImpl(itemDataSource);
  }
}
