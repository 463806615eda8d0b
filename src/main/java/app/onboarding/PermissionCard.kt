/*
 * Renders one permission row: a headline and description on the left and, on the right, a round
 * status badge whose icon, color and accessibility text depend on hasPermission. The text column
 * takes two weight shares and the badge column one, so the text gets two thirds of the row width.
 * The card reads no permission state itself; the caller passes the current value and recomposes
 * the card when it changes.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun PermissionCard(
    headline: String,
    description: String,
    hasPermission: Boolean
) {
    // Only top and start are padded, so the badge column reaches the row's end edge and stacked
    // cards are spaced apart by their top padding.
    Row(
        modifier = Modifier
            .padding(
                top = 16.dp,
                start = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With 300 dp of width left inside the padding, weight 2f against the badge column's 1f
        // gives the text 200 dp, and long descriptions wrap within that.
        Column(
            modifier = Modifier
                .weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = headline,
                color = AppTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Text(
                text = description,
                color = AppTheme.colors.onSurface,
                fontSize = 14.sp
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both branches build the same 28 dp badge; only the icon, the background color and
            // the content description differ.
            if (hasPermission) {
                // Clip comes before size and background, so the fill is drawn as a circle; the 6
                // dp inner padding leaves a 16 dp icon area, tinted white over the success color.
                Image(
                    painter = painterResource(DrawableIds.permissionGrantedIcon),
                    contentDescription = "Has permission icon",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(28.dp)
                        .background(AppColors.success)
                        .padding(6.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            } else {
                Image(
                    painter = painterResource(DrawableIds.permissionMissingIcon),
                    contentDescription = "Has no permission icon",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(28.dp)
                        .background(AppColors.error)
                        .padding(6.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
