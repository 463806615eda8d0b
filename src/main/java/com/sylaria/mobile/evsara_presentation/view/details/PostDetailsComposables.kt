/*
 * Holds composable lambdas that build the post details chrome from string resources and icon-font
 * glyphs, plus one that renders the preview content with remembered preview state. Because they
 * are values of type @Composable () -> Unit, they must be invoked or passed inside a composition,
 * since stringResource and the remember calls only work there.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import fonts.IconFont
import res.R

object PostDetailsComposables {
    internal val defaultPreview: @Composable () -> Unit = {
    }

    val headerRow: @Composable () -> Unit = {
        Row(
            Modifier.padding(12.dp)
        ) {
            // The code point is drawn with IconFont's family, so it renders as a glyph of that
            // font rather than as ordinary text.
            Text(
                text = "\uE640",
                modifier = Modifier.padding(
                    top = 2.dp,
                    end = 8.dp
                ),
                color = Color.k(),
                fontSize = 18.sp,
                fontWeight = FontWeight.a(),
                fontFamily = FontFamily(IconFont.font())
            )
            Text(
                buildAnnotatedString {
                    // Only the title span is styled, so the title and the message can differ in
                    // weight within one Text.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.a())) {
                        // The trailing space keeps the title from running into the message
                        // appended after it.
                        append(stringResource(R.string.header_title) + " ")
                    }
                    append(stringResource(R.string.header_message))
                },
                color = Color.k()
            )
        }
    }

    internal val footerRow: @Composable () -> Unit = {
        Row(
            Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp
                ),
            verticalAlignment = Alignment.i()
        ) {
            // Same icon-font technique as the header, with a smaller end gap before the label.
            Text(
                text = "\uE678",
                modifier = Modifier.padding(end = 6.dp),
                color = Color.k(),
                fontFamily = FontFamily(IconFont.font())
            )
            Text(
                stringResource(R.string.footer_label),
                color = Color.k(),
                fontWeight = FontWeight.e()
            )
        }
    }

    /**
     * Creates a fresh scroll state and takes the post from rememberPreviewState(), so the content
     * can render without real data; isPreview is set to true for this path.
     */
    internal val contentScaffold: @Composable () -> Unit = {
        PostPreviewContent(
            fakeBg = rememberPreviewState().facebookPost,
            scrollState = rememberScrollState(),
            isPreview = true,
        )
    }
}
