package com.sylaria.mobile.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun postTimesNameTodayAndYesterdayAndElseTheDate() {
        // Robolectric's clock, so "now" matches what the formatter reads.
        val now = Date(ShadowSystem.currentTimeMillis())
        // Uses the default locale, so the expected text matches the formatter's output in any
        // locale.
        val time = SimpleDateFormat("h:mm a", Locale.getDefault()).format(now)
        assertEquals("Today, $time", DateFormatter.formatPostTime(now, context))
        // 86_400_000 ms is exactly 24 h earlier.
        assertEquals("Yesterday, $time", DateFormatter.formatPostTime(Date(now.time - 86_400_000), context))
        // Ten days back is neither today nor yesterday, so the plain date is shown.
        val older = Date(now.time - 10 * 86_400_000L)
        assertEquals(SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(older), DateFormatter.formatPostTime(older, context))
    }

    @Test
    fun namePlaceholdersFallBackToTheUsername() {
        assertEquals("Hi Ada Lovelace, ada", DateFormatter.fillNamePlaceholders("Hi %first_name% %last_name%, %name%", "Ada", "Lovelace", "ada"))
        // An empty first name and a null last name both fall back to the username.
        assertEquals("Hi ada ada", DateFormatter.fillNamePlaceholders("Hi %first_name% %last_name%", "", null, "ada"))
    }
}
