package strings

import app.R

/**
 * The string ids of the instant-post screens, under the names their callers read.
 */
object PostReviewStrings {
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
}
