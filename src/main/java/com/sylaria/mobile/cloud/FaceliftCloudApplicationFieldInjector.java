/*
 * Static setters that write the injected analytics, logger-identifier and WorkManager
 * worker-factory instances straight into FaceliftCloudApplication's fields, so those fields must
 * stay visible to this package. No setter checks for null.
 */
package com.sylaria.mobile.cloud;

import analytics.FcAnalytics;

import logging.LoggerUserIdentifier;

import androidx.work.WorkerFactory;

public final class FaceliftCloudApplicationFieldInjector {
  public static void setFcAnalytics(FaceliftCloudApplication instance,
      FcAnalytics fcAnalytics) {
    instance.fcAnalytics = fcAnalytics;
  }

  public static void setLoggerUserIdentifier(FaceliftCloudApplication instance,
      LoggerUserIdentifier loggerUserIdentifier) {
    instance.loggerUserIdentifier = loggerUserIdentifier;
  }

  public static void setWorkerFactory(FaceliftCloudApplication instance,
      WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
