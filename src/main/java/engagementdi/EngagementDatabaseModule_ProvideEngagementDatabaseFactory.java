package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class EngagementDatabaseModule_ProvideEngagementDatabaseFactory {
  public static com.sylaria.mobile.engagement.data.room.EngagementDatabase provideEngagementDatabase(android.content.Context context) {
    // Every call reaches EngagementModule. Whether one database is shared is decided there or by
    // the component.
    return app.engagement.di.EngagementModule.INSTANCE.provideEngagementDatabase(context);
  }
}
