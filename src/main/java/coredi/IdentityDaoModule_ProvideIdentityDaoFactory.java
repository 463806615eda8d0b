/*
 * Takes the identity DAO from the user database.
 */
package coredi;

import com.sylaria.mobile.core.model.room.IdentityDao;
import com.sylaria.mobile.core.model.room.UserDatabase;

/** Dagger factory. */
public final class IdentityDaoModule_ProvideIdentityDaoFactory {
  public static IdentityDao provideIdentityDao(UserDatabase database) {
    // Room supplies the DAO for this database instance.
    return database.identityDao();
  }
}
