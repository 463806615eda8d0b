/*
 * Hosts sign-in as a Compose navigation graph of login, authentication, consent and about screens.
 * The web authentication yields a session id, which an Authenticator exchanges for an access token
 * in the activity's lifecycle scope while the login screen shows an expanded logo. A token moves
 * the user on to consent. Accepting stores the token, refreshes the owner repository and waits for
 * a persisted profile or an error, then launches the app's entry activity and finishes. Declining
 * drops the token and returns to login.
 */
package com.sylaria.mobile.login

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.authentication.AuthenticationScreen
import app.authentication.Authenticator
import app.authentication.baseUrl
import app.consent.ConsentScreenContent
import app.identity2.OwnerRepository
import app.settings.ui.addAboutGraph
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.update.AppUpdateHandler
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import session.ProfileRepository
import timber.log.Timber
import javax.inject.Inject

/**
 * The sign-in host: the login screen, the web sign-in, the token exchange and the consent. Once the
 * consent is accepted, the token is stored, the user is loaded and the main screen opens.
 */
class WelcomeActivity : WelcomeActivityBase() {
    @Inject
    lateinit var appUpdateHandler: AppUpdateHandler

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var userStore: OwnerRepository

    /**
     * Built on first use, so the environment and grant settings are read only when a token
     * exchange actually happens.
     */
    private val authenticator by lazy { Authenticator(LoginConfig.environment, LoginConfig.grantTypeConfig) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Set while the session cookie is exchanged for a token, and holding the token until
            // the consent is answered.
            var exchanging by rememberSaveable { mutableStateOf(false) }
            // rememberSaveable keeps the token across activity recreation, so a consent screen
            // shown after a rotation still has it.
            var accessToken by rememberSaveable { mutableStateOf<String?>(null) }
            AppTheme(remember { ThemeConfigStore(this) }) {
                // Login is the root. Every other route returns to it with popBackStack("login",
                // false), which keeps the login entry itself on the stack.
                NavHost(navController, startDestination = "login") {
                    composable("login") {
                        LoginScreen(
                            expandLogo = exchanging,
                            onLoginClicked = { navController.navigate("authentication") },
                            onOpenAboutScreen = { navController.navigate("about") },
                        )
                    }
                    composable("authentication") {
                        AuthenticationScreen(
                            baseUrl = LoginConfig.environment.baseUrl.trimEnd('/'),
                            modifier = Modifier.fillMaxSize(),
                            onSuccess = { fastSid ->
                                exchanging = true
                                navController.popBackStack("login", false)
                                lifecycleScope.launch {
                                    // A failed exchange is logged and becomes a null token, so the
                                    // flow stays on login instead of the coroutine throwing.
                                    accessToken = runCatching { authenticator.fetchAccessToken(fastSid) }
                                        .onFailure { Timber.e(it, "Token exchange failed") }
                                        .getOrNull()
                                    // Cleared after every attempt, so the logo shrinks back on
                                    // failure as well as on success.
                                    exchanging = false
                                    // Consent is reached only with a token in hand, and
                                    // onTermsAction needs that token to sign in.
                                    if (accessToken != null) navController.navigate("consent")
                                }
                            },
                            onExpired = { navController.popBackStack("login", false) },
                        )
                    }
                    composable("consent") {
                        // Accepting signs in with the held token. Declining clears the token, so a
                        // later visit to consent has nothing to sign in with, and then returns to
                        // login.
                        ConsentScreenContent(
                            applicationName = getString(app.R.string.app_name),
                            onTermsAction = { accessToken?.let { signIn(it) } },
                            onPolicyAction = {
                                accessToken = null
                                navController.popBackStack("login", false)
                            },
                        )
                    }
                    // The about screens join the same graph so that the login screen can navigate
                    // to "about".
                    addAboutGraph(navController)
                }
            }
        }
    }

    private fun signIn(token: String) {
        lifecycleScope.launch {
            // The DataStore edit suspends until the token is written, so everything started after
            // it can read the token.
            authTokenStore.edit { it[AuthTokenKey.authTokenKey] = token }
            // The user and identity are loaded first (or have failed): the main screen's inbox loads for the stored identity
            userStore.refresh()
            // Waits for whichever comes first: a profile whose isPersisted is true, or a non-null
            // error. Either way the app opens next, so a failed load does not leave the user on
            // this screen.
            merge(userStore.profileFlow.filter { it?.isPersisted() == true }, userStore.errors.filterNotNull()).first()
            // Starts the package's launcher activity; finish then removes this one, so Back does
            // not return to sign-in.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
            finish()
        }
    }
}
