package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import B6.PostStatus
import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuccessScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    @Test
    fun scheduledPostSaysWhenItIsPublishedAndADraftThatItWasSaved() {
        var mode by mutableStateOf(PostStatus.SCHEDULED)
        compose.setContent {
            AppTheme(ThemeConfigStore(ApplicationProvider.getApplicationContext<Application>())) {
                dalteBexSuccessScreen(mode, "4 May 2030 09:30", onNavigateToPost = {}, onNavigateToProfile = {})
            }
        }
        // The whole sentence stays, also the text after the date.
        compose.onNodeWithText("Your post will be published on 4 May 2030 09:30 to the selected profiles.").assertExists()

        mode = PostStatus.DRAFT
        compose.onNodeWithText("Your post was saved as a draft.").assertExists()
    }
}
