/*
 * Describes one selectable theme option and builds the full set of options, marking the one that
 * matches the current mode.
 */
package app.settings

import app.settings.ui.ThemeDrawableIds
import app.settings.ui.ThemeStringIds
import app.theme.ThemeMode

/**
 * Properties are var, so a built entry can be changed in place after buildThemes returns.
 */
data class AppColorTheme(
    var themeId: ThemeMode,
    var drawable: Int,
    var themeLabelId: Int,
    var isSelected: Boolean
) {
    companion object {
        /**
         * Returns light, dark and auto in that fixed order, each flagged by comparing its mode to
         * selectedThemeId; with AUTO passed, only the third entry has isSelected true.
         */
        fun buildThemes(selectedThemeId: ThemeMode): List<AppColorTheme> {
            val lightTheme = AppColorTheme(
                themeId = ThemeMode.LIGHT,
                drawable = ThemeDrawableIds.light,
                themeLabelId = ThemeStringIds.light,
                isSelected = (selectedThemeId == ThemeMode.LIGHT)
            )

            val darkTheme = AppColorTheme(
                themeId = ThemeMode.DARK,
                drawable = ThemeDrawableIds.dark,
                themeLabelId = ThemeStringIds.dark,
                isSelected = (selectedThemeId == ThemeMode.DARK)
            )

            val autoTheme = AppColorTheme(
                themeId = ThemeMode.AUTO,
                drawable = ThemeDrawableIds.auto,
                themeLabelId = ThemeStringIds.auto,
                isSelected = (selectedThemeId == ThemeMode.AUTO)
            )

            return listOf(lightTheme, darkTheme, autoTheme)
        }
    }
}
