/*
 * Wraps the identity-aware request handler in the app integrations repository.
 */
package coredi;

import app.integrations.AppIntegrationRepository;
import app.integrations.AppIntegrationRepositoryImpl;
import app.integrations.IdentityAwareRequestHandler;

/** Dagger factory. */
public final class AppIntegrationModule_ProvideAppIntegrationRepositoryFactory {
  public static AppIntegrationRepository provideAppIntegrationRepository(IdentityAwareRequestHandler requestHandler) {
    // Each call returns a new repository over the handler it is given.
    return new AppIntegrationRepositoryImpl(requestHandler);
  }
}
