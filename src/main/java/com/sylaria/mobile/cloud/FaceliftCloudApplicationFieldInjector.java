package com.sylaria.mobile.cloud;

import analytics.FcAnalytics;

import logging.LoggerUserIdentifier;

import androidx.work.WorkerFactory;

/**
 * Static setters for the fields of FaceliftCloudApplication.
 */
public final class FaceliftCloudApplicationFieldInjector {
  /**
   * authStore takes an FcAnalytics, so the name does not give its type.
   */
  public static void setAuthStore(FaceliftCloudApplication instance,
      FcAnalytics authStore) {
    instance.fcAnalytics = authStore;
  }

  public static void setAnalyticsTracker(FaceliftCloudApplication instance,
      LoggerUserIdentifier analyticsTracker) {
    instance.loggerUserIdentifier = analyticsTracker;
  }

  /**
   * notificationManager takes a WorkerFactory.
   */
  public static void setNotificationManager(FaceliftCloudApplication instance,
      WorkerFactory notificationManager) {
    instance.workerFactory = notificationManager;
  }
}
