/*
 * Every icon name here returns the one Font built from R.font.icon_font; secondaryFont returns
 * TypographyStyles.regularFont instead.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import app.R
import app.theme2.TypographyStyles

object AppFonts {
    val iconFont = Font(R.font.icon_font)
    val icons get() = iconFont
    val icon get() = iconFont
    val platformFont get() = iconFont
    val typeface get() = iconFont

    fun secondaryFont(): Font = TypographyStyles.regularFont
}
