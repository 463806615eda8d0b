/*
 * Defines two reusable button-content lambdas, each rendering one localized label in 14sp
 * medium-weight text within a button's RowScope. They differ only in where the label's string id
 * comes from: StringResourceIds or PostReviewStrings.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import strings.PostReviewStrings
import com.sylaria.mobile.core.StringResourceIds

object ButtonComposables {
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(StringResourceIds.outlinedButtonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * Styled the same as outlinedButtonLambda, so buttons using either lambda show matching label
     * text.
     */
    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = PostReviewStrings.buttonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
