package ui

import app.R

// Resource ids that MainActivity reads: the settings overlay's animations, window and tab colours, the "more" glyph.
object AnimationResources {
    /**
     * Platform animations, so they are the same on every app theme.
     */
    val slideIn = android.R.anim.slide_in_left
    val slideOut = android.R.anim.slide_out_right
}

object ColorResources {
    /**
     * The window background for the dark and light themes.
     */
    val backgroundDark = R.color.main_background_dark
    val backgroundLight = R.color.main_background_light
    val tabSelected = R.color.theme_accent
}

object IconGlyphs {
    val more = R.string.main_more_glyph
}

object ThemeColors {
    /**
     * A theme attribute, not a colour id; it must be resolved against the current theme.
     */
    val tabUnselected = R.attr.themeNeutralLabel
}
