package coredi;

import android.content.Context;
import serverconfig.ServerConfigSource;
import serverconfig.ServerConfigStore;

/** Dagger factory: the server config chosen by the stored environment. */
public final class ServerConfigModule_ProvideServerConfigSourceFactory {
  public static ServerConfigSource provideServerConfigSource(Context context) {
    // Each call builds a new ServerConfigStore, which picks the config from the stored
    // environment.
    return new ServerConfigStore(context);
  }
}
