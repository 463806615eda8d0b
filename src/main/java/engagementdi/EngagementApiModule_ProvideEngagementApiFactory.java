package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class EngagementApiModule_ProvideEngagementApiFactory {
  public static app.engagement.api.EngagementApi provideEngagementApi(retrofit2.Retrofit retrofit) {
    // Forwards to EngagementModule.provideApiService, which builds the API from this Retrofit.
    return app.engagement.di.EngagementModule.INSTANCE.provideApiService(retrofit);
  }
}
