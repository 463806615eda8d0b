/*
 * Shows the greeting screen that opens onboarding and decides where its secondary button leads.
 * The primary button finishes onboarding at once. The secondary button calls navigateNext, which
 * checks the notification permission first and then the media permissions, and opens the first
 * route whose screen still needs showing. The view model's dialog-shown flags and the permission
 * states are read only at click time. When neither permission needs a screen, onFinished runs.
 */
package app.onboarding2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.section.TitledSection
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.login.WelcomeStyles
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Greeting screen of the onboarding flow. Its secondary action leads to the permission
 * screen that still needs to be shown, or finishes onboarding when none is left.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionGate(
    username: String?,
    navController: NavController,
    onFinished: () -> Unit = {},
    onboardingViewModel: OnboardingViewModel = viewModel()
) {

    // Both permission states are created here and passed to navigateNext on each secondary click,
    // so the decision uses their status at that moment.
    val notificationPermissionState = rememberNotificationPermissionState(
        onPermissionResult = ::onNotificationResult
    )
    val readMediaPermissionState = rememberMediaPermissionState(
        onPermissionResult = ::onMediaResult
    )

    // An enabled handler with an empty body consumes the system back press, so the buttons are the
    // only way off this screen.
    BackHandler(enabled = true) {
        // Back navigation is swallowed on this screen
    }

    TitledSection(
        title = stringResource(
            WelcomeStyles.subtitleTextStyle,
            username ?: ""
        ),
        message = WelcomeStyles.titleTextStyle,
        secondaryButton = WelcomeStyles.secondaryButtonStyle,
        secondaryText = StringResourceIds.btnSkip,
        primaryButton = WelcomeStyles.primaryButtonStyle,
        onPrimaryClick = onFinished,
        onSecondaryClick = {
            navigateNext(
                notificationPermissionState,
                onboardingViewModel,
                navController,
                readMediaPermissionState,
                onFinished
            )
        }
    )
}

private fun onNotificationResult(isGranted: Boolean) {
}

private fun onMediaResult(result: Map<String, Boolean>) {
}

/**
 * A permission gets its screen when it is not granted and either its dialog has not been shown yet
 * or a rationale should be shown. For example, a notification permission that is denied, whose
 * dialog was already shown and needs no rationale, is passed over, and the media check runs next.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun navigateNext(
    notificationPermissionState: PermissionState,
    onboardingViewModel: OnboardingViewModel,
    navController: NavController,
    readMediaPermissionState: MultiplePermissionsState,
    onFinished: () -> Unit,
) {
    if (
        !notificationPermissionState.status.isGranted &&
        (
            !(onboardingViewModel.notificationsPermissionDialogShown.value) ||
                notificationPermissionState.status.shouldShowRationale
            )
    ) {
        // Navigate to the screen that asks for the notification permission
        navController.navigate("notifications_permission")
    } else if (
        !readMediaPermissionState.isAllPermissionsGranted &&
        (
            !(onboardingViewModel.mediaPermissionDialogShown.value) ||
                readMediaPermissionState.shouldShowRationale
            )
    ) {
        // This route string and "notifications_permission" must match the routes registered in
        // addOnboardingGraph, or navigate cannot find the destination.
        navController.navigate("media_access_permission")
    } else {
        // No permission screen left to show
        onFinished()
    }
}
