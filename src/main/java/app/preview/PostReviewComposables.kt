/*
 * Holds the shared label content for the outlined cancel button, plus two composables that take no
 * arguments and draw that button with a do-nothing click handler. Each one is exposed as a lambda
 * value that delegates to a nested object.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds

object PostReviewComposables {
    /**
     * run makes OutlinedButtonLabel the dispatch receiver while this lambda's RowScope stays the
     * extension receiver, and the RowScope.drawLabel extension needs both.
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        OutlinedButtonLabel.run { drawLabel() }
    }

    object OutlinedButtonLabel {
        @Composable
        fun RowScope.drawLabel() {
            Text(
                stringResource(StringResourceIds.cancelLabel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    val cancelButtonPreview: @Composable () -> Unit = { CancelButtonPreview.drawCancelButtonPreview() }

    object CancelButtonPreview {
        private fun noOp() {}

        @Composable
        fun drawCancelButtonPreview() {
            drawCancelButton(::noOp)
        }
    }

    val cancelButtonAltPreview: @Composable () -> Unit = {
        CancelButtonAltPreview.drawCancelButtonAltPreview()
    }

    object CancelButtonAltPreview {
        private fun noOp() {}

        @Composable
        fun drawCancelButtonAltPreview() {
            drawCancelButton(::noOp)
        }
    }
}
