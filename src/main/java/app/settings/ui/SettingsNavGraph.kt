/*
 * Declares the Compose navigation routes for the settings area as two nested graphs. The
 * user-settings graph opens on the overview, links to the identity selector and embeds the about
 * graph, so the route about can be reached from anywhere in settings. The about graph leads to the
 * legal notice, the open-source list and a per-library license page addressed by the library's
 * position in License.all().
 */
package app.settings.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.footer.Footer
import app.identity3.IdentityRoute
import app.licenses.License
import app.licenses.LicensesScreen
import app.settings.SettingsScreen
import browser.BrowserConfiguration
import browser.BrowserScreen
import app.R

/**
 * Name of the integer path argument that carries a library's index in License.all().
 */
const val ARG_OSS = "ossLib"

fun NavGraphBuilder.addUserSettingsGraph(
    navController: NavController,
    backToPrevious: (() -> Unit)?
) {
    navigation(
        startDestination = "user_settings_overview",
        route = "user_settings"
    ) {
        composable("user_settings_overview") {
            // On close, the elvis branch only runs when backToPrevious is null, because invoke
            // returns Unit; with no callback, the graph pops back itself.
            SettingsScreen(
                onCloseIconTapped = {
                    backToPrevious?.invoke() ?: navController.popBackStack()
                },
                onAboutSectionTapped = {
                    navController.navigate("about")
                },
                onIdentitySectionTapped = {
                    navController.navigate("identity_selector")
                }
            )
        }
        composable("identity_selector") {

            IdentityRoute(
                onLinkIdentity = { navController.popBackStack() },
            )
        }
        // Nesting the about graph here is what lets the overview and deep links navigate to about.
        addAboutGraph(navController)
    }
}

fun NavGraphBuilder.addAboutGraph(
    navController: NavController
) {
    navigation(
        startDestination = "about_overview",
        route = "about"
    ) {
        composable("about_overview") {
            Footer(
                onSettingsClick = {
                    navController.popBackStack()
                },
                onImprintClick = {
                    navController.navigate("legal")
                },
                onOpenSourceLibrariesClick = {
                    navController.navigate("libs")
                })
        }
        composable("legal") {
            BrowserScreen(
                onBack = {
                    navController.popBackStack()
                },
                browserConfiguration = BrowserConfiguration(
                    centralTitle = stringResource(
                        R.string.legal_notice
                    ),
                    url = "file:///android_asset/" + stringResource(R.string.legal_url)
                )
            )
        }
        composable("libs") {
            // A tapped library becomes its index, so the third entry navigates to oss_lib/2, which
            // the route below parses back as an Int.
            LicensesScreen(
                onBack = {
                    navController.popBackStack()
                },
                onLibrary = { l ->
                    navController.navigate("oss_lib/${License.all().indexOf(l)}")
                })
        }
        composable(
            "oss_lib/{${ARG_OSS}}",
            arguments = listOf(
                navArgument(
                    ARG_OSS
                ) {
                    type = NavType.IntType
                })
        ) {
            var text by remember {
                mutableStateOf("")
            }
            val index = it.arguments?.getInt(
                ARG_OSS
            )
            // When the argument is missing, the destination shows nothing.
            if (index != null) {
                val license = License.all()[index]
                val context = LocalContext.current
                // The license is loaded once each time this destination enters composition, and
                // its callback writes into text, which recomposes the page.
                LaunchedEffect(Unit) {
                    loadLicense(license, context) { text = it }
                }
                // Until the loaded text is non-empty, the destination renders nothing.
                if (text.isNotEmpty()) {
                    BrowserScreen(
                        onBack = {
                            navController.popBackStack()
                        },
                        browserConfiguration = BrowserConfiguration(
                            centralTitle = license.title,
                            htmlData = text
                        )
                    )
                }
            }
        }
    }
}
