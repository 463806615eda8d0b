package user;

/**
 * Marks the view model of the identity switcher as one the app component builds (its view-model key).
 */
public final class UserFeatureFlags {
  /**
   * Always true: it only marks the binding.
   */
  public static boolean provide() {
    return true;
  }
}
