/*
 * Draws a list of profile rows with Compose. ProfileList walks the profiles and draws one
 * ProfileCard per entry, with a divider after each. Each ProfileCard shows a PlatformCard image
 * with a platform glyph badge, two bold text lines and, in some cases, a status indicator. Row
 * status comes from a map keyed by each profile's description. Clickability, the indicator and
 * dimming all depend on whether an onClick handler is supplied.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sylaria.mobile.core.model.SocialMediaPlatform
import designsystem.R as DesignR
import profile.ProfileStatus
import evsara.R as EvsaraR
import app.publisher.filter.TabLabels
import app.publisher.filter.toChannelType
import app.publisher.filter.toSocialMediaPlatform
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.isDarkTheme

/**
 * When label is non-empty, it is loaded with Coil as the image source. Otherwise the drawable from
 * the platform's channel type is painted directly. The Box lets the glyph badge overlap the card,
 * and the card's top, end and bottom padding leaves room for it.
 */
@Composable
fun PlatformCard(profile: TabLabels) {
    val socialMediaPlatform = profile.toSocialMediaPlatform()
    val profileImg = profile.label
    Box {
        Card(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            // An empty label skips the image request entirely rather than letting it fail into the
            // error drawable.
            if (profileImg.isNotEmpty()) {
                val context = LocalContext.current
                // The placeholder and error drawables are the same channel drawable, so a slow or
                // failed load looks the same as an empty label.
                val painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(profileImg)
                        .placeholder(profile.toSocialMediaPlatform().name.lowercase().toChannelType())
                        .error(profile.toSocialMediaPlatform().name.lowercase().toChannelType())
                        .build()
                )

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(id = profile.toSocialMediaPlatform().name.lowercase().toChannelType()),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The dark color resource replaces the platform color only for TW in dark theme. Every
        // other platform keeps its own color in both themes.
        val platformIconColor = if (isDarkTheme() && socialMediaPlatform == SocialMediaPlatform.TW)
            colorResource(DesignR.color.twitter_dark) else colorResource(socialMediaPlatform.color)
        // Platform badge drawn over the card's bottom-end corner
        Text(
            text = socialMediaPlatform.iconGlyph, fontSize = with(LocalDensity.current) { 20.dp.toSp() },
            modifier = Modifier
                .background(AppTheme.colors.background, CircleShape)
                .padding(8.dp)
                .align(Alignment.BottomEnd),
            color = platformIconColor, fontFamily = FontFamily(AppFonts.icon)
        )
    }
}

/**
 * The indicator appears only when both onClick and status are non-null. onClick itself is never
 * invoked here; taps come from the modifier the caller passes in. alpha fades the whole row,
 * including the image and badge.
 */
@Composable
fun ProfileCard(
    profile: TabLabels,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    status: ProfileStatus? = null,
    onClick: ((TabLabels) -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .alpha(alpha)
    ) {
        PlatformCard(profile)

        Column(modifier = modifier
            .weight(1f)
            .padding(horizontal = 16.dp)) {
            Text(profile.icon, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
            Text(
                profile.subtitle,
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.Bold
            )
        }

        // PENDING shows a spinner, DONE a checked box, and NOT_DONE an unchecked box. The checkbox
        // has a null onCheckedChange, so it only displays state and ignores taps.
        if (onClick != null && status != null) {
            when (status) {
                ProfileStatus.PENDING ->
                    CircularProgressIndicator(
                        color = AppTheme.colors.primary
                    )

                else -> Checkbox(
                    checked = status == ProfileStatus.DONE,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.primary,
                        uncheckedColor = AppTheme.colors.textSecondary
                    )
                )
            }
        }
    }
}

/**
 * With onClick, rows get status indicators and dimmedKeys is ignored. Without onClick, rows get no
 * indicator and may be dimmed by dimmedKeys instead.
 */
@Composable
fun ProfileList(
    profiles: List<TabLabels>,
    statuses: Map<String, ProfileStatus> = emptyMap(),
    onClick: ((TabLabels) -> Unit)? = null,
    dimmedKeys: List<String> = emptyList()
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (profiles.isNotEmpty()) {
            profiles.forEach { profile ->
                if (onClick != null) {
                    // Only rows whose description maps to NOT_DONE become clickable. For example,
                    // with statuses {"a" to NOT_DONE, "b" to DONE}, description "a" is tappable,
                    // "b" shows a checked box without a click action, and "c" gets a null status,
                    // so it has neither an indicator nor a click action.
                    val statusString = profile.description
                    val cardModifier = if (statuses[statusString] == ProfileStatus.NOT_DONE)
                        Modifier.clickable { onClick(profile) } else Modifier

                    ProfileCard(
                        profile = profile,
                        modifier = cardModifier,
                        status = statuses[statusString],
                        onClick = onClick
                    )
                } else {
                    // dimmedKeys is matched against the same description field. A match draws the
                    // row at 0.5 alpha, and any other row stays fully opaque.
                    val statusString = profile.description
                    ProfileCard(
                        profile = profile,
                        alpha = if (dimmedKeys.contains(statusString)) 0.5f else 1f
                    )
                }
                // The divider is drawn after every row, including the last one.
                Divider(color = AppTheme.colors.divider, thickness = 1.dp)
            }
        } else {
            // An empty profile list shows the no_profiles string instead of any rows.
            Text(
                text = stringResource(EvsaraR.string.no_profiles),
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
