/*
 * Shows a selectable, paged list of content templates and sends taps back to the view model.
 * ContentTemplateScreen reads two streams from ContentTemplateViewModel: the currently selected
 * card and the paged list of cards. It passes both to ContentTemplateList. A tap calls onSelect,
 * which forwards the card to setSelectedContentTemplate. When the selection flow emits a new
 * value, the screen recomposes and the chosen card gets the thicker accent border. Each card shows
 * a title, platform icons, a created date, an optional end date and a horizontal image pager with
 * a page counter.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.template2.ContentTemplateCard
import coil.compose.rememberAsyncImagePainter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel
import app.theme.AppTheme
import app.theme.AppFonts as IconFont
import app.theme.isDarkTheme

/**
 * Only connects view model state to the list; the list itself holds no selection state.
 */
@Composable
fun ContentTemplateScreen(contentTemplateViewModel: ContentTemplateViewModel) {
    // collectAsState subscribes for as long as this composable stays in composition, so a new
    // selection causes a recomposition.
    val contentTemplateState = contentTemplateViewModel.contentTemplateStateFlow.collectAsState()
    // Reading value here means this composable recomposes whenever the selected card changes; a
    // null value means nothing is highlighted.
    val selectedTemplate = contentTemplateState.value
    // collectAsLazyPagingItems turns the paging flow into a list object that loads pages as
    // indexes are read and reports a growing itemCount.
    val contentTemplateListState =
        contentTemplateViewModel.contentTemplateResult.collectAsLazyPagingItems()
    ContentTemplateList(selectedTemplate, contentTemplateListState, onSelect = { contentTemplate ->
        contentTemplateViewModel.setSelectedContentTemplate(contentTemplate)
    })
}

/**
 * Stateless list. Selection comes in as a parameter and goes out through onSelect. The default
 * onSelect does nothing, so callers that omit it get a list that cannot change selection.
 */
@Composable
fun ContentTemplateList(
    selectedTemplate: ContentTemplateCard?,
    contentTemplateListState: LazyPagingItems<ContentTemplateCard>,
    onSelect: (ContentTemplateCard) -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Builds one slot per index known to the paging list. itemCount counts slots whose data
        // may not be loaded yet.
        items(contentTemplateListState.itemCount) {
            // Indexing into LazyPagingItems returns null for a slot that is not loaded yet. The
            // read also tells paging which position is visible, so nearby pages get fetched.
            val contentTemplateCard = contentTemplateListState[it]
            // A slot that has not loaded yet renders nothing, so it takes no height until its card
            // arrives and the item recomposes.
            if (contentTemplateCard != null) {
                // The comparison uses the card type's equals, so whatever that method defines
                // decides the highlight; a null selection matches no card.
                val isSelected = selectedTemplate == contentTemplateCard
                // The ripple is disabled (indication = null), so the border is the only sign of
                // selection: 3dp accent when selected, 1dp light grey otherwise. The interaction
                // source is remembered per item slot.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp)
                        .shadow(6.dp)
                        .selectable(
                            selected = isSelected,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onSelect(contentTemplateCard)
                            }
                        ),
                    shape = RoundedCornerShape(11.dp),
                    color = AppTheme.colors.cardBackground,
                    border = if (isSelected) BorderStroke(3.dp, AppTheme.colors.accent)
                    else BorderStroke(1.dp, Color(0xFFDDDDDD)),
                    elevation = 0.dp
                ) {
                    // The text column takes weight 1f, so it gets whatever width is left beside
                    // the fixed 86dp image pager.
                    Row {
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 12.dp, top = 11.dp, bottom = 13.dp)
                                .weight(1f)
                        ) {
                            // Title
                            Text(
                                text = contentTemplateCard.templateTitle,
                                color = AppTheme.colors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                minLines = 2,
                            )

                            // Social media icons
                            Row(
                                modifier = Modifier
                                    .padding(top = 8.dp, bottom = 8.dp)
                            ) {
                                // Each entry pairs a platform (key) with a Boolean (value). A true
                                // value shows the icon in that platform's colour resource; TW
                                // switches to a darker resource in dark theme. A false value shows
                                // the icon in light grey. Icons appear in the collection's
                                // iteration order.
                                for (platformWithConnection in contentTemplateCard.socialMediaPlatformList) {
                                    // Connected platforms use their own color, the others a neutral one
                                    val iconColor =
                                        if (platformWithConnection.value) colorResource(
                                            if (isDarkTheme() && platformWithConnection.key == SocialMediaPlatform.TW) app.core.R.color.tw_dark
                                            else platformWithConnection.key.color
                                        ) else Color.LightGray
                                    // The icon is drawn as a text glyph in the icon font's
                                    // typeface, which is why it uses fontFamily rather than an
                                    // image.
                                    Text(
                                        text = platformWithConnection.key.iconGlyph,
                                        modifier = Modifier.padding(end = 8.dp),
                                        color = iconColor,
                                        fontSize = 16.sp,
                                        fontFamily = FontFamily(IconFont.typeface),
                                    )
                                }
                            }

                            // Date row. The created date always appears; the end date column
                            // appears only when the card has one.
                            Row {
                                // Created at
                                Column {
                                    Text(
                                        text = stringResource(app.strings.R.string.created_at_label),
                                        color = AppTheme.colors.textSecondary,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                    Text(
                                        text = contentTemplateCard.createdAt,
                                        color = AppTheme.colors.textPrimary,
                                        fontSize = 14.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                                // The spacer is added even when there is no end date, so it then
                                // sits as trailing empty width.
                                Spacer(modifier = Modifier.width(12.dp))
                                // End date (if not empty)
                                if (!contentTemplateCard.endDate.isNullOrEmpty()) {
                                    Column {
                                        Text(
                                            text = stringResource(app.strings.R.string.end_date_label),
                                            color = AppTheme.colors.textSecondary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Bold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                        // This branch runs only when endDate is neither null nor
                                        // empty, which is what the not-null assertion relies on.
                                        Text(
                                            text = contentTemplateCard.endDate!!,
                                            color = AppTheme.colors.textPrimary,
                                            fontSize = 14.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                        }

                        // Image carousel with page indicator
                        val pagerState = rememberPagerState { contentTemplateCard.imageList.size }
                        // A fixed height gives every card the same image area no matter how tall
                        // the text column grows.
                        val imageHeight = 160.dp

                        // The page count comes from imageList.size through the lambda above, so an
                        // empty imageList gives a pager with zero pages. Each page fills a black
                        // 86 by 160dp box.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .width(86.dp)
                                .height(imageHeight)
                        ) { page ->
                            Box(
                                modifier = Modifier.background(Color.Black),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // A thumbnail equal to the literal "placeholder" shows a bundled
                                // drawable instead of loading a remote image. The drawable is
                                // tinted dark grey and centred unscaled on a light grey
                                // background.
                                if (contentTemplateCard.imageList[page].thumbnail == "placeholder") {
                                    Image(
                                        painterResource(id = app.daltebex.R.drawable.template_placeholder),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .background(Color.LightGray)
                                            .fillMaxSize()
                                            .align(Alignment.Center),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(Color.DarkGray)
                                    )
                                } else {
                                    // thumbnail is nullable here; the placeholder check above does
                                    // not exclude null.
                                    val imgName = contentTemplateCard.imageList[page].thumbnail
                                    // A null thumbnail falls back to an empty string, so the async
                                    // painter always gets a non-null model.
                                    val pageImageUrl = imgName ?: ""
                                    // ContentScale.FillHeight scales the image to the 160dp
                                    // height, and the 86dp pager width then crops it horizontally.
                                    Image(
                                        rememberAsyncImagePainter(pageImageUrl),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxHeight(),
                                        contentScale = ContentScale.FillHeight
                                    )
                                }
                                // The counter appears only when there is more than one image.
                                // Because page is zero-based, the second of three pages shows
                                // "2/3".
                                if (contentTemplateCard.imageList.size > 1) {
                                    Text(
                                        text = "${page + 1}/${contentTemplateCard.imageList.size}",
                                        modifier = Modifier
                                            .padding(12.dp)
                                            .align(Alignment.BottomEnd),
                                        color = Color.White,
                                        fontSize = 14.sp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
