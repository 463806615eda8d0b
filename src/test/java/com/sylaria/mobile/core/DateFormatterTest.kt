/*
 * Checks three things in core: DateFormatter's post time labels, built from the Robolectric clock;
 * its filling of name placeholders; and FcldDateSerializer, which must write and read the same
 * fixed string whatever the default locale. The last test changes the JVM-wide default locale and
 * time zone, and puts them back in finally so later tests are unaffected.
 */
package com.sylaria.mobile.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.Json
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
        val now = Date(ShadowSystem.currentTimeMillis())
        // The expected text is built with the same default locale the formatter runs under, so the
        // test holds in any locale.
        val time = SimpleDateFormat("h:mm a", Locale.getDefault()).format(now)
        assertEquals("Today, $time", DateFormatter.formatPostTime(now, context))
        // One day earlier reads as Yesterday. Ten days earlier falls back to the month, day and
        // time pattern.
        assertEquals("Yesterday, $time", DateFormatter.formatPostTime(Date(now.time - 86_400_000), context))
        val older = Date(now.time - 10 * 86_400_000L)
        assertEquals(SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(older), DateFormatter.formatPostTime(older, context))
    }

    @Test
    fun namePlaceholdersFallBackToTheUsername() {
        assertEquals("Hi Ada Lovelace, ada", DateFormatter.fillNamePlaceholders("Hi %first_name% %last_name%, %name%", "Ada", "Lovelace", "ada"))
        // An empty first name and a null last name each fall back to the username.
        assertEquals("Hi ada ada", DateFormatter.fillNamePlaceholders("Hi %first_name% %last_name%", "", null, "ada"))
    }

    @Test
    fun serverDatesStayInAsciiDigitsAndTheGregorianYearUnderAnyDeviceLocale() {
        val (locale, zone) = Locale.getDefault() to TimeZone.getDefault()
        // UTC is set so that 1_700_000_000_000 ms writes with a +0000 offset and the expected
        // clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // Arabic (Egypt) writes its own digits; Thai (Thailand) counts Buddhist years
            for (device in listOf(Locale("ar", "EG"), Locale("th", "TH"))) {
                Locale.setDefault(device)
                // Under both locales the digits must stay ASCII and the year Gregorian, and
                // decoding the string must give back the same instant.
                val written = Json.encodeToString(FcldDateSerializer, Date(1_700_000_000_000L))
                assertEquals("\"2023-11-14T22:13:20+0000\"", written)
                assertEquals(Date(1_700_000_000_000L), Json.decodeFromString(FcldDateSerializer, written))
            }
        } finally {
            // Restores the defaults saved before the loop.
            Locale.setDefault(locale)
            TimeZone.setDefault(zone)
        }
    }
}
