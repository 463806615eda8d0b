/*
 * Shows an alert dialog whose title, message and button row each appear only when the caller
 * passes them. showDialog passes its three optional DialogButton values to drawStatusIcons, which
 * lays them out in one end-aligned row. Each DialogButton carries its own label content and click
 * action. A back press or an outside tap only calls onDismissRequest. With the default no-op, the
 * dialog stays on screen until the caller stops composing it.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme

/* Displays an alert dialog with an optional title, message and up to three buttons.
*  onDismissRequest -> defaults to no-op
*/
@Composable
fun showDialog(
    title: String? = null,
    description: String? = null,
    confirm: DialogButton? = null,
    dismiss: DialogButton? = null,
    textIcon: DialogButton? = null,
    onDismissRequest: () -> Unit = {}
) {
    // The argument order maps to roles: confirm goes to the first slot and is drawn last as the
    // filled button, and dismiss becomes the outlined middle button.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            drawStatusIcons(confirm, dismiss, textIcon)
        },
        title = {
            if (title != null) {
                // A null title leaves the slot lambda empty, so nothing is drawn there. A present
                // title is bold 20sp and centred across the full width.
                Text(text = title, modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        },
        text = {
            if (description != null) {
                Text(text = description, modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.onSurfaceVariant)
            }
        },
        shape = RoundedCornerShape(24.dp),
        backgroundColor = AppTheme.colors.background,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    )
}

// One dialog button: its label content and its click action.
class DialogButton(val content: @Composable RowScope.() -> Unit, val onClick: () -> Unit)

/* Renders up to three optional buttons in a row aligned to the end, with spacing between them.
*  null slots are skipped; the first parameter is the filled button and is rendered last
*/
@Composable
private fun drawStatusIcons(
    icon: DialogButton?,
    secondaryIcon: DialogButton?,
    textIcon: DialogButton?
) {
    /**
     * End arrangement pushes the buttons right, but the weighted textIcon and icon buttons take up
     * the leftover width. For example, with all three present, the middle button keeps its natural
     * width and the other two split the rest equally.
     */
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End) {
        // This is the leftmost outlined button: a 3dp primary border on the background colour,
        // stretched by weight.
        if (textIcon != null) {
            Button(
                onClick = textIcon.onClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(100),
                border = BorderStroke(3.dp, AppTheme.colors.primary),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = AppTheme.colors.background, contentColor = AppTheme.colors.primary),
                content = textIcon.content
            )
            // The 18dp gap sits after this button, before whichever button follows it.
            Spacer(Modifier.width(18.dp))
        }
        // This button has no weight modifier, so unlike the other two it never grows past its
        // content width.
        if (secondaryIcon != null) {
            Button(
                onClick = secondaryIcon.onClick,
                shape = RoundedCornerShape(100),
                border = BorderStroke(3.dp, AppTheme.colors.primary),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = AppTheme.colors.background, contentColor = AppTheme.colors.primary),
                content = secondaryIcon.content
            )
            // The 18dp gap separates this button from the filled one that follows.
            Spacer(Modifier.width(18.dp))
        }
        if (icon != null) {
            // This is the filled button, drawn last and so at the right end: a primary background,
            // white content and no border.
            Button(
                onClick = icon.onClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary, contentColor = Color.White),
                content = icon.content
            )
        }
    }
}
