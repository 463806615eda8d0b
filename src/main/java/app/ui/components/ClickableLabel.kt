package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.components.ProfileImage

/** A round avatar of [initials] under the picture at [imageUrl], tappable when [onClick] is given. */
@Composable
fun ClickableLabel(
    initials: String,
    imageUrl: String?,
    onClick: (() -> Unit)? = null,
    size: Dp = 40.dp,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // Without onClick no clickable modifier is added, so the avatar gets no ripple and no click
    // semantics.
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    ProfileImage(initials, imageUrl, size, modifier, fontSize)
}
