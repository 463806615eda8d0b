/*
 * Shows a modal confirmation dialog with a bold title, a centered message and two pill-shaped
 * buttons, and reports the user's choice through two callbacks owned by the caller. Visibility is
 * the caller's state. Back presses, outside taps and the outlined button all go through
 * dismissDialog, which calls setShowDialog(false). The filled button goes through acceptConfirm,
 * which calls confirm(true). Confirming never calls setShowDialog, so the dialog stays composed
 * until the caller stops showing it.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import strings.PostReviewStrings
import app.theme.AppTheme

object ConfirmDialog2 {


    /**
     * Call this from composition only while the dialog should be visible. Each callback only ever
     * gets a fixed value from here: false for setShowDialog and true for confirm.
     */
    @Composable
    fun showConfirmDialog(setShowDialog: (Boolean) -> Unit, confirm: (Boolean) -> Unit){
        // Back presses and outside taps share the cancel button's path, so the caller cannot tell
        // a dismissal from an explicit cancel.
        Dialog(
            onDismissRequest = {
                dismissDialog(setShowDialog)
            }
        ) {
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = AppTheme.colors.primary,
                elevation = 0.dp
            ) {
                // Start alignment only affects the button row, because both texts override it with
                // align(CenterHorizontally).
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = stringResource(PostReviewStrings.confirm_dialog_title),
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The 32.dp side padding narrows the area the message wraps in. textAlign
                    // centers each wrapped line, while align centers the whole block.
                    Text(
                        text = stringResource(PostReviewStrings.confirm_dialog_message),
                        modifier = Modifier
                            .padding(start = 32.dp, top = 12.dp, end = 32.dp)
                            .align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The cancel button has 20.dp start padding and 0 end padding, mirroring
                        // the confirm button so the pair sits 20.dp in from each dialog edge. The
                        // 40.dp top padding separates the buttons from the message.
                        OutlinedButton(
                            onClick = { dismissDialog(setShowDialog)},
                            modifier = Modifier.padding(start = 20.dp, top=40.dp, end=0.dp, bottom=20.dp),
                            border = BorderStroke(
                                width = 3.dp,
                                color = AppTheme.colors.onPrimary
                            ),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = AppTheme.colors.primary,
                                contentColor = AppTheme.colors.onPrimary
                            ),
                            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                            shape = CircleShape,
                            content = ButtonComposables.outlinedButtonLambda
                        )
                        // Weight 1f gives the spacer all the leftover row width, which pushes
                        // cancel to the start edge and confirm to the end.
                        Spacer(modifier = Modifier.weight(1f))
                        Button(
                            onClick = { acceptConfirm(confirm) },
                            modifier = Modifier.padding(start = 0.dp, top=40.dp, end=20.dp, bottom=20.dp),
                            // Filled button uses the inverted color pair of the outlined one
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = AppTheme.colors.onPrimary,
                                contentColor = AppTheme.colors.primary
                            ),
                            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                            shape = CircleShape,
                            content = ButtonComposables.buttonLambda
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancelling only asks the caller to hide the dialog and never calls confirm.
     */
    private fun dismissDialog(setShowDialog: (Boolean) -> Unit){
        setShowDialog(false)
    }
    /**
     * This always reports true. No path in this dialog calls confirm(false), so a cancel is seen
     * only as setShowDialog(false).
     */
    private fun acceptConfirm(confirm: (Boolean) -> Unit){
        confirm(true)
    }
}
