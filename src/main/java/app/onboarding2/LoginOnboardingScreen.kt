/*
 * Renders the onboarding section: its accept button calls onDone directly, and its save button
 * launches the media permission request, whose callback records that the dialog was shown and then
 * calls onDone.
 */
package app.onboarding2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.SectionLayout
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.login.WelcomeStyles

@Composable
fun LoginOnboardingScreen(
    onDone: () -> Unit = {},
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    val permissionState = rememberMediaPermissionState { results ->
        viewModel.markMediaPermissionDialogShown()
        onDone()
    }

    SectionLayout.ExpandableSection(
        text = WelcomeStyles.captionTextStyle,
        label = WelcomeStyles.inputFieldStyle,
        helperText = WelcomeStyles.linkTextStyle,
        clickLinkId = StringResourceIds.stringRes22,
        confirmLabel = WelcomeStyles.primaryButtonStyle,
        onClickAccept = onDone,
        onClickSave = { permissionState.launchMultiplePermissionRequest() },
    )
}
