package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.font.Font
import app.theme2.ColorScheme
import app.theme2.LocalColors
import app.theme2.SurfaceComponent

// The colours of the enclosing AppTheme (light or dark, as the saved theme mode says).
object AppTheme {
    /**
     * Readable only in composition; gives the scheme of the nearest AppTheme above the caller.
     */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val iconFont: Font get() = AppFonts.iconFont
}

// Provides the store's theme mode and the matching colour scheme to the content.
@Composable
fun AppTheme(themeConfigStore: ThemeConfigStore, content: @Composable () -> Unit) {
    SurfaceComponent(themeConfigStore, content)
}
