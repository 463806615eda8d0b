package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class EngagementRetrofitModule_ProvideEngagementRetrofitFactory {
  public static retrofit2.Retrofit provideEngagementRetrofit(okhttp3.OkHttpClient okHttpClient, serverconfig.ServerConfigSource serverConfigSource) {
    // Passes both arguments unchanged to EngagementModule.provideRetrofit, which builds the
    // engagement Retrofit.
    return app.engagement.di.EngagementModule.INSTANCE.provideRetrofit(okHttpClient, serverConfigSource);
  }
}
