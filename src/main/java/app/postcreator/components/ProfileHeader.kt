/*
 * Shows a tappable card for one profile, with the name beside a 64dp box. The box holds the
 * profile picture, or the platform icon when there is no picture, and a round platform badge
 * overlapping its lower-right corner. Tapping the card reports the profile to the post creator
 * view model as selected. The badge text colour is resolved from the profile's channel and the
 * current dark-theme flag.
 */
package app.postcreator.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.isDarkTheme
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import publisher.ui.platformColor
import publisher.ui.platformIcon
import publisher.ui.platformNameRes

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileHeader(
    profile: Profile,
    postCreatorViewModel: PostCreatorViewModel = viewModel()
) {
    // The click always passes true to setProfileSelected, so this card never sends the false case.
    // The padding comes before the shadow, which keeps the 8dp and 16dp margins outside the drawn
    // shadow. With the Surface's own elevation at 0, the shadow comes only from the modifier.
    Surface(
        onClick = {
            postCreatorViewModel.setProfileSelected(profile, true)
        },
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(top = 8.dp, bottom = 16.dp, start = 8.dp, end = 8.dp)
            .shadow(6.dp),
        shape = RoundedCornerShape(11.dp),
        color = AppTheme.colors.surface,
        elevation = 0.dp
    ) {
        // The row is fixed at 200dp. After the 64dp image box, the name text gets what is left,
        // about 136dp minus its own padding.
        Row(
            modifier = Modifier
                .width(200.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp top and start padding leaves a 56×56 content area. The 50dp picture sits at
            // the top-left and the 32dp badge at the bottom-right, so the badge spans 24 to 56 on
            // each axis. That overlaps the picture's last 26dp.
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .padding(top = 8.dp, start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This rounded Surface clips the square picture to 11dp corners.
                Surface(
                    shape = RoundedCornerShape(11.dp),
                    elevation = 0.dp
                ) {
                    // takeIf turns an empty URL into null. So both a null and an empty pictureUrl
                    // fall through to the run branch and show the platform icon instead of loading
                    // a remote image.
                    profile.pictureUrl?.takeIf { it.isNotEmpty() }?.let { profilePicUrl ->
                        Image(
                            painter = rememberAsyncImagePainter(profilePicUrl),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                        )
                    } ?: run {
                        Image(
                            painter = painterResource(id = platformIcon(profile.channel)),
                            contentDescription = "",
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                        )
                    }
                }
                // Background is applied before size and padding, so the circle fills the full
                // 32dp. That leaves a 16dp area for the 16sp glyph. Only the TW channel gets a 0.3
                // baseline shift; every other channel uses 0.
                Text(
                    text = stringResource(id = platformNameRes(profile.channel)),
                    modifier = Modifier
                        .background(AppTheme.colors.surface, CircleShape)
                        .size(32.dp)
                        .padding(8.dp)
                        .align(Alignment.BottomEnd),
                    style = TextStyle(
                        color = colorResource(id = platformColor(profile.channel, isDarkTheme())),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(AppFonts.platformFont),
                        baselineShift = if (profile.channel == SocialMediaPlatform.TW) BaselineShift(0.3f) else BaselineShift(0f),
                        textAlign = TextAlign.Center
                    )
                )
            }
            // Long display names wrap to at most two lines and are then cut with an ellipsis.
            Text(
                text = profile.getDisplayableName(),
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = AppTheme.colors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
