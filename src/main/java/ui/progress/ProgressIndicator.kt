/*
 * Draws a full-screen overlay for an upload in progress: a dimmed backdrop centres a column with a
 * progress ring, a percentage line, a message and a cancel button. The caller supplies the
 * progress fraction and two string resource ids, and gets cancel taps back through its lambda. The
 * composable holds no state of its own, so it redraws from whatever progress value it is given.
 */
package ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds

/** The upload screen's progress: the share done (0 to 1) as a ring and a percentage, a message and a cancel button. */
object ProgressIndicator {
    /**
     * progressIncrement is the fraction done, from 0 to 1, not a step size. titleSuffix and
     * bodyMessage are string resource ids.
     */
    @Composable
    fun drawProgressIndicator(progressIncrement: Float, titleSuffix: Int, bodyMessage: Int, cancel: () -> Unit) {
        // A black layer at 70% opacity covers the whole screen and blocks the view behind it.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                CircularProgressIndicator(progress = progressIncrement, color = Color.White, modifier = Modifier.size(96.dp))
                // The percentage is truncated, not rounded: 0.456 gives 45, followed by the suffix
                // text.
                Text("${(progressIncrement * 100).toInt()}% ${stringResource(titleSuffix)}", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(bodyMessage), color = Color.White, modifier = Modifier.padding(horizontal = 32.dp))
                // Tapping only calls the caller's lambda; removing the overlay is left to the
                // caller.
                TextButton(onClick = cancel) { Text(stringResource(StringResourceIds.cancel), color = Color.White) }
            }
        }
    }
}
