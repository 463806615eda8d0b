package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class MessageTemplatesModule_ProvideMessageTemplatesServiceFactory {
  public static engagementservice.MessageTemplatesService provideMessageTemplatesService(retrofit2.Retrofit retrofit) {
    // Forwards to EngagementModule.provideProfileService. The result is typed
    // MessageTemplatesService.
    return app.engagement.di.EngagementModule.INSTANCE.provideProfileService(retrofit);
  }
}
