/*
 * Draws a round, raised button in the theme's primary colors that calls the caller's onClick. It
 * is enabled only when the onboarding view model reports both that onboarding is complete and that
 * posting is allowed. Its label comes from the shared content lambda in SingleButtonComposables.
 */
package app.onboarding

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel

@Composable
fun OnboardingButton(
    onClick: () -> Unit,
    viewModel: OnboardingViewModel = viewModel()
)
{
    // Keyed on both checks, so changes in onboarding or posting state are picked up on
    // recomposition.
    val onboardingComplete = viewModel.isOnboardingComplete()
    val postingAllowed = viewModel.isPostingAllowed()
    // enabled is true only if both checks are true; for example, onboarding complete but posting
    // not allowed gives false and a disabled button.
    val enabled = remember(onboardingComplete, postingAllowed) { mutableStateOf(onboardingComplete && postingAllowed) }

    Button(
        onClick = onClick,
        modifier = Modifier.height(35.dp),
        enabled = enabled.value,
        shape = CircleShape,
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        ),
        content = SingleButtonComposables.singleButtonContent
    )
}
