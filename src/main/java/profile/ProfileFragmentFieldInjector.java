/*
 * Sets the settings fragment's dependencies by writing its fields directly, one static method per
 * field. Those fields must therefore stay accessible from this class, and they hold nothing until
 * the component calls these methods.
 */
package profile;

import analytics.FcAnalytics;
import app.identity2.OwnerRepository;
import app.settings.ui.SettingsFragment;
import app.theme.ThemeConfigStore;

/**
 * Static setters for the fields of the settings fragment, called by the fragment component.
 */
public final class ProfileFragmentFieldInjector {
  /**
   * Private, so the class is used only through its static setters.
   */
  private ProfileFragmentFieldInjector() {
  }

  public static void injectTracker(SettingsFragment instance, FcAnalytics tracker) {
    instance.tracker = tracker;
  }

  public static void injectOwnerRepository(SettingsFragment instance, OwnerRepository ownerRepository) {
    // The owner repository is stored in the fragment's field named userAndIdentityStore.
    instance.userAndIdentityStore = ownerRepository;
  }

  public static void injectThemeConfigStore(SettingsFragment instance, ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }
}
