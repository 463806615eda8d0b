/*
 * Draws a pill-shaped outlined button with a drop shadow, surface fill and a thick primary-colored
 * border, labelled with a fixed localized string. The caller supplies only the click handler.
 */
package app.onboarding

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
import com.sylaria.mobile.core.StringResourceIds

@Composable
fun ActionButton(
    onClick: () -> Unit
) {
    // Height is fixed at 35 dp, so the 14 sp label has to fit inside it; CircleShape on a button
    // wider than it is tall rounds both ends into a pill.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(35.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 8.dp
        ),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.primary
        ),
        border = BorderStroke(3.dp, AppTheme.colors.primary)
    ) {
        // The label is looked up from a string resource during composition, so it follows the
        // device locale.
        Text(
            text = stringResource(StringResourceIds.actionButtonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
