/*
 * Sets the push service's fcAnalytics field from outside the class; the private constructor leaves
 * the static setter as the only way in.
 */
package messaging;

import analytics.FcAnalytics;
import com.sylaria.mobile.fcld.firebase.FaceliftFirebaseMessagingService;

/**
 * Field injector of the push service, called by the service component.
 */
public final class FirebaseMessagingServiceFieldInjector {
  private FirebaseMessagingServiceFieldInjector() {
  }

  public static void setFcAnalytics(FaceliftFirebaseMessagingService instance, FcAnalytics fcAnalytics) {
    instance.fcAnalytics = fcAnalytics;
  }
}
