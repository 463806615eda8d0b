/*
 * Builds the profile selection screen: a title, a search field, a scrollable list of profiles and
 * an action button over its bottom edge. The search text is held in ProfileSelectorScreen and
 * passed down as a plain parameter, so each keystroke recomposes the list with the new query.
 * ProfileSelectorContent turns the input lists into ProfileDataHolder rows and keeps them in one
 * remembered MutableState. When there are picked profiles, those rows are preceded by a picked
 * section with its own header. The content hands that state to a ProfileItemContent for each row,
 * so selection edits rewrite it. The rows are built by remember without keys, so later changes to
 * the input lists are not picked up while the content stays in composition.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.core.model.Profile
import commonresources.CommonDrawables
import iconresources.SearchDrawables
import postresources.PostStrings
import searchresources.SearchStrings

/**
 * Owns the search text; onProfileSelected is wrapped in a lambda that forwards all three arguments
 * unchanged.
 */
@Composable
fun ProfileSelectorScreen(
    onAction: () -> Unit = {},
    allProfiles: List<Profile> = listOf(),
    pickedProfiles: List<Profile> = listOf(),
    selectedProfiles: List<Profile> = listOf(),
    onProfileSelected: (profile: Profile, isChecked: Boolean, isPicked: Boolean) -> Unit = { _, _, _ ->
        run { }
    },
) {
    // Kept across recompositions by remember; it is not saved across configuration changes, since
    // rememberSaveable is not used.
    var searchQuery by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface)
            .navigationBarsPadding(),
    ) {
        Text(
            text = stringResource(PostStrings.selectProfiles),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The field is stateless: it shows searchQuery and reports edits back into the state
        // above.
        SearchField(
            searchQuery = searchQuery,
            onTextChanged = {
                searchQuery = it
            },
        )

        Spacer(modifier = Modifier.height(10.dp))

        Divider(color = AppTheme.colors.divider)

        ProfileSelectorContent(
            allProfiles = allProfiles,
            pickedProfiles = pickedProfiles,
            selectedProfiles = selectedProfiles,
            searchQuery = searchQuery,
            onProfileSelected = { profile, isChecked, isPicked ->
                onProfileSelected(profile, isChecked, isPicked)
            },
            onAction = onAction,
        )
    }
}

/**
 * Header row framed by a divider above and below; ProfileItemContent draws it for entries flagged
 * isHeader.
 */
@Composable
fun SectionHeader(
    header: String,
) {
    Divider(color = AppTheme.colors.divider)
    Text(
        text = header,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.sectionBackground)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
    Divider(color = AppTheme.colors.divider)
}

/**
 * The selection and disabled flags below are computed from the input lists only on first
 * composition; after that, the rows' state changes only through ProfileItemContent.
 */
@Composable
fun ProfileSelectorContent(
    allProfiles: List<Profile> = listOf(),
    selectedProfiles: List<Profile> = listOf(),
    pickedProfiles: List<Profile> = listOf(),
    searchQuery: String,
    onProfileSelected: (profile: Profile, isChecked: Boolean, isPicked: Boolean) -> Unit = { _, _, _ -> },
    onAction: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // only one twitter profile may be selected at a time; the others start disabled
        val selectedTwitterIndex = selectedProfiles.indexOfFirst { it.isTwitter }

        val profilesDataHolderList by remember {
            mutableStateOf(
                allProfiles.map {
                    // Example: if the selected Twitter profile has networkId 7, a Twitter profile
                    // with networkId 9 starts disabled, the one with 7 enabled, and every
                    // non-Twitter profile enabled. Selection is found by equality with entries of
                    // selectedProfiles.
                    ProfileDataHolder(
                        profile = it,
                        isSelected = selectedProfiles.contains(it),
                        isDisabled = selectedTwitterIndex != -1 && it.isTwitter &&
                            it.networkId != selectedProfiles[selectedTwitterIndex].networkId,
                        isRecent = false,
                    )
                },
            )
        }

        val pickedDataHolderList by remember {
            mutableStateOf(
                pickedProfiles.map {
                    // Same flags as the all-profiles rows, but isRecent is true to mark rows of
                    // the picked section.
                    ProfileDataHolder(
                        profile = it,
                        isSelected = selectedProfiles.contains(it),
                        isDisabled = selectedTwitterIndex != -1 && it.isTwitter &&
                            it.networkId != selectedProfiles[selectedTwitterIndex].networkId,
                        isRecent = true,
                    )
                },
            )
        }

        // It is nullable only for the safe-call chain; it starts empty, so with no picked profiles
        // allItems is just the all-profiles rows.
        var combinedList: List<ProfileDataHolder>? = listOf()
        if (pickedProfiles.isNotEmpty()) {
            val pickedHeader = listOf(
                ProfileDataHolder(isHeader = true, headerTitle = stringResource(PostStrings.pickedHeader)),
            )
            // union builds an insertion-ordered set, so entries that compare equal collapse into
            // one. A picked profile's row here has isRecent true and its all-profiles row false,
            // so both rows stay.
            combinedList = combinedList?.union(pickedHeader)?.toList()?.union(pickedDataHolderList)?.toList()
            val allProfilesHeader = listOf(
                ProfileDataHolder(isHeader = true, headerTitle = stringResource(PostStrings.allProfilesHeader)),
            )
            combinedList = combinedList?.union(allProfilesHeader)?.toList()
        }
        // Final order: picked header, picked rows, all-profiles header, all-profiles rows.
        val allItems = combinedList?.union(profilesDataHolderList)?.toList()

        // Rows read and rewrite this remembered state, not the two lists above; it is also built
        // only once.
        val allProfilesDataHolderList = remember { mutableStateOf(allItems) }

        val multipleProfilesContentDescription = stringResource(PostStrings.multipleProfiles)

        val singleProfileItemContentDescription =
            stringResource(PostStrings.selectProfiles) + " " + stringResource(PostStrings.singleProfile)

        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize()
                .semantics { contentDescription = multipleProfilesContentDescription },
        ) {
            if (allProfilesDataHolderList.value != null) {
                // A new ProfileItemContent is built for each row on every composition; all of them
                // point at the same list state.
                items(
                    count = allProfilesDataHolderList.value!!.size,
                ) { index ->
                    ProfileItemContent(
                        searchQuery,
                        singleProfileItemContentDescription,
                        onProfileSelected,
                        allProfilesDataHolderList,
                    ).renderItem(this, index)
                }
            }
            // The trailing 80dp space lets the last row scroll clear of the action button drawn
            // over the bottom of the Box.
            item {
                Spacer(modifier = Modifier.height(80.dp))
            }
        }

        // It is declared after the list inside the Box, so it is drawn on top of the list, centred
        // at the bottom.
        ProfileLabel(
            text = stringResource(StringResourceIds.actionButton),
            onClick = { onAction() },
            modifier = Modifier
                .width(120.dp)
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
        )
    }
}


@Composable
fun SearchField(searchQuery: String, onTextChanged: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(SearchDrawables.searchIcon),
            contentDescription = stringResource(SearchStrings.main),
            tint = AppTheme.colors.textPrimary,
        )

        Spacer(modifier = Modifier.width(10.dp))

        // The focus manager is read during composition so the onDone action can use it to close
        // the keyboard.
        val focusManager = LocalFocusManager.current
        val searchFieldContentDescription =
            stringResource(SearchStrings.main) + " " + stringResource(PostStrings.selectProfiles)

        // The transparent borders in both states make the field look like a flat filled box; the
        // Done action clears focus rather than submitting anything.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { onTextChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .semantics { contentDescription = searchFieldContentDescription },
            placeholder = {
                Text(text = stringResource(SearchStrings.main))
            },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // Shown only while there is text; tapping sends an empty string, which the
                    // screen stores as the new query.
                    Icon(
                        painter = painterResource(CommonDrawables.clearIcon),
                        contentDescription = stringResource(StringResourceIds.clear) + " " +
                            stringResource(SearchStrings.main),
                        modifier = Modifier.clickable { onTextChanged("") },
                        tint = AppTheme.colors.textPrimary,
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
            singleLine = true,
            shape = RectangleShape,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.colors.inputBackground,
                cursorColor = AppTheme.colors.accent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                placeholderColor = AppTheme.colors.textPrimary,
            ),
        )
    }
}

/**
 * Pill-shaped button whose accessibility description is the same as its visible text.
 */
@Composable
fun ProfileLabel(
    text: String,
    textColor: Color = Color.White,
    fontSize: Int = 16,
    onClick: () -> Unit = {},
    modifier: Modifier,
    backgroundColor: Color = AppTheme.colors.accent,
) {
    // Modifier order matters: the rounded background and the click area cover the size set by the
    // caller's modifier, and the padding added after them adds 13dp above and below the text
    // inside that area.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(28.dp))
            .clickable { onClick() }
            .padding(vertical = 13.dp)
            .semantics { contentDescription = text },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
