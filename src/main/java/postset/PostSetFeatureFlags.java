package postset;

/**
 * Marks the view model of the publisher feed as one the app component builds (its view-model key).
 */
public final class PostSetFeatureFlags {
  /**
   * Always true; nothing here turns this view model off.
   */
  public static boolean provide() {
    return true;
  }
}
