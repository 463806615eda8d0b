/*
 * Takes the user DAO from the user database.
 */
package coredi;

import com.sylaria.mobile.core.model.room.UserDao;
import com.sylaria.mobile.core.model.room.UserDatabase;

/** Dagger factory. */
public final class UserDaoModule_ProvideUserDaoFactory {
  public static UserDao provideUserDao(UserDatabase database) {
    // Room supplies the DAO for this database instance.
    return database.userDao();
  }
}
