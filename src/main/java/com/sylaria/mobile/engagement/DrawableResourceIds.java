/*
 * Holds drawable ids as non-final static ints: five fixed integer literals, and seven fields read
 * from R.drawable when the class first initializes.
 */
package com.sylaria.mobile.engagement;

public final class DrawableResourceIds {
  public static int drawable_7f0801e4 = 2131231204;

  public static int drawable_7f0801e5 = 2131231205;

  public static int drawable_7f0801e6 = 2131231206;

  public static int drawable_7f080210 = 2131231248;

  public static int drawable_7f080245 = 2131231301;

  // Named drawables of the inbox cards and attachments.
  public static int INDICATOR_BACKGROUND = R.drawable.inbox_indicator_background;

  /**
   * DEFAULT_AVATAR, defaultAvatar and avatarPlaceholder read the same drawable but are separate
   * fields, so reassigning one leaves the other two unchanged.
   */
  public static int DEFAULT_AVATAR = R.drawable.profile_placeholder;

  public static int defaultAvatar = R.drawable.profile_placeholder;

  public static int avatarPlaceholder = R.drawable.profile_placeholder;

  public static int collectionIcon = R.drawable.inbox_ic_collection;

  public static int audioIcon = R.drawable.inbox_ic_audio;

  public static int downloadIcon = R.drawable.inbox_ic_download;
}
