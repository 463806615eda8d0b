/*
 * Holds one composable lambda that draws a localized label as 14sp medium-weight text. Its
 * RowScope receiver means it can only be called inside a row-scoped content slot.
 */
package app.postcreator.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds

object ButtonPreviewHolder {
    val buttonPreview: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResourceIds.buttonLabel),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

}
