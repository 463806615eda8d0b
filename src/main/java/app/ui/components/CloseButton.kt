/*
 * Shows a tappable close icon whose click goes straight to onClick; it keeps no state of its own.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.AppTheme

/**
 * The cross that closes a sheet or screen.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The tint comes from AppTheme.colors, so it follows whichever scheme the enclosing
        // AppTheme provides.
        Icon(
            painter = painterResource(R.drawable.publisher_ic_close),
            contentDescription = stringResource(R.string.publisher_close),
            tint = AppTheme.colors.textPrimary
        )
    }
}
