package coredi;

import app.identity2.IdentityHeaderInterceptor;
import app.identity2.UserAgentInterceptor;
import okhttp3.OkHttpClient;
import session.SessionManager;

/** Dagger factory: the HTTP client the service Retrofits share; it also sends the selected identity. */
public final class OkHttpBuilderModule_ProvideOkHttpBuilderFactory {
  public static OkHttpClient provideOkHttpBuilder(IdentityHeaderInterceptor identityHeaderInterceptor,
      SessionManager sessionManager, UserAgentInterceptor userAgentInterceptor) {
    // OkHttp runs application interceptors in the order added: session manager, then identity
    // header, then user agent. Reordering changes what each one sees.
    return new OkHttpClient.Builder()
        .addInterceptor(sessionManager)
        .addInterceptor(identityHeaderInterceptor)
        .addInterceptor(userAgentInterceptor)
        .build();
  }
}
