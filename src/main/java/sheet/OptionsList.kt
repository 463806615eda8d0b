/*
 * Draws a vertical list of SheetOption rows under an optional bold title and subtitle. OptionsList
 * lays out the header, then one OptionsListEntry per option. Each entry shows a fixed icon slot,
 * the caption, an optional OptionsBadge pill and a divider. Tapping a row whose isSelected is
 * false runs that option's callback and then onDismiss. Colors come from AppTheme.
 */
package sheet

import app.theme.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The pill is a fixed 44dp wide, and the 8dp side padding leaves 28dp for the digits of the count.
 */
@Composable
private fun OptionsBadge(count: Int, color: Color) {
    Surface(
        modifier = Modifier.padding(end = 16.dp).width(44.dp),
        shape = CircleShape,
        color = color
    ) {
        Text(
            text = count.toString(),
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 4.dp).fillMaxWidth(),
            color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center
        )
    }
}

/**
 * Reusable options list.
 *
 * - Leading icon area: 32dp, centered icon (or custom View if provided)
 * - Title left aligned
 * - Optional right-aligned Badge (circle, text fontSize 14sp, count text)
 * - Hairline dividers using AppTheme.colors.divider
 * - onClick invoked when an enabled item is tapped; enabled items use AppTheme.colors.textPrimary; disabled items use AppTheme.colors.textDisabled
 */
@Composable
fun OptionsList(
    options: List<SheetOption>,
    title: String? = null,
    subtitle: String? = null,
    onDismiss: () -> Unit = {},
) {
    // Children stack in call order: header texts, an 8dp gap, the entries, then a 16dp gap.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary
            )
        }

        if (subtitle != null) {
            // The subtitle gets 16dp top padding only when no title precedes it, so whichever
            // header line comes first sits 16dp from the top.
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 16.dp, top = if (title == null) 16.dp else 0.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textSecondary
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Rows keep list order; an empty list still renders the header plus 24dp of spacers.
        options.forEach { opt ->
            OptionsListEntry(opt, onDismiss)
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun OptionsListEntry(option: SheetOption, onDismiss: () -> Unit) {
    // Selected rows stay clickable but do nothing on tap; for others the callback runs before
    // onDismiss, so the option's action happens before the dismiss handler.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { if (!option.isSelected) { option.callback(); onDismiss() } },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // icon / view container (fixed 32.dp)
        Box(modifier = Modifier.padding(16.dp).size(32.dp), contentAlignment = Alignment.Center) {
            // A View in iconView takes precedence over the icon glyph; with neither, the empty
            // 64dp slot (32dp plus 16dp padding per side) still keeps captions aligned.
            if (option.iconView != null) {
                // The factory hands back the option's existing View instance instead of building a
                // new one.
                AndroidView(factory = { option.iconView }, modifier = Modifier.size(32.dp))
            } else if (option.icon != null) {
                Text(
                    text = option.icon,
                    fontFamily = FontFamily(AppTheme.iconFont),
                    fontSize = with(LocalDensity.current) { 24.dp.toSp() },
                    color = AppTheme.colors.textDisabled
                )
            }
        }

        // title
        Text(
            text = option.caption,
            modifier = Modifier.padding(end = 16.dp).weight(1f),
            color = if (option.isSelected) AppTheme.colors.textDisabled else AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // badge
        if (option.badgeCount > 0) {
            // badgeColor is passed straight to Color(Int), so it must hold a packed ARGB color
            // value; a resource ID would give a wrong color. When it is null, the theme's default
            // badge color is used.
            val bgColor = option.badgeColor?.let { Color(it) } ?: AppTheme.colors.badgeDefault
            // Only counts above zero show a badge; zero or negative counts leave the row without
            // one.
            OptionsBadge(option.badgeCount, bgColor)
        }
    }

    // The divider follows every row, including the last one in the list.
    Divider(
        color = AppTheme.colors.divider,
        thickness = 1.dp
    )
}
