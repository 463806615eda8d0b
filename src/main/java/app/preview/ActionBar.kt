/*
 * Draws a full-width bar with a cancel button at the start and a confirm button at the end, each
 * wired to its caller-supplied callback.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun drawActionBar(
    onCancelClicked: () -> Unit = {},
    onConfirmClicked: () -> Unit = {}
) {
    // The background comes before the padding, so the colour also fills the 16dp side insets and
    // the 8dp top and bottom insets.
    Row(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        drawCancelButton(onCancelClicked)
        ConfirmButton(onConfirmClicked)
    }
}
