/*
 * Opens the Room user database.
 */
package coredi;

import android.content.Context;
import androidx.room.Room;
import com.sylaria.mobile.core.model.room.UserDatabase;

/** Dagger factory: the user database. */
public final class UserDatabaseModule_ProvideUserDatabaseFactory {
  public static UserDatabase provideUserDatabase(Context context) {
    // Each build() call creates a new database object over the file named user_database.
    return Room.databaseBuilder(context, UserDatabase.class, "user_database").build();
  }
}
