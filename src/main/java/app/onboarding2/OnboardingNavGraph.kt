package app.onboarding2

import android.os.Build
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Adds the onboarding flow as a nested graph with the route "onboarding",
 * starting at "greetings/{username}".
 */
fun NavGraphBuilder.addOnboardingGraph(
    navController: NavController,
    finishOnboarding: () -> Unit,
) {
    val graphBuilder = NavGraphBuilder(
        provider = provider,
        startDestination = "greetings/{username}",
        route = "onboarding",
    )

    // The first screen in the onboarding graph
    // with all the necessary data it needs to function
    graphBuilder.composable(
        route = "greetings/{username}",
        arguments = listOf(
            navArgument(name = "username") {
                // getString may return null if arguments are absent; PermissionGate accepts a null
                // username.
                type = NavType.StringType
                nullable = true
            }
        )
    ) { backStackEntry ->
        PermissionGate(
            // NavArgument(s) provided to the screen so that it can access them where
            // needed
            username = backStackEntry.arguments?.getString("username"),
            navController = navController,
            onFinished = finishOnboarding
        )
    }

    // The notification runtime permission exists only from API 33, so this route is registered
    // only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        graphBuilder.composable(route = "notifications_permission") {
            OnboardingScreen(
                skipForLater = finishOnboarding,
                navController = navController
            )
        }
    }

    // Leaving this screen finishes the whole onboarding instead of returning to the previous one.
    graphBuilder.composable(route = "media_access_permission") {
        LoginOnboardingScreen(
            navigateBack = finishOnboarding
        )
    }

    // Attach the nested graph to this builder
    destination(graphBuilder)
}
