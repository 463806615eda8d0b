/*
 * Holds one view id as a non-final static int.
 */
package com.sylaria.mobile.login;

public final class WelcomeViewIds {
  public static int backgroundImage = 2131296257;
}
