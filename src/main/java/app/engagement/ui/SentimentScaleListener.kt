/*
 * Scales the sentiment selector evenly from its starting scale toward 1 as an animation runs.
 */
package app.engagement.ui

import android.animation.ValueAnimator

import com.sylaria.mobile.engagement.views.SentimentSelector

internal class SentimentScaleListener(private val startScale: Float, private val sentimentSelector: SentimentSelector): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        val intervalCompletionFraction = (updatedAnimation.animatedFraction)
        // Linear in animatedFraction: with startScale 0.8 and a fraction of 0.5, the scale is 0.9.
        val currentIntervalScaleY = startScale + intervalCompletionFraction * (1f - startScale)
        sentimentSelector.scaleY = currentIntervalScaleY
        sentimentSelector.scaleX = currentIntervalScaleY
    }
}
