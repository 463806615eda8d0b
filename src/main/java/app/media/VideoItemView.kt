/*
 * A pager page that plays one video from a URL with ExoPlayer, sending the shared media headers
 * with each HTTP request. setContent builds the player on first use, wires it to the player view
 * and adds a listener that pulses a buffering indicator and rewinds to the start when playback
 * ends. A gesture detector reports single taps outside the video surface, which the adapter turns
 * into dismissing the viewer. pause and release do nothing until setContent has created the
 * player.
 */
package app.media

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemVideoBinding
import app.theme2.ColorResources

internal class VideoItemView(context: Context) : ConstraintLayout(context) {
    interface OutsideTouchListener {
        fun onOutsideTouch()
    }
    var onOutsideVideoTouchListener: OutsideTouchListener? = null
    private val binding = ItemVideoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * onDown returns true so the detector keeps the gesture and can later confirm a single tap.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // If there is no video surface, the Rect stays empty, contains is false for every
            // point, and any confirmed tap counts as outside.
            val outSideView = binding.playerView.videoSurfaceView
            val outsideRect = Rect()
            outSideView?.getGlobalVisibleRect(outsideRect)
            if (!outsideRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                onOutsideVideoTouchListener?.onOutsideTouch()
                return true
            } else {
                return false
            }
        }
    })

    /**
     * Touches reach the detector only through the listener that setContent sets on the position
     * text.
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    lateinit var videoPlayer: ExoPlayer

    fun pause() {
        if (::videoPlayer.isInitialized) {
            videoPlayer.playWhenReady = false
        }
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    /**
     * Called both from onDetachedFromWindow and from the adapter's destroyItem; it only checks
     * that the player was created.
     */
    fun release() {
        if (::videoPlayer.isInitialized) {
            videoPlayer.playWhenReady = false
            videoPlayer.release()
        }
    }

    fun setContent(url: String) {
        if (!::videoPlayer.isInitialized) {
            videoPlayer = ExoPlayer.Builder(context).build()
        }
        // Each call creates a fresh data source factory and reads MediaConfig.headers at that
        // moment.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("Example Client")
        // Sends all configured headers with each request (the call replaces the whole set).
        dataSourceFactory.setDefaultRequestProperties(MediaConfig.headers)
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        videoPlayer.setMediaSource(mediaSource)
        videoPlayer.prepare()
        binding.playerView.setPlayer(videoPlayer)
        // Each call to setContent adds another listener to the same player.
        videoPlayer.addListener(object : Player.Listener {
            lateinit var pulseAnimator: ObjectAnimator

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Playback state 2 is buffering, 4 is ended.
                if (playbackState != 2 || !playWhenReady) {
                    // Leaving the buffering-while-playing state stops any running pulse and hides
                    // the indicator by setting its alpha to 0.
                    if (::pulseAnimator.isInitialized && pulseAnimator.isRunning) {
                        pulseAnimator.end()
                        binding.bufferingIndicator.alpha = 0f
                    }
                }
                when (playbackState) {
                    4 -> {
                        // At the end the video goes back to position 0 and stays paused instead of
                        // starting again.
                        videoPlayer.seekTo(0)
                        videoPlayer.playWhenReady = false
                    }
                    2 -> {
                        if (playWhenReady) {
                            // A pulse starts only if none is running, so repeated buffering
                            // callbacks don't stack animators; it moves alpha from its current
                            // value to 0.4 and back, 500 ms each way, without end.
                            if (!::pulseAnimator.isInitialized || !pulseAnimator.isRunning) {
                                pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                    /* target = */ binding.bufferingIndicator,
                                    /* ...values = */ PropertyValuesHolder.ofFloat("alpha", .4f)
                                )
                                pulseAnimator.duration = 500
                                pulseAnimator.repeatCount = ValueAnimator.INFINITE
                                pulseAnimator.repeatMode = ValueAnimator.REVERSE
                                pulseAnimator.interpolator = FastOutSlowInInterpolator()

                                pulseAnimator.start()
                            }
                        }
                    }
                }
                super.onPlaybackStateChanged(playbackState)
                super.onPlayWhenReadyChanged(playWhenReady, playbackState)
            }
        })
        // The controller's position text gets a shadow with no offset and a 12-pixel blur in the
        // theme's text-shadow color.
        val shouldConvertTextView = binding.playerView.findViewById<TextView>(androidx.media3.ui.R.id.exo_position)
        shouldConvertTextView?.setShadowLayer(
            /* radius = */ 12f,
            /* dx = */ 0f,
            /* dy = */ 0f,
            /* color = */ context.getColor(ColorResources.textShadow)
        )
        // With content set, the placeholder is hidden and this view, the content layout and the
        // player view get transparent backgrounds.
        binding.placeholder.visibility = View.GONE
        background = ColorDrawable(Color.TRANSPARENT)
        binding.contentLayout.background = ColorDrawable(Color.TRANSPARENT)
        binding.playerView.background = ColorDrawable(Color.TRANSPARENT)
        shouldConvertTextView?.setOnTouchListener { v, event -> onTouch(v, event) }
    }
}
