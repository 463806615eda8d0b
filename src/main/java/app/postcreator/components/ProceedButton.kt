/*
 * Draws a round, raised proceed button whose enabled flag follows the post creator view model's
 * proceedEnabled state. A tap only calls the supplied callback and does not touch the view model.
 */
package app.postcreator.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

@Composable
fun ProceedButton(
    onProceedClicked: () -> Unit,
    postCreatorViewModel: PostCreatorViewModel = viewModel()
) {
    // collectAsState subscribes during composition, so each new proceedEnabled value recomposes
    // the button. While the value is false, taps are ignored and onProceedClicked is never called.
    val proceedEnabled = postCreatorViewModel.proceedEnabled.collectAsState().value
    Button(
        onClick = onProceedClicked,
        modifier = Modifier.height(35.dp),
        enabled = proceedEnabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 8.dp
        ),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.surface
        ),
        content = ButtonPreviewHolder.buttonPreview
    )
}
