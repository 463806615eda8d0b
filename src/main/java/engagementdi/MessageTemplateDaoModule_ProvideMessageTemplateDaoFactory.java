package engagementdi;

/** The Dagger factory of the component, called only through its static provider. */
public final class MessageTemplateDaoModule_ProvideMessageTemplateDaoFactory {
  public static app.data.templates.MessageTemplateDao provideMessageTemplateDao(com.sylaria.mobile.engagement.data.room.EngagementDatabase database) {
    // Forwards to EngagementModule.provideRewardDao. The result is typed MessageTemplateDao, over
    // the given database.
    return app.engagement.di.EngagementModule.INSTANCE.provideRewardDao(database);
  }
}
