/*
 * Injection method that CloudActivityBase calls once through its component.
 */
package com.sylaria.mobile.cloud;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
