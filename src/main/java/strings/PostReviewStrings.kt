package strings

import app.R

/**
 * The string ids of the instant-post screens, under the names their callers read.
 */
object PostReviewStrings {
    // The publisher tab's filter sheet and post details.
    val filter_sheet_title = R.string.publisher_filter_sheet_title
    val filter_sheet_subtitle = R.string.publisher_filter_sheet_subtitle
    val locale = R.string.publisher_preview_locale
    val title = R.string.publisher_details_title
    val message = R.string.publisher_details_message
    val media = R.string.publisher_details_media
    val profiles = R.string.publisher_details_profiles
    val comment = R.string.publisher_details_comment
    val location = R.string.publisher_details_location
    val taggedUsers = R.string.publisher_details_tagged_users
    val startDate = R.string.publisher_details_start_date
    val endDate = R.string.publisher_details_end_date
    val couponCode = R.string.publisher_details_coupon_code
    val button = R.string.publisher_details_button
    val redeemOffer = R.string.publisher_details_redeem_offer
    val link = R.string.publisher_details_link
    val termsConditions = R.string.publisher_details_terms_conditions
    val book = R.string.publisher_details_book
    val order = R.string.publisher_details_order
    val shop = R.string.publisher_details_shop
    val learnMore = R.string.publisher_details_learn_more
    val signUp = R.string.publisher_details_sign_up
    val AGREEMENT_CONFIRM = R.string.publisher_share_confirm
    val headline = R.string.publisher_share_headline
    val subtitle = R.string.publisher_share_subtitle
    val bodyFirst = R.string.publisher_share_body_first
    val bodyLast = R.string.publisher_share_body_last
    val close = R.string.instantpost_close
    val instant = R.string.instantpost_instant
    val draft = R.string.instantpost_draft
    val noPlatforms = R.string.instantpost_no_platforms
    val previewText = R.string.instantpost_preview
    val buttonLabel = R.string.instantpost_use_template
    val countLabel = R.string.instantpost_templates_count
    val dialogTitle = R.string.instantpost_template_dialog_title
    val dialogMessage = R.string.instantpost_template_dialog_message
    val character_limit_title = R.string.instantpost_character_limit_title
    val character_limit_message = R.string.instantpost_character_limit_message
    val crop_info_title = R.string.instantpost_crop_info_title
    val crop_info_message = R.string.instantpost_crop_info_message
    val schedule_date_in_past_title = R.string.instantpost_schedule_date_in_past_title
    val schedule_date_in_past_message = R.string.instantpost_schedule_date_in_past_message
    val twitterAlertTitle = R.string.instantpost_twitter_alert_title
    val twitterAlertMessage = R.string.instantpost_twitter_alert_message
    val videosNotSupportedMessage = R.string.instantpost_videos_not_supported
    val publishTitle = R.string.postreview_publish_title
    val publishMessage = R.string.postreview_publish_message
    val draftTitle = R.string.postreview_draft_title
    val draftMessage = R.string.postreview_draft_message
    val uploadProgressTitle = R.string.postreview_upload_title
    val uploadingAssetsMessage = R.string.postreview_uploading_assets
    val uploadingPostMessage = R.string.postreview_uploading_post
    val uploadErrorTitle = R.string.postreview_upload_error_title
    val uploadErrorMessage = R.string.postreview_upload_error_message
    val confirm_dialog_title = R.string.confirm_dialog_title
    val confirm_dialog_message = R.string.confirm_dialog_message
    val overwrite_dialog_title = R.string.instantpost_overwrite_dialog_title
    val overwrite_dialog_message = R.string.instantpost_overwrite_dialog_message
    val publisherTab = R.string.main_publisher_tab
    val dalteBexTab = R.string.main_instant_post_tab
}
