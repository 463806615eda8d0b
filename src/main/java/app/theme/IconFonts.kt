package app.theme

import androidx.compose.ui.text.font.Font

/**
 * The icon font whose glyphs mark networks, post types and campaigns.
 */
object IconFonts {
    /**
     * The same Font instance as AppFonts.iconFont and AppTheme.iconFont.
     */
    fun iconFontResource(): Font = AppFonts.iconFont
}
