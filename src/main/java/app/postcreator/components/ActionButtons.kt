/*
 * Lays out a full-width bar with a cancel button and a proceed button on the theme background,
 * passing each click to the matching callback. Both callbacks do nothing by default, so either can
 * be left out.
 */
package app.postcreator.components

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
fun ActionButtons(
    onCancelClick: () -> Unit = { },
    onProceedClick: () -> Unit = { }
) {
    val background = AppTheme.colors.background

    // SpaceBetween pushes cancel to the start edge and proceed to the end edge, leaving the spare
    // width between them.
    Row(
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CancelButton(onCancelClicked = onCancelClick)
        ProceedButton(onProceedClicked = onProceedClick)
    }
}
