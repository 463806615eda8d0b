package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import app.publisher.filter.TabLabels
import app.publisher.filter.toChannelType
import app.publisher.filter.toSocialMediaPlatform
import app.resources.ColorResources
import app.review.PostReviewStrings
import profile.ProfileStatus as LoadStatus
import app.theme.AppFonts
import app.theme.AppTheme
import app.theme.isDarkTheme
import com.sylaria.mobile.core.model.SocialMediaPlatform
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
public fun PlatformBadge(profile: TabLabels) {
  Box {
    val platform = profile.toSocialMediaPlatform()
    val label = profile.label
    Card(
      modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
      shape = RoundedCornerShape(10.dp),
    ) {
      val painter = when (label.isNotEmpty()) {
        true -> {
          // The platform's own drawable stands in while loading and on failure
          rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current).data(label)
              .placeholder(profile.toSocialMediaPlatform().name.lowercase().toChannelType())
              .error(profile.toSocialMediaPlatform().name.lowercase().toChannelType())
              .build(),
          )
        }
        else -> {
          var slug: String = profile.toSocialMediaPlatform().name.lowercase()
          painterResource(slug.toChannelType())
        }
      }
      Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(50.dp),
        contentScale = ContentScale.Fit,
      )
    }
    val icon = platform.getIconGlyph()
    // The Twitter glyph gets its own dark-theme colour in place of the platform colour.
    val tint = if (isDarkTheme() && platform == SocialMediaPlatform.TW) ColorResources.twitterDark else
        platform.getColor()
    Text(
      text = icon,
      modifier = Modifier.background(AppTheme.colors.background, CircleShape).padding(8.dp)
        .align(Alignment.BottomEnd),
      color = colorResource(id = tint),
      fontSize = with(LocalDensity.current) { 20.dp.toSp() },
      fontFamily = FontFamily(AppFonts.iconFont),
    )
  }
}

@Composable
public fun ProfileCard(
  profile: TabLabels,
  modifier: Modifier = Modifier,
  alpha: Float = 1.0f,
  status: LoadStatus? = null,
  onClick: ((TabLabels) -> Unit)? = null,
) {
  Row(
    modifier = modifier.fillMaxWidth().padding(16.dp).alpha(
        alpha = alpha,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    PlatformBadge(
      profile,
    )
    Column(
      modifier = modifier.weight(1f).padding(horizontal = 16.dp),
    ) {
      Text(
        text = profile.icon,
        color = AppTheme.colors.onSurface,
        fontWeight = FontWeight.Medium,
      )
      Text(
        text = profile.subtitle,
        color = AppTheme.colors.onSurfaceVariant,
        fontWeight = FontWeight.Medium,
      )
    }
    // The trailing indicator appears only when both a click handler and a status are given;
    // without either, the row has no checkbox or spinner.
    if (onClick != null && status != null) {
      when (status) {
        LoadStatus.PENDING -> {
          CircularProgressIndicator(
            color = AppTheme.colors.primary,
          )
        }
        else -> {
          Checkbox(
            checked = status == LoadStatus.DONE,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
              checkedColor = AppTheme.colors.primary,
              uncheckedColor = AppTheme.colors.onSurfaceVariant,
            ),
          )
        }
      }
    }
  }
}

@Composable
public fun ProfileList(
  profiles: List<TabLabels>,
  statuses: Map<String, LoadStatus> = mapOf(),
  onClick: ((TabLabels) -> Unit)? = null,
  highlighted: List<String> = listOf(),
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
  ) {
    // An empty list shows a single "no profiles" message instead of rows.
    when (profiles.isNotEmpty()) {
      true -> {
        profiles.forEach { item ->
          if (onClick != null) {
            // Only NOT_DONE rows take clicks, so a profile that is PENDING, DONE or missing from
            // the map cannot be triggered twice; statuses are keyed by getDescription().
            val clickable = if (statuses[item.description] == LoadStatus.NOT_DONE) Modifier.clickable {
                onClick(item)
              } else Modifier
            ProfileCard(
              profile = item,
              modifier = clickable,
              status = statuses[item.description],
              onClick = onClick,
            )
          } else {
            ProfileCard(
              profile = item,
              alpha = if (highlighted.contains(item.description)) 0.5F else 1.0F,
            )
          }
          // Every row, including the last, is followed by a 1dp divider.
          Divider(color = AppTheme.colors.outline, thickness = 1.dp)
        }
      }
      else -> {
        Text(
          text = stringResource(PostReviewStrings.noProfiles),
          modifier = Modifier.padding(16.dp),
          color = AppTheme.colors.onSurface,
        )
      }
    }
  }
}
