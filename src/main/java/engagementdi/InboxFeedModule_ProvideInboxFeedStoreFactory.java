package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class InboxFeedModule_ProvideInboxFeedStoreFactory {
  public static engagementrepository.InboxFeedStore provideInboxFeedStore(android.content.Context context) {
    // Forwards to EngagementModule.provideLocalStore, which returns the InboxFeedStore.
    return app.engagement.di.EngagementModule.INSTANCE.provideLocalStore(context);
  }
}
