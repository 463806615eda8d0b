/*
 * Draws a full-width bar of fixed height with a bold label centred across it. When a click action
 * is given, it also draws a square close-icon button that the Box places at its top-start corner,
 * on top of the label row.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun drawLabeledAction(
    modifier: Modifier = Modifier,
    label: String = "",
    onClick: (() -> Unit)? = null,
    elevation: Dp = 50.dp,
    description: String? = null
) {
    // elevation is used as the bar's height, not as a shadow. With the default, the bar is 50dp
    // tall.
    Box(modifier = modifier.fillMaxWidth().height(elevation)) {
        // The Row fills the whole Box, so the label stays centred on the full width whether or not
        // the button is shown.
        Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, color = AppTheme.colors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // Render the action button only when a click action is provided
        if (onClick != null) {
            // The button is elevation wide and full height, so it is a 50×50 square with the
            // default. A null description gives an empty semantics description.
            IconButton(
                onClick = { onClick() },
                modifier = Modifier.width(elevation).fillMaxHeight().background(Color.Transparent).semantics { contentDescription = description ?: "" }
            ) {
                // 12dp of padding on each side of the 50dp square leaves a 26dp icon.
                Icon(imageVector = Icons.Default.Close, contentDescription = description, modifier = Modifier.fillMaxSize().padding(12.dp), tint = AppTheme.colors.onSurfaceVariant)
            }
        }
    }
}
