/*
 * Draws a pill-shaped outlined button whose label comes from
 * CancelButtonContents.outlinedButtonContent and whose colors come from AppTheme, so callers
 * supply only the click handler.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun CancelButton(
    onCancelClicked: () -> Unit
) {
    // Border and label share the theme's primary color over the background color, and the height
    // is fixed at 35.dp.
    OutlinedButton(
        onClick = onCancelClicked,
        modifier = Modifier
            .height(35.dp),
        shape = CircleShape,
        border = BorderStroke(3.dp, AppTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.primary
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        content = CancelButtonContents.outlinedButtonContent
    )
}
