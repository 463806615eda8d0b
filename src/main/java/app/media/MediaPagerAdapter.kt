/*
 * Builds one ViewPager page per FCMediaItem: videos become VideoItemView pages and images become
 * zoomable PhotoView pages, each added to the container and returned as its own key object. Taps
 * outside the video or photo close the owning MediaViewerFragment. Each video page's tag holds its
 * position so the fragment's page listener can find and pause it, and destroyItem releases that
 * page's player when the pager drops it.
 */
package app.media

import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

internal class MediaPagerAdapter(
    private val mediaItems: Array<FCMediaItem>,
    val fragment: MediaViewerFragment
) : PagerAdapter() {

    override fun getCount(): Int = mediaItems.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    @SuppressLint("CheckResult")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Chooses the page view by item type; every branch adds the view to the container before
        // returning it, as PagerAdapter expects.
        return when (mediaItems[position].type) {
            MediaType.VIDEO -> {
                VideoItemView(container.context)
                    .apply {
                        container.addView(this, -2, -2)
                        mediaItems[position].url?.let { setContent(it) }
                        // The fragment's PageChangeListener looks up this Int tag with
                        // findViewWithTag to pause the video.
                        tag = position
                        onOutsideVideoTouchListener = object : VideoItemView.OutsideTouchListener {
                            override fun onOutsideTouch() {
                                fragment.dismiss()
                            }
                        }
                    }
            }
            MediaType.IMAGE -> {
                PhotoView(container.context)
                    .apply {
                        container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // A URL takes priority, fetched with the media headers; the bitmap is only
                        // used when url is null.
                        mediaItems[position].url?.let { url ->
                            Glide.with(container)
                                .load(MediaConfig.createRequest(url))
                                .apply(
                                    RequestOptions()
                                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                                )
                                .into(this)

                        } ?: run {
                            // Reached only when url is null; the bitmap is passed as is, even when
                            // it is null too.
                            setImageBitmap(mediaItems[position].bitmap)
                        }
                        setOnOutsidePhotoTapListener {
                            fragment.dismiss()
                        }
                    }
            }
        }
    }

    /**
     * Removes the page view, and for a video page also releases its player so playback stops.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        (obj as? VideoItemView)?.release()
    }
}
