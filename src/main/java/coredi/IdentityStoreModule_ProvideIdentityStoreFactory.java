package coredi;

import android.content.Context;
import app.identity2.IdentityStore;
import app.identity2.SharedPrefsIdentityStore;

/** Dagger factory: the selected identity, kept in shared preferences. */
public final class IdentityStoreModule_ProvideIdentityStoreFactory {
  /**
   * Builds a new SharedPrefsIdentityStore on every call, keeping the selected identity in its
   * preferences.
   */
  public static IdentityStore provideIdentityStore(Context context) {
    return new SharedPrefsIdentityStore(context);
  }
}
