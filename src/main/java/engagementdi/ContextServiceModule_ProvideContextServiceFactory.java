package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class ContextServiceModule_ProvideContextServiceFactory {
  public static engagementservice.ContextService provideContextService(retrofit2.Retrofit retrofit) {
    // All construction happens in EngagementModule. This only forwards the Retrofit.
    return app.engagement.di.EngagementModule.INSTANCE.provideContextService(retrofit);
  }
}
