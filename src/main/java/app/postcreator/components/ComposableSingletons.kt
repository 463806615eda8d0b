package app.postcreator.components

import androidx.compose.runtime.Composable

// Composable previews of CancelButton with a no-op click handler
internal object ComposableSingletons {
    val cancelButtonPreview: @Composable () -> Unit = {
        CancelButton(onCancelClicked = {})
    }

    /**
     * Renders exactly what cancelButtonPreview renders; it is a separate lambda instance, not an
     * alias.
     */
    val cancelButtonPreviewAlt: @Composable () -> Unit = {
        CancelButton(onCancelClicked = {})
    }
}
