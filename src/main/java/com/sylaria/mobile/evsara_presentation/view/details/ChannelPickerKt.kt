/*
 * Draws a pill-shaped row of platform icons in which the selected one sits on a springing accent
 * circle with a larger white glyph, and a tap on any other icon reports it through
 * onSelectChannel. The highlight is worked out from selectedChannel on every pass, so the caller
 * owns the selection and must pass the new value back for the highlight to move.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.sylaria.mobile.core.model.SocialMediaPlatform
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTheme

/**
 * Social platform selector.
 *
 * @param channels list of platforms.
 * @param selectedChannel selected platform.
 * @param onSelectChannel callback invoked when a platform other than the selected one is tapped.
 * @param modifier modifier for the surrounding surface.
 * @param checkedChannels platforms marked with a badge icon.
 *
 */
@Composable
fun ChannelPicker(
    channels: List<SocialMediaPlatform>,
    selectedChannel: SocialMediaPlatform,
    onSelectChannel: (SocialMediaPlatform) -> Unit,
    modifier: Modifier = Modifier,
    checkedChannels: List<SocialMediaPlatform> = emptyList()
) {
    // The outer surface takes CircleShape, which gives the pill outline around the whole row.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = AppTheme.colors.surface
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The animation states are created inside this loop without keys, so they are tied to
            // each item's position in the list, and reordering channels moves the state to other
            // platforms.
            for (channel in channels) {
                // The check uses ==, so every list entry equal to selectedChannel is highlighted.
                val isSelected = channel == selectedChannel

                // With damping 0.5 the spring overshoots 40dp and bounces before it settles, and
                // unselected items shrink to 0dp so that no circle shows.
                val bgSize by animateDpAsState(
                    if (isSelected) 40.dp else 0.dp,
                    spring(dampingRatio = 0.5f)
                )
                // The selected glyph grows from 20dp to 22dp, and the conversion to sp through
                // LocalDensity keeps that dp size whatever the user's font scale is.
                val iconSize by animateDpAsState(if (isSelected) 22.dp else 20.dp)
                val itemColor by animateColorAsState(
                    if (isSelected) Color.White else AppTheme.colors.onSurface,
                )
                // A fixed 40dp slot keeps the row layout steady while the circle inside animates,
                // and indication null with its own interaction source means a tap shows no ripple.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A tap on the current choice is ignored, so the callback fires only
                            // when the selection changes.
                            if (channel != selectedChannel) {
                                onSelectChannel(channel)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {

                    // Animated circle behind the icon.
                    Surface(
                        shape = CircleShape,
                        color = AppColors.accent,
                    ) {
                        // The circle's diameter comes from this box, so it follows bgSize.
                        Box(modifier = Modifier.size(bgSize))
                    }

                    Text(
                        text = channel.iconGlyph,
                        modifier = Modifier.padding(8.dp),
                        color = itemColor,
                        fontSize = with(LocalDensity.current) { iconSize.toSp() },
                        fontFamily = FontFamily(AppFonts.icon)
                    )

                    if (checkedChannels.contains(channel)) {
                        // Int.toSp treats 36 as pixels, so the badge is 36px on every screen,
                        // which is 12sp at density 3 with font scale 1. It sits in the top-end
                        // corner, and its white and blue swap between light and dark themes.
                        Text(
                            text = "\uE640", // Icon
                            modifier = Modifier
                                .padding(top = 2.dp, end = 2.dp)
                                .background(
                                    if (AppTheme.colors.isLight) Color.White else Color(0xFF5C8CCF),
                                    CircleShape
                                )
                                .padding(1.dp)
                                .align(Alignment.TopEnd),
                            color = if (AppTheme.colors.isLight) Color(0xFF5C8CCF) else Color.White,
                            fontSize = with(LocalDensity.current) { 36.toSp() },
                            fontFamily = FontFamily(AppFonts.icon)
                        )
                    }
                }
            }
        }
    }
}
