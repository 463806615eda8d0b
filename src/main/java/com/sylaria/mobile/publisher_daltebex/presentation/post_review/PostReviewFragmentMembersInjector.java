/*
 * Each static setter assigns one dependency directly to a field of PostReviewFragment, with no
 * null check, replacing any earlier value.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

import mediaupload.MediaLibraryUploader;

import app.theme.ThemeConfigStore;

/**
 * Sets the injected fields of PostReviewFragment.
 */
public final class PostReviewFragmentMembersInjector {
  /**
   * The FcAnalytics argument lands in the analyticsTracker field.
   */
  public static void injectAnalytics(PostReviewFragment instance, analytics.FcAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
  /**
   * The MediaLibraryUploader argument lands in the postPublisher field.
   */
  public static void injectMediaLibraryUploader(PostReviewFragment instance, MediaLibraryUploader postPublisher) {
    instance.postPublisher = postPublisher;
  }
  public static void injectThemeConfigStore(PostReviewFragment instance, ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }
}
