package coredi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import serverconfig.ServerConfigSource;

/** Dagger factory: Retrofit on the settings host; its DTOs name their JSON fields for Gson. */
public final class RetrofitModule_ProvideRetrofitFactory {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, ServerConfigSource serverConfigSource) {
    // The base URL is read once, when Retrofit is built. Retrofit rejects a base URL whose path
    // does not end in '/'.
    return new Retrofit.Builder()
        .baseUrl(serverConfigSource.getServerConfig().getSettingsBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }
}
