/*
 * Shows a chosen post image as a rounded, cropped square with controls laid over it: a small clear
 * button in the top-end corner, an edit button at the top start and, for automatically cropped
 * images only, a crop-info button beside it. Each control only calls the callback passed in for
 * it. The outer box's maximum width comes from previewHeight, which scales the bitmap's aspect
 * ratio to a 175dp height.
 */
package app.postcreator.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import app.theme.AppColors
import app.postcreator.resources.ColorResources
import Z6.PostViewState

@Composable
fun SelectedImagePreview(
    selectedImage: PostViewState.ImageData,
    onCropInfoClick: () -> Unit,
    onEditClick: () -> Unit,
    onClearImage: () -> Unit,
) {
    // The box may be as wide as the image is when scaled to 175dp tall, but never taller than
    // 175dp. For example, a 1200x800 bitmap allows up to 262.5dp of width.
    Box(
        modifier = Modifier.sizeIn(
            maxWidth = selectedImage.previewHeight(), maxHeight = 175.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The fixed 175dp square minus 12dp of padding on each side leaves a 151dp image area, and
        // Crop fills that area by trimming whatever overflows.
        Surface(
            modifier = Modifier
                .wrapContentSize()
                .size(175.dp, 175.dp)
                .padding(12.dp),
            shape = RoundedCornerShape(13.dp),
            elevation = 0.dp,
            content = {
                Image(
                    painter = rememberAsyncImagePainter(selectedImage.bitmap),
                    contentDescription = "",
                    modifier = Modifier.zIndex(-1f),
                    contentScale = ContentScale.Crop,
                )
            }
        )
        FloatingActionButton(
            onClick = onClearImage,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd),
            backgroundColor = AppColors.clearButtonBackground,
            content = TextPreviewHolder.emptyTextLambda
        )

        // The 24dp padding keeps the edit controls inside the 12dp inset of the image surface.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(24.dp)
        ) {
            ExtendedFloatingActionButton(
                text = TextPreviewHolder.iconLambda,
                onClick = onEditClick,
                modifier = Modifier
                    .height(28.dp),
                icon = TextPreviewHolder.labelLambda,
                backgroundColor = colorResource(ColorResources.textPrimary),
                contentColor = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(6.dp))
            // The image is smart-cast here. Plain ImageData, or cropped data with autoCropped
            // false, shows no crop-info button.
            if (selectedImage is PostViewState.CroppedImageData && selectedImage.autoCropped) {
                FloatingActionButton(
                    onClick = onCropInfoClick,
                    modifier = Modifier
                        .size(28.dp),
                    backgroundColor = colorResource(ColorResources.accent),
                    content = TextPreviewHolder.countLambda
                )
            }
        }
    }
}

/**
 * Computes the width the bitmap takes when scaled to 175dp tall: 175 times width over height. For
 * example, a 400x800 bitmap gives a ratio of 0.5, so the result is 87.5dp.
 */
fun PostViewState.ImageData.previewHeight(): Dp {
    // A zero-height bitmap would put zero in the ratio's divisor, so the function falls back to
    // 175dp.
    if (this.bitmap.height == 0) {
        return 175.dp
    }
    val ratio = this.bitmap.width.toFloat() / this.bitmap.height.toFloat()
    return (175f * ratio).dp
}
