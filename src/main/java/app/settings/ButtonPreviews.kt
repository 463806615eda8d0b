/*
 * Holds ready-made composable lambdas that render sample button labels and a settings screen
 * filled with sample user and identity data.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeMode
import com.sylaria.mobile.core.StringResourceIds

object ButtonPreviews {

    /**
     * Runs with a RowScope receiver, so it can only be invoked inside a Row-based layout; the
     * label is looked up by string id on each composition.
     */
    val defaultButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResourceIds.defaultButtonLabel))
    }

    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResourceIds.secondaryButtonLabel))
    }

    @Composable
    private fun Content() {
        val user = getSampleUser()
        val account = getSampleIdentity()

        // Theme is fixed to AUTO and all five callbacks are empty lambdas, so interactions here do
        // nothing.
        SettingsContent(
            user,
            account,
            ThemeMode.AUTO,
            {},
            {},
            {},
            {},
            {}
        )
    }

    val screenLambda: @Composable () -> Unit = {
        Content()
    }
}
