/*
 * Draws a right-aligned pair of pill-shaped buttons: an outlined cancel button followed by a
 * filled proceed button. Their labels come from string resource ids, and their clicks go straight
 * to the caller's lambdas. Both buttons share shape, elevation, text size and padding, and the
 * proceed button swaps the cancel button's primary and background colors.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * cancelRes and proceedRes must be valid string resource ids, since stringResource resolves them
 * during composition.
 */
@Composable
fun ConfirmButtons(
    cancelRes: Int,
    proceedRes: Int,
    onCancelClicked: () -> Unit,
    onProceedClicked: () -> Unit,
) {
    // Arrangement.End packs both buttons against the right edge with no gap between them, and
    // cancel comes first because Row places children in the order they are emitted.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel keeps the background color as its fill and uses primary for both its 2dp border
        // and its label.
        OutlinedButton(
            onClick = onCancelClicked,
            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
            shape = CircleShape,
            border = BorderStroke(2.dp, AppTheme.colors.primary),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = AppTheme.colors.background,
                    contentColor = AppTheme.colors.primary,
                ),
        ) {
            Text(
                text = stringResource(cancelRes),
                modifier = Modifier.padding(horizontal = 36.dp, vertical = 4.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // Proceed inverts the cancel colors, with a primary fill, background-colored text and no
        // border.
        Button(
            onClick = onProceedClicked,
            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
            shape = CircleShape,
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.background,
                ),
        ) {
            Text(
                text = stringResource(proceedRes),
                modifier = Modifier.padding(horizontal = 36.dp, vertical = 4.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
