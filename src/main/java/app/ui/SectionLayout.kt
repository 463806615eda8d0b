/*
 * Lays out a full-screen prompt with a large centered title, a subtitle, a message and the shared
 * cancel and proceed buttons at the bottom. ExpandableSection only resolves its title from a
 * resource id and hands everything else to TitledSection. TitledSection takes the title as a plain
 * string, so it also accepts text that is not a resource. Both functions default their click
 * handlers to do nothing.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun ExpandableSection(
    titleRes: Int,
    subtitleRes: Int,
    messageRes: Int,
    cancelRes: Int,
    proceedRes: Int,
    onCancelClicked: () -> Unit = {},
    onProceedClicked: () -> Unit = {},
) {
    TitledSection(
        title = stringResource(titleRes),
        subtitleRes = subtitleRes,
        messageRes = messageRes,
        cancelRes = cancelRes,
        proceedRes = proceedRes,
        onCancelClicked = onCancelClicked,
        onProceedClicked = onProceedClicked,
    )
}

@Composable
fun TitledSection(
    title: String,
    subtitleRes: Int,
    messageRes: Int,
    cancelRes: Int,
    proceedRes: Int,
    onCancelClicked: () -> Unit = {},
    onProceedClicked: () -> Unit = {},
) {
    // The column fills the screen and insets itself past the status and navigation bars, so the
    // weighted spacers below divide a bounded height.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two weighted spacers split the leftover height 1:4. With 500dp left over, 100dp sits
        // above the title and 400dp sits between the title and the subtitle, which pushes the text
        // block and buttons to the bottom.
        Spacer(
            modifier = Modifier.weight(0.5f),
        )
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style =
                TextStyle(
                    color = AppTheme.colors.textPrimary,
                    fontSize = 60.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 64.sp,
                ),
        )
        Spacer(
            modifier = Modifier.weight(2f),
        )
        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 26.sp,
        )
        Text(
            text = stringResource(messageRes),
        )
        // ConfirmButtons adds its own 24dp top padding, which separates it from the message.
        ConfirmButtons(
            cancelRes = cancelRes,
            proceedRes = proceedRes,
            onCancelClicked = onCancelClicked,
            onProceedClicked = onProceedClicked,
        )
    }
}
