/*
 * Renders a borderless, transparent caption text field bound to the view model's caption state.
 * Each edit goes through CaptionChangeHandler to setCaption, and the field then shows whatever
 * captionState emits next.
 */
package app.postcreator.components

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

@Composable
fun CaptionScreen(
    viewModel: PostCreatorViewModel = viewModel()
) {
    // The field shows only this collected value, so typed text appears once captionState emits it.
    val caption by viewModel.captionState.collectAsState()
    // A new handler is built on every recomposition; it holds nothing beyond the view model
    // reference.
    val  onCaptionChanged = CaptionChangeHandler(viewModel)

    // Selection handle and highlight follow the theme's primary color
    val selectionColors = TextSelectionColors(
        handleColor = AppTheme.colors.primary,
        backgroundColor = AppTheme.colors.primary.copy(alpha = 0.4f)
    )

    // The override applies only to the TextField inside this block, not to other text elsewhere in
    // the composition.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // IntrinsicSize.Min width lets the field size to its content instead of filling its
        // parent; both indicator colors are transparent, which hides the underline.
        TextField(
            value = caption,
            onValueChange = onCaptionChanged,
            modifier = Modifier
                .width(IntrinsicSize.Min),
            textStyle = TextStyle(fontSize = 14.sp),
            placeholder = { Text(text = "Caption") },
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.text,
                backgroundColor = Color.Transparent,
                cursorColor = AppTheme.colors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = AppTheme.colors.secondary
            )
        )
    }
}
