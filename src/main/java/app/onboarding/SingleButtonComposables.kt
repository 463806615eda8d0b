/*
 * Holds the label used as button content: one RowScope lambda, stored once in an object and shared
 * by every caller, that hands off to SingleButtonLabel to draw a 14sp medium-weight text from the
 * onboarding label string resource.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds

object SingleButtonComposables
{
    val singleButtonContent: @Composable RowScope.() -> Unit = {
        SingleButtonLabel.drawLabel(this)
    }
}

object SingleButtonLabel
{
    @Composable
    fun drawLabel(buttonScope: RowScope)
    {
        Text(
            text = stringResource(id = StringResourceIds.onboardingButtonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
