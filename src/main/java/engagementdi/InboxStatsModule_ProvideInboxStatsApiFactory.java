package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class InboxStatsModule_ProvideInboxStatsApiFactory {
  public static app.engagement.api.InboxStatsApi provideInboxStatsApi(retrofit2.Retrofit retrofit) {
    // Forwards to EngagementModule.provideConfigService. The result is typed InboxStatsApi.
    return app.engagement.di.EngagementModule.INSTANCE.provideConfigService(retrofit);
  }
}
