/*
 * Builds an about-style screen: a fixed header action and divider sit above a scrollable column of
 * intro text, social platforms, app version, imprint and open source library rows, each followed
 * by a divider. Navigation is not handled here. The three click lambdas come from the caller and
 * default to no-ops, so a screen built with no arguments renders but does nothing on tap. The only
 * remembered state is the scroll position, and the version row queries the package manager each
 * time it composes.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.screenPadding
import app.settings.sectionPadding as settingsSectionPadding
import app.theme.AppTheme
import app.ui.components.drawLabeledAction
import app.settings.ui.StringKeys
import app.R

/**
 * Horizontal inset for the intro text. It shares its name with the settings value, which is why
 * that one is imported under the alias settingsSectionPadding.
 */
val sectionPadding = 15.dp

/**
 * Footer screen with a header, an intro text, app version, imprint
 * and open source libraries.
 */
@Composable
fun Footer(
    onSettingsClick: () -> Unit = {},
    onImprintClick: () -> Unit = {},
    onOpenSourceLibrariesClick: () -> Unit = {},
) {
    // The background comes before systemBarsPadding, so the color fills the area behind the status
    // and navigation bars while the children are inset from them. Swapping the two would leave the
    // bar areas uncolored.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        // This row sits outside the scrolling column, so it stays pinned at the top while
        // everything below scrolls. The about label is wired to onSettingsClick.
        drawLabeledAction(
            label = stringResource(R.string.about),
            onClick = onSettingsClick,
            description = stringResource(R.string.link_identity_description)
        )

        Divider(color = AppTheme.colors.divider)

        // fillMaxSize gives the scroll viewport the height left under the header, and
        // verticalScroll lets the content inside grow past it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // With maxLines 3 and the default clip overflow, any text past the third line is cut
            // off without an ellipsis.
            Text(
                text = stringResource(StringKeys.introText),
                modifier = Modifier
                    .padding(horizontal = sectionPadding)
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                maxLines = 3,
            )
            Spacer(modifier = Modifier.height(15.dp))

            drawSocialPlatforms()

            Divider(color = AppTheme.colors.divider)

            AppVersion()

            Divider(color = AppTheme.colors.divider)

            ImprintSection(onClick = onImprintClick)

            Divider(color = AppTheme.colors.divider)

            OpenSourceLibrariesSection(
                onClick = onOpenSourceLibrariesClick,
            )

            Divider(color = AppTheme.colors.divider)
        }
    }
}

/**
 * Row with the app version label and the installed version name.
 */
@Composable
fun AppVersion() {
    // The label and the version share the width by weight 2 to 3, so of 300dp left after padding
    // the label gets 120dp and the version 180dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(screenPadding, settingsSectionPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.app_version),
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight(),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        // Read during composition with flags 0. A null package info or a null versionName shows as
        // an empty string.
        val packageInfo = LocalContext.current.packageManager
            .getPackageInfo(LocalContext.current.packageName, 0)
        // Right-aligned on one line, so a long version name is ellipsized instead of wrapping into
        // the label's share.
        Text(
            text = packageInfo?.versionName ?: "",
            modifier = Modifier
                .weight(3f)
                .padding(end = 5.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Clickable imprint row with a trailing icon.
 */
@Composable
fun ImprintSection(onClick: () -> Unit = {}) {
    // Read once and used as both the visible text and the row's content description, so the whole
    // row is described by this label.
    val imprintsDataPrivacyLabel = stringResource(StringKeys.imprintsDataPrivacy)
    // clickable sits before padding, so the touch target and ripple cover the padded area and not
    // just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(screenPadding, settingsSectionPadding)
            .semantics { contentDescription = imprintsDataPrivacyLabel },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As the only weighted child, the text takes all width left after the icon, which pins the
        // icon to the end.
        Text(
            text = imprintsDataPrivacyLabel,
            modifier = Modifier
                .weight(2f),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        Icon(
            painter = painterResource(R.drawable.ic_link),
            contentDescription = stringResource(R.string.content_description_arrow),
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 3.dp),
            tint = AppTheme.colors.textSecondary,
        )
    }
}

/**
 * Clickable open source libraries row with a trailing icon.
 */
@Composable
fun OpenSourceLibrariesSection(onClick: () -> Unit = {}) {
    // Same layout and modifier order as ImprintSection, with only the label and callback
    // differing, so both rows need matching edits to keep looking alike.
    val openSourceLibrariesLabel = stringResource(StringKeys.openSourceLibraries)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(screenPadding, settingsSectionPadding)
            .semantics { contentDescription = openSourceLibrariesLabel },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = openSourceLibrariesLabel,
            modifier = Modifier
                .weight(2f),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        Icon(
            painter = painterResource(R.drawable.ic_link),
            contentDescription = stringResource(R.string.content_description_arrow),
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 3.dp),
            tint = AppTheme.colors.textSecondary,
        )
    }
}
