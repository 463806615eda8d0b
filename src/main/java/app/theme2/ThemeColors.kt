/*
 * Holds R.attr ids rather than colours. Each id is resolved against the current theme, so it
 * yields whatever value the applied theme sets. Many names are aliases that share one attribute.
 */
package app.theme2

import app.R

// Theme attribute ids that the view-based screens resolve (values in the app theme, themes_theme.xml).
object ThemeColors {
    /**
     * colorPrimary, primary, legacyPrimary and accentColor all resolve R.attr.colorPrimary.
     */
    val colorPrimary = R.attr.colorPrimary
    val primary = R.attr.colorPrimary
    val legacyPrimary = R.attr.colorPrimary
    /**
     * refreshBackground and cardBackground share themeCardBackground.
     */
    val refreshBackground = R.attr.themeCardBackground
    /**
     * INDICATOR_COLOR, highlight and highlightColor all point at themeHighlight.
     */
    val INDICATOR_COLOR = R.attr.themeHighlight
    val iconBackground = R.attr.themeAlternateBackground
    val alertButtonDefaultBgColor = R.attr.themeAlertButtonDefaultBg
    val alertButtonSpecialBgColor = R.attr.themeAlertButtonSpecialBg
    val alertDialogPadding = R.attr.themeAlertDialogPadding
    val cardBackground = R.attr.themeCardBackground
    val neutralLabelColor = R.attr.themeNeutralLabel
    val highlight = R.attr.themeHighlight
    val highlightColor = R.attr.themeHighlight
    val defaultBackground = R.attr.themeDefaultBackground
    val backgroundColor = R.attr.themeDefaultBackground
    val alternateBackground = R.attr.themeAlternateBackground
    val selectedBackgroundColor = R.attr.themeSelectedBackground
    val selectedTextColor = R.attr.themeSelectedText
    val textColor = R.attr.themeText
    val textPrimary = R.attr.themeText
    // The detail screens' rows and buttons.
    val accentColor = R.attr.colorPrimary
    /**
     * inactiveBackground, iconBackground, alternateBackground and backgroundDisabled resolve the
     * same themeAlternateBackground attribute.
     */
    val inactiveBackground = R.attr.themeAlternateBackground
    val contentSelected = R.attr.themeSelectedText
    val backgroundSelected = R.attr.themeSelectedBackground
    /**
     * contentSecondary, textDisabled and neutralLabelColor share themeNeutralLabel.
     */
    val contentSecondary = R.attr.themeNeutralLabel
    val backgroundDefault = R.attr.themeDefaultBackground
    val textDisabled = R.attr.themeNeutralLabel
    val backgroundDisabled = R.attr.themeAlternateBackground
}
