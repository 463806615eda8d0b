package usersettings;

/**
 * Marks the view model of the user settings as one the app component builds (its view-model key).
 */
public final class UserSettingsFeatureFlags {
  /**
   * Always true: it only marks the binding.
   */
  public static boolean provide() {
    return true;
  }
}
