/*
 * Draws a selectable profile row for a list. profileItem filters by search text, then lays out the
 * avatar from profileAvatar, the name and handle from profileTitleRow, a switch, and a divider
 * below. Selection state is not held here: the row shows the isSelected it is given and reports
 * taps through onSelectionChange, so the caller must store the new value and recompose.
 * sampleProfiles and createProfile build fixed Profile instances with a remote picture, so the row
 * can be shown without real data.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import publisher.ui.platformColor
import publisher.ui.platformIcon
import publisher.ui.platformNameRes
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.isDarkTheme

/**
 * Must be called inside a Row, because it needs RowScope to apply weight. Weight 1 with fill false
 * lets the text column take the space left between avatar and switch without being stretched to
 * it. Each line is kept to one line and cut with an ellipsis.
 */
@Composable
fun profileTitleRow(rowScope: RowScope, profile:Profile) {
    Column(
        modifier = with(rowScope) { Modifier.weight(1f, fill = false) }
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = profile.getDisplayableName(),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // A null account name becomes empty text instead of being skipped, so the second line is
        // always laid out.
        Text(
            text = profile.accountName?: "",
            color = AppTheme.colors.secondaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * A 60dp box holds a 50dp picture at its top-left and a 28dp circular platform glyph. The glyph is
 * aligned bottom-right and then pulled 8dp further up and left, so it overlaps the picture's
 * corner. Its circle uses the same color as the row background, selected or not, so it blends into
 * the row. For TW the glyph's baseline is shifted by 0.2 to change its vertical placement.
 */
@Composable
fun profileAvatar(isSelected: Boolean=false, profile: Profile) {
    val pictureUrl = profile.pictureUrl?: ""
    // Avatar Box
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            shape = RoundedCornerShape(11.dp),
            color = AppTheme.colors.surface,
            elevation = 0.dp
        ) {
            // Without a URL, the local resource is drawn directly. With one, Coil loads the image
            // and shows that same resource while loading and when the load fails.
            val painter = if (pictureUrl.isNotEmpty()) {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(pictureUrl)
                        .placeholder(profile.channel.platformNameRes)
                        .error(profile.channel.platformNameRes)
                        .build()
                )
            } else {
                painterResource(profile.channel.platformNameRes)
            }
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp)
            )
        }

        // Platform Icon overlapping
        Text(
            text = stringResource(profile.channel.platformIcon),
            modifier = Modifier
                .offset(x = (-8).dp, y = (-8).dp)
                .background(if (isSelected) AppTheme.colors.selectedSurface else AppTheme.colors.surface, CircleShape)
                .size(28.dp)
                .padding(6.dp)
                .align(Alignment.BottomEnd),
            style = TextStyle(
                color = colorResource(platformColor(profile.channel, isDarkTheme())),
                fontSize = 16.sp,
                fontFamily = FontFamily(AppFonts.iconFont),
                textAlign = TextAlign.Center,
                baselineShift = BaselineShift(if (profile.channel == SocialMediaPlatform.TW) 0.2f else 0f)
            )
        )
    }
}

// Reusable Composable
@Composable
fun profileItem(
    profile: Profile = Profile(),
    onSelectionChange: (Profile, Boolean, Boolean) -> Unit={_,_,_-> },
    isSelected: Boolean = false,
    isDisabled: Boolean = false,
    query: String="",
    label: String = "",
) {
    // Handle Search Query Filtering
    val shouldDisplay = if (query.isEmpty()) true
    else profile.containsSearchQuery(query)
    // Returning before any layout emits nothing, so a row that does not match the query takes no
    // space in the list. An empty query shows every profile.
    if (shouldDisplay==false){
        return
    }

    val containerColor = if (isSelected) AppTheme.colors.selectedSurface else AppTheme.colors.surface

    // Tapping the row and toggling the switch send the same triple: the profile, the requested
    // state and whether the row is disabled. An enabled selected row sends (profile, false,
    // false). A disabled selected row sends (profile, true, true), which keeps the state unchanged
    // and lets the caller tell that the tap came from a disabled row. The switch is driven by
    // isSelected, so it only moves when the caller passes a new value.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor)
            .alpha(if (isDisabled) 0.6f else 1f)
            .clickable(
                onClick = { onSelectionChange(profile, if (isDisabled) isSelected else !isSelected, isDisabled) }
            )
            .semantics {
                // Screen readers hear the label, the name and the raw Boolean. For example, label
                // "Post to" with an unselected "Tony Stark" is read as "Post to Tony Stark false".
                contentDescription = "$label ${profile.getDisplayableName()} $isSelected"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This 5dp spacer, the matching one below and the row's 10dp vertical padding give each
        // entry 15dp above and below its content.
        Spacer(modifier = Modifier.height(5.dp))
        // Row container
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            profileAvatar(isSelected, profile)

            // this is the enclosing Row's scope, passed so profileTitleRow can use its weight
            // modifier.
            profileTitleRow(this, profile)

            // Switch
            Switch(
                checked = isSelected,
                onCheckedChange = { onSelectionChange(profile, if (isDisabled) isSelected else !isSelected, isDisabled) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.accent,
                    checkedTrackColor = AppTheme.colors.secondaryText,
                    uncheckedThumbColor = if (AppTheme.colors.isDark) Color.Black else Color.White
                )
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Divider(color = AppTheme.colors.divider)
    }


}


/**
 * Eight fixed profiles, two for each of FB, TW, LNK and ING, each built by createProfile.
 */
fun sampleProfiles(): List<Profile> {
    return listOf(
        createProfile(SocialMediaPlatform.FB,"Steve Rogers","@captain_america"),
        createProfile(SocialMediaPlatform.TW,"Tony Stark","@iron_man"),
        createProfile(SocialMediaPlatform.LNK,"Bruce Banner","@hulk_monster"),
        createProfile(SocialMediaPlatform.ING,"Maria Hill","@shield_agent"),
        createProfile(SocialMediaPlatform.TW,"Clint Barton","@hawk_eye"),
        createProfile(SocialMediaPlatform.FB,"Thor","@god_of_thunder"),
        createProfile(SocialMediaPlatform.LNK,"Wanda","@scarlett_witch"),
        createProfile(SocialMediaPlatform.ING,"Stephen Strange","@doctor_strange"),
    )

}
/**
 * profileId comes from the current time in milliseconds, so profiles made in one quick run, such
 * as sampleProfiles, can share the same id. Every profile gets the same remote picture URL.
 */
fun createProfile(
    channelType: SocialMediaPlatform,
    profileName: String,
    accountHandel: String
): Profile {
    return Profile(
        displayName = profileName,
        channel = channelType,
        profileId = System.currentTimeMillis().toString(),
        pictureUrl = "https://picsum.photos/300/300",
        accountName = accountHandel
    )
}
