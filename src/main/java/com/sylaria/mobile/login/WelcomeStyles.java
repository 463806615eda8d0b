/*
 * Holds style resource ids for the welcome screen's buttons, text, inputs, dialogs, toolbars,
 * cards, dividers and progress indicators. The fields are static but not final, so any code can
 * reassign them and every reader sees the change.
 */
package com.sylaria.mobile.login;

public final class WelcomeStyles {
  public static int primaryButtonStyle = 2132017493;

  public static int secondaryButtonStyle = 2132017494;

  public static int titleTextStyle = 2132017495;

  public static int subtitleTextStyle = 2132017496;

  public static int bodyTextStyle = 2132018041;

  public static int captionTextStyle = 2132018149;

  public static int linkTextStyle = 2132018150;

  public static int inputFieldStyle = 2132018151;

  public static int dialogStyle = 2132018242;

  public static int toolbarStyle = 2132018243;

  public static int cardStyle = 2132018244;

  public static int dividerStyle = 2132018424;

  public static int progressStyle = 2132018425;
}
