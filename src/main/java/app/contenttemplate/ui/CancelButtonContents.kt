package app.contenttemplate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds.cancelLabel

/**
 * Composable contents used by the cancel button.
 */
object CancelButtonContents {

    /**
     * Outlined button label text content.
     * Renders the cancel button label text.
     */
    private object OutlinedButtonLabel {
        /**
         * Renders the cancel button text using a string resource.
         */
        @Composable
        fun drawOutlinedText() {
            // Same text, size and weight as the outlined labels in IconButtonContents,
            // ButtonVariantContents and OutlinedButtonContents; change them together to keep the
            // buttons consistent.
            Text(
                text = stringResource(cancelLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Outlined button content: cancel label.
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        OutlinedButtonLabel.drawOutlinedText()
    }

    /**
     * Cancel button with a no-op click action.
     */
    private object CancelButtonContent {
        /**
         * Renders the cancel button with a no-op action.
         */
        @Composable
        fun drawCancelButton() {
            // Renders the full CancelButton, not just its label, so this content must not be
            // passed as the content slot of another button. Clicks do nothing here.
            CancelButton(
                onCancelClicked = { noOpAction() }
            )
        }

        /**
         * No-op click action.
         */
        fun noOpAction() { }
    }

    /**
     * Cancel button content lambda.
     */
    val cancelButtonContent: @Composable () -> Unit = {
        CancelButtonContent.drawCancelButton()
    }

    /**
     * Second cancel button with a no-op click action.
     */
    private object CancelButtonContentSecondary {
        /**
         * Renders the cancel button with a no-op action.
         */
        @Composable
        fun drawCancelButtonSecondary() {
            // Identical to drawCancelButton: same composable and the same no-op click. Only the
            // holder object differs.
            CancelButton(
                onCancelClicked = { noOpAction() }
            )
        }

        /**
         * No-op click action.
         */
        fun noOpAction() { }
    }

    /**
     * Second cancel button content lambda.
     */
    val cancelButtonContentSecondary: @Composable () -> Unit = {
        CancelButtonContentSecondary.drawCancelButtonSecondary()
    }

}
