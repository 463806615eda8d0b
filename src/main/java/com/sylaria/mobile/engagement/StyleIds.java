/*
 * Holds int ids in public static fields for other code to read. The first run of fields stores
 * literal numbers, each equal to the digits in its own name. The rest copy values from R.string
 * fields, plus one from app.R.string. No field is final, so readers get the field's current value
 * at run time, and the upper-case names are plain fields like the others, not constants.
 */
package com.sylaria.mobile.engagement;

public final class StyleIds {
  /**
   * Name and value stay in step: a field named style2132017329 holds 2132017329, so changing a
   * value without renaming the field would leave the two disagreeing.
   */
  public static int style2132017329 = 2132017329;

  public static int style2132017330 = 2132017330;

  public static int style2132017405 = 2132017405;

  public static int style2132017406 = 2132017406;

  public static int style2132017484 = 2132017484;

  public static int style2132017485 = 2132017485;

  public static int style2132017486 = 2132017486;

  public static int style2132017487 = 2132017487;

  public static int style2132017488 = 2132017488;

  public static int style2132017489 = 2132017489;

  public static int style2132017513 = 2132017513;

  public static int style2132018032 = 2132018032;

  public static int style2132018033 = 2132018033;

  public static int style2132018038 = 2132018038;

  public static int style2132018039 = 2132018039;

  public static int style2132018154 = 2132018154;

  public static int style2132018231 = 2132018231;

  public static int style2132018246 = 2132018246;

  public static int style2132018257 = 2132018257;

  public static int style2132018258 = 2132018258;

  public static int style2132018323 = 2132018323;

  public static int style2132018325 = 2132018325;

  public static int style2132018330 = 2132018330;

  public static int style2132018375 = 2132018375;

  public static int style2132018377 = 2132018377;

  public static int style2132018402 = 2132018402;

  /**
   * From here the order breaks. Fields alternate between a lower and a higher run of values
   * (2132017152, 2132018403, 2132017188, ...), so the list is not sorted and a value is best found
   * by searching for its name.
   */
  public static int style2132017152 = 2132017152;

  public static int style2132018403 = 2132018403;

  public static int style2132017188 = 2132017188;

  public static int style2132018411 = 2132018411;

  public static int style2132017190 = 2132017190;

  public static int style2132018416 = 2132018416;

  public static int style2132017199 = 2132017199;

  public static int style2132018417 = 2132018417;

  public static int style2132017205 = 2132017205;

  public static int style2132018418 = 2132018418;

  public static int style2132017206 = 2132017206;

  public static int style2132018419 = 2132018419;

  public static int style2132017207 = 2132017207;

  public static int style2132018420 = 2132018420;

  public static int style2132017243 = 2132017243;

  public static int style2132018421 = 2132018421;

  public static int style2132017270 = 2132017270;

  public static int style2132018422 = 2132018422;

  public static int style2132017271 = 2132017271;

  public static int style2132018423 = 2132018423;

  public static int style2132017272 = 2132017272;

  public static int style2132018430 = 2132018430;

  public static int style2132017273 = 2132017273;

  public static int style2132018431 = 2132018431;

  public static int style2132017274 = 2132017274;

  /**
   * After the last high value, 2132018431, the remaining fields all sit in the lower run again and
   * ascend up to 2132017322.
   */
  public static int style2132017275 = 2132017275;

  public static int style2132017276 = 2132017276;

  public static int style2132017277 = 2132017277;

  public static int style2132017278 = 2132017278;

  public static int style2132017279 = 2132017279;

  public static int style2132017280 = 2132017280;

  public static int style2132017281 = 2132017281;

  public static int style2132017282 = 2132017282;

  public static int style2132017299 = 2132017299;

  public static int style2132017300 = 2132017300;

  public static int style2132017301 = 2132017301;

  public static int style2132017321 = 2132017321;

  public static int style2132017322 = 2132017322;

  // String ids of the item detail screens (strings_context.xml).
  public static int actionDelete = R.string.context_action_delete;

  /**
   * Each field in this block copies an R.string field named context_ plus a form of the field
   * name, for example actionHide from context_action_hide. The value is read once, when StyleIds
   * is initialized.
   */
  public static int actionHide = R.string.context_action_hide;

  public static int actionOpenLink = R.string.context_action_open_link;

  public static int actionTags = R.string.context_action_tags;

  public static int actionTranslate = R.string.context_action_translate;

  public static int actionSheetTitle = R.string.context_action_sheet_title;

  public static int actionSheetSubtitle = R.string.context_action_sheet_subtitle;

  public static int deleteDialogTitle = R.string.context_delete_title;

  public static int deleteDialogMessage = R.string.context_delete_message;

  public static int translationInfo = R.string.context_translation_info;

  /**
   * Four paging strings follow, split by direction (next, previous) and by kind (messages, items).
   */
  public static int nextMessages = R.string.context_next_messages;

  public static int nextItems = R.string.context_next_items;

  public static int previousMessages = R.string.context_previous_messages;

  public static int previousItems = R.string.context_previous_items;

  /**
   * The one field in this block whose source has no context_ prefix; it reads R.string.no_owner.
   */
  public static int noOwnerName = R.string.no_owner;

  public static int privateReplyHint = R.string.context_private_reply_hint;

  public static int publicReplyHint = R.string.context_public_reply_hint;

  public static int replySettingsTitle = R.string.context_reply_settings_title;

  public static int privateReplyLabel = R.string.context_private_reply_label;

  // Named string ids read by the engagement views.
  public static int replyTimeRemaining = R.string.engagement_reply_time_remaining;

  public static int replyTimeExpired = R.string.engagement_reply_time_expired;

  /** The inbox tab's label (MainActivity's tab bar). */
  public static int inboxTab = app.R.string.main_inbox_tab;

  // String ids of the inbox cards and attachments (strings_inbox.xml).
  public static int MESSAGE_PREVIEW = R.string.inbox_message_preview;

  /**
   * The upper-case names from MESSAGE_PREVIEW to DOES_NOT_RECOMMEND are mutable static ints like
   * the rest, so treat them as plain fields.
   */
  public static int AUTHOR_ON_PROFILE = R.string.inbox_author_on_profile;

  public static int REVIEW_PREVIEW = R.string.inbox_review_preview;

  public static int POST_PREVIEW = R.string.inbox_post_preview;

  public static int RECOMMENDS = R.string.inbox_recommends;

  public static int DOES_NOT_RECOMMEND = R.string.inbox_does_not_recommend;

  public static int contactLabel = R.string.inbox_contact_label;

  /**
   * The download strings are spread over several fields: defaultDownloadTitle, downloadHint and
   * downloadLabel here, and the failure and success texts further down. Failure has only a
   * message, while success has both a title and a message.
   */
  public static int defaultDownloadTitle = R.string.inbox_download_title;

  public static int downloadHint = R.string.inbox_download_hint;

  public static int collectionLabel = R.string.inbox_collection_label;

  public static int audioLabel = R.string.inbox_audio_label;

  public static int downloadLabel = R.string.inbox_download_label;

  public static int openMapsTitle = R.string.inbox_open_maps_title;

  public static int openMapsMessage = R.string.inbox_open_maps_message;

  public static int downloadFailedMessage = R.string.inbox_download_failed;

  public static int downloadSuccessTitle = R.string.inbox_download_success_title;

  public static int downloadSuccessMessage = R.string.inbox_download_success_message;

  /**
   * The labels from here to urlLabel each read an inbox_..._label string whose middle part matches
   * the field name, for example phoneLabel from inbox_phone_label.
   */
  public static int birthdayLabel = R.string.inbox_birthday_label;

  public static int organizationLabel = R.string.inbox_organization_label;

  public static int phoneLabel = R.string.inbox_phone_label;

  public static int emailLabel = R.string.inbox_email_label;

  public static int addressLabel = R.string.inbox_address_label;

  public static int urlLabel = R.string.inbox_url_label;

}
