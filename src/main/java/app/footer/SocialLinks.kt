/*
 * Draws a footer list of social platforms in Compose, one row per platform, each with an icon, a
 * name and handle, and a Follow pill that opens that platform's link. drawSocialPlatforms walks a
 * fixed list and calls drawSocialPlatform for each entry. Each row reads its icon, color, text
 * resources and link from a SocialLink value. Tapping the pill hands the link to
 * openPlatformProfile, which launches an ACTION_VIEW intent. The semantics helpers set the content
 * descriptions that screen readers announce.
 */
package app.footer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ui.SettingsStrings
import app.theme.AppFonts
import app.theme.AppTheme

/**
 * Lays out one platform row: a weighted info block on the left and the Follow pill on the right,
 * both vertically centered.
 */
@Composable
private fun drawSocialPlatform(socialPlatform: SocialLink) =
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = sectionPadding, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Read here in composable scope because the semantics and click lambdas below are not
        // composable and cannot read LocalContext themselves.
        val context = LocalContext.current

        // This is the only weighted child of the outer row, so it gets whatever width is left
        // after the Follow pill is measured.
        Row(modifier = Modifier
            .weight(7f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){
            // A non-empty icon string is drawn as a glyph in the icon font; an empty one falls
            // back to the drawable in iconResourceId.
            if(socialPlatform.icon.isNotEmpty()){
                // TWITTER takes the theme's primary text color, so its glyph follows the theme;
                // every other glyph uses its own color resource.
                val color = if(socialPlatform == SocialLink.TWITTER) {
                    AppTheme.colors.primaryText
                } else {
                    colorResource(socialPlatform.iconColor)
                }

                // Render single-color icons as font glyphs
                Text(text =socialPlatform.icon,
                    modifier = Modifier
                        .size(20.dp)
                        .padding(top = 3.dp),
                    color = color,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(AppFonts.iconFont))
            }
            else
            {
                // Render multicolor icons as images
                Image(painterResource(socialPlatform.iconResourceId),
                    modifier = Modifier
                        .size(20.dp)
                        .padding(top = 3.dp),
                    contentDescription = "")
            }

            Spacer(modifier = Modifier.size(5.dp))
            // Filling the rest of the weighted row lets the single-line ellipsis cut long names
            // and handles before they push into the pill.
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Text(text = stringResource(id = socialPlatform.nameResourceId),
                    modifier = Modifier.semantics {
                        setPlatformNameSemantics(this)
                        contentDescription = context.getString(socialPlatform.nameResourceId)
                    },
                    color = AppTheme.colors.primaryText,
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                Text(text = stringResource(id = socialPlatform.handleResourceId),
                    modifier = Modifier.semantics {
                        setPlatformHandleSemantics(this)
                        contentDescription = context.getString(socialPlatform.handleResourceId)
                    },
                    color = AppTheme.colors.secondaryText,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }

        // Modifier order matters: the background and click target are applied before the padding,
        // so the whole padded pill is tappable and drawn.
        Row(modifier = Modifier
            .background(
                color = AppTheme.colors.accent,
                shape = RoundedCornerShape(28.dp)
            )
            .clickable { openPlatformProfile(context, socialPlatform) }
            .padding(horizontal = 22.dp, vertical = 6.dp)
            .semantics {
                // Overrides the pill's description so it is announced as "Follow " plus the
                // platform name, not just the button text.
                setFollowSemantics(context, socialPlatform, this)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically){
            Text(text = stringResource(id = SettingsStrings.follow),
                color = Color.White,
                fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
        }
    }

/**
 * Public entry point that draws every platform row in a column supplied by the caller.
 */
@Composable
fun drawSocialPlatforms(){
    // List order is the on-screen order, top to bottom.
    val platforms = listOf(
        SocialLink.INSTAGRAM,
        SocialLink.LINKEDIN,
        SocialLink.SPOTIFY,
        SocialLink.YOUTUBE,
        SocialLink.TWITTER,
        SocialLink.FACEBOOK
    )
    platforms.forEach {platform ->
        drawSocialPlatform(platform)
        // Added after every row, including the last, so six platforms leave a 15 dp gap under the
        // final row.
        Spacer(modifier = Modifier.height(15.dp))
    }
}

// Semantics
private fun setFollowSemantics(context: Context, socialPlatform: SocialLink, semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    // Joins a fixed English prefix with the localized name; for example, a name of "Instagram"
    // gives "Follow Instagram".
    semanticsPropertyReceiver.contentDescription = "Follow " + context.getString(socialPlatform.nameResourceId)
}
private fun setPlatformNameSemantics(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.contentDescription = "platform name"
}
private fun setPlatformHandleSemantics(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.contentDescription = "platform handle"
}

// Action
private fun openPlatformProfile(context: Context, socialPlatform: SocialLink){
    // Uri.parse does not check the string, so whatever intentUri holds is passed on as-is.
    val uri = Uri.parse(socialPlatform.intentUri)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Lets any app that handles the URI open it. If no app can handle it, startActivity throws
    // ActivityNotFoundException, and this function does not catch it.
    context.startActivity(intent)
}
