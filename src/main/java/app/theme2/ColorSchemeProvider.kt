/*
 * Returns the ColorScheme installed by ColorProvider; read outside one, LocalColors' default
 * throws.
 */
package app.theme2

import androidx.compose.runtime.Composable

object ColorSchemeProvider {
    @Composable
    fun provide(): ColorScheme = LocalColors.current
}
