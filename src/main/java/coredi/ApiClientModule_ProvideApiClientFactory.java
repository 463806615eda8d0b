/*
 * A single static method builds a new ApiClient on each call.
 */
package coredi;

import app.identity2.ApiClient;
import app.identity2.IdentityStore;
import app.identity2.UserAgentInterceptor;
import serverconfig.ServerConfigSource;
import session.SessionManager;

/** Dagger factory: the GraphQL client of the user repository. */
public final class ApiClientModule_ProvideApiClientFactory {
  public static ApiClient provideApiClient(SessionManager sessionManager, IdentityStore identityStore,
      UserAgentInterceptor userAgentInterceptor, ServerConfigSource serverConfigSource) {
    // getServerConfig() is called once here, and the client is built with whatever config it
    // returns at that moment.
    return new ApiClient(sessionManager, identityStore, userAgentInterceptor, serverConfigSource.getServerConfig());
  }
}
