/*
 * Shows a full-screen, dimmed, frameless dialog with a swipeable pager of images and videos,
 * starting at a chosen page. The companion factories store the items and start index in fields,
 * and onCreateView hands them to MediaPagerAdapter along with a listener that pauses videos being
 * swiped. When it stops with more than one item, the page then shown is reported to the target
 * fragment.
 */
package app.media

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.sylaria.mobile.components.PhotoViewPager
import app.ui.binding.PagerBinding

class MediaViewerFragment : DialogFragment() {
    private var mediaItems: Array<FCMediaItem>? = null
    private var currentIndex: Int = 0
    private var _binding: PagerBinding? = null

    companion object {

        fun newPhotoInstance(url: String): MediaViewerFragment {
            return forUrls(arrayOf(url), 0)
        }

        /**
         * Each URL becomes an image item with no bitmap, so the adapter loads every page through
         * Glide.
         */
        fun forUrls(urls: Array<String>, shownIndex: Int): MediaViewerFragment {
            return newInstance(urls.map { FCMediaItem(it, null, MediaType.IMAGE) }.toTypedArray(), shownIndex)
        }

        fun newInstance(mediaSet: Array<FCMediaItem>, startIndex: Int): MediaViewerFragment {
            return MediaViewerFragment().apply {
                this.mediaItems = mediaSet
                this.currentIndex = startIndex
            }
        }
    }

    private class PageChangeListener(
        private val pager: PhotoViewPager,
    ) : ViewPager.SimpleOnPageChangeListener() {

        /**
         * position is the page at the left edge of the visible area, so while swiping from page 2
         * to page 3 the video on page 2 is paused on every scroll frame.
         */
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            (pager.findViewWithTag<View>(position) as? VideoItemView)?.pause()
        }

    }
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(DialogFragment.STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PagerBinding.inflate(inflater, container, false)
        // Items stay null when the fragment was not built through the factories, and then the
        // pager gets no adapter.
        if (mediaItems != null) {
            binding.pager.setAdapter(MediaPagerAdapter(mediaItems!!, this))
            binding.pager.addOnPageChangeListener(PageChangeListener(binding.pager))
            binding.pager.currentItem = currentIndex
        }
        binding.image.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onResume() {
        val height = resources.displayMetrics.heightPixels
        val width = resources.displayMetrics.widthPixels
        // Stretches the dialog window to the full display size in pixels.
        dialog?.window?.setLayout(width, height)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.dimAmount = 0.9f
            window.attributes = lp
        }
    }
    override fun onStop() {
        super.onStop()

        // onStop runs before onDestroyView, so binding is still set; the shown page index goes to
        // the target as the result code, e.g. 3 when the fourth item was on screen.
        if (mediaItems != null && mediaItems!!.size > 1) {
            targetFragment?.onActivityResult(
                targetRequestCode,
                binding.pager.currentItem,
                null
            )
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

    }
}
