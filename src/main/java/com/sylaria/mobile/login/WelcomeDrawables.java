/*
 * Holds two drawable resource ids as non-final static ints that can be reassigned.
 */
package com.sylaria.mobile.login;

public final class WelcomeDrawables {
  public static int background = 2131231004;

  public static int logoDrawable = 2131231313;
}
