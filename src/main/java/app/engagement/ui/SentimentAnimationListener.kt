/*
 * When the watched animation ends, starts a 500 ms pulse on the sentiment selector that fades
 * alpha from 0.6 to 1, while a SentimentScaleListener grows its scale back to 1.
 */
package app.engagement.ui

import android.animation.Animator
import android.animation.ObjectAnimator

import app.animation.PulseInterpolator

import com.sylaria.mobile.engagement.views.SentimentSelector

internal class SentimentAnimationListener(private val sentimentSelector: SentimentSelector) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        val pulse = ObjectAnimator.ofFloat(sentimentSelector, "alpha", 0.6f, 1f)
        // Read before the pulse starts, so the scale listener grows the selector from its current
        // size.
        val startScale = sentimentSelector.scaleY
        pulse.interpolator = PulseInterpolator()
        pulse.duration =  500
        pulse.addUpdateListener(SentimentScaleListener(startScale, sentimentSelector))
        pulse.start()
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
