/*
 * Draws a pill-shaped outlined cancel button whose border and text share one themed tint, and
 * whose label comes from PostReviewComposables.outlinedButtonContent.
 */
package app.preview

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
fun drawCancelButton(onCancelClicked: () -> Unit) {
    // CircleShape on a 35dp-high button rounds each end with a 17.5dp radius, giving a pill.
    // onClick is passed straight through, so a tap runs the caller's callback.
    OutlinedButton(
        onClick = onCancelClicked,
        shape = CircleShape,
        border = BorderStroke(3.dp, AppTheme.colors.iconTint),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.iconTint
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        modifier = Modifier.height(35.dp),
        content = PostReviewComposables.outlinedButtonContent,
    )
}
