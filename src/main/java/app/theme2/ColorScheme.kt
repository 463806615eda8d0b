/*
 * Holds one theme's colors, each in its own Compose state, and exposes them under many alias
 * getters that composables read instead of the constructor names. Several aliases share one role:
 * seven getters return the text color, five the subtext color and five the accent color, while
 * onPrimary is white in every scheme. The lightColors and darkColors instances in
 * SurfaceComponent.kt are built from this class and handed down through LocalColors.
 */
package app.theme2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters share names with getters below, but inside property initializers
 * Kotlin resolves those names to the parameters, so each state starts from the argument passed in.
 * All state holders are private and nothing in the class assigns them, so an instance's colors
 * stay as constructed; switching theme means providing another instance.
 */
class ColorScheme(
    text: Color,
    subtext: Color,
    secondaryText: Color,
    background: Color,
    surface: Color,
    scrim: Color,
    divider: Color,
    card: Color,
    cardVariant: Color,
    container: Color,
    containerVariant: Color,
    screenBackground: Color,
    accent: Color,
    border: Color,
    isDark: Boolean
) {
    /**
     * Each value lives in Compose state, so composables reading a getter are snapshot-tracked.
     */
    private val textState: MutableState<Color> = mutableStateOf(text)
    val textColor: Color
        get() = textState.value

    private val subtextState: MutableState<Color> = mutableStateOf(subtext)
    val subtextColor: Color
        get() = subtextState.value

    /**
     * These roles have no named getter of their own, so callers reach them only through the
     * aliases below.
     */
    private val secondaryTextState: MutableState<Color> = mutableStateOf(secondaryText)
    private val backgroundState: MutableState<Color> = mutableStateOf(background)
    private val surfaceState: MutableState<Color> = mutableStateOf(surface)
    private val scrimState: MutableState<Color> = mutableStateOf(scrim)
    private val dividerState: MutableState<Color> = mutableStateOf(divider)
    private val cardState: MutableState<Color> = mutableStateOf(card)
    private val cardVariantState: MutableState<Color> = mutableStateOf(cardVariant)
    private val containerState: MutableState<Color> = mutableStateOf(container)
    private val containerVariantState: MutableState<Color> = mutableStateOf(containerVariant)
    private val screenBackgroundState: MutableState<Color> = mutableStateOf(screenBackground)

    private val accentState: MutableState<Color> = mutableStateOf(accent)
    val accentColor: Color
        get() = accentState.value

    private val borderState: MutableState<Color> = mutableStateOf(border)
    val borderColor: Color
        get() = borderState.value

    /**
     * Read only by isDark and isLight, which are always each other's negation.
     */
    private val isDarkState: MutableState<Boolean> = mutableStateOf(isDark)

    // The names the app's composables read (AppTheme.colors), each mapped onto one role above.
    val textPrimary get() = textColor
    val text get() = textColor
    val title get() = textColor
    val body get() = textColor
    val primaryText get() = textColor
    val onBackground get() = textColor
    val onSurface get() = textColor
    val textSecondary get() = subtextColor
    val secondaryText get() = subtextColor
    val onSurfaceVariant get() = subtextColor
    val iconTint get() = subtextColor
    val textDisabled get() = secondaryTextState.value
    val primary get() = accentColor
    val accent get() = accentColor
    val brand get() = accentColor
    /**
     * secondary follows the subtext role, not the accent.
     */
    val secondary get() = subtextColor
    val badgeDefault get() = accentColor
    /**
     * Fixed white, whichever scheme is active.
     */
    val onPrimary get() = Color.White
    val background get() = backgroundState.value
    val surface get() = surfaceState.value
    val scrim get() = scrimState.value
    val divider get() = accentColor // also the spinners and the success screen's buttons, white text on it
    /**
     * The constructor's divider argument reaches callers here and through handle, not through the
     * divider getter.
     */
    val outline get() = dividerState.value
    val handle get() = dividerState.value
    val border get() = borderColor
    val cardBackground get() = cardState.value
    val sectionBackground get() = cardVariantState.value
    val surfaceVariant get() = containerState.value
    val fieldBackground get() = containerState.value
    val inputBackground get() = containerState.value
    val buttonBackground get() = containerState.value
    val iconBackground get() = containerVariantState.value
    val selectedSurface get() = containerVariantState.value
    val screenBackground get() = screenBackgroundState.value
    val isDark get() = isDarkState.value
    val isLight get() = !isDarkState.value
    /**
     * Returns this same scheme, so colors.icons.iconTint reads the same value as colors.iconTint.
     */
    val icons get() = this
}
