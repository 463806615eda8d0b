/*
 * Holds layout ids as static, non-final ints: a block of fixed integer literals, then named fields
 * read from R.layout when the class first initializes. Because no field is final, none is a
 * compile-time constant, so none can serve as a switch case label. Any code can also reassign a
 * field, which changes what later readers get.
 */
package com.sylaria.mobile.engagement;

public final class LayoutResourceIds {
  /**
   * These literals are fixed in the source rather than read from R, so they keep these exact
   * numbers whatever ids the resource build assigns.
   */
  public static int layout_7f0d00da = 2131558618;

  public static int layout_7f0d00de = 2131558622;

  public static int layout_7f0d00df = 2131558623;

  public static int layout_7f0d00e2 = 2131558626;

  public static int layout_7f0d00e4 = 2131558628;

  /**
   * The values restart here: after 2131558628 the list drops to 2131558432 and then climbs to
   * 2131558617, so find an entry by name rather than by its position.
   */
  public static int layout_7f0d0020 = 2131558432;

  public static int layout_7f0d0021 = 2131558433;

  public static int layout_7f0d0022 = 2131558434;

  public static int layout_7f0d0025 = 2131558437;

  public static int layout_7f0d0026 = 2131558438;

  public static int layout_7f0d0027 = 2131558439;

  public static int layout_7f0d0028 = 2131558440;

  public static int layout_7f0d002a = 2131558442;

  public static int layout_7f0d002b = 2131558443;

  public static int layout_7f0d002c = 2131558444;

  public static int layout_7f0d003f = 2131558463;

  public static int layout_7f0d005a = 2131558490;

  public static int layout_7f0d005b = 2131558491;

  public static int layout_7f0d005c = 2131558492;

  public static int layout_7f0d005d = 2131558493;

  public static int layout_7f0d005e = 2131558494;

  public static int layout_7f0d005f = 2131558495;

  public static int layout_7f0d0062 = 2131558498;

  public static int layout_7f0d0089 = 2131558537;

  public static int layout_7f0d008a = 2131558538;

  public static int layout_7f0d00ce = 2131558606;

  public static int layout_7f0d00cf = 2131558607;

  public static int layout_7f0d00d2 = 2131558610;

  public static int layout_7f0d00d4 = 2131558612;

  public static int layout_7f0d00d8 = 2131558616;

  public static int layout_7f0d00d9 = 2131558617;

  // Named layouts of the engagement bindings.
  public static int actionBar = R.layout.engagement_action_bar;

  /**
   * If an R.layout entry named in this block is removed or renamed, this class stops compiling
   * until the matching field is changed.
   */
  public static int card = R.layout.engagement_card;

  public static int commentItem = R.layout.engagement_comment_item;

  public static int composeBarrier = R.layout.engagement_compose_barrier;

  public static int composeRow = R.layout.engagement_compose_row;

  public static int compose_engagement = R.layout.engagement_compose_engagement;

  public static int detail = R.layout.engagement_detail;

  public static int detailPanel = R.layout.engagement_detail_panel;

  /**
   * Every other layout in this block has an engagement_ name; this one reads common_empty_state
   * instead.
   */
  public static int emptyState = R.layout.common_empty_state;

  /**
   * Reads engagement_engagement_card, a different resource from the engagement_card that card
   * reads, despite the similar field names.
   */
  public static int engagementCard = R.layout.engagement_engagement_card;

  public static int feedItem = R.layout.engagement_feed_item;

  public static int header_list = R.layout.engagement_header_list;

  public static int iconRow = R.layout.engagement_icon_row;

  public static int loadStateItem = R.layout.engagement_load_state_item;

  public static int mapCard = R.layout.engagement_map_card;

  public static int multiText = R.layout.engagement_multi_text;

  public static int progressCard = R.layout.engagement_progress_card;

  public static int progressRow = R.layout.engagement_progress_row;

  public static int searchBar = R.layout.engagement_search_bar;

  public static int search_list = R.layout.engagement_search_list;

  public static int search_results = R.layout.engagement_search_results;

  public static int sentimentOverlay = R.layout.engagement_sentiment_overlay;

  public static int settings_form = R.layout.engagement_settings_form;

  public static int simpleRow = R.layout.engagement_simple_row;

  public static int simpleText = R.layout.engagement_simple_text;

  public static int stats = R.layout.engagement_stats;

  public static int swipe_list = R.layout.engagement_swipe_list;

  public static int textPair = R.layout.engagement_text_pair;

  public static int textRow = R.layout.engagement_text_row;

  /**
   * All of these fields are set together, in declaration order, when the class is first used.
   */
  public static int twoTextRow = R.layout.engagement_two_text_row;
}
