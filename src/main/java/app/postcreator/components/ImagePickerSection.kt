/*
 * Draws one tile of the image strip and handles its click. Each tile gets a Uri that is either the
 * marker text "camera" or "gallery", or a real image Uri. The composable picks an icon or loads
 * the image from that string, and the click handler branches on the same strings. The two switches
 * must stay in step.
 */
package app.postcreator.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.icons.AppIcons
import app.theme.AppTheme
import coil.compose.rememberAsyncImagePainter
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

/**
 * Compares the Uri's string form against the same marker words that imagePicker uses to choose its
 * icon.
 */
private fun handleImageClick(
    imageUri: Uri,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    viewModel: PostCreatorViewModel
) {
    when (imageUri.toString()) {
        "gallery" -> {
            onGalleryClick()
        }
        "camera" -> {
            onCameraClick()
        }
        else -> {
             // Any Uri that is not a marker counts as a chosen image, so a recent-image Uri from
             // the row is passed to the view model.
             viewModel.onImageSelected(imageUri)
        }
    }
}

/**
 * The opt-in covers Material's experimental clickable Surface overload. The default viewModel()
 * comes from the nearest ViewModelStoreOwner, so tiles under the same owner share one instance.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun imagePicker(
    onCameraClick: () -> Unit = { },   // ⚠️ opcional
    onGalleryClick: () -> Unit = { },  // ⚠️ opcional
    imageUri: Uri,
    viewModel: PostCreatorViewModel = viewModel()
) {
    // The visible shadow comes from the 6dp shadow modifier, and the Surface's own elevation stays
    // at zero.
    Surface(
        onClick = { handleImageClick(imageUri, onCameraClick, onGalleryClick, viewModel) },
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(
                bottom = 16.dp,
                top = 8.dp,
                start = 8.dp,
                end = 8.dp
            )
            .shadow(6.dp),
        shape = RoundedCornerShape(11.dp),
        color = AppTheme.colors.surface,
        elevation = 0.dp
    ) {
        // These branches must match handleImageClick's, or a tile would show one action and do
        // another.
        when (imageUri.toString()) {
            "gallery" -> {
                Image(
                    painter = painterResource(AppIcons.galleryIcon),
                    contentDescription = "open gallery",
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                        .padding(8.dp)
                )
            }
            "camera" -> {
                Image(
                    painter = painterResource(AppIcons.cameraIcon),
                    contentDescription = "open camera",
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                        .padding(8.dp)
                )
            }
            else -> {
                // Coil loads the image asynchronously. Crop fills the unpadded 60dp square, unlike
                // the padded 60dp icons.
                Image(
                    painter = rememberAsyncImagePainter(model = imageUri),
                    contentDescription = "gallery image",
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
