/*
 * Builds the horizontal strip of image tiles. It asks the view model for recent image Uris, frames
 * them with the camera and gallery marker Uris, and emits one imagePicker tile per entry in a
 * LazyRow. imageRow only forwards its callbacks.
 */
package app.postcreator.components

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

@Composable
fun imageRow(
    onCameraClick: () -> Unit = { },   // ⚠️ opcional
    onGalleryClick: () -> Unit = { }   // ⚠️ opcional
) {
    imageList(onCameraClick, onGalleryClick)
}

@Composable
fun imageList(
    onCameraClick: () -> Unit = { },
    onGalleryClick: () -> Unit = { },
    viewModel: PostCreatorViewModel = viewModel()
) {
    // Runs each time this body recomposes. The result is copied into a mutable list so the markers
    // can be inserted.
    var imageList = viewModel.loadRecentImageUris().toMutableList()
    // Camera and gallery shortcuts frame the recent images
    if (imageList.isNotEmpty()) {
        // With no recent images no markers are added and the row is empty. For example, three
        // recent images become five tiles: camera, the three images, then gallery.
        imageList.add(0, Uri.parse("camera"))
        imageList.add(imageList.size, Uri.parse("gallery"))
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
    ) {
        buildImageItems(imageList, onCameraClick, onGalleryClick, this)
    }
}

private fun buildImageItems(
    imageList: List<Uri>,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    lazyListScope: LazyListScope
) {
    // Items are keyed by index only, and each tile falls back to imagePicker's default view model.
    lazyListScope.items(imageList.size) { idx ->
        imagePicker(
            onCameraClick = onCameraClick,
            onGalleryClick = onGalleryClick,
            imageUri = imageList[idx]
        )
    }
}
