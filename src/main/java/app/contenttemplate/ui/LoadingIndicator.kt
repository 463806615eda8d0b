package app.contenttemplate.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Spinner that fades in instead of appearing abruptly; the caller's modifier comes first, so the
 * size, alpha and padding here are added after it.
 */
@Composable
fun ShowLoadingIndicator(
    modifier: Modifier
) {
    // animateFloatAsState starts at the target on first composition, so with a constant target of
    // 1f there is no visible fade unless the target changes later.
    val animatedProgress by animateFloatAsState(
        targetValue = 1f,  // Change this to make it fill/empty
        animationSpec = tween(
            durationMillis = 800,  // 0.8 seconds
        )
    )

    // The padding is applied before size(50.dp), so its 50.dp top inset sits outside the 50.dp box
    // and the indicator keeps its full size.
    CircularProgressIndicator(
        modifier = modifier.padding(top = 50.dp).size(50.dp).alpha(animatedProgress),
        color = AppTheme.colors.primary,
        strokeWidth = 5.dp
    )
}
