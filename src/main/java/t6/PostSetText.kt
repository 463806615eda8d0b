package t6

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.AppColors
import app.theme.AppTheme
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet

/**
 * The texts of a post set's card and details header: its title, subtitle, publish-mode label and
 * status badge.
 */
object PostSetText {
    /**
     * Title and subtitle show as stored, with no formatting.
     */
    fun title(postSet: PostSet): String = postSet.title

    fun subtitle(postSet: PostSet): String = postSet.subtitle

    /** A failed post's subtitle is shown in the error colour. */
    @Composable
    fun subtitleColor(postSet: PostSet): Color =
        if (postSet.postStatus == "failed") AppColors.error else AppTheme.colors.textSecondary

    /**
     * An exhaustive when: a new publish mode does not compile until it gets a label.
     */
    @Composable
    fun typeLabel(publishMode: PostSet.PublishMode): String = stringResource(
        when (publishMode) {
            PostSet.PublishMode.MANUAL_POST -> R.string.publisher_type_manual
            PostSet.PublishMode.INSTANT_POST -> R.string.publisher_type_instant
            PostSet.PublishMode.PUBLISHER_POST -> R.string.publisher_type_publisher
        }
    )

    /**
     * The badge shows the raw status string, not a translated label.
     */
    fun badgeLabel(postSet: PostSet): String = postSet.postStatus

    /**
     * Statuses must match exactly in lowercase; any other value gets the accent colour.
     */
    fun badgeColor(postSet: PostSet): Color = when (postSet.postStatus) {
        "published" -> AppColors.success
        "pending" -> AppColors.warning
        "failed" -> AppColors.error
        else -> AppColors.accent
    }
}
