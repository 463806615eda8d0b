/*
 * Supplies the content of two buttons as composable lambdas with a RowScope receiver, which is the
 * slot type that a Material Button takes for its content. Each lambda hands its scope on to a
 * label object. That object's drawLabel draws one Text at 14 sp with medium weight, so both
 * buttons get the same type style.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds

object ButtonComposables
{
    // The buttonScope argument is passed but never read; the label is drawn the same in any row.
    val settingsButtonContent: @Composable RowScope.() -> Unit = {
        SettingsButtonLabel.drawLabel(this)
    }

    // The help label's text is read from the string resource requestPermissionButtonLabel, so it
    // follows the device's language.
    val helpButtonContent: @Composable RowScope.() -> Unit = {
        HelpButtonLabel.drawLabel(this)
    }

}

object SettingsButtonLabel
{
    @Composable
    fun drawLabel(buttonScope: RowScope)
    {
        // This label is a fixed English literal, unlike the other labels, which come from string
        // resources.
        Text(
            text = "Settings",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

object HelpButtonLabel
{
    @Composable
    fun drawLabel(buttonScope: RowScope)
    {
        Text(
            text = stringResource(id = StringResourceIds.requestPermissionButtonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
