/*
 * Holds one composable lambda, with no receiver or parameters, that draws the preview string
 * resource as 14sp text for use as slot content.
 */
package app.postcreator.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import strings.PostReviewStrings

object IconPreviewHolder {
    val iconPreview = @Composable {
        Text(
            text = stringResource(PostReviewStrings.previewText),
            fontSize = 14.sp
        )
    }

}
