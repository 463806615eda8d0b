package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.PaletteColors

// Fixed colours that stay the same in light and dark mode.
object AppColors {
    val success = PaletteColors.color5DA812
    val error = PaletteColors.colorD73622
    val warning = PaletteColors.colorFFB400
    /**
     * accent, button, title and surface all take the primary colour, read once when AppColors
     * first loads; later changes are not picked up.
     */
    val accent = PaletteColors.getPrimaryColor()
    val button = PaletteColors.getPrimaryColor()
    val title = PaletteColors.getPrimaryColor()
    val background = PaletteColors.getBackgroundColor()
    val surface = PaletteColors.getPrimaryColor()
    val infoBackground = PaletteColors.color559DFF
    val campaign = PaletteColors.colorE2007A
    val clearButtonBackground = PaletteColors.gradientEnd

    // A "#RRGGBB" or "#AARRGGBB" colour as given by the server; none or a malformed one is the campaign colour.
    fun parse(color: String?): Color =
        color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: campaign
}
