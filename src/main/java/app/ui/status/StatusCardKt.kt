/*
 * Shows a status card that stacks an icon, a bold headline and a message area, all derived from
 * one nullable StatusState. The headline is picked from the state's flags and is also used as the
 * icon's accessibility description. The state's flags, message and detail are mapped onto
 * MessageText's parameters. Inside the message area, two gradient bands are layered over the text
 * so its top and bottom edges fade into the background. A null state gives an empty headline, the
 * normal status icon and a message of only two newlines.
 */
package app.ui.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.update.IconIds
import app.update.StringIds

/**
 * Status card: icon + headline + message.
 *
 * The state is nullable; a missing state shows empty texts.
 */
@Composable
fun StatusCard(state: StatusState?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The flags are tested in this order, so a state with both isChecking and isError shows
        // the checking headline. With no flag set, or a null state, the headline is empty.
        val titleLabel = when {
            state?.isChecking == true -> stringResource(StringIds.CHECKING)
            state?.isUpToDate == true -> stringResource(StringIds.UP_TO_DATE)
            state?.isUpdateAvailable == true -> stringResource(StringIds.UPDATE_AVAILABLE)
            state?.isError == true -> stringResource(StringIds.ERROR)
            else -> ""
        }
        // Only the error layout adds space around the icon, 25dp above and 35dp below it, and it
        // also swaps in the large error icon.
        if (state?.isError == true) {
            Spacer(modifier = Modifier.height(25.dp))
        }
        // The headline doubles as the icon's content description.
        Image(
            modifier = Modifier
                .size(200.dp, 170.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = titleLabel
                },
            painter = if (state?.isError == true) {
                painterResource(IconIds.ERROR_LARGE)
            } else {
                painterResource(IconIds.STATUS)
            },
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        if (state?.isError == true) {
            Spacer(modifier = Modifier.height(35.dp))
        }

        Text(
            text = titleLabel,
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        // Adds a fixed 2dp gap between the headline and the message. The transparent background
        // draws nothing.
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .background(Color.Transparent),
        )

        // Message area filling the rest of the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        ) {
            // isError drives isPlain, which shows the error detail. The message text is passed as
            // version, so it is the text that gets bolded.
            MessageText(
                version = state?.message ?: "",
                isUpdate = state?.isUpdateAvailable ?: false,
                isError = state?.isError ?: false,
                isNote = state?.isChecking ?: false,
                isPlain = state?.isError ?: false,
                message = if (state?.isError == true) {
                    // On error, the text shown is the fixed error-detail resource rather than the
                    // state's detail. Because isPlain is true here, MessageText displays it
                    // through its plain, centered branch.
                    stringResource(StringIds.ERROR_DETAIL)
                } else {
                    state?.detail ?: ""
                }
            )

            // Fade the top and bottom edges of the message.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(AppTheme.colors.background, Color.Transparent)
                        )
                    )
                    .align(Alignment.TopCenter),
            )

            // Both 30dp bands come after MessageText inside the Box, so they are drawn over the
            // text at its top and bottom edges. The top band fades from the background color to
            // transparent, and this one fades from transparent to the background color.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, AppTheme.colors.background)
                        )
                    )
                    .align(Alignment.BottomCenter),
            )
        }
    }
}
