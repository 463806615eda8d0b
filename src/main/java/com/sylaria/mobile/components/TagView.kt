/*
 * A tag chip built from an inflated layout: a card that holds a title text and a user-tag icon
 * text. The constructor inflates that layout into this view and exposes the card and both texts as
 * properties. In dark theme it recolors them from theme attributes. setFixedWidth(true) stretches
 * the card, its parent and its inner ConstraintLayout to full width and spans the title between
 * the inner layout's edges. setUserTag shows or removes the icon.
 */
package com.sylaria.mobile.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import databinding.TagViewBinding
import app.theme2.DeviceUtils
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr
import res.IdRes

class TagView : ConstraintLayout {
    private val viewBinding: TagViewBinding

    val tagBackground: CardView
    val tagTitle: TextView
    val userTagIcon: TextView

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Passing this as the parent attaches the inflated layout directly inside this view.
        viewBinding = TagViewBinding.inflate(LayoutInflater.from(context), this)

        // Element references
        tagBackground = viewBinding.tagCard
        tagTitle = viewBinding.tagText
        userTagIcon = viewBinding.userTagIcon

        // Recolors only in dark theme; in light theme the layout's own colors are kept.
        if (DeviceUtils.isDarkTheme(context)) {
            viewBinding.tagCard.backgroundTintList = ColorStateList.valueOf(context.resolveThemeAttr(ThemeColors.cardBackground))
            viewBinding.tagText.setTextColor(context.resolveThemeAttr(ThemeColors.textPrimary))
            viewBinding.userTagIcon.setTextColor(context.resolveThemeAttr(ThemeColors.textPrimary))
        }
    }

    /**
     * Passing false does nothing, so it does not undo an earlier call with true.
     */
    fun setFixedWidth(set: Boolean) {
        if (set) {
            viewBinding.tagCard.layoutParams.width = LayoutParams.MATCH_PARENT

            (viewBinding.tagCard.parent as ConstraintLayout).layoutParams.width = LayoutParams.MATCH_PARENT

            (viewBinding.tagCard.getChildAt(0) as ConstraintLayout).let { constraintHolder ->
                constraintHolder.layoutParams.width = LayoutParams.MATCH_PARENT
                constraintHolder.setPadding(0, 0, 0, 0)

                // clone copies the holder's existing constraints, so only the title's start, end
                // and width change when applyTo writes them back.
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(constraintHolder)
                    constraintSet.connect(IdRes.tagText, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    constraintSet.connect(IdRes.tagText, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    // MATCH_CONSTRAINT makes the title fill the full span between the parent's
                    // start and end.
                    constraintSet.constrainWidth(IdRes.tagText, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.applyTo(constraintHolder)
                }
            }
        }
    }

    fun setUserTag(set: Boolean) {
        if (set) {
            viewBinding.userTagIcon.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            viewBinding.userTagIcon.visibility = View.GONE
        }
    }
}
