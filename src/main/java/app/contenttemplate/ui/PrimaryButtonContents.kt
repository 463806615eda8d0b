package app.contenttemplate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds.primaryButtonLabel

/**
 * Primary button content: Renders button label text.
 */
object PrimaryButtonContents {

    /**
     * Private implementation: Button label text rendering
     */
    private object PrimaryButtonLabel {

        /**
         * Render button label text.
         * 
         * Text properties:
         * - Source: string resource (primaryButtonLabel)
         * - Font size: 14.sp
         * - Font weight: FontWeight.Bold
         */
        @Composable
        fun drawText() {
            // Label text comes from a string resource, so it follows the device locale; size and
            // weight match the other button labels in this package.
            Text(
                text = stringResource(primaryButtonLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }

    /**
     * Main content: RowScope composable with primary button label
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        PrimaryButtonLabel.drawText()
    }

}
