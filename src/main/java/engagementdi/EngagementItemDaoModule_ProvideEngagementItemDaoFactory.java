package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class EngagementItemDaoModule_ProvideEngagementItemDaoFactory {
  public static engagement.dao.EngagementItemDao provideEngagementItemDao(com.sylaria.mobile.engagement.data.room.EngagementDatabase database) {
    // Forwards the database to EngagementModule.provideContactDao. The result is typed
    // EngagementItemDao.
    return app.engagement.di.EngagementModule.INSTANCE.provideContactDao(database);
  }
}
