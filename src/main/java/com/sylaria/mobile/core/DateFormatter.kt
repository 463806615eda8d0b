/*
 * Converts dates to and from text in several fixed patterns, and also holds a few text helpers:
 * the app's version name, bold or colored keyword spans, and filling in name placeholders. Each
 * call builds a fresh SimpleDateFormat, so no formatter is shared between calls or threads.
 * Parsing and formatting in the ISO_8601 pattern use Locale.US, while the display patterns follow
 * the device locale. On failure, parseLocalDate returns the current time, and formatDate and
 * formatPostTime return an empty string.
 */
package com.sylaria.mobile.core

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    /**
     * Keeps only the text before the first space of the installed package's versionName, or the
     * whole name if it has no space. The !! throws if the package info has no version name.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!.split(" ")[0]

    /**
     * The input must match ISO_8601, with a numeric offset such as +0000. Text that does not match
     * makes parse throw ParseException, which is not caught here, so the elvis fallback only
     * covers a null result.
     */
    fun parseDate(dateString: String): Date =
        SimpleDateFormat(ISO_8601, Locale.US).parse(dateString) ?: Date()

    /**
     * A null date gives an empty string. withTimezone picks the ISO_8601 pattern, which includes
     * the zone offset, over the short display pattern. Both are formatted in the device locale.
     */
    fun formatDate(date: Date?, withTimezone: Boolean = false): String =
        date?.let {
            try {
                SimpleDateFormat(
                    if (withTimezone) {
                        ISO_8601
                    } else {
                        "MMM dd, hh:mm a"
                    }, Locale.getDefault()
                ).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                // This return leaves formatDate itself, not just the let block, so a formatting
                // error also yields an empty string.
                return ""
            }
        } ?: ""

    /** A date that may be missing, as the post details show it; none gives an empty text. */
    fun format(date: Date?, context: Context): String = date?.let { formatPostTime(it, context) }.orEmpty()

    /**
     * Picks a pattern from string resources by day: today, yesterday, or otherwise a short month,
     * day and time pattern. The chosen resource text is then used as the SimpleDateFormat pattern.
     */
    fun formatPostTime(date: Date, context: Context): String {
        val format = when {
            DateUtils.isToday(date.time) -> context.getString(StringRes.date_today)
            // Adding one day catches yesterday: a time of 23:00 yesterday plus 24 hours falls
            // within today, so it takes the yesterday pattern.
            DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS) -> context.getString(StringRes.date_yesterday)
            else -> context.getString(StringRes.date_shortmonth_day_hourminute_ampm)
        }
        // An invalid pattern in a resource makes the constructor throw IllegalArgumentException,
        // which is logged and turned into an empty string.
        return try {
            SimpleDateFormat(format, Locale.getDefault()).format(date)
        } catch (e: IllegalArgumentException) {
            "error parsing date $date with format $format".logError("formatPostTime", e)
            ""
        }
    }

    fun formatIsoDate(date: Date): String = SimpleDateFormat(ISO_8601, Locale.US).format(date)
    /**
     * Adds daysCount days in the system zone, then converts the instant to UTC. For example, with
     * daysCount 0 and a device at 10:30 in UTC+2, the time part is 08:30. Negative counts move
     * back.
     */
    fun formatDaysFromNowUtc(daysCount: Int): String =
        ZonedDateTime.now().plusDays(daysCount.toLong())
            .withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    /**
     * Marks every non-overlapping, case-sensitive occurrence of each keyword in bold, and also
     * colors it when color is given. Spans from different keywords may overlap.
     */
    fun highlightKeywords(text: String, color: Int?, vararg keywords: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        for (keyword in keywords) {
            // An empty keyword is skipped, since indexOf would match it at every position and the
            // loop would never advance.
            if (keyword.isNotEmpty()) {
                var keywordIdx = text.indexOf(keyword)
                val consumedChars = keyword.length
                while (keywordIdx >= 0) {
                    ssb.setSpan(StyleSpan(Typeface.BOLD), keywordIdx, keywordIdx + consumedChars, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    if (color != null) {
                        ssb.setSpan(ForegroundColorSpan(color), keywordIdx, keywordIdx + consumedChars, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    // Searching resumes after the end of the match, so "aa" in "aaa" is marked
                    // once, at index 0, and not again at index 1.
                    keywordIdx = text.indexOf(keyword, keywordIdx + consumedChars)
                }
            }
        }
        return ssb
    }

    fun formatDateTime(date: Date): String {
        return SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.getDefault()).format(date)
    }

    /**
     * Reads the BEEK_FORMAT pattern, whose trailing z parses a zone name. Any parse error,
     * including null input parsed as empty text, is printed and gives the current time, so callers
     * never get null from a failed parse.
     */
    fun parseLocalDate(dateString: String?): Date? {
        return try {
            // a null string fails to parse below and falls back to the current date
            if (dateString == null) {
                Date()
            }
            SimpleDateFormat(BEEK_FORMAT, Locale.US)
                .apply {
                    timeZone = TimeZone.getDefault()
                }
                .parse(dateString ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            Date()
        }
    }

    /**
     * Shared by parseDate, formatDate and formatIsoDate. Z is a numeric offset such as -0800.
     */
    private const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val BEEK_FORMAT = "yyyy-MM-dd HH:mm z"

    /**
     * Replaces %first_name% and %last_name% with the given names, using username in the other
     * block when a name is null or empty, and replaces %name% with username. A placeholder with no
     * value left for it stays in the text. For example, with firstName null, lastName "Doe" and
     * username "jd", "%first_name% %last_name%" becomes "jd Doe".
     */
    fun fillNamePlaceholders(
        rawString: String,
        firstName: String?,
        lastName: String?,
        username: String?,
    ): String {
        return rawString
            .applyIf(
                !firstName.isNullOrEmpty(),
                {
                    replace("%first_name%", firstName ?: "")
                },
                {
                    if (!username.isNullOrEmpty()) replace("%first_name%", username) else this
                }
            )
            .applyIf(
                !lastName.isNullOrEmpty(),
                {
                    replace("%last_name%", lastName ?: "")
                },
                {
                    if (!username.isNullOrEmpty()) replace("%last_name%", username) else this
                }
            )
            .applyIf(
                !username.isNullOrEmpty(),
                {
                    replace("%name%", username ?: "")
                },
                { this }
            )
    }
}
