package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class InboxItemDaoModule_ProvideInboxItemDaoFactory {
  public static engagement.dao.InboxDao provideInboxItemDao(com.sylaria.mobile.engagement.data.room.EngagementDatabase database) {
    // Forwards to EngagementModule.provideAttachmentDao. The result is typed InboxDao.
    return app.engagement.di.EngagementModule.INSTANCE.provideAttachmentDao(database);
  }
}
