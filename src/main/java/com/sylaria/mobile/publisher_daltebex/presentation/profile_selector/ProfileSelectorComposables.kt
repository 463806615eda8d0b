/*
 * Holds ready-made composable lambdas for the profile selector: a screen filled with sample
 * profiles, a fixed-height lazy-list spacer, two search-field columns and a label text. The two
 * column lambdas differ only in the query they pass to SearchField, one empty and one prefilled,
 * and each gives SearchField an empty trailing lambda. Every lambda is a val, created when the
 * object is first used, and runs wherever a matching composable slot invokes it.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import labels.LabelStrings
import app.profile.ui.sampleProfiles
import app.theme.AppTheme

object ProfileSelectorComposables {

    /**
     * Only allProfiles is passed, so every other parameter of ProfileSelectorScreen takes its
     * default value.
     */
    val emptyListContent: @Composable () -> Unit = {
        ProfileSelectorScreen(
            allProfiles = sampleProfiles()
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda serve as an item body inside a lazy list, where
     * it adds 60 dp of empty height.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(60.dp))
    }


    val headerContent: @Composable () -> Unit = { // This block of code creates a Column composable
        Column(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SearchField(searchQuery = "") {
            }
        }
    }

    val titleContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SearchField(searchQuery = "Brightwave") {

            }
        }
    }


    /**
     * stringResource needs composition, so this lambda only works when called from composable
     * content; the text fills the width at 14 sp.
     */
    val iconContent: @Composable () -> Unit = {
        Text(stringResource(LabelStrings.selectorLabel), modifier = (Modifier.fillMaxWidth()), fontSize = 14.sp)
    }

}
