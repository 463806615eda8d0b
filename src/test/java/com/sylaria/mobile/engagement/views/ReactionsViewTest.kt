/*
 * Checks that `ReactionsView` lays out again when a recycled view goes from one reaction to three.
 * `bind` clears and refills `reactions`, calls `setIcons` without animation and idles the looper,
 * as a list row does when rebound. After the second bind the three text views must have width and
 * lie left to right: least frequent reaction first, most frequent last.
 */
package com.sylaria.mobile.engagement.views

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReactionsViewTest {
    @Test
    fun threeReactionsStandSideBySideInAViewThatShowedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ReactionsView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        // As a reused row binds its item
        fun bind(vararg counts: Pair<Reaction, Int>) {
            // Clearing first means the second bind shows exactly three reactions, none left from
            // the first.
            view.reactions.clear()
            view.reactions += counts
            view.setIcons(animated = false)
            ShadowLooper.idleMainLooper()
        }

        bind(Reaction.LOVE to 2)
        // LOVE 5, LIKE 3 and DISLIKE 1 give the order most, second, third that the ids below map
        // to.
        bind(Reaction.LOVE to 5, Reaction.LIKE to 3, Reaction.DISLIKE to 1)

        // Destructured in list order, so `third` is `statsFooterText`, `second` is
        // `statsLabelText` and `most` is `statsTitleText`.
        val (third, second, most) = listOf(R.id.statsFooterText, R.id.statsLabelText, R.id.statsTitleText).map { view.requireViewById<View>(it) }
        // The message prints every left and right edge, so a failure shows the overlap; `width >
        // 0` catches a footer that stayed unmeasured from the one-reaction bind.
        assertTrue("${third.left}-${third.right} ${second.left}-${second.right} ${most.left}-${most.right}",
            third.width > 0 && third.right <= second.left && second.right <= most.left)
    }
}
