/*
 * Stacks a cancel button above a proceed button in a full-width, padded column on the theme
 * background, giving each its own click handler; the view model goes only to ProceedButton.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel

/**
 * Both handlers default to empty private functions, so a caller may omit either and the matching
 * button then does nothing when clicked.
 */
@Composable
fun ContentTemplate(
    contentTemplateViewModel: ContentTemplateViewModel,
    onCancelClicked: () -> Unit = ::ignoreClick,
    onProceedClicked: () -> Unit = ::ignoreAction
) {
    // Top arrangement packs the buttons at the top, and CenterHorizontally centers each narrower
    // button within the full width.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        /**
         * Cancel button
         */
        CancelButton(
            onCancelClicked = onCancelClicked
        )

        /**
         * Proceed button
         */
        ProceedButton(
            contentTemplateViewModel = contentTemplateViewModel,
            onProceedClicked = onProceedClicked
        )
    }
}

// Default no-op click handlers
private fun ignoreClick() {}
private fun ignoreAction() {}
