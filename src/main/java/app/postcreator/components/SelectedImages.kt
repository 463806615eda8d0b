/*
 * Lays out the selected images as a horizontal lazy row of preview tiles. Crop-info and edit taps
 * go back to the caller's callbacks, while removal goes straight to the view model.
 */
package app.postcreator.components

import Z6.PostViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

@Composable
fun SelectedImagesRow(
    selectedImages: State<List<PostViewState.ImageData>>,
    onEditClicked: (PostViewState.ImageData) -> Unit,
    onCropInfoClicked: (PostViewState.ImageData) -> Unit,
    postCreatorViewModel: PostCreatorViewModel
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth()
    ) {
        buildImageRow(selectedImages, onCropInfoClicked, onEditClicked, postCreatorViewModel, this)
    }
}

/**
 * This takes onCropInfoClicked before onEditClicked, the reverse of SelectedImagesRow, and the
 * call above passes them in this order.
 */
private fun buildImageRow(
    selectedImages: State<List<PostViewState.ImageData>>,
    onCropInfoClicked: (PostViewState.ImageData) -> Unit,
    onEditClicked: (PostViewState.ImageData) -> Unit,
    postCreatorViewModel: PostCreatorViewModel,
    lazyListScope: LazyListScope
) = lazyListScope.apply {
    // The list is read once per build, and the key and content lambdas index this same captured
    // list.
    val items = selectedImages.value
    // Items are keyed by uri, so tiles keep their state across removals. LazyRow rejects duplicate
    // keys, so one uri must not appear twice.
    items.size.let { count ->
        items(
            count = count,
            key = { imageKey(items[it]) },
            contentType = { null }
        ) {
            // apply makes the image the receiver, so this inside the lambdas is the ImageData.
            items[it].apply {
                SelectedImagePreview(this, {
                    onCropInfoClicked(this)
                }, {
                    onEditClicked(this)
                }) {
                    // Removal bypasses the caller and goes straight to the view model.
                    postCreatorViewModel.removeSelectedImage(this)
                }
            }
        }
    }
}

private fun imageKey(it: PostViewState.ImageData) = it.uri
