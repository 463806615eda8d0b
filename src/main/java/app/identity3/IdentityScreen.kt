/*
 * Shows the signed-in user's linked identities as a tappable list and sends the chosen one back to
 * the view model. IdentityRoute gets a Hilt view model and collects its user state with lifecycle
 * awareness. It passes that state into IdentityList, which draws a link action, a divider and one
 * UserIdentityCard per identity. A tap on a card goes through the onIdentitySelected callbacks up
 * to updateIdentity, so the screen redraws from the view model's state.
 */
package app.identity3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.components.ProfileImage
import app.ui.components.drawLabeledAction
import app.identity.Identity
import app.identity.User
import app.settings.screenPadding
import app.settings.ui.Strings
import app.settings.ui.accountTypeIcon
import app.settings.ui.accountTypeLabel
import app.theme.AppFonts
import app.theme.AppTheme
import com.sylaria.mobile.core.StringResourceIds

/**
 * While the user is null, only the empty background column with status bar padding is drawn: no
 * link action, divider or list.
 */
@Composable
fun IdentityList(user: User?, onIdentitySelected: (Identity) -> Unit = {}, onLinkIdentity: () -> Unit = {}) {
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).statusBarsPadding(), Arrangement.Top, Alignment.Start) {
        user?.let {
            drawLabeledAction(label = stringResource(Strings.link_to_identity_title), onClick = onLinkIdentity, description = stringResource(StringResourceIds.link_identity_description))
            Divider(color = AppTheme.colors.divider)
            LazyColumn(Modifier.fillMaxWidth(), rememberLazyListState()) {
                // Every card gets the same initials, taken from the user and not from the
                // identity, as the avatar fallback next to that identity's image URL.
                items(user.getIdentities()) { identity ->
                    UserIdentityCard(user.getInitials(), identity) { onIdentitySelected(it) }
                }
            }
        }
    }
}

@Composable
fun IdentityRoute(onLinkIdentity: () -> Unit = {}) {
    // The state is read only while the lifecycle is at least STARTED, and its current value
    // becomes the user passed to IdentityList, so a null state shows an empty screen.
    val userVM: UserViewModel = hiltViewModel()
    // Picking an identity stores it on the view model; the link action alone runs onLinkIdentity.
    IdentityList(
        user = userVM.state.collectAsStateWithLifecycle().value,
        onIdentitySelected = { userViewIdentity ->
            userVM.updateIdentity(userViewIdentity)
        },
        onLinkIdentity = onLinkIdentity
    )
}

@Composable
fun UserIdentityCard(userInitials: String, userIdentity: Identity, onIdentitySelected: (Identity) -> Unit = {}) {
    // The label is resolved here because stringResource needs a composable scope, which the
    // semantics block below does not give; every card announces this same label.
    val identityLabel = stringResource(StringResourceIds.identity_label)
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable {
                    onIdentitySelected(userIdentity)
                }
                .semantics { contentDescription = identityLabel }
                .padding(screenPadding), Arrangement.Start, Alignment.CenterVertically
        ) {
            // The avatar is 36 dp, followed by a 15 dp gap before the text column.
            ProfileImage(userInitials, userIdentity.profileImageUrl, size = AvatarSize)
            Spacer(Modifier.width(15.dp))
            Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
                Text(
                    userIdentity.customer.name,
                    Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The transparent 1 dp divider only adds a small vertical gap between the customer
                // name and the account type row.
                Divider(Modifier.height(1.dp), Color.Transparent)
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Account type glyph, drawn with the icon font
                    Text(
                        userIdentity.accountTypeIcon,
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(AppFonts.icons)
                    )
                    // Padding comes before fillMaxWidth, so the label takes the width left after
                    // the glyph and is cut to one ellipsized line.
                    Text(
                        userIdentity.accountTypeLabel,
                        Modifier.padding(start = 4.dp).fillMaxWidth(),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // Each card ends with its own divider, so the last identity in the list also has a line
        // under it.
        Divider(color = AppTheme.colors.divider)
    }
}

/**
 * One avatar size is shared by every identity card on this screen.
 */
private val AvatarSize = 36.dp
