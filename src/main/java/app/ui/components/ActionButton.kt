/*
 * Draws a small pill-shaped clickable label: a Material Surface with a circle shape and a thin
 * outline, holding 12sp text, all coloured from the theme's surface and onSurfaceVariant colours.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/* Button with outlined border. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 1dp padding is added after the caller's modifier, so it insets the pill inside whatever
    // size or offset the caller sets.
    Surface(
        onClick = onClick,
        modifier = modifier.padding(1.dp),
        shape = CircleShape,
        color = AppTheme.colors.surface,
        border = BorderStroke(1.dp, AppTheme.colors.onSurfaceVariant)
    ) {
        // The Surface sets no size of its own, so this inner padding fixes the pill's size around
        // the text.
        Text(text = text, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = AppTheme.colors.onSurfaceVariant, fontSize = 12.sp)
    }
}
