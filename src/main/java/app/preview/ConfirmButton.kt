/*
 * Draws a raised, fully rounded 35dp button in the theme's icon tint with white text showing the
 * publish string. It calls onConfirmClicked on each tap and holds no state, so any disabling or
 * guarding against repeated taps is left to the caller.
 */
package app.preview

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.sylaria.mobile.core.StringResourceIds

/** The action bar's filled button that publishes the reviewed post; drawn like the cancel button beside it. */
@Composable
fun ConfirmButton(onConfirmClicked: () -> Unit) {
    // The height is fixed at 35dp, while the width follows the label.
    Button(
        onClick = onConfirmClicked,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.iconTint, contentColor = Color.White),
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        modifier = Modifier.height(35.dp),
    ) {
        Text(stringResource(StringResourceIds.publish), fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
