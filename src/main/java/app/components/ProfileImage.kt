/*
 * Draws a circular avatar: white initials on the theme's accent colour, with a picture loaded by
 * Coil laid over them when a URL is given.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import coil.compose.rememberAsyncImagePainter

/** A round avatar: the picture at [url] over the [initials] (at [fontSize]), which show while there is none. */
@Composable
fun ProfileImage(initials: String, url: String?, size: Dp, modifier: Modifier = Modifier, fontSize: TextUnit = (size.value / 2.5f).sp) {
    // Clipping before the background makes both the accent fill and the picture round.
    Box(modifier.size(size).clip(CircleShape).background(AppTheme.colors.accent), contentAlignment = Alignment.Center) {
        // The initials are drawn first, so they show through until the picture covers them; the
        // default font size is size / 2.5, so 40.dp gives 16.sp.
        Text(initials, color = Color.White, fontSize = fontSize)
        // A null or empty URL leaves only the initials.
        if (!url.isNullOrEmpty()) {
            // matchParentSize fills the box without changing its size; Crop scales the picture to
            // cover the circle and cuts off the rest.
            Image(rememberAsyncImagePainter(url), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
    }
}
