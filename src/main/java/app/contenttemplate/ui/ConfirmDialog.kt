/*
 * Shows a modal confirmation dialog whose visibility is owned by the caller: the composable keeps
 * no state and only reports user choices through its three callbacks. A bold title and a centered
 * message sit above a "remember" button, with cancel and confirm buttons in a row below. A system
 * dismissal and the cancel button both call setShowDialog(false), while the remember and confirm
 * buttons fire only their own callbacks, so the caller must hide the dialog after those if it
 * should close.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.R
import app.theme.AppTheme

/**
 * The window stays on screen for as long as this function stays in composition, so any callback
 * that should close it has to lead the caller to stop calling it.
 */
@Composable
fun Dialog(
    setShowDialog: (Boolean) -> Unit,
    confirmBtn: (Boolean) -> Unit,
    rememberConfirmBtn: () -> Unit,
) {
    // The named onDismissRequest parameter makes this call resolve to the imported window Dialog
    // rather than to this function; a back press or outside tap, under default dialog properties,
    // is treated exactly like the cancel button.
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        // Dialog content here
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = AppTheme.colors.surface
        ) {
            Column(
                modifier = Modifier
            ) {
                // Header
                Text(
                    text = stringResource(R.string.confirm_dialog_title),
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                // The 32.dp side insets with centered text keep a long message wrapped inside the
                // dialog instead of running to its edges.
                Text(
                    text = stringResource(R.string.confirm_dialog_message),
                    modifier = Modifier
                        .padding(start = 32.dp, top = 12.dp, end = 32.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.onSurface,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                // Action buttons
                Button(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = CircleShape,
                    elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.surface
                    ),
                    onClick = { rememberConfirmBtn() }
                ) {
                    // Tapping this calls rememberConfirmBtn with no argument and does not call
                    // setShowDialog, so whether it also confirms or closes the dialog is left to
                    // the caller.
                    Text(text = stringResource(R.string.confirm_dialog_remember))
                }

                Row(
                    modifier = Modifier
                ) {
                    // Cancel only requests hiding; confirmBtn is not called on this path, so the
                    // caller never receives false from it.
                    OutlinedButton(
                        modifier = Modifier.padding(start = 20.dp, top = 10.dp, bottom = 20.dp),
                        border = BorderStroke(3.dp, AppTheme.colors.primary),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = AppTheme.colors.surface,
                            contentColor = AppTheme.colors.primary
                        ),
                        shape = CircleShape,
                        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                        onClick = { setShowDialog(false) }
                    ) {
                        Text(text = stringResource(R.string.confirm_dialog_cancel))
                    }

                    // Pushes the confirm button to the end of the row
                    Spacer(modifier = Modifier.weight(1f))

                    // confirmBtn is called with true on this path alone, and the dialog stays open
                    // unless the caller then hides it.
                    Button(
                        modifier = Modifier.padding(top = 10.dp, end = 20.dp, bottom = 20.dp),
                        shape = CircleShape,
                        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.primary,
                            contentColor = AppTheme.colors.surface
                        ),
                        onClick = { confirmBtn(true) }
                    ) {
                        Text(text = stringResource(R.string.confirm_dialog_confirm))
                    }
                }
            }
        }
    }
}
