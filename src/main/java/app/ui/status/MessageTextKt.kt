/*
 * Renders a full-width status message in one of three layouts, chosen by flags checked in this
 * order: plain, update-or-error, then default. The plain and default layouts both show the given
 * message with a newline before and after it, and differ only in that plain is centered. The
 * update-or-error layout formats a string resource with the version and bolds the first place that
 * version appears in it.
 */
package app.ui.status

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.update.StringIds

@Composable
fun MessageText(
    version: String = "x.x.x",
    isUpdate: Boolean = false,
    isError: Boolean = false,
    isNote: Boolean = false,
    isPlain: Boolean = false,
    message: String = ""
) {
    // isPlain is checked first, so it takes priority over isUpdate and isError when more than one
    // flag is set.
    if (isPlain) {
        val text = "\n${message}\n"
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = text,
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    } else if (isUpdate || isError) {
        // isUpdate is tested before isError, so the available-version resource wins when both are
        // true.
        val msg = when {
            isUpdate -> stringResource(StringIds.VERSION_AVAILABLE, version)
            isError -> stringResource(StringIds.VERSION_FAILED, version)
            isNote -> message
            else -> ""
        }

        val text = "\n$msg\n"
        // Highlight the version inside the message, matched without regard to case.
        val index = text.indexOf(version, 0, ignoreCase = true)
        val annotated = if (index != -1) {
            buildAnnotatedString {
                append(text.substring(0, index))
                withStyle(
                    SpanStyle(
                        color = AppTheme.colors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(version)
                }
                append(text.substring(index + version.length, text.length))
            }
        } else {
            buildAnnotatedString { append(text) }
        }
        Text(
            text = annotated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
        )
    } else {
        // This matches the plain layout but has no TextAlign.Center, so the text uses the default
        // alignment.
        val text = "\n${message}\n"
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = text,
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
        )
    }
}
