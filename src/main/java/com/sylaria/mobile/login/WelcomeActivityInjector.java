/*
 * Injection method that WelcomeActivityBase calls once through its component.
 */
package com.sylaria.mobile.login;

public interface WelcomeActivityInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
