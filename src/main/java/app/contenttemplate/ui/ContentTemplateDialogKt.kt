/*
 * Shows a modal dialog where the user picks one social media platform from the view model's state
 * and confirms it. The view model's state flow is collected as Compose state, so the icon row
 * recomposes when the platform list changes; a null state or list shows no icons. Tapping an icon
 * stores it in a locally remembered selection, which badges that icon and enables the confirm
 * button. Confirm passes the selection to selectedPlatform and does not call setShowDialog itself,
 * while cancel and outside dismissal both call setShowDialog(false).
 */
package app.contenttemplate.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme2.ColorResources
import strings.PostReviewStrings
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.isDarkTheme
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel

@Composable
fun ContentTemplateDialog(
    contentTemplateViewModel: ContentTemplateViewModel,
    setShowDialog: (Boolean) -> Unit,
    selectedPlatform: (SocialMediaPlatform) -> Unit
) {
    // The selection lives only in this composition: it starts as null whenever the dialog enters
    // composition and is never written back to the view model.
    val socialMediaPlatformState = remember {
        mutableStateOf<SocialMediaPlatform?>(null)
    }
    // collectAsState without an initial value starts from the flow's current value, so the icons
    // can render on the first frame; the value may be null, hence the safe calls below.
    val contentTemplateState by contentTemplateViewModel.contentTemplateStateFlow.collectAsState()

    // Back presses and outside taps only request dismissal; the dialog leaves the screen only if
    // the caller stops composing it after setShowDialog(false).
    Dialog(onDismissRequest = { setShowDialog(false) }) {

        Surface(
            shape = RoundedCornerShape(16.dp),
            color = AppTheme.colors.surface
        ) {
            Column {
                Text(
                    text = stringResource(id = PostReviewStrings.dialogTitle),
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = stringResource(id = PostReviewStrings.dialogMessage),
                    modifier = Modifier
                        .padding(start = 32.dp, top = 12.dp, end = 32.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.onSurface,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 32.dp, end = 32.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The platform is each entry's key; entry values are not read here. Every icon
                    // gets 28dp of start padding, so with the row's 4dp start padding the first
                    // icon sits 32dp in, matching the row's 32dp end padding.
                    contentTemplateState?.socialMediaPlatformList?.forEach {
                        Box(
                            modifier = Modifier.padding(start = 28.dp)
                        ) {
                            Text(
                                text = it.key.iconGlyph,
                                modifier = Modifier
                                    .clickableModifier {
                                        // Tapping another icon replaces the selection, so at most
                                        // one platform is selected. Tapping the already selected
                                        // icon leaves it selected, so there is no way to clear the
                                        // selection.
                                        socialMediaPlatformState.value = it.key
                                    },
                                color = colorResource(
                                    if (isDarkTheme() && it.key == SocialMediaPlatform.TW) {
                                        ColorResources.darkThemeTwColor
                                    } else {
                                        it.key.color
                                    }
                                ),
                                fontSize = with(LocalDensity.current) { 44.dp.toSp() },
                                fontFamily = FontFamily(AppFonts.iconFont)
                            )
                            // Badge on the currently selected platform
                            if (socialMediaPlatformState.value == it.key) {
                                // The 24dp badge is aligned to the Box's top end, then shifted
                                // 14dp right and 10dp up so it overlaps the icon's corner. Its
                                // onClick is empty, so tapping the badge does nothing.
                                FloatingActionButton(
                                    onClick = {},
                                    modifier = Modifier
                                        .size(24.dp)
                                        .offset(14.dp, (-10).dp)
                                        .align(Alignment.TopEnd),
                                    backgroundColor = Color.Green,
                                    content = IconButtonContents.iconTextContent
                                )
                            }
                        }
                    }
                }

                Row {
                    // Cancel closes through setShowDialog(false) without reporting a platform,
                    // even when one is selected.
                    OutlinedButton(
                        onClick = { setShowDialog(false) },
                        modifier = Modifier.padding(start = 20.dp, top = 40.dp, bottom = 20.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                        shape = CircleShape,
                        border = BorderStroke(3.dp, AppTheme.colors.primary),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = AppTheme.colors.surface,
                            contentColor = AppTheme.colors.primary
                        )
                    ) {
                        // Passes the button's RowScope as the receiver argument of the shared
                        // content.
                        IconButtonContents.outlinedButtonContent(this)
                    }

                    // The weight-1 spacer takes all leftover width, which pushes cancel to the
                    // start edge and confirm to the end edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // The button stays disabled until an icon is tapped. The let guard also means
                    // selectedPlatform is never called with null.
                    Button(
                        onClick = { socialMediaPlatformState.value?.let { selectedPlatform(it) } },
                        modifier = Modifier.padding(top = 40.dp, end = 20.dp, bottom = 20.dp),
                        enabled = socialMediaPlatformState.value != null,
                        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.primary,
                            contentColor = AppTheme.colors.surface
                        )
                    ) {
                        // Passes the button's RowScope as the receiver argument of the shared
                        // content.
                        IconButtonContents.buttonContent(this)
                    }
                }
            }
        }

    }
}

// Clickable without a visual indication.
fun Modifier.clickableModifier(onClick: () -> Unit): Modifier = composed {
    // composed lets remember run at each call site, so each modified element keeps one
    // MutableInteractionSource across recompositions instead of getting a fresh one every time.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick
    )
}
