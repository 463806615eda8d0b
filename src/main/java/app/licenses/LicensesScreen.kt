/*
 * Composes the licences screen: a header whose click goes to onBack, a divider, and then a lazy
 * list with one tappable row per entry of License.all(), each followed by a divider. A tap on a
 * row passes that License to onLibrary; the screen holds no state of its own.
 */
package app.licenses

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppTheme
import app.ui.components.drawLabeledAction

/** The list of open-source libraries; a tap on one hands it to [onLibrary]. */
@Composable
fun LicensesScreen(onBack: () -> Unit, onLibrary: (License) -> Unit) {
    // The background fills the whole screen, and statusBarsPadding keeps the header below the
    // status bar.
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).statusBarsPadding()) {
        drawLabeledAction(label = stringResource(R.string.open_source_libraries), onClick = onBack, description = stringResource(R.string.link_identity_description))
        Divider(color = AppTheme.colors.divider)
        LazyColumn(Modifier.fillMaxWidth()) {
            // padding comes after clickable, so the 15dp margin lies inside each row's full-width
            // touch area.
            items(License.all()) { license ->
                Text(
                    license.title,
                    Modifier.fillMaxWidth().clickable { onLibrary(license) }.padding(15.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                // A divider follows every row, including the last.
                Divider(color = AppTheme.colors.divider)
            }
        }
    }
}
