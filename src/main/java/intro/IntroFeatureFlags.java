package intro;

/**
 * Marks the view model of the onboarding permission screens as one the app component builds (its view-model key).
 */
public final class IntroFeatureFlags {
  /**
   * Always true; nothing here turns this view model off.
   */
  public static boolean provide() {
    return true;
  }
}
