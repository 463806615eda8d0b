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
 * Button variant contents.
 * Defines content structure for each button variant (Primary, Outlined, Secondary).
 */
object ButtonVariantContents {

    /**
     * Primary button label text content.
     */
    private object PrimaryButtonContent {
        /**
         * Renders the primary button text using a string resource.
         */
        @Composable
        fun drawText() {
            // Each variant reads its own key from StringIds; only the outlined variant reuses the
            // shared cancel label.
            Text(
                text = stringResource(StringIds.primaryVariantLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Primary button content: label text.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        PrimaryButtonContent.drawText()
    }

    /**
     * Outlined button label text content.
     * Renders the cancel button label text.
     */
    private object OutlinedVariantButtonContent {
        /**
         * Renders the cancel button text using a string resource.
         */
        @Composable
        fun drawOutlinedText() {
            // Same cancel label as the other outlined contents, so editing that string changes
            // every outlined button that uses it.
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
        OutlinedVariantButtonContent.drawOutlinedText()
    }

    /**
     * Secondary button content
     */
    private object SecondaryButtonContent {
        /**
         * Renders the secondary button text using a string resource.
         */
        @Composable
        fun drawText() {
            // Takes RowScope as receiver like the other variants, so it can be passed straight
            // into a Material button's content slot.
            Text(
                text = stringResource(StringIds.secondaryVariantLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Secondary button content: label text.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        SecondaryButtonContent.drawText()
    }

}
