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

const val ARG_OSS = "ossLib"

fun NavGraphBuilder.addUserSettingsGraph(
    navController: NavController,
    backToPrevious: (() -> Unit)?
) {
    // Nested graph reached through the "user_settings" route; it opens on the overview screen.
    navigation(
        startDestination = "user_settings_overview",
        route = "user_settings"
    ) {
        composable("user_settings_overview") {
            SettingsScreen(
                onBack = backToPrevious ?: {
                    navController.d0()
                },
                onTabNavigation = {
                    navController.navigate("about")
                },
                onIdentitySelector = {
                    navController.navigate("identity_selector")
                }
            )
        }
        composable("identity_selector") {

            IdentityRoute(
                navigateBack = { navController.d0() },
            )
        }
        // The about graph is nested here, so the "about" route from the overview resolves.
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
                onLegalNotice = {
                    navController.navigate("legal")
                },
                onOspl = {
                    navController.navigate("libs")
                },
                onBack = {
                    navController.d0()
                })
        }
        composable("legal") {
            BrowserScreen(
                onBack = {
                    navController.d0()
                },
                browserConfig = BrowserConfiguration(
                    titleString = stringResource(
                        R.string.legal_notice
                    ),
                    assetPath = "file:///android_asset/" + stringResource(R.string.legal_url)
                )
            )
        }
        composable("libs") {
            LicensesScreen(
                onBack = {
                    navController.d0()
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
                    // IntType so the route argument comes back through getInt.
                    type = NavType.IntType
                })
        ) {
            // Holds the loaded license text; it stays empty until loadLicense delivers it.
            var text by remember {
                mutableStateOf("")
            }
            val index = it.arguments?.getInt(
                ARG_OSS
            )
            if (index != null) {
                // The index must be valid for the same License.all() list used when navigating.
                val license = License.all()[index]
                val context = LocalContext.current
                // The Unit key makes loading run once for each entry in the back stack, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    loadLicense(license, context) { text = it }
                }
                // Nothing is shown while the text is empty, so the browser never gets blank html.
                if (text.isNotEmpty()) {
                    BrowserScreen(
                        onBack = {
                            navController.d0()
                        },
                        browserConfig = BrowserConfiguration(
                            titleString = license.title,
                            html = text
                        )
                    )
                }
            }
        }
    }
}
