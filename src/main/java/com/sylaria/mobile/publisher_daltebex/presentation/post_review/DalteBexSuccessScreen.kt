/*
 * Shows the full-screen confirmation that follows the post review step. It picks a message by the
 * post's status, then finds the date inside that message and bolds it in an annotated string. A
 * spring animation, started once when the screen first composes, scales a circle from half size to
 * full size. Both buttons only call the lambdas passed in, so the caller decides where they lead.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import B6.PostStatus
import resources.PostReviewStrings
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun dalteBexSuccessScreen(
    publishMode: PostStatus,
    scheduledDate: String,
    onNavigateToPost: () -> Unit,
    onNavigateToProfile: () -> Unit
) {

    // Because the when is used as a value, it must cover every PostStatus, and these three
    // branches do. SCHEDULED and INSTANT format the same resource with the date, while the DRAFT
    // message is given no date argument.
    val successDescriptionText = when (publishMode) {
        PostStatus.SCHEDULED -> {
            stringResource(PostReviewStrings.publishedMessageFormat, scheduledDate)
        }

        PostStatus.INSTANT -> {
            stringResource(PostReviewStrings.publishedMessageFormat, scheduledDate)
        }

        PostStatus.DRAFT -> {
            stringResource(PostReviewStrings.draftSavedMessage)
        }
    }
    // The publish date is shown in bold wherever it appears in the message
    val annotatedString = buildAnnotatedString {
        // Only the first occurrence is found. For the message "Goes live Friday" and the date
        // "Friday", dateIndex is 10, and the text splits into "Goes live ", a bold "Friday" and an
        // empty tail.
        val dateIndex = successDescriptionText.indexOf(scheduledDate)

        // When the message does not contain the date, indexOf returns -1 and the message is
        // appended unstyled. This check must stay, because substring with an end of -1 would throw
        // StringIndexOutOfBoundsException.
        if (dateIndex != -1) {
            // The text before and after the date stays; only the date is bold.
            append(successDescriptionText.substring(0, dateIndex))

            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(scheduledDate)
            }
            // Starting after the match's length keeps the date from being appended twice.
            append(successDescriptionText.substring(dateIndex + scheduledDate.length))
        } else {
            append(successDescriptionText)
        }
    }
    // Scale of the success circle, grown from half size to full size
    val scrimAlpha = remember { Animatable(0.5f) }
    // Keyed on Unit, the effect runs once when the screen enters composition, and recomposition
    // does not restart it. With the spring's default damping, the value rises to 1 without
    // overshoot.
    LaunchedEffect(Unit) {
        scrimAlpha.animateTo(
            targetValue = 1f,
            animationSpec = spring(stiffness = 400f)
        )
    }
    // The background is applied before systemBarsPadding and the 32dp horizontal padding. So the
    // 70% black dim covers the whole screen, including behind the system bars, while the content
    // is inset. focusable lets this root take focus.
    Box(

        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
            .focusable()
            .systemBarsPadding()
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // This column is aligned to the center of the root Box while the button column is aligned
        // to its bottom, so the two overlay each other rather than stack.
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The 160dp circle is scaled through graphicsLayer, which changes how it is drawn but
            // not its layout size, so the texts below do not shift while it grows.
            Box(
                modifier = Modifier
                    .size(160.dp)
                    .background(AppColors.surface, CircleShape)
                    .align(Alignment.CenterHorizontally)
                    .graphicsLayer(scaleX = scrimAlpha.value, scaleY = scrimAlpha.value),
                contentAlignment = Alignment.Center
            ) {
                // The label is the fixed literal "100%", not a string resource.
                Text(
                    text = "100%",
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = stringResource(PostReviewStrings.successSubtitle),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Uses the annotated message built above, so the bolded date keeps its weight inside
            // the centered text.
            Text(
                text = annotatedString,
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
        // Buttons
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Styled as an outlined button: the background color fill, a 3dp border in the divider
            // color and divider-colored text. It calls onNavigateToPost.
            Button(
                onClick = onNavigateToPost,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                shape = CircleShape,
                border = BorderStroke(3.dp, AppTheme.colors.divider),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = AppTheme.colors.background,
                    contentColor = AppTheme.colors.divider
                )
            ) {
                Text(stringResource(PostReviewStrings.createAnotherButton))
            }
            // Filled with the divider color, with white text and no border, and it calls
            // onNavigateToProfile. Each button adds 16dp of bottom padding inside the bottom
            // column.
            Button(
                onClick = onNavigateToProfile,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.divider,
                    contentColor = Color.White
                )
            ) {
                Text(stringResource(PostReviewStrings.doneButton))
            }
        }
    }
}
