/*
 * Holds Android string resource ids as public static int fields, some taken from app.R.string,
 * some from this package's R.string and some written as literal ints. The fields are not final, so
 * any code can reassign them and readers then get whatever value was last set.
 */
package com.sylaria.mobile.core;

/**
 * Every field is assigned when the class is first initialised, so the R-based values are read at
 * that moment.
 */
public final class StringResourceIds {
    /**
     * The three onboarding button labels come from app.R.string rather than from literals.
     */
    public static int requestPermissionButtonLabel = app.R.string.onboarding_request_permission;
    public static int actionButtonLabel = app.R.string.onboarding_action;
    public static int onboardingButtonLabel = app.R.string.onboarding_continue;
    // Dialog and notice texts of the inbox attachments (strings_inbox.xml).
    public static int errorTitle = app.R.string.error_title;
    public static int openLinkFailed = app.R.string.inbox_open_link_failed;
    public static int saveContact = app.R.string.inbox_save_contact;
    /**
     * These string_ fields hold fixed literals that are not linked to any R class, so a change to
     * the resource table does not update them.
     */
    public static int string_7f13001c = 2132017180;
    public static int string_7f13002b = 2132017195;
    public static int string_7f13002c = 2132017196;
    public static int string_7f130032 = 2132017202;
    public static int string_7f130038 = 2132017208;
    public static int string_7f130052 = 2132017234;
    public static int string_7f13005d = 2132017245;
    public static int string_7f130074 = 2132017268;
    public static int string_7f13008e = 2132017294;
    public static int string_7f130097 = 2132017303;
    public static int string_7f13009a = 2132017306;
    public static int string_7f13009e = 2132017310;
    public static int string_7f1300b8 = 2132017336;
    public static int string_7f1300ba = 2132017338;
    public static int string_7f1300bb = 2132017339;
    public static int string_7f130166 = 2132017510;
    public static int string_7f130167 = 2132017511;
    public static int string_7f130171 = 2132017521;
    public static int string_7f13036d = 2132018029;
    public static int string_7f1303eb = 2132018155;
    public static int string_7f130431 = 2132018225;
    public static int string_7f130432 = 2132018226;
    public static int string_7f130433 = 2132018227;
    public static int string_7f130499 = 2132018329;
    /**
     * postreview and instantpost texts, all taken from app.R.string.
     */
    public static int andSeparator = app.R.string.postreview_and;
    public static int cancel = app.R.string.cancel;
    public static int publish = app.R.string.postreview_publish;
    public static int confirm = app.R.string.instantpost_confirm;
    public static int string_7f13049c = 2132018332;
    public static int string_7f1304b6 = 2132018358;
    public static int string_7f1304cc = 2132018380;
    public static int string_7f1304dc = 2132018396;
    /**
     * Unqualified R resolves to the R class in this same package, not to app.R, so these ids come
     * from a different table than the fields above.
     */
    public static int cancelLabel = R.string.instantpost_cancel;
    public static int buttonLabel = R.string.instantpost_proceed;
    public static int primaryButtonLabel = R.string.instantpost_use_template;
    /**
     * outlinedButtonLabel and cancelLabel start out with the same id; reassigning one does not
     * change the other.
     */
    public static int outlinedButtonLabel = R.string.instantpost_cancel;
    public static int headerTitle = R.string.instantpost_templates_title;
    public static int textLabel = R.string.instantpost_edit;
    public static int actionButton = R.string.instantpost_done;
    public static int clear = R.string.instantpost_clear;
    /**
     * More literal ids, with the same lack of link to any R class.
     */
    public static int string_7f1304df = 2132018399;
    public static int string_7f1304ed = 2132018413;
    public static int string_7f1304fb = 2132018427;
    public static int string_7f1304fc = 2132018428;
    public static int close = app.R.string.close;
    public static int identity_label = app.R.string.identity_label;
    public static int link_identity_description = app.R.string.link_identity_description;
    public static int defaultButtonLabel = app.R.string.update_dismiss;
    /**
     * secondaryButtonLabel and close both start as app.R.string.close.
     */
    public static int secondaryButtonLabel = app.R.string.close;
    // The post details' share explanation and expanding text (strings_publisher_feed.xml).
    public static int NEGATIVE_BUTTON_LABEL = app.R.string.publisher_share_cancel;
    public static int showLess = app.R.string.publisher_show_less;
    public static int showMore = app.R.string.publisher_show_more;
}
