/*
 * Shows how many characters remain before a limit and styles the count by how close it is. The
 * constructor reads the limit and both thresholds from XML attributes, then calls updateCounter(0)
 * so the view starts in a consistent state. Callers then pass each new character count to
 * updateCounter, which computes limit minus count and uses it for the text, the visibility and one
 * of three styles: plain, warning or error.
 */
package com.sylaria.mobile.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.theme2.ColorResources
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr
import res.DrawableRes
import res.StyleableRes

class CharacterLimitCounter(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, 0) {
    /**
     * Negative values throw. Because updateCounter assigns this first, a negative count fails
     * before any view property changes.
     */
    var currentValue = 0
        set(value) {
            if (value >= 0) {
                field = value
            } else {
                throw IllegalArgumentException("The character counter needs to be larger than or equal to 0.")
            }
        }

    /**
     * Defaults to Int.MAX_VALUE, so with no limit attribute the remainder stays huge and the
     * counter stays hidden. Zero or negative values throw.
     */
    var limit = Int.MAX_VALUE
        set(value) {
            if (value > 0) {
                field = value
            } else {
                throw IllegalArgumentException("The character limit needs to be larger than 0.")
            }
        }

    /**
     * The counter is visible only while the remainder is at or below this. With the default 0 it
     * appears only once the limit is reached or passed.
     */
    var visibilityThreshold = 0

    var warningThreshold = 20

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        if (attrs != null) {
            val attributeArray = context.theme.obtainStyledAttributes(attrs, StyleableRes.CharacterLimitCounter, defStyleAttr, 0)
            val limitAttr = attributeArray.getInt(StyleableRes.CharacterLimitCounter_limit, 0)
            // An unset attribute reads as 0, and 0 or a negative value keeps the current limit, so
            // the setter's exception is never triggered from XML.
            if (limitAttr > 0) {
                limit = limitAttr
            }
            val warnAttr = attributeArray.getInt(StyleableRes.CharacterLimitCounter_warningThreshold, 20)
            if (warnAttr >= 0) {
                warningThreshold = warnAttr
            }
            // Not range-checked; any integer is accepted.
            visibilityThreshold = attributeArray.getInt(StyleableRes.CharacterLimitCounter_visibilityThreshold, 0)
        }
        gravity = Gravity.CENTER
        updateCounter(0)
    }

    /**
     *  @param currentCharacters The amount of characters used.
     */
    fun updateCounter(currentCharacters: Int) {
        currentValue = currentCharacters

        // Example: with limit 280 and warningThreshold 20, a count of 270 gives 10 (warning style)
        // and a count of 290 gives -10 (error style).
        val charactersRemaining = limit - currentCharacters
        visibility = if (charactersRemaining <= visibilityThreshold) View.VISIBLE else View.INVISIBLE
        text = charactersRemaining.toString()
        // The branches are tested in order. A negative remainder also satisfies the warning test,
        // so the error branch must come first.
        when {
            charactersRemaining < 0 -> {
                setTextColor(context.getColor(ColorResources.textOnError))
                backgroundTintList = ColorStateList.valueOf(context.getColor(ColorResources.errorBackground))
                background = context.getDrawable(DrawableRes.counterErrorBackground)
            }

            charactersRemaining <= warningThreshold -> {
                setTextColor(context.getColor(ColorResources.warningText))
                // Clears any error tint left over from an earlier over-limit call.
                backgroundTintList = null
                background = context.getDrawable(DrawableRes.counterWarningBackground)
            }

            else -> { // Default
                setTextColor(context.resolveThemeAttr(ThemeColors.textPrimary))
                backgroundTintList = null
                background = null
            }
        }
    }
}
