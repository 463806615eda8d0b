package services;

import com.sylaria.mobile.fcld.firebase.FaceliftFirebaseMessagingService;

/**
 * Implemented by the service component to set the fields of the messaging service.
 */
public interface ServiceProvider {
  /**
   * Fills the messaging service's fields after the system creates it.
   */
  void injectFaceliftFirebaseMessagingService(FaceliftFirebaseMessagingService faceliftFirebaseMessagingService);
}
