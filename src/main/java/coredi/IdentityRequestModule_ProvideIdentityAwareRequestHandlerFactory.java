/*
 * Builds the request handler that the app integrations repository is made from, using the same
 * four inputs the ApiClient takes.
 */
package coredi;

import app.identity2.IdentityStore;
import app.identity2.UserAgentInterceptor;
import app.integrations.IdentityAwareRequestHandler;
import serverconfig.ServerConfigSource;
import session.SessionManager;

/** Dagger factory: the GraphQL client of the app integrations. */
public final class IdentityRequestModule_ProvideIdentityAwareRequestHandlerFactory {
  public static IdentityAwareRequestHandler provideIdentityAwareRequestHandler(SessionManager sessionManager,
      IdentityStore identityStore, UserAgentInterceptor userAgentInterceptor, ServerConfigSource serverConfigSource) {
    // getServerConfig() is called once here, and the handler is built with its result.
    return new IdentityAwareRequestHandler(sessionManager, identityStore, userAgentInterceptor, serverConfigSource.getServerConfig());
  }
}
