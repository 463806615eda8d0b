/*
 * Draws a pill-shaped outlined cancel button, labelled with the shared core cancel string, and
 * hands each click straight to the caller's callback.
 */
package app.postcreator.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.sylaria.mobile.core.CoreStrings

@Composable
fun CancelButton(onCancelClicked: () -> Unit) {
    // A circle shape on a fixed 35dp height rounds both ends fully. The 3dp outline and the label
    // both use the theme border colour over the theme background, so changing
    // AppTheme.colors.border recolours both together.
    OutlinedButton(
        onClick = onCancelClicked,
        modifier = Modifier
            .height(35.dp),
        border = BorderStroke(
            3.dp,
            AppTheme.colors.border
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.border,
        ),
        shape = CircleShape,
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        content = {
            Text(
                text = stringResource(CoreStrings.cancel),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    )
}
