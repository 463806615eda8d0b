package insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps content clear of the system bars and cut-outs. */
fun Modifier.insetsPadding(): Modifier = safeDrawingPadding()
