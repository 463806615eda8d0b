/*
 * Plays one video full screen from the URL in the "VIDEO_URL" intent extra, starting at the
 * "SEEKER_POSITION" offset in milliseconds. onCreate builds an ExoPlayer backed by a progressive
 * media source, prepares it, seeks, starts playback and attaches it to the player view. It then
 * registers PlaybackPulseListener, which reads the activity's player. The listener pulses a
 * buffering indicator while playback is wanted but buffering, stops it otherwise, and rewinds and
 * pauses the player when playback ends. onDestroy releases the player.
 */
package com.sylaria.mobile.components

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ui.binding.ItemVideoBinding
import app.theme2.ColorResources
import app.theme2.addNavigationBarOffset
import res.IdRes

class VideoPlayerActivity : AppCompatActivity() {

    companion object {}

    /**
     * Shared with PlaybackPulseListener through the activity reference. It is released in
     * onDestroy.
     */
    lateinit var videoPlayer: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend beyond the screen's normal bounds.
        // The navigation bar offset is then applied to the player layout.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )

        ItemVideoBinding.inflate(LayoutInflater.from(this)).let { viewBinding ->
            setContentView(viewBinding.root)

            addNavigationBarOffset(viewBinding.videoPlayerLayout)

            // The URL extra is required: a missing extra gives null, and Uri.parse(null) throws. A
            // missing position defaults to 0.
            val videoUrl = intent.getStringExtra("VIDEO_URL")
            val startTime = intent.getLongExtra("SEEKER_POSITION", 0)

            // Create data and video source
            val dataSource = DefaultDataSource.Factory(this).let {
                // The same factory is given to the player builder as its media source factory and
                // is also used below to build the actual source.
                ProgressiveMediaSource.Factory(it)
            }

            // Create the player unless it already exists
            if (!::videoPlayer.isInitialized) videoPlayer = ExoPlayer.Builder(this, dataSource).build()

            val source = MediaItem.fromUri(Uri.parse(videoUrl)).let(dataSource::createMediaSource)

            // Prepare the player
            videoPlayer.setMediaSource(source)
            // Loading starts here, and the seek below is applied to the prepared player.
            videoPlayer.prepare()

            // Skip ahead to the previous seeker position
            if (startTime > 0) videoPlayer.seekTo(startTime)

            // Autoplay the video
            videoPlayer.playWhenReady = true

            // Assign the player to the view and add a listener that pulses
            // the buffering indicator
            viewBinding.playerView.player = videoPlayer
            // The listener is given the binding, so it can animate the indicator, and the
            // activity, so it can reach the player.
            videoPlayer.addListener(PlaybackPulseListener(viewBinding, this))

            // Make time text have a shadow
            viewBinding.playerView.findViewById<TextView>(IdRes.timeText)?.setShadowLayer(
                12.0f,
                0f,
                0f,
                getColor(ColorResources.textShadow),
            )

            // Back button closes activity
            viewBinding.backButton.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Reacts to player state changes. It animates the buffering indicator's alpha and resets the
     * player at the end of the video.
     */
    class PlaybackPulseListener(
        private val binding: ItemVideoBinding,
        private val activity: VideoPlayerActivity,
    ) : Player.Listener {
        /**
         * Created on the first buffering start. Later calls check isInitialized before touching
         * it.
         */
        lateinit var pulseAnimator: ObjectAnimator

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Whenever the player is not buffering, or playback is not wanted, a running pulse is
            // ended. The alpha is set to 0 after end() so the indicator is hidden whatever value
            // end() left.
            when {
                /* Stop the animation when buffering is complete */
                playbackState != Player.STATE_BUFFERING
                    || !playWhenReady -> {
                    if (::pulseAnimator.isInitialized && pulseAnimator.isRunning) {
                        pulseAnimator.end()
                        binding.bufferingIndicator.alpha = 0f
                    }
                }
            }
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // A new animator is created only when none is running, so repeated buffering
                    // callbacks do not stack pulses.
                    if (playWhenReady && (!::pulseAnimator.isInitialized || !pulseAnimator.isRunning)) {
                        // Start buffering animation
                        pulseAnimator = ObjectAnimator
                            .ofPropertyValuesHolder(
                                binding.bufferingIndicator,
                                PropertyValuesHolder.ofFloat(
                                    "alpha",
                                    .4f,
                                ),
                            )
                            .setDuration(500)
                            .also {
                                it.repeatCount = ValueAnimator.INFINITE
                                it.repeatMode = ValueAnimator.REVERSE
                                it.interpolator = FastOutSlowInInterpolator()
                                pulseAnimator = it
                                pulseAnimator.start()
                            }
                    }
                }
                // When the video ends, it seeks to the start and clears playWhenReady, so it rests
                // on the first frame and stays paused until the user presses play.
                Player.STATE_ENDED -> {
                    // Return to starting position
                    activity.videoPlayer.seekTo(0L)
                    activity.videoPlayer.playWhenReady = false
                }
            }
            super.onPlayerStateChanged(playWhenReady, playbackState)
        }
    }

    override fun onDestroy() {
        // Release the player
        if (::videoPlayer.isInitialized) videoPlayer.release()
        super.onDestroy()
    }
}
