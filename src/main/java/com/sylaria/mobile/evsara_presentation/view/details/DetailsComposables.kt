/*
 * Holds ready-made composable lambdas for a details view: one styled title text and six button
 * labels. Each lambda resolves a string resource when it is composed, so its text follows the
 * current locale. The label lambdas take a RowScope receiver, which matches the content slot of
 * Material buttons. Because they are stored as object properties, every caller receives the same
 * lambda instances.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylaria.mobile.core.StringResourceIds
import resources.PostReviewStrings

object DetailsComposables {
    /**
     * Padding(32.dp, 12.dp) puts 32dp on the left and right of the text and 12dp above and below
     * it, and the colour is fixed white rather than taken from a theme.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(PostReviewStrings.title),
            modifier = Modifier.padding(32.dp, 12.dp),
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
            fontSize = 18.sp,
        )
    }

    /**
     * Each label lambda only emits a Text, so the button that supplies the RowScope decides the
     * layout and colours around it.
     */
    val buttonLabelOneLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResourceIds.available_devices))
    }

    val buttonLabelTwoLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResourceIds.export_to_other_apps))
    }

    val buttonLabelThreeLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResourceIds.send_as_text))
    }

    val buttonLabelFourLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResourceIds.send_as_pdf))
    }

    val buttonLabelFiveLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResourceIds.send_as_text))
    }

    val buttonLabelSixLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(PostReviewStrings.buttonLabelSix))
    }
}
