/*
 * Holds one entry of an options sheet: a caption, the action to run, an optional icon given as a
 * view or a string, a selected flag and badge values. Equality, hashing and text output are
 * written by hand.
 */
package sheet

import android.view.View

class SheetOption(
    val caption: String,
    val callback: () -> Unit,
    val iconView: View? = null,
    val icon: String? = null,
    val isSelected: Boolean = false,
    val badgeCount: Int = -1,
    val badgeColor: Int? = null
) {
    /**
     * Compares every field, callback and iconView included, so two options with the same caption
     * still differ when their callback or view objects don't compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SheetOption) return false

        if (caption != other.caption) return false
        if (callback != other.callback) return false
        if (iconView != other.iconView) return false
        if (icon != other.icon) return false
        if (isSelected != other.isSelected) return false
        if (badgeCount != other.badgeCount) return false
        if (badgeColor != other.badgeColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = caption.hashCode()
        result = 31 * result + callback.hashCode()
        // Null fields add 0 and isSelected adds 1 or 0, so the hash covers exactly the fields
        // equals checks and stays consistent with it.
        result = 31 * result + (iconView?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + badgeCount.hashCode()
        result = 31 * result + (badgeColor?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "Option(" +
            "caption=$caption, " +
            "callback=$callback, " +
            "iconView=$iconView, " +
            "icon=$icon, " +
            "selected=$isSelected, " +
            "badgeCount=$badgeCount, " +
            "badgeColor=$badgeColor)"
}
