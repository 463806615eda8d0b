package app.contenttemplate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds.cancelLabel
import drawables.DrawableIds
import resources.StringIds

/**
 * Icon button content structure.
 * Contains content composables for icon button variants.
 */
object IconButtonContents {

    /**
     * Icon content.
     * Renders the icon in the icon button.
     */
    private object IconTextContent {
        /**
         * Renders the icon from a drawable resource.
         */
        @Composable
        fun drawIconText() {
            // Color.Unspecified leaves the drawable's own colors in place instead of tinting it
            // with the surrounding content color.
            Icon(
                painter = painterResource(DrawableIds.icon),
                contentDescription = stringResource(StringIds.iconDescription),
                tint = Color.Unspecified
            )
        }
    }

    /**
     * Icon content.
     */
    val iconTextContent: @Composable () -> Unit = {
        IconTextContent.drawIconText()
    }

    /**
     * Outlined button label text content.
     * Renders the cancel button label text.
     */
    private object OutlinedButtonContent {
        /**
         * Renders the cancel button text using a string resource.
         */
        @Composable
        fun drawOutlinedText() {
            // Despite the object's name, this shows the cancel label, the same text as
            // CancelButtonContents.outlinedButtonContent.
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
        OutlinedButtonContent.drawOutlinedText()
    }

    /**
     * Button label text content.
     */
    private object ButtonContent {
        /**
         * Renders the button text using a string resource.
         */
        @Composable
        fun drawText() {
            // Unlike the outlined label above, this text comes from StringIds rather than the core
            // StringResourceIds.
            Text(
                text = stringResource(StringIds.iconButtonLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Button content: label text.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        ButtonContent.drawText()
    }

}
