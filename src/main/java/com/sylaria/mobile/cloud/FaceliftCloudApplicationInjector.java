/*
 * Injection method that CloudApplicationBase invokes once, from injectIfNecessary.
 */
package com.sylaria.mobile.cloud;

public interface FaceliftCloudApplicationInjector {
  void injectFaceliftCloudApplication(FaceliftCloudApplication faceliftCloudApplication);
}
