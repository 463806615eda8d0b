/*
 * Renders an empty-list placeholder as a horizontally centered column: an image, a bold title, a
 * centered subtitle, then a pill-shaped action button. The EmptyListReason supplies the image and
 * both text resources and defaults to None. Clicks on the button go to onActionClick, which does
 * nothing by default.
 */
package app.emptystate

import androidx.compose.foundation.layout.Arrangement
import app.resources.EmptyStateStrings
import androidx.compose.ui.Alignment
import app.theme.AppTheme
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Composable that displays empty list content with a drawable, title and subtitle,
 * followed by an action button.
 */
@Composable
fun EmptyListContent(
  reason: EmptyListReason = EmptyListReason.None,
  onActionClick: () -> Unit = {},
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // A null contentDescription leaves the image out of accessibility announcements; Fit scales it
    // inside the 130dp square without cropping.
    Image(
      painter = painterResource(id = reason.drawableResource),
      contentDescription = null,
      modifier = Modifier.size(130.dp),
      contentScale = ContentScale.Fit,
    )
    Text(
      text = stringResource(id = reason.titleResource),
      fontSize = 26.sp,
      fontWeight = FontWeight.Bold,
      color = AppTheme.colors.primaryText,
      modifier = Modifier.padding(top = 8.dp)
    )
    // The 32dp side insets narrow the width the subtitle wraps at, and TextAlign.Center centers
    // each wrapped line.
    Text(
      text = stringResource(id = reason.subtitleResource),
      fontSize = 16.sp,
      textAlign = TextAlign.Center,
      color = AppTheme.colors.secondaryText,
      modifier = Modifier.padding(top = 8.dp, start = 32.dp, end = 32.dp)
    )
    // The label comes from one shared string whatever the reason; the 24dp top padding reaches the
    // Surface through ActionButton's modifier.
    ActionButton(
      text = stringResource(id = EmptyStateStrings.actionText),
      onClick = onActionClick,
      modifier = Modifier.padding(top = 24.dp)
    )
  }
}

/**
 * Circular action button with bold text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Passing onClick to Surface makes the whole shape clickable, and that overload needs the
  // ExperimentalMaterialApi opt-in. CircleShape gives the wider-than-tall surface rounded pill
  // ends.
  Surface(
    shape = CircleShape,
    color = AppTheme.colors.accent,
    onClick = onClick,
    modifier = modifier
  ) {
    // This inner padding sets the button's size: the text width plus 88dp, and the text height
    // plus 20dp.
    Text(
      text = text,
      fontSize = 18.sp,
      fontWeight = FontWeight.Bold,
      color = Color.White,
      modifier = Modifier.padding(horizontal = 44.dp, vertical = 10.dp)
    )
  }
}
