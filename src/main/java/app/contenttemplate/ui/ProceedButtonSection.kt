/*
 * Draws a pill-shaped proceed button whose enabled state follows the view model's content template
 * state flow. Clicks are passed on to the caller's onProceedClicked callback.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel

@Composable
fun ProceedButton(
    contentTemplateViewModel: ContentTemplateViewModel,
    onProceedClicked: () -> Unit
) {
    // collectAsState subscribes during composition, so each new emission recomposes the button and
    // re-checks the enabled rule. The collected value may be null.
    val contentTemplateCard by contentTemplateViewModel.contentTemplateStateFlow.collectAsState()

    // The button is enabled only when the card and its socialMediaPlatformList are both non-null.
    // A null card makes the ?. chain null, which disables the button. An empty list still counts
    // as non-null and enables it.
    Button(
        modifier = Modifier
            .height(35.dp),
        enabled = contentTemplateCard?.socialMediaPlatformList != null,
        shape = CircleShape,
        onClick = { onProceedClicked() },
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.background
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 8.dp
        ),
        content = PrimaryButtonContents.buttonContent
    )
}
