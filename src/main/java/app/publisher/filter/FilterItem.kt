/*
 * Describes one selectable filter with a title, an icon and a format template. getFormattedFilter
 * passes fromDate, then toDate, through DateFormatter.formatDaysFromNowUtc into the template's
 * placeholders in that order.
 */
package app.publisher.filter

import com.sylaria.mobile.core.DateFormatter

class FilterItem(
    val id: Int,
    val title: String,
    private val filter: String,
    private val fromDate: Int,
    private val toDate: Int,
    val icon: String,
    val usesManualAppPublishing: Boolean,
    private var badgeCount: Int = 0
) {
    // Fills the filter template with both date bounds.
    fun getFormattedFilter(): String =
        filter.format(
            DateFormatter.formatDaysFromNowUtc(fromDate),
            DateFormatter.formatDaysFromNowUtc(toDate)
        )

    /**
     * The badge count defaults to 0, and this class offers no way to change it.
     */
    fun getBadgeCount(): Int = badgeCount
}
