package coredi;

import app.identity2.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import session.SessionManager;

/** Dagger factory: the HTTP client of the settings service (session and user agent headers). */
public final class OkHttpClientModule_ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(SessionManager sessionManager, UserAgentInterceptor userAgentInterceptor) {
    // The same interceptors as the shared client minus the identity header, run in the order
    // added: session first.
    return new OkHttpClient.Builder().addInterceptor(sessionManager).addInterceptor(userAgentInterceptor).build();
  }
}
