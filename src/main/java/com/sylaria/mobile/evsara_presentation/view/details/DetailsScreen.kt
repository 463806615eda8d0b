/*
 * Draws a static details block as a single vertical column: a header row with an icon badge and
 * headline, a large illustration, a subtitle and two centred body paragraphs. Nothing is passed in
 * and no state is kept. All text comes from string resources resolved during composition, and most
 * colours come from AppTheme, with a few fixed colour literals. Gaps between the lower texts come
 * from explicit Spacers, because the column places its children from the top with no spacing of
 * its own.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x6.PostReviewIcons
import strings.PostReviewStrings
import app.theme.AppTheme

@Composable
fun DetailsContent() {
    // wrapContentHeight(Alignment.Bottom) lets the column be shorter than a taller minimum height
    // from its parent and places it at the bottom of that space. The 16dp horizontal padding
    // insets every child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
                // The 6dp padding around the 48dp badge makes it take 60dp of the row's width and
                // height.
                Box(
                    modifier = Modifier.padding(6.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The badge background is a fixed colour literal, so it does not change with
                    // the app theme.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                shape = RoundedCornerShape(14.dp),
                                brush = SolidColor(Color(0xFFE2007A))
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(PostReviewIcons.checkIcon),
                            contentDescription = PostReviewIcons.checkIcon.toString(),
                            modifier = Modifier.size(22.dp),
                            tint = Color.White,
                        )
                    }
                }

            // weight(1f) gives the headline all of the row width left after the 60dp badge, so a
            // long headline wraps onto more lines instead of pushing the badge out.
            Text(
                stringResource(id = PostReviewStrings.headline),
                modifier = Modifier
                    .padding(start = 6.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                fontSize = 24.sp,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.SemiBold,
            )
        }



        // FillBounds stretches the image to exactly 242 by 242dp, which distorts it if the
        // drawable is not square. The test tag lets UI tests find this node.
        Image(
            painter = painterResource(PostReviewIcons.illustration),
            contentDescription = "",
            modifier = Modifier
                .size(242.dp)
                .semantics {
                    testTag = "Rocker"
                },
            contentScale = ContentScale.FillBounds,
        )



        Text(
            stringResource(id = PostReviewStrings.subtitle),
            fontSize = 20.sp,
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
        )

        
        // Leaves a 2dp gap between the subtitle and the first body paragraph; the transparent
        // background draws nothing.
        Spacer(
            Modifier
                .height(2.dp)
                .background(Color.Transparent)
        )


        Text(
            stringResource(id = PostReviewStrings.bodyFirst),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )


        Spacer(
            Modifier
                .height(16.dp)
                .background(Color.Transparent)
        )


        // Uses a fixed colour literal instead of a theme colour, unlike the other texts in the
        // column.
        Text(
            stringResource(id = PostReviewStrings.bodyLast),
            color = Color(0xFF006567),
            textAlign = TextAlign.Center,
        )

    }
}
