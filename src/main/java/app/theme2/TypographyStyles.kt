/*
 * Loads the app's font resources. The family pairs the medium file, registered at the default
 * normal weight, with the bold file at bold weight, while the regular font stays separate and
 * public.
 */
package app.theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.R

object TypographyStyles {
    val regularFont = Font(R.font.regular)
    private val mediumFont = Font(R.font.medium)
    private val boldFont = Font(R.font.bold, FontWeight.Bold, FontStyle.Normal)

    private val fontFamily = FontFamily(listOf(mediumFont, boldFont))
}
