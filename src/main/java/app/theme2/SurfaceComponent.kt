/*
 * Defines the app's light and dark ColorScheme instances and the composables that pick one and
 * publish it through LocalColors around a MaterialTheme. One overload takes the dark flag
 * directly. The other derives it from a stored mode through app.theme helpers and then calls the
 * first.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.ProvideTheme
import app.theme.ThemeConfigStore
import app.theme.isDarkTheme
import app.theme.provideThemeWithStore

/**
 * Arguments follow ColorScheme's constructor order (text, subtext, secondaryText, background,
 * surface, scrim, divider, card, cardVariant, container, containerVariant, screenBackground,
 * accent, border, isDark), so here the divider role, read as outline and handle, gets the
 * palette's error color.
 */
private val lightColors = ColorScheme(
    Color.Black,
    PaletteColors.getTertiaryColor(),
    PaletteColors.getOutlineColor(),
    Color(4293981436),
    Color(4293256677),
    Color(1140850688),
    PaletteColors.getErrorColor(),
    Color(4294967295),
    Color(4294967295),
    PaletteColors.getBackgroundColor(),
    Color(4294177779),
    PaletteColors.getSurfaceColor(),
    PaletteColors.getPrimaryColor(),
    Color(4293717228),
    false
)

/**
 * The accent is the palette's primary color, as in the light scheme.
 */
private val darkColors = ColorScheme(
    Color.White,
    Color(4284255439),
    Color(4284255439),
    Color(4278190339),
    Color(4279114800),
    Color(2567838768),
    Color(4279379005),
    Color(4279114800),
    Color(4279379005),
    Color(4279114800),
    Color(4279379005),
    Color(4278190339),
    PaletteColors.getPrimaryColor(),
    Color(4279379005),
    true
)

/**
 * As a static local, providing a different scheme recomposes the whole provided subtree rather
 * than tracking individual readers.
 */
val LocalColors: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf {
    error("No FCColors provided.")
}

@Composable
fun SurfaceComponent(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    val colorScheme = if (isDark) darkColors else lightColors
    ColorProvider(colorScheme) {
        // MaterialTheme gets no color arguments, so Material components keep its default colors;
        // only LocalColors readers see the chosen scheme.
        MaterialTheme(content = content)
    }
}

@Composable
fun SurfaceComponent(store: ThemeConfigStore, content: @Composable () -> Unit) {

    // provideThemeWithStore must wrap ProvideTheme, which reads the store, and ProvideTheme must
    // wrap isDarkTheme, which reads the saved mode.
    provideThemeWithStore(store) {
        ProvideTheme {
            SurfaceComponent(isDarkTheme(), content)
        }
    }
}

@Composable
fun ColorProvider(colors: ColorScheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalColors provides colors, content = content)
}
