/*
 * Holds the app's fixed color constants: seven base colors reached through getters, six of which
 * feed the light scheme in SurfaceComponent.kt, a set of public named colors, and the endpoints of
 * a gradient.
 */
package app.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fixed palette; the seven base colors are read through the getters below, the others that
 * app.theme.AppColors names directly.
 */
object PaletteColors {
    private val primary = Color(4279987679)
    private val secondary = Color(4283801087)
    private val tertiary = Color(4287466893)
    private val error = Color(4293717228)
    private val background = Color(4294177779)
    private val outline = Color(4283650899)
    private val surface = Color(4294638330)

    /**
     * Several entries repeat a value: color559DFF equals secondary, colorD73622Alt equals
     * colorD73622, colorE2007AAlt equals colorE2007A, color000000 equals gradientStart, and
     * sameAsPrimary is primary itself.
     */
    private val color1877F2 = Color(4279793650)
    private val color0170FF = Color(4278284543)
    private val color000000 = Color(4278190080)
    val colorE2007A = Color(4293001338)
    private val color128C7E = Color(4279405694)
    private val color4285F4 = Color(4282549748)
    private val color006567 = Color(4278216039)
    private val color0077B5 = Color(4278220725)
    val colorD73622 = Color(4292294178)
    private val colorCB2027 = Color(4291502119)
    private val sameAsPrimary = primary
    val color5DA812 = Color(4284327954)
    private val colorFF6600 = Color(4294927872)
    private val colorD73622Alt = Color(4292294178)
    private val color29528C = Color(4280898188)
    val color559DFF = Color(4283801087)
    val colorFFB400 = Color(4294947840)
    private val colorE2007AAlt = Color(4293001338)
    private val colorAF8554 = Color(4289693012)
    private val colorB0B0B0 = Color(4289769648)

    private val gradientStart = Color(4278190080)
    val gradientEnd = Color(3841982464)

    /**
     * Runs from gradientStart at the top to gradientEnd at the bottom.
     */
    private val gradientBrush = Brush.verticalGradient(listOf(gradientStart, gradientEnd))

    /**
     * Each getter returns the same value on every call, since the object holds no mutable state.
     */
    fun getSurfaceColor(): Color {
        return surface
    }

    fun getPrimaryColor(): Color {
        return primary
    }

    fun getSecondaryColor(): Color {
        return secondary
    }

    fun getTertiaryColor(): Color {
        return tertiary
    }

    fun getBackgroundColor(): Color {
        return background
    }

    fun getOutlineColor(): Color {
        return outline
    }

    fun getErrorColor(): Color {
        return error
    }
}
