/*
 * Checks in Robolectric how SchedulePostScreen reports its tab and date through onDateTimeChanged.
 * One test opens the screen on tab 2 with a planned date and expects that date to be reported
 * once. It then expects a switch to Now to be reported as tab 0 with that same date. The other
 * test shifts the default time zone so that local time is 23:30 and expects the default date to
 * fall within the coming hour, after midnight.
 */
package app.schedule

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchedulePostScreenTest {
    private val compose = createComposeRule()

    /**
     * RegisterComposeActivity is the outer rule, so it is set up before the compose rule starts
     * its activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    @Test
    fun laterTabKeepsTheGivenDateAndSettles() {
        val planned = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 30) }.time
        val reports = mutableListOf<Pair<Int, Date?>>()
        compose.setContent {
            AppTheme(ThemeConfigStore(ApplicationProvider.getApplicationContext())) {
                SchedulePostScreen(onDateTimeChanged = { tab, date -> reports += tab to date }, initialTab = 2, publishDate = planned)
            }
        }
        compose.waitForIdle()
        assertEquals(1, reports.size)
        assertEquals(2, reports.single().first)
        // Both times are cut to whole minutes, so only the reported minute has to match the
        // planned one.
        assertEquals(planned.time / 60_000, reports.single().second!!.time / 60_000)

        compose.onNodeWithText("Now").performClick()
        compose.onNodeWithText("Your post is published right away.").assertExists()
        // Switching to Now reports tab 0 together with the date from the first report, not null.
        compose.runOnIdle { assertEquals(0 to reports[0].second, reports.last()) }
    }

    @Test
    fun withoutADateTheDefaultIsTheNextFullHourAlsoLateInTheEvening() {
        val saved = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // A zone in which it is now 23:30
        var offset = ((23 * 60 + 30) * 60_000L - now % 86_400_000L).mod(86_400_000L)
        // Offsets of twelve hours or more move back a day to stay within ±12 h, so a raw 20 h
        // becomes -4 h and local time is still 23:30.
        if (offset >= 43_200_000L) offset -= 86_400_000L
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "Late"))
        try {
            val reports = mutableListOf<Date?>()
            compose.setContent {
                AppTheme(ThemeConfigStore(ApplicationProvider.getApplicationContext())) {
                    SchedulePostScreen(onDateTimeChanged = { _, date -> reports += date }, initialTab = 2)
                }
            }
            compose.waitForIdle()
            // Midnight, the start of tomorrow: half an hour from now
            val offered = reports.single()!!.time - now
            // The range of 1 ms to one hour covers the half hour to midnight plus the time spent
            // composing. It fails if the default stays on today or skips a day.
            assertTrue("$offered ms from now", offered in 1..3_600_000L)
        } finally {
            // Restored even when the test fails, so later tests see the real zone.
            TimeZone.setDefault(saved)
        }
    }
}
