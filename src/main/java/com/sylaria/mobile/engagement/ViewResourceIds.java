/*
 * Holds view ids as static ints that are not final, in three parts. The first is fixed integer
 * literals. The second is fields that read the R.id entry of the same name. The third is extra
 * fields that give a second name to some of those entries, or to the value 0. Named fields are set
 * when the class first initializes, and any code can reassign them later. A field that copies
 * another's R.id entry holds its own int, so reassigning one leaves the other as it was, and no
 * field can be a switch case label.
 */
package com.sylaria.mobile.engagement;

public final class ViewResourceIds {
  /**
   * These literals are fixed in the source, not read from R. From here through id_7f0a0103 each
   * value is one more than the one before: 2131362028, then 2131362029, and so on.
   */
  public static int id_7f0a00ec = 2131362028;

  public static int id_7f0a00ed = 2131362029;

  public static int id_7f0a00ee = 2131362030;

  public static int id_7f0a00ef = 2131362031;

  public static int id_7f0a00f0 = 2131362032;

  public static int id_7f0a00f1 = 2131362033;

  public static int id_7f0a00f2 = 2131362034;

  public static int id_7f0a00f3 = 2131362035;

  public static int id_7f0a00f4 = 2131362036;

  public static int id_7f0a00f5 = 2131362037;

  public static int id_7f0a00f6 = 2131362038;

  public static int id_7f0a00f7 = 2131362039;

  public static int id_7f0a00f8 = 2131362040;

  public static int id_7f0a00f9 = 2131362041;

  public static int id_7f0a00fa = 2131362042;

  public static int id_7f0a00fb = 2131362043;

  public static int id_7f0a00fc = 2131362044;

  public static int id_7f0a00fd = 2131362045;

  public static int id_7f0a00fe = 2131362046;

  public static int id_7f0a00ff = 2131362047;

  public static int id_7f0a0100 = 2131362048;

  public static int id_7f0a0101 = 2131362049;

  public static int id_7f0a0102 = 2131362050;

  public static int id_7f0a0103 = 2131362051;

  /**
   * Two more literals, 2131362054 and 2131362055, which sit three above the end of the run before
   * them.
   */
  public static int id_7f0a0106 = 2131362054;

  public static int id_7f0a0107 = 2131362055;

  /**
   * From here the literals are not in ascending order. Values rise across each run of five fields
   * and then drop back, for example 2131361847, 2131362057, 2131362433, 2131362666, 2131362844,
   * then 2131361877, so look an entry up by name.
   */
  public static int id_7f0a0037 = 2131361847;

  public static int id_7f0a0109 = 2131362057;

  public static int id_7f0a0281 = 2131362433;

  public static int id_7f0a036a = 2131362666;

  public static int id_7f0a041c = 2131362844;

  public static int id_7f0a0055 = 2131361877;

  public static int id_7f0a010a = 2131362058;

  public static int id_7f0a0282 = 2131362434;

  public static int id_7f0a036b = 2131362667;

  public static int id_7f0a041d = 2131362845;

  public static int id_7f0a0056 = 2131361878;

  public static int id_7f0a010b = 2131362059;

  public static int id_7f0a02aa = 2131362474;

  public static int id_7f0a036c = 2131362668;

  public static int id_7f0a041e = 2131362846;

  public static int id_7f0a0058 = 2131361880;

  public static int id_7f0a010c = 2131362060;

  public static int id_7f0a02ab = 2131362475;

  public static int id_7f0a036d = 2131362669;

  public static int id_7f0a041f = 2131362847;

  public static int id_7f0a0059 = 2131361881;

  public static int id_7f0a010d = 2131362061;

  public static int id_7f0a02af = 2131362479;

  public static int id_7f0a036f = 2131362671;

  public static int id_7f0a0420 = 2131362848;

  public static int id_7f0a005a = 2131361882;

  public static int id_7f0a010e = 2131362062;

  public static int id_7f0a02b2 = 2131362482;

  public static int id_7f0a0370 = 2131362672;

  public static int id_7f0a0434 = 2131362868;

  public static int id_7f0a008b = 2131361931;

  public static int id_7f0a010f = 2131362063;

  public static int id_7f0a02ce = 2131362510;

  public static int id_7f0a0371 = 2131362673;

  public static int id_7f0a043c = 2131362876;

  public static int id_7f0a008c = 2131361932;

  public static int id_7f0a0114 = 2131362068;

  public static int id_7f0a0302 = 2131362562;

  public static int id_7f0a0375 = 2131362677;

  public static int id_7f0a043d = 2131362877;

  public static int id_7f0a00b6 = 2131361974;

  public static int id_7f0a011a = 2131362074;

  public static int id_7f0a0303 = 2131362563;

  public static int id_7f0a0391 = 2131362705;

  public static int id_7f0a043e = 2131362878;

  public static int id_7f0a00b7 = 2131361975;

  public static int id_7f0a011b = 2131362075;

  public static int id_7f0a0304 = 2131362564;

  public static int id_7f0a0397 = 2131362711;

  public static int id_7f0a043f = 2131362879;

  public static int id_7f0a00c9 = 2131361993;

  public static int id_7f0a011f = 2131362079;

  public static int id_7f0a0305 = 2131362565;

  public static int id_7f0a0398 = 2131362712;

  public static int id_7f0a0440 = 2131362880;

  public static int id_7f0a00d0 = 2131362000;

  public static int id_7f0a0127 = 2131362087;

  public static int id_7f0a030b = 2131362571;

  public static int id_7f0a0399 = 2131362713;

  public static int id_7f0a0456 = 2131362902;

  public static int id_7f0a00d1 = 2131362001;

  public static int id_7f0a0130 = 2131362096;

  public static int id_7f0a030c = 2131362572;

  public static int id_7f0a039a = 2131362714;

  public static int id_7f0a0457 = 2131362903;

  public static int id_7f0a00d2 = 2131362002;

  public static int id_7f0a0132 = 2131362098;

  public static int id_7f0a030d = 2131362573;

  public static int id_7f0a03a1 = 2131362721;

  public static int id_7f0a0458 = 2131362904;

  public static int id_7f0a00da = 2131362010;

  public static int id_7f0a0133 = 2131362099;

  public static int id_7f0a030f = 2131362575;

  public static int id_7f0a03a7 = 2131362727;

  public static int id_7f0a0459 = 2131362905;

  public static int id_7f0a00db = 2131362011;

  public static int id_7f0a0145 = 2131362117;

  public static int id_7f0a0310 = 2131362576;

  public static int id_7f0a03a8 = 2131362728;

  public static int id_7f0a045a = 2131362906;

  public static int id_7f0a00dc = 2131362012;

  public static int id_7f0a0149 = 2131362121;

  public static int id_7f0a0311 = 2131362577;

  public static int id_7f0a03a9 = 2131362729;

  public static int id_7f0a045b = 2131362907;

  public static int id_7f0a00dd = 2131362013;

  public static int id_7f0a0153 = 2131362131;

  public static int id_7f0a0312 = 2131362578;

  public static int id_7f0a03aa = 2131362730;

  public static int id_7f0a0460 = 2131362912;

  public static int id_7f0a00de = 2131362014;

  public static int id_7f0a0154 = 2131362132;

  public static int id_7f0a0313 = 2131362579;

  public static int id_7f0a03ab = 2131362731;

  public static int id_7f0a0461 = 2131362913;

  public static int id_7f0a00e0 = 2131362016;

  public static int id_7f0a0155 = 2131362133;

  public static int id_7f0a0314 = 2131362580;

  public static int id_7f0a03ac = 2131362732;

  public static int id_7f0a0476 = 2131362934;

  public static int id_7f0a00e1 = 2131362017;

  public static int id_7f0a0156 = 2131362134;

  public static int id_7f0a0315 = 2131362581;

  public static int id_7f0a03ad = 2131362733;

  public static int id_7f0a0477 = 2131362935;

  /**
   * From here the runs are four fields long: 2131362019, 2131362135, 2131362593, 2131362734, then
   * down again to 2131362020.
   */
  public static int id_7f0a00e3 = 2131362019;

  public static int id_7f0a0157 = 2131362135;

  public static int id_7f0a0321 = 2131362593;

  public static int id_7f0a03ae = 2131362734;

  public static int id_7f0a00e4 = 2131362020;

  public static int id_7f0a015d = 2131362141;

  public static int id_7f0a0324 = 2131362596;

  public static int id_7f0a03af = 2131362735;

  public static int id_7f0a00e6 = 2131362022;

  public static int id_7f0a0197 = 2131362199;

  public static int id_7f0a032d = 2131362605;

  public static int id_7f0a03b1 = 2131362737;

  public static int id_7f0a00e8 = 2131362024;

  public static int id_7f0a01d9 = 2131362265;

  public static int id_7f0a0333 = 2131362611;

  public static int id_7f0a03b2 = 2131362738;

  public static int id_7f0a00eb = 2131362027;

  public static int id_7f0a01da = 2131362266;

  public static int id_7f0a0334 = 2131362612;

  public static int id_7f0a03b3 = 2131362739;

  /**
   * From here to the last literal the values only rise, from 2131362267 to 2131362843, though not
   * always by one; for example 2131362269 is followed by 2131362285.
   */
  public static int id_7f0a01db = 2131362267;

  public static int id_7f0a01dc = 2131362268;

  public static int id_7f0a01dd = 2131362269;

  public static int id_7f0a01ed = 2131362285;

  public static int id_7f0a01ee = 2131362286;

  public static int id_7f0a01ef = 2131362287;

  public static int id_7f0a0208 = 2131362312;

  public static int id_7f0a020a = 2131362314;

  public static int id_7f0a0222 = 2131362338;

  public static int id_7f0a0228 = 2131362344;

  public static int id_7f0a0229 = 2131362345;

  public static int id_7f0a022a = 2131362346;

  public static int id_7f0a022b = 2131362347;

  public static int id_7f0a022c = 2131362348;

  public static int id_7f0a0231 = 2131362353;

  public static int id_7f0a0260 = 2131362400;

  public static int id_7f0a0261 = 2131362401;

  public static int id_7f0a0262 = 2131362402;

  public static int id_7f0a0270 = 2131362416;

  public static int id_7f0a0271 = 2131362417;

  public static int id_7f0a0272 = 2131362418;

  public static int id_7f0a0276 = 2131362422;

  public static int id_7f0a0277 = 2131362423;

  public static int id_7f0a027d = 2131362429;

  public static int id_7f0a027e = 2131362430;

  public static int id_7f0a027f = 2131362431;

  public static int id_7f0a0336 = 2131362614;

  public static int id_7f0a0337 = 2131362615;

  public static int id_7f0a0338 = 2131362616;

  public static int id_7f0a0339 = 2131362617;

  public static int id_7f0a033b = 2131362619;

  public static int id_7f0a034d = 2131362637;

  public static int id_7f0a034e = 2131362638;

  public static int id_7f0a034f = 2131362639;

  public static int id_7f0a0350 = 2131362640;

  public static int id_7f0a0351 = 2131362641;

  public static int id_7f0a0352 = 2131362642;

  public static int id_7f0a0354 = 2131362644;

  public static int id_7f0a0355 = 2131362645;

  public static int id_7f0a0357 = 2131362647;

  public static int id_7f0a0358 = 2131362648;

  public static int id_7f0a0359 = 2131362649;

  public static int id_7f0a035a = 2131362650;

  public static int id_7f0a035f = 2131362655;

  public static int id_7f0a0361 = 2131362657;

  public static int id_7f0a0362 = 2131362658;

  public static int id_7f0a0363 = 2131362659;

  public static int id_7f0a0364 = 2131362660;

  public static int id_7f0a0366 = 2131362662;

  public static int id_7f0a0367 = 2131362663;

  public static int id_7f0a0368 = 2131362664;

  public static int id_7f0a0369 = 2131362665;

  public static int id_7f0a03b4 = 2131362740;

  public static int id_7f0a03b6 = 2131362742;

  public static int id_7f0a03b7 = 2131362743;

  public static int id_7f0a03ba = 2131362746;

  public static int id_7f0a03bb = 2131362747;

  public static int id_7f0a03e6 = 2131362790;

  public static int id_7f0a03ee = 2131362798;

  public static int id_7f0a03ef = 2131362799;

  public static int id_7f0a03f0 = 2131362800;

  public static int id_7f0a03fe = 2131362814;

  public static int id_7f0a0400 = 2131362816;

  public static int id_7f0a0401 = 2131362817;

  public static int id_7f0a0402 = 2131362818;

  public static int id_7f0a0404 = 2131362820;

  public static int id_7f0a0405 = 2131362821;

  public static int id_7f0a0406 = 2131362822;

  public static int id_7f0a0407 = 2131362823;

  public static int id_7f0a0408 = 2131362824;

  public static int id_7f0a0409 = 2131362825;

  public static int id_7f0a040a = 2131362826;

  public static int id_7f0a040b = 2131362827;

  public static int id_7f0a0417 = 2131362839;

  public static int id_7f0a0418 = 2131362840;

  public static int id_7f0a0419 = 2131362841;

  public static int id_7f0a041a = 2131362842;

  /**
   * None of the named fields below is defined from these literals, so changing a literal leaves
   * every R-based field unaffected.
   */
  public static int id_7f0a041b = 2131362843;

  // Named ids of the engagement layouts (src/main/res/layout/engagement_*.xml).
  public static int actionButton = R.id.actionButton;

  /**
   * These fields carry the same names as the R.id entries they read. Renaming an id in a layout
   * without changing the field here stops the class from compiling, and the field name tells which
   * entry it holds.
   */
  public static int actionProgress = R.id.actionProgress;

  public static int actionsLayout = R.id.actionsLayout;

  public static int attachmentView = R.id.attachmentView;

  /**
   * A separate R.id entry from engagementAuthorText, which is the one that AUTHOR_TEXT copies
   * further down.
   */
  public static int authorText = R.id.authorText;

  public static int barrier = R.id.barrier;

  public static int bodyText = R.id.bodyText;

  public static int cardContainer = R.id.cardContainer;

  public static int cardDivider = R.id.cardDivider;

  public static int cardTitleText = R.id.cardTitleText;

  public static int cardView = R.id.cardView;

  public static int commentProgress = R.id.commentProgress;

  public static int commentSummaryLayout = R.id.commentSummaryLayout;

  public static int composeBarrierBarrier = R.id.composeBarrierBarrier;

  public static int composeBarrierCompose = R.id.composeBarrierCompose;

  public static int composeBarrierRow = R.id.composeBarrierRow;

  public static int composeBarrierText = R.id.composeBarrierText;

  public static int composeRowComposeView = R.id.composeRowComposeView;

  public static int composeRowDivider = R.id.composeRowDivider;

  public static int composeRowSubtitleText = R.id.composeRowSubtitleText;

  public static int composeRowTitleText = R.id.composeRowTitleText;

  public static int composeView = R.id.composeView;

  /**
   * Here both the field names and the R names are snake_case. Numbered siblings such as
   * compose_engagement_button1 through compose_engagement_button5 are distinct entries told apart
   * only by the digit, so choose them by exact name.
   */
  public static int compose_engagement_barrier = R.id.compose_engagement_barrier;

  public static int compose_engagement_button1 = R.id.compose_engagement_button1;

  public static int compose_engagement_button2 = R.id.compose_engagement_button2;

  public static int compose_engagement_button3 = R.id.compose_engagement_button3;

  public static int compose_engagement_button4 = R.id.compose_engagement_button4;

  public static int compose_engagement_button5 = R.id.compose_engagement_button5;

  public static int compose_engagement_card = R.id.compose_engagement_card;

  public static int compose_engagement_compose_view = R.id.compose_engagement_compose_view;

  public static int compose_engagement_counter = R.id.compose_engagement_counter;

  public static int compose_engagement_divider = R.id.compose_engagement_divider;

  public static int compose_engagement_drawer = R.id.compose_engagement_drawer;

  public static int compose_engagement_image = R.id.compose_engagement_image;

  public static int compose_engagement_image2 = R.id.compose_engagement_image2;

  public static int compose_engagement_image_button = R.id.compose_engagement_image_button;

  public static int compose_engagement_image_button2 = R.id.compose_engagement_image_button2;

  public static int compose_engagement_input = R.id.compose_engagement_input;

  public static int compose_engagement_label = R.id.compose_engagement_label;

  public static int compose_engagement_label2 = R.id.compose_engagement_label2;

  public static int compose_engagement_label3 = R.id.compose_engagement_label3;

  public static int compose_engagement_layout1 = R.id.compose_engagement_layout1;

  public static int compose_engagement_layout3 = R.id.compose_engagement_layout3;

  public static int compose_engagement_list = R.id.compose_engagement_list;

  public static int compose_engagement_panel = R.id.compose_engagement_panel;

  public static int compose_engagement_progress = R.id.compose_engagement_progress;

  public static int compose_engagement_progress2 = R.id.compose_engagement_progress2;

  public static int compose_engagement_progress3 = R.id.compose_engagement_progress3;

  public static int compose_engagement_progress4 = R.id.compose_engagement_progress4;

  public static int compose_engagement_relative_layout = R.id.compose_engagement_relative_layout;

  public static int compose_engagement_text1 = R.id.compose_engagement_text1;

  public static int compose_engagement_text2 = R.id.compose_engagement_text2;

  public static int compose_engagement_timer = R.id.compose_engagement_timer;

  public static int compose_engagement_title = R.id.compose_engagement_title;

  public static int contentLayout = R.id.contentLayout;

  public static int countText = R.id.countText;

  public static int detailBody = R.id.detailBody;

  public static int detailFooter = R.id.detailFooter;

  public static int detailIcon = R.id.detailIcon;

  /**
   * sharesIcon further down holds this same id under another name.
   */
  public static int detailOne = R.id.detailOne;

  public static int detailText = R.id.detailText;

  public static int detailTitle = R.id.detailTitle;

  /**
   * sharesCount further down holds this same id under another name.
   */
  public static int detailTwo = R.id.detailTwo;

  public static int dislikeButton = R.id.dislikeButton;

  public static int dismissCard = R.id.dismissCard;

  public static int dividerBottom = R.id.dividerBottom;

  public static int dividerTop = R.id.dividerTop;

  public static int dividerView = R.id.dividerView;

  public static int emptyAction = R.id.emptyAction;

  public static int emptyButton = R.id.emptyButton;

  public static int emptySubtitle = R.id.emptySubtitle;

  public static int emptyTitle = R.id.emptyTitle;

  public static int engagementAttachmentView = R.id.engagementAttachmentView;

  /**
   * AUTHOR_TEXT further down reads this same R.id entry; the two fields start out equal but are
   * independent ints.
   */
  public static int engagementAuthorText = R.id.engagementAuthorText;

  public static int engagementAvatar = R.id.engagementAvatar;

  public static int engagementBarrier = R.id.engagementBarrier;

  public static int engagementBarrier2 = R.id.engagementBarrier2;

  public static int engagementBodyText = R.id.engagementBodyText;

  public static int engagementBottomLayout = R.id.engagementBottomLayout;

  /**
   * PLATFORM_TEXT further down reads this same R.id entry.
   */
  public static int engagementCaptionLabel = R.id.engagementCaptionLabel;

  public static int engagementCaptionText = R.id.engagementCaptionText;

  public static int engagementCaptionValue = R.id.engagementCaptionValue;

  public static int engagementCardView = R.id.engagementCardView;

  public static int engagementComposeView = R.id.engagementComposeView;

  public static int engagementContentLayout = R.id.engagementContentLayout;

  public static int engagementCountText = R.id.engagementCountText;

  public static int engagementDateText = R.id.engagementDateText;

  public static int engagementFooterCount = R.id.engagementFooterCount;

  public static int engagementFooterLayout = R.id.engagementFooterLayout;

  public static int engagementGuideline = R.id.engagementGuideline;

  public static int engagementHeader = R.id.engagementHeader;

  public static int engagementHideText = R.id.engagementHideText;

  public static int engagementIconEnd = R.id.engagementIconEnd;

  public static int engagementIconStart = R.id.engagementIconStart;

  public static int engagementLikeText = R.id.engagementLikeText;

  public static int engagementOverlayLayout = R.id.engagementOverlayLayout;

  public static int engagementOverlayText = R.id.engagementOverlayText;

  public static int engagementPinText = R.id.engagementPinText;

  public static int engagementReplyText = R.id.engagementReplyText;

  public static int engagementReportText = R.id.engagementReportText;

  public static int engagementSecondaryCardView = R.id.engagementSecondaryCardView;

  public static int engagementSecondaryThumbnail = R.id.engagementSecondaryThumbnail;

  public static int engagementSentimentSelector = R.id.engagementSentimentSelector;

  public static int engagementShareText = R.id.engagementShareText;

  public static int engagementStatusText = R.id.engagementStatusText;

  public static int engagementTags = R.id.engagementTags;

  public static int engagementThumbnail = R.id.engagementThumbnail;

  public static int engagementTimeText = R.id.engagementTimeText;

  public static int engagementTitleText = R.id.engagementTitleText;

  public static int feedSummaryLayout = R.id.feedSummaryLayout;

  public static int flexLayout = R.id.flexLayout;

  public static int footerLayout = R.id.footerLayout;

  public static int guideline = R.id.guideline;

  public static int headerSubtitleText = R.id.headerSubtitleText;

  public static int headerTitleText = R.id.headerTitleText;

  public static int header_list_divider = R.id.header_list_divider;

  public static int header_list_icon = R.id.header_list_icon;

  public static int header_list_label = R.id.header_list_label;

  public static int header_list_list = R.id.header_list_list;

  public static int header_list_refresh_layout = R.id.header_list_refresh_layout;

  public static int header_list_toolbar = R.id.header_list_toolbar;

  public static int iconRowIcon = R.id.iconRowIcon;

  public static int iconRowLabel = R.id.iconRowLabel;

  public static int iconView = R.id.iconView;

  public static int imageView = R.id.imageView;

  public static int labelText = R.id.labelText;

  public static int likeButton = R.id.likeButton;

  public static int loadingProgress = R.id.loadingProgress;

  public static int mapCardCaption = R.id.mapCardCaption;

  public static int mapCardCard = R.id.mapCardCard;

  public static int mapCardInner = R.id.mapCardInner;

  public static int mapCardMap = R.id.mapCardMap;

  public static int mapCardTitle = R.id.mapCardTitle;

  public static int metaLayout = R.id.metaLayout;

  public static int multiTextFifth = R.id.multiTextFifth;

  public static int multiTextFirst = R.id.multiTextFirst;

  public static int multiTextFourth = R.id.multiTextFourth;

  public static int multiTextSecond = R.id.multiTextSecond;

  public static int multiTextThird = R.id.multiTextThird;

  public static int neutralButton = R.id.neutralButton;

  public static int panelBarrier = R.id.panelBarrier;

  public static int panelReactionsView = R.id.panelReactionsView;

  public static int panelThumbnailView = R.id.panelThumbnailView;

  public static int panelTitleText = R.id.panelTitleText;

  /**
   * Each ordinal button id has a matching progress id: primaryProgress, secondaryProgress,
   * tertiaryProgress and quaternaryProgress are separate entries, listed apart from their buttons.
   */
  public static int primaryButton = R.id.primaryButton;

  public static int primaryProgress = R.id.primaryProgress;

  public static int progressBar = R.id.progressBar;

  public static int progressCardAction = R.id.progressCardAction;

  public static int progressCardDivider = R.id.progressCardDivider;

  public static int progressCardProgress = R.id.progressCardProgress;

  public static int progressCardSubtitle = R.id.progressCardSubtitle;

  public static int progressCardTitle = R.id.progressCardTitle;

  public static int progressComposeView = R.id.progressComposeView;

  public static int progressDivider = R.id.progressDivider;

  public static int progressMessageText = R.id.progressMessageText;

  public static int progressTitleText = R.id.progressTitleText;

  public static int quaternaryButton = R.id.quaternaryButton;

  public static int quaternaryProgress = R.id.quaternaryProgress;

  public static int reactionsView = R.id.reactionsView;

  public static int scrollView = R.id.scrollView;

  public static int searchBarActionButton = R.id.searchBarActionButton;

  public static int searchBarIcon = R.id.searchBarIcon;

  public static int searchBarSearchView = R.id.searchBarSearchView;

  public static int searchBarTitleText = R.id.searchBarTitleText;

  public static int search_list_divider = R.id.search_list_divider;

  public static int search_list_icon = R.id.search_list_icon;

  public static int search_list_label = R.id.search_list_label;

  public static int search_list_list = R.id.search_list_list;

  public static int search_list_search_view = R.id.search_list_search_view;

  public static int search_results_divider = R.id.search_results_divider;

  public static int search_results_icon = R.id.search_results_icon;

  public static int search_results_list = R.id.search_results_list;

  public static int search_results_search_view = R.id.search_results_search_view;

  public static int search_results_title = R.id.search_results_title;

  public static int secondaryButton = R.id.secondaryButton;

  public static int secondaryProgress = R.id.secondaryProgress;

  public static int sentimentCard = R.id.sentimentCard;

  public static int sentimentContainer = R.id.sentimentContainer;

  public static int sentimentSelector = R.id.sentimentSelector;

  public static int settings_form_caption = R.id.settings_form_caption;

  public static int settings_form_divider = R.id.settings_form_divider;

  public static int settings_form_footer = R.id.settings_form_footer;

  public static int settings_form_hint = R.id.settings_form_hint;

  public static int settings_form_icon = R.id.settings_form_icon;

  public static int settings_form_included = R.id.settings_form_included;

  public static int settings_form_label1 = R.id.settings_form_label1;

  public static int settings_form_label2 = R.id.settings_form_label2;

  public static int settings_form_list = R.id.settings_form_list;

  public static int settings_form_search_view = R.id.settings_form_search_view;

  public static int settings_form_title = R.id.settings_form_title;

  public static int settings_form_toggle = R.id.settings_form_toggle;

  public static int simpleMessageText = R.id.simpleMessageText;

  public static int simpleRowLabel = R.id.simpleRowLabel;

  /**
   * reactionContainer further down holds this same id.
   */
  public static int statsContentLayout = R.id.statsContentLayout;

  public static int statsFooterText = R.id.statsFooterText;

  /**
   * secMostReactions further down holds this same id.
   */
  public static int statsLabelText = R.id.statsLabelText;

  /**
   * mostReactions further down holds this same id.
   */
  public static int statsTitleText = R.id.statsTitleText;

  public static int statsValueText = R.id.statsValueText;

  public static int statusText = R.id.statusText;

  public static int subtitleText = R.id.subtitleText;

  public static int summaryDivider = R.id.summaryDivider;

  public static int summaryText = R.id.summaryText;

  public static int summaryTitle = R.id.summaryTitle;

  public static int summaryValue = R.id.summaryValue;

  public static int swipe_list_action_button = R.id.swipe_list_action_button;

  public static int swipe_list_compose_view = R.id.swipe_list_compose_view;

  public static int swipe_list_image = R.id.swipe_list_image;

  public static int swipe_list_list = R.id.swipe_list_list;

  public static int swipe_list_refresh_layout = R.id.swipe_list_refresh_layout;

  public static int swipe_list_subtitle = R.id.swipe_list_subtitle;

  public static int swipe_list_title = R.id.swipe_list_title;

  public static int swipe_list_top_panel = R.id.swipe_list_top_panel;

  public static int tertiaryButton = R.id.tertiaryButton;

  public static int tertiaryProgress = R.id.tertiaryProgress;

  public static int textPairFirst = R.id.textPairFirst;

  public static int textPairSecond = R.id.textPairSecond;

  public static int textPairThird = R.id.textPairThird;

  public static int textRowTitle = R.id.textRowTitle;

  public static int textRowValue = R.id.textRowValue;

  public static int thumbnailView = R.id.thumbnailView;

  public static int timeText = R.id.timeText;

  public static int titleText = R.id.titleText;

  public static int twoTextRowLeft = R.id.twoTextRowLeft;

  public static int twoTextRowRight = R.id.twoTextRowRight;

  /**
   * These sentiment and overlay ids follow the same same-name pattern but come after the rest of
   * the block, so scan to the end when looking for an entry.
   */
  public static int overlayContainer = R.id.overlayContainer;

  public static int sentimentLabel = R.id.sentimentLabel;

  public static int sentimentChooserPositive = R.id.sentimentChooserPositive;

  public static int sentimentChooserNeutral = R.id.sentimentChooserNeutral;

  public static int sentimentChooserNegative = R.id.sentimentChooserNegative;

  // Views of the inbox card that the holder addresses by id.
  public static int AUTHOR_TEXT = R.id.engagementAuthorText;

  /**
   * AUTHOR_TEXT and PLATFORM_TEXT copy the ids of engagementAuthorText and engagementCaptionLabel
   * at initialization. Because they are copies, they keep those values even if the originals are
   * later reassigned.
   */
  public static int PLATFORM_TEXT = R.id.engagementCaptionLabel;

  /**
   * inbox_indicator_view and inbox_indicator_view_right are read by no other field in this class,
   * so these two are the only fields here that hold them.
   */
  public static int INDICATOR_VIEW = R.id.inbox_indicator_view;

  public static int INDICATOR_VIEW_RIGHT = R.id.inbox_indicator_view_right;

  // The reaction icons of the stats row (engagement_stats.xml), most given first.
  public static int mostReactions = R.id.statsTitleText;

  /**
   * Going by the code, mostReactions holds statsTitleText's id, secMostReactions holds
   * statsLabelText's, and reactionContainer holds statsContentLayout's. The field names differ
   * from the R names, so search by R name when the stats layout changes.
   */
  public static int secMostReactions = R.id.statsLabelText;

  public static int reactionContainer = R.id.statsContentLayout;

  // The shares row of the details panel (engagement_detail_panel.xml); the container is the panel's
  // root, which constraints address as the parent (ConstraintSet.PARENT_ID).
  public static int sharesIcon = R.id.detailOne;

  /**
   * sharesIcon and sharesCount hold the ids of detailOne and detailTwo, so moving either view in
   * that layout moves these references with it.
   */
  public static int sharesCount = R.id.detailTwo;

  /**
   * A literal rather than an R entry, so it stays 0 whatever ids the resources are given, unlike
   * every R-based field above.
   */
  public static int detailsContainer = 0;
}
