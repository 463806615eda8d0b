/*
 * Shows a modal dialog asking whether to overwrite, with a bold title, a centered message and two
 * pill-shaped buttons. The caller owns both visibility and the outcome. Back presses, outside taps
 * and the outlined button all call setShowDialog(false) through dismissDialog. The filled button
 * calls overwrite(true) through acceptOverwrite. Accepting leaves setShowDialog untouched, so the
 * dialog remains on screen until the caller removes it from composition.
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

object OverwriteDialog {


    /**
     * Compose this only while the caller's visibility flag is true. setShowDialog only ever
     * receives false from here, and overwrite only ever receives true.
     */
    @Composable
    fun showOverwriteDialog(setShowDialog: (Boolean) -> Unit, overwrite: (Boolean) -> Unit){
        // System dismissals reuse the cancel path, so declining and dismissing reach the caller as
        // the same setShowDialog(false) call.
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
                // Both texts override the Start alignment with align(CenterHorizontally), so only
                // the button row follows it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = stringResource(PostReviewStrings.overwrite_dialog_title),
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The 32.dp padding on each side limits the width the message wraps in.
                    // TextAlign.Center then centers every wrapped line inside that width.
                    Text(
                        text = stringResource(PostReviewStrings.overwrite_dialog_message),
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
                        // The cancel button is inset 20.dp at the start and 0 at the end,
                        // mirroring the overwrite button's 0 and 20.dp. Together they sit
                        // symmetric inside the dialog, 40.dp below the message.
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
                            content = OutlinedButtonContents.outlinedButtonContent
                        )
                        // Weight 1f lets the spacer absorb the row's remaining width, placing
                        // cancel at the start edge and overwrite at the end edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Button(
                            onClick = { acceptOverwrite(overwrite) },
                            modifier = Modifier.padding(start = 0.dp, top=40.dp, end=20.dp, bottom=20.dp),
                            // Filled button uses the inverted color pair of the outlined one
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = AppTheme.colors.onPrimary,
                                contentColor = AppTheme.colors.primary
                            ),
                            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                            shape = CircleShape,
                            content = OutlinedButtonContents.buttonContent
                        )
                    }
                }
            }
        }
    }

    /**
     * This hides the dialog only, and overwrite is not called on this path.
     */
    private fun dismissDialog(setShowDialog: (Boolean) -> Unit){
        setShowDialog(false)
    }
    /**
     * overwrite always gets true. A declined overwrite shows up only as setShowDialog(false),
     * never as overwrite(false).
     */
    private fun acceptOverwrite(overwrite: (Boolean) -> Unit){
        overwrite(true)
    }
}
