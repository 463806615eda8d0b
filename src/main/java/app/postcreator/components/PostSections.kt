/*
 * Lays out a horizontal toolbar for the post creator, with camera, images and templates icons on
 * the left and a caption length counter pushed to the right end. Taps on the icons and the counter
 * are reported through the callbacks, which default to no-ops. The counter text and its color come
 * from two view model flows, and the color switches to the error color once the limit flag is set.
 */
package app.postcreator.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel
import app.R
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Callers pass only the taps they handle. The view model defaults to the one scoped to the current
 * ViewModelStoreOwner, so it is shared with CaptionScreen when both use the same owner.
 */
@Composable
fun PostSections(
    onCameraClick: () -> Unit = {},
    onImagesClick: () -> Unit = {},
    onTextClick: () -> Unit = {},
    onTemplatesClick: () -> Unit = {},
    viewModel: PostCreatorViewModel = viewModel()
) {
    // captionLength is already a string and is displayed as-is; its format is decided by the view
    // model.
    val captionLength by viewModel.captionLength.collectAsState()
    // When true, the counter uses AppColors.error instead of the theme's secondary color.
    val textLimitReached by viewModel.textLimitReached.collectAsState()

    // IntrinsicSize.Min height limits the row to its tallest child, either the 30 dp icons or the
    // counter text.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Camera
        Image(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = "Camera",
            modifier = Modifier
                .height(30.dp)
                .width(30.dp)
                .clickable { onCameraClick() },
            alignment = Alignment.Center,
            )

        // Fixed 16 dp gaps separate the icons. Only the templates icon is tinted with the primary
        // color; the others keep their drawable colors.
        Spacer(modifier = Modifier.width(16.dp))

        // Images
        Image(
            painter = painterResource(id = R.drawable.ic_images),
            contentDescription = "Images",
            modifier = Modifier
                .height(30.dp)
                .width(30.dp)
                .clickable { onImagesClick() },
            alignment = Alignment.Center,
        )


        Spacer(modifier = Modifier.width(16.dp))

        // Templates
        Image(
            painter = painterResource(id = R.drawable.ic_templates),
            contentDescription = "Templates",
            modifier = Modifier
                .height(30.dp)
                .width(30.dp)
                .clickable { onTemplatesClick() },
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(AppTheme.colors.primary)
        )


        // This weighted spacer takes all the leftover width, which pushes the counter to the right
        // edge whatever the row width.
        Spacer(modifier = Modifier.weight(1f))

        // captionLength
        Text(
            text = captionLength,
            modifier = Modifier
                .clickable {  onTextClick() },
            color = if (textLimitReached) AppColors.error else AppTheme.colors.secondary,
            fontSize = 16.sp

        )
    }
}
