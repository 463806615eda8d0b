package postdetails;

/**
 * Marks the view model of the post details screen as one the app component builds (its view-model key).
 */
public final class PostDetailsFeatureFlags {
  /**
   * Always true; nothing here turns this view model off.
   */
  public static boolean provide() {
    return true;
  }
}
