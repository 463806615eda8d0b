/*
 * Renders the settings screen with Jetpack Compose. SettingsScreen gets a Hilt view model,
 * collects the user, the current identity and the theme mode as state, and passes them with
 * callbacks to SettingsContent, whose only state is the logout-dialog flag. SettingsContent stacks
 * a profile header and identity row (only when both user and identity are present), then the theme
 * picker, about, logout and version rows, with dividers between them. Taps travel upward as
 * lambdas: a theme choice goes to the view model's setTheme, and logout first opens a confirmation
 * dialog and, once confirmed, logs out and closes the screen.
 */
package app.settings

import android.R as AndroidR
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R as AccountR
import app.components.ProfileImage
import app.identity.Customer
import app.identity.Identity
import app.identity.User
import app.settings.ui.accountTypeIcon
import app.settings.ui.accountTypeLabel
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.ThemeMode
import app.ui.components.DialogButton
import app.R as ComponentsR
import app.ui.components.showDialog
import app.R as CoreR

// MARK: - Constants

val screenPadding = 15.dp
/**
 * Unlike the two values below, this and screenPadding are not private; every row in this file pads
 * screenPadding horizontally and this value vertically.
 */
val sectionPadding = 10.dp
/**
 * Used both as the padding around each theme image and as the border width of the selected one.
 */
private val tinyPadding = 2.dp
/**
 * In the shown code this is used only as the corner radius of the selected theme image's border.
 */
private val iconSpacing = 10.dp

/**
 * AboutSection shows the entry that leads to the information about the app.
 */
@Composable
private fun AboutSection(onClick: () -> Unit = {}) {
    // clickable comes before padding, so the whole padded row takes taps, not only its inner
    // content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = screenPadding, vertical = sectionPadding),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 2f makes the label take all width left after the unweighted arrow, which pushes
        // the arrow to the end; SpaceAround then has no spare space to share out.
        Text(
            text = stringResource(CoreR.string.settings_about),
            modifier = Modifier.weight(2f),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        // The same arrow drawable and description are used in IdentitySection.
        Icon(
            painter = painterResource(ComponentsR.drawable.ic_arrow_right),
            contentDescription = stringResource(CoreR.string.content_description_arrow),
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 3.dp),
            tint = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Shows identity section for settings screen.
 */
@Composable
private fun IdentitySection(userIdentity: Identity, onClick: () -> Unit = {}) {
    // After the arrow's width, the two weighted texts split the rest 2:3; with 300dp left, the
    // label gets 120dp and the customer name 180dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = screenPadding, vertical = sectionPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(CoreR.string.settings_identity),
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight(),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        // The current identity's customer name is right-aligned on one line and ends in an
        // ellipsis when it is wider than its 3/5 share.
        Text(
            text = userIdentity.customer.name,
            modifier = Modifier
                .weight(3f)
                .padding(end = 5.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Icon(
            painter = painterResource(ComponentsR.drawable.ic_arrow_right),
            contentDescription = stringResource(CoreR.string.content_description_arrow),
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 3.dp),
            tint = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Shows theme selection section.
 */
@Composable
private fun ThemeSection(selectedAppTheme: ThemeMode = ThemeMode.AUTO, onAppThemeChange: (ThemeMode) -> Unit) {
    // The AUTO default matches the initial value that SettingsScreen uses for the theme state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = screenPadding, vertical = sectionPadding)
    ) {
        Text(
            text = stringResource(AccountR.string.settings_theme),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = screenPadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Which option counts as selected is worked out by buildThemes from selectedAppTheme;
            // this loop only renders each option's isSelected flag.
            for (theme in AppColorTheme.buildThemes(selectedAppTheme)) {
                // ThemeOptionRow is a RowScope extension so it can call weight, which gives every
                // option an equal share of the row.
                ThemeOptionRow(appTheme = theme, onAppThemeChange = onAppThemeChange)
            }
        }
    }
}

/**
 * Single theme selection option; the selected one gets an accent border and label.
 */
@Composable
private fun RowScope.ThemeOptionRow(appTheme: AppColorTheme, onAppThemeChange: (ThemeMode) -> Unit) {
    // Inside the row, weight(1f) sets the width rather than fillMaxWidth. Padding comes before
    // clickable, so the 5dp gaps do not take taps. A tap only reports themeId upward; the
    // highlight moves once a new selectedAppTheme comes back down.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 5.dp)
            .clickable { onAppThemeChange(appTheme.themeId) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the selected option draws a visible border: 2dp in the accent colour with 10dp
        // rounded corners. The others get a zero-width transparent border with square corners.
        Image(
            painter = painterResource(appTheme.drawable),
            contentDescription = stringResource(appTheme.themeLabelId),
            modifier = Modifier
                .padding(tinyPadding)
                .border(
                    width = if (appTheme.isSelected) tinyPadding else 0.dp,
                    color = if (appTheme.isSelected) AppTheme.colors.accent else Color.Transparent,
                    shape = RoundedCornerShape(if (appTheme.isSelected) iconSpacing else 0.dp)
                )
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The caption uses the same string as the image's content description and takes the accent
        // colour when selected.
        Text(
            text = stringResource(appTheme.themeLabelId),
            color = if (appTheme.isSelected) AppTheme.colors.accent else AppTheme.colors.textSecondary,
            fontSize = 14.sp
        )
    }
}

/**
 * Displays app logo and version information.
 */
@Composable
private fun AppVersionInfo() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(ComponentsR.drawable.ic_logo),
            contentDescription = stringResource(CoreR.string.content_description_logo),
            modifier = Modifier.size(35.dp, 25.dp),
            tint = AppTheme.colors.textSecondary
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Flags 0 ask only for the basic package info of this app's own package.
        val packageInfo = LocalContext.current.packageManager
            .getPackageInfo(LocalContext.current.packageName, 0)
        val versionName = packageInfo?.versionName
        // When versionName is null, the fallback "0.0.0" is shown instead.
        Text(text = versionName ?: "0.0.0", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
}

/**
 * A plain text row; its onClick only asks SettingsContent to open the confirmation dialog, and the
 * logout itself runs from that dialog.
 */
@Composable
private fun LogoutButton(onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = screenPadding, vertical = sectionPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(AccountR.string.settings_logout),
            color = AppTheme.colors.textPrimary, fontSize = 16.sp
        )
    }
}

/**
 * Displays the user's profile header with avatar and info.
 */
@Composable
private fun UserProfileHeader(user: User, userIdentity: Identity, onCloseIconTapped: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(screenPadding)
    ) {
        // SpaceBetween puts the avatar at the start and the close button at the end; Top alignment
        // lines the button up with the avatar's top edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar shows the current identity's image at 80dp, or the user's initials.
            ProfileImage(user.getInitials(), userIdentity.profileImageUrl, size = 80.dp)
            // Modifier order matters: a 35dp box is clipped to a circle, filled, and made
            // clickable, and then the 10dp inner padding leaves a 15dp glyph inside the round tap
            // area.
            Icon(
                painter = painterResource(ComponentsR.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.iconBackground)
                    .clickable { onCloseIconTapped() }
                    .padding(10.dp),
                tint = Color.White
            )
        }
        // The full name is shown bold at 24sp below the avatar row.
        Text(
            text = user.getFullName(),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        // Puts the account-type label and its icon-font glyph side by side on one line.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Text(
                text = userIdentity.accountTypeLabel,
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The badge is the role's glyph in the icon font, slightly larger than the title beside
            // it.
            Text(
                text = userIdentity.accountTypeIcon,
                modifier = Modifier.padding(start = 4.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 18.sp,
                fontFamily = FontFamily(AppFonts.icons)
            )
        }
        // The email shows directly under the account type, with no extra top padding.
        Text(text = user.getEmail(), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Text(
            text = stringResource(CoreR.string.settings_time_zone),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // Shows the string returned by getTimezone as it is, under its bold title.
        Text(text = user.getTimezone(), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
}

/**
 * Stateful entry point that binds view-model state to the stateless SettingsContent.
 */
@Composable
fun SettingsScreen(
    onCloseIconTapped: () -> Unit = {}, onAboutSectionTapped: () -> Unit = {},
    onIdentitySectionTapped: () -> Unit = {}
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so the same instance
    // and its state outlive recomposition.
    val viewModel: UserSettingsOverviewViewModel = hiltViewModel()
    // Both flows are collected only while the lifecycle is at least STARTED; their nullable values
    // reach SettingsContent as User? and Identity?.
    val user by viewModel.uiState.collectAsStateWithLifecycle()
    val userIdentity by viewModel.accountState.collectAsStateWithLifecycle()
    // themeState is LiveData, so observeAsState needs an initial value; AUTO shows until the first
    // emission.
    val selectedAppTheme by viewModel.themeState.observeAsState(ThemeMode.AUTO)
    // On logout, the view model's logout runs first and then onCloseIconTapped, so the screen
    // closes the same way as with the close icon.
    SettingsContent(
        user = user, userIdentity = userIdentity, selectedAppTheme = selectedAppTheme, onCloseIconTapped = onCloseIconTapped, onAboutSectionTapped = onAboutSectionTapped, onIdentitySectionTapped = onIdentitySectionTapped, onThemeSelected = { newTheme ->
            viewModel.setTheme(newTheme)
        }, onLogout = {
            viewModel.logout()
            onCloseIconTapped()
        })
}

/**
 * Everything comes in as parameters, so previews can drive it without a view model; the only
 * internal state is the dialog flag.
 */
@Composable
fun SettingsContent(
    user: User?, userIdentity: Identity?, selectedAppTheme: ThemeMode, onCloseIconTapped: () -> Unit,
    onAboutSectionTapped: () -> Unit, onIdentitySectionTapped: () -> Unit,
    onThemeSelected: (ThemeMode) -> Unit, onLogout: () -> Unit
) {
    // The flag is kept across recompositions only; remember does not keep it through activity
    // recreation.
    var showLogoutWarning by remember { mutableStateOf(false) }
    if (showLogoutWarning) {
        // The dialog is composed while the flag is true. All three exits clear the flag, and
        // confirm calls onLogout before clearing it.
        showDialog(
            title = stringResource(AccountR.string.logout_dialog_title),
            description = stringResource(AccountR.string.logout_dialog_message),
            confirm = DialogButton(
                content = {
                    Text(
                        text = stringResource(AccountR.string.settings_logout),
                        modifier = Modifier.padding(horizontal = screenPadding, vertical = sectionPadding)
                    )
                },
                onClick = {
                    onLogout()
                    showLogoutWarning = false
                }
            ),
            dismiss = DialogButton(
                content = {
                    Text(
                        text = stringResource(AndroidR.string.cancel),
                        modifier = Modifier.padding(horizontal = screenPadding, vertical = sectionPadding)
                    )
                },
                onClick = {
                    showLogoutWarning = false
                }
            ),
            onDismissRequest = {
                showLogoutWarning = false
            })
    }
    // Modifier order matters: background comes before statusBarsPadding, so the colour fills
    // behind the status bar while the content starts below it.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(AppTheme.colors.background)
        .statusBarsPadding()) {
        // Both user and identity must be non-null; otherwise the screen starts straight at the
        // theme section.
        user?.let { u ->
            userIdentity?.let { userIdentity ->
                UserProfileHeader(
                    user = u, userIdentity = userIdentity, onCloseIconTapped = onCloseIconTapped)
                Spacer(modifier = Modifier.height(screenPadding))
                // Show identity section only if the user has more than one identity
                if (u.getIdentities().size > 1) {
                    // With the preview user's two identities, size is 2 and this row appears; a
                    // tap only calls onIdentitySectionTapped.
                    IdentitySection(userIdentity = userIdentity, onClick = onIdentitySectionTapped)
                    Divider(color = AppTheme.colors.divider)
                }
            }
        }
        ThemeSection(selectedAppTheme = selectedAppTheme, onAppThemeChange = { onThemeSelected(it) })
        Divider(color = AppTheme.colors.divider)
        AboutSection(onClick = onAboutSectionTapped)
        Divider(color = AppTheme.colors.divider)
        // Only flips the dialog flag; nothing is logged out until the dialog is confirmed.
        LogoutButton(onClick = { showLogoutWarning = true })
        Divider(color = AppTheme.colors.divider)
        // Leaves 25dp between the last divider and the logo with the version.
        Spacer(modifier = Modifier.height(25.dp))
        AppVersionInfo()
    }
}

/**
 * Creates sample identity for previews.
 */
internal fun getSampleIdentity(): Identity =
    Identity(customer = Customer(id = 1, name = "Sample Company"),
    profileImageUrl = "https://picsum.photos/300/300")

/**
 * Creates sample user for previews.
 */
internal fun getSampleUser(): User = User(
    firstName = "Tony", lastName = "Stark",
    email = "sample.user@company.example", timezone = "Europe/Berlin", identities = listOf(
    getSampleIdentity(), getSampleIdentity()))

/**
 * The three positional empty lambdas fill the close, about and identity callbacks. Because the
 * sample user holds two identities, the identity row is shown.
 */
@Preview(name = "Settings Screen")
@Composable
private fun SettingsScreenPreview() {
    val sampleUser = getSampleUser()
    val sampleIdentity = getSampleIdentity()
    // AUTO matches the initial value the live screen uses before the theme state first emits.
    val sampleTheme = ThemeMode.AUTO
    SettingsContent(user = sampleUser, userIdentity = sampleIdentity, selectedAppTheme = sampleTheme, {}, {}, {}, onThemeSelected = { }, onLogout = { })
}
