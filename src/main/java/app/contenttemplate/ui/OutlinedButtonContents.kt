package app.contenttemplate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds.cancelLabel
import resources.StringIds

/**
 * Outlined button and button contents.
 */
object OutlinedButtonContents {

    /**
     * Outlined button label text content.
     * Renders the cancel button label text.
     */
    private object OutlinedButtonContentPrimary {
        /**
         * Renders the cancel button text using a string resource.
         */
        @Composable
        fun drawOutlinedText() {
            // Outlined content here shows the cancel label too, so outlined buttons read the same
            // across these content objects.
            Text(
                text = stringResource(cancelLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Outlined button content: label text.
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        OutlinedButtonContentPrimary.drawOutlinedText()
    }

    /**
     * Button label text content.
     */
    private object ButtonContentPrimary {
        /**
         * Renders the button text using a string resource.
         */
        @Composable
        fun drawText() {
            // Unlike the outlined label, this one uses its own key from StringIds. Font size and
            // weight match every other label in this package.
            Text(
                text = stringResource(StringIds.outlinedSetButtonLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Button content: label text.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        ButtonContentPrimary.drawText()
    }

}
