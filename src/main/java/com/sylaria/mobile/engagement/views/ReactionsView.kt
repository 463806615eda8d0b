/*
 * A row of up to three reaction icons plus a total, driven by the public reactions map. Callers
 * fill or clear the map and then call setIcons, which sorts the entries, styles the icon views
 * through showReaction and re-pins the container from a constraint copy taken at construction.
 * setFacebookOrYoutube must be called before setIcons to affect how likes are labelled.
 */
package com.sylaria.mobile.engagement.views

import app.theme2.UiUtils
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.engagement.binding.StatsBinding
import com.sylaria.mobile.engagement.ViewResourceIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction

class ReactionsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Counts per reaction. Entries persist until clearReactions, and mutableMapOf keeps insertion
     * order, which breaks ties in setIcons.
     */
    val reactions: MutableMap<Reaction, Int> = mutableMapOf()

    /**
     * Must be declared before layoutConstraints, whose initializer clones binding.contentLayout.
     */
    private val binding = StatsBinding.inflate(LayoutInflater.from(context), this, true)
    // The container's constraints as the layout gives them, which each binding starts from
    private val layoutConstraints = ConstraintSet().apply { clone(binding.contentLayout) }
    private var facebookOrYoutube = false

    private fun hideIcons(vararg icons: TextView) {
        icons.forEach { icon -> icon.visibility = View.GONE }
    }

    private fun showReaction(iconView: TextView, reaction: Reaction) {
        // Outside Facebook and YouTube a like is shown as love
        if (!facebookOrYoutube && reaction == Reaction.LIKE) {
            with(Reaction.LOVE) {
                iconView.text = context.getString(labelRes)
                iconView.setTextColor(context.getColor(colorRes))
            }
        } else {
            iconView.text = context.getString(reaction.labelRes)
            iconView.setTextColor(context.getColor(reaction.colorRes))
        }
        // Dislike rotates the icon 180 degrees. Every other reaction resets the rotation so a
        // reused view isn't left flipped.
        iconView.rotation = if (reaction == Reaction.DISLIKE) 180f else 0f
        iconView.visibility = View.VISIBLE
    }

    /**
     * Empties the map and then calls setIcons, which hides all three icons and the total.
     */
    fun clearReactions() {
        reactions.clear()
        setIcons()
    }

    fun setFacebookOrYoutube(v: Boolean) {
        facebookOrYoutube = v
    }

    fun setIconBackgroundColor(color: Int) {
        binding.titleText.backgroundTintList = ColorStateList.valueOf(color)
        binding.labelText.backgroundTintList = ColorStateList.valueOf(color)
        binding.footerText.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setIcons(animated: Boolean = true) {
        // Sorts by count, highest first; the sort is stable, so equal counts keep map order.
        // Example: LIKE 5, LOVE 9, HAHA 1, WOW 2 shows LOVE, LIKE and WOW with a total of 17,
        // because the sum includes reactions beyond the third.
        val sortedReactions = reactions.map { it.toPair() }.sortedByDescending { it.second }
        if (sortedReactions.isNotEmpty()) {
            val firstReaction = sortedReactions[0].first
            showReaction(binding.titleText, firstReaction)

            if (sortedReactions.size > 1) {
                val secondReaction = sortedReactions[1].first
                showReaction(binding.labelText, secondReaction)

                if (sortedReactions.size > 2) {
                    val thirdReaction = sortedReactions[2].first
                    showReaction(binding.footerText, thirdReaction)
                } else {
                    hideIcons(binding.footerText)
                }

            } else {
                hideIcons(binding.labelText, binding.footerText)
            }

            val reactionCount = sortedReactions.sumOf { it.second }
            binding.valueText.text = UiUtils.formatCount(reactionCount)

            if (animated) {
                // The total fades and slides in only when it first becomes visible, so repeat
                // calls don't restart that animation. The container fade runs on every animated
                // call.
                if (binding.valueText.visibility != View.VISIBLE) {
                    binding.valueText.alpha = 0f
                    binding.valueText.visibility = View.VISIBLE
                    binding.valueText.translationX = -10f
                    binding.valueText.animate().alpha(1f).translationX(0f).setDuration(600)
                }
                binding.contentLayout.requestLayout()
                UiUtils.fadeIn(binding.contentLayout, 600)
            } else {
                binding.valueText.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            }

            // With fewer than three icons, the leftmost visible icon is pinned to the container's
            // start edge, because the icons it would normally chain from are hidden. With three,
            // the icons chain again as the layout has them.
            if (sortedReactions.size < 3) {
                // Starts from the construction-time copy so a pin set by an earlier call doesn't
                // carry over.
                ConstraintSet().run {
                    clone(layoutConstraints)
                    connect(
                        if (sortedReactions.size < 2) ViewResourceIds.mostReactions else ViewResourceIds.secMostReactions,
                        ConstraintSet.START, ViewResourceIds.reactionContainer, ConstraintSet.START, 0
                    )
                    applyTo(binding.contentLayout)
                }
            } else {
                layoutConstraints.applyTo(binding.contentLayout)
            }
        } else {
            // With no reactions, the container's own visibility is left unchanged.
            hideIcons(binding.titleText, binding.labelText, binding.footerText, binding.valueText)
        }
    }
}
