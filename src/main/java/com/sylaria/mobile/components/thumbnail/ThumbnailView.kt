/*
 * Shows an attachment as a thumbnail inside this ConstraintLayout, rebuilding its single child
 * each time a non-null attachment is assigned. Photo and video get a single-image layout, and
 * albums get a card previewing their first two children, all loaded through Glide with
 * placeholders. applySizes scales label text from the current height, and onLayout calls it on
 * every layout pass. If interactive was true at render time, clicks open a MediaViewerFragment
 * dialog or, for videos when opensInViewer is false, an external ACTION_VIEW activity. init sets
 * the inflater before any render can run.
 */
package com.sylaria.mobile.components.thumbnail

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.request.RequestOptions

import app.resources.DrawableIds as DrawableResources
import app.theme2.ColorResources
import app.theme2.isTablet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import app.ui.binding.ItemCardBinding
import app.ui.binding.SingleThumbnailBinding

import app.media.FCMediaItem
import app.media.MediaConfig
import app.media.MediaType
import app.media.MediaViewerFragment

import model.Attachment

/**
 * Displays a thumbnail for a photo, video or album attachment,
 * taking sizing and placeholders into account.
 * Clicking it opens the media viewer in a dialog, or an external app for videos.
 */
class ThumbnailView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Assigned once in init through initInflater, and used by every inflate in render.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * Read only on video clicks: false sends an ACTION_VIEW intent to another app, and true opens
     * the in-app MediaViewerFragment.
     */
    var opensInViewer = false
    /**
     * Checked both when render attaches listeners and again at click time. Turning it off after
     * render disables clicks, but turning it on after render adds no listener until the next
     * render.
     */
    var interactive = true

    /**
     * Start at 1 and are overwritten only by positive attachment dimensions, so an attachment
     * reporting 0 keeps the previous value.
     */
    var originalHeight: Int = 1
    var originalWidth: Int = 1

    var attachment: Attachment? = null
        set(value) {
            // Assigning null stores it without re-rendering, so the previously inflated views stay
            // on screen.
            field = value
            if (value != null && value.height > 0) {
                originalHeight = value.height
            }
            if (value != null && value.width > 0) {
                originalWidth = value.width
            }
            if (value != null) {
                render()
            }
        }

    init {
        foregroundGravity = Gravity.CENTER
        initInflater()
    }

    /**
     * Photos open a photo dialog, videos with a non-empty URL open externally or in the viewer,
     * and any other type does nothing. Nothing happens unless the view's context is an
     * AppCompatActivity, because the dialog needs its supportFragmentManager.
     */
    private fun onMediaClick(thumbnailView: ThumbnailView, attachment: Attachment, binding: SingleThumbnailBinding, view: View) {
        synchronized(view) {
            if (thumbnailView.context is AppCompatActivity && thumbnailView.interactive) {
                when (attachment.type) {
                    "photo" -> {
                        // All three dialog paths use the class simple name as the tag, so an
                        // existing viewer from any of them blocks a second one, for example on
                        // rapid double taps.
                        val alreadyShowing: Boolean = (binding.root.context as AppCompatActivity).supportFragmentManager
                                .findFragmentByTag(MediaViewerFragment::class.java.simpleName) != null
                        if (alreadyShowing) return
                        val mediaViewerDialog = MediaViewerFragment.newPhotoInstance(attachment.url)
                        mediaViewerDialog.show(
                            (binding.root.context as AppCompatActivity).supportFragmentManager,
                            MediaViewerFragment::class.java.simpleName
                        )
                    }
                    "video" -> {
                        if (attachment.url.isNotEmpty()) {
                            if (!opensInViewer) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url))
                                val headers = Bundle()
                                // Copies each MediaConfig header into the Browser.EXTRA_HEADERS
                                // bundle so the receiving app can send them with its request for
                                // the video URL.
                                for (key in MediaConfig.headers.keys) {
                                    headers.putString(key, MediaConfig.headers[key])
                                }
                                intent.putExtra(Browser.EXTRA_HEADERS, headers)
                                binding.root.context.startActivity(intent)
                            } else {
                                val alreadyShowing: Boolean =
                                    (binding.root.context as AppCompatActivity).supportFragmentManager
                                        .findFragmentByTag(MediaViewerFragment::class.java.simpleName) != null
                                if (alreadyShowing) return
                                val dialog = MediaViewerFragment.newInstance(
                                    mediaSet = arrayOf(
                                        FCMediaItem(attachment.url, null, MediaType.VIDEO)
                                    ),
                                    startIndex = 0
                                )
                                dialog.show(
                                    (binding.root.context as AppCompatActivity).supportFragmentManager,
                                    MediaViewerFragment::class.java.simpleName
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps every album child to an IMAGE item and starts at index 0. Unlike render, which previews
     * only albums with more than one child, this opens for any child count.
     */
    private fun onAlbumClick(thumbnailView: ThumbnailView, albumBinding: ItemCardBinding, attachment: Attachment) {
        if (thumbnailView.context is AppCompatActivity && thumbnailView.interactive) {
            val alreadyShowing: Boolean =
                (albumBinding.root.context as AppCompatActivity).supportFragmentManager
                    .findFragmentByTag(MediaViewerFragment::class.java.simpleName) != null
            if (alreadyShowing) return
            val mediaItems = mutableListOf<FCMediaItem>()
            for (child in attachment.children) {
                mediaItems.add(FCMediaItem(
                    child.url,
                    null,
                    MediaType.IMAGE
                ))
            }
            val mediaFragment = MediaViewerFragment.newInstance(mediaItems.toTypedArray(), 0)
            mediaFragment.show(
                (thumbnailView.context as AppCompatActivity).supportFragmentManager,
                MediaViewerFragment::class.java.simpleName
            )
        }
    }

    companion object {
        // placeholder types accepted by placeholder()
        private const val PLACEHOLDER_TYPE_PROFILE = 1
        private const val PLACEHOLDER_TYPE_MEDIA = 2
    }

    /**
     * The width parameter is not used, and only height drives the sizes. For video, the label size
     * is height / 2.7 px, so a 270 px tall view gets a 100 px label. For album, textSize is height
     * / 7. At density 2, a height of 210 gives 30 px, which is 15 dp, so the labels show. A height
     * of 140 gives 10 dp, which is not above 10, so they are hidden. Labels also need more than
     * two children, and photos are left unchanged.
     */
    fun applySizes(width: Int, height: Int) {
        val attachment = this.attachment ?: return
        val container = getChildAt(0) // the only child is the root of the inflated binding
        when (attachment.type) {
            "video" -> {
                SingleThumbnailBinding.bind(container).run {
                    val ratio = 2.7f
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / ratio)
                }
            }
            "album" -> {
                val textSize = height / 7f
                ItemCardBinding.bind(container).run {
                    val showLabels: Boolean = (textSize / resources.displayMetrics.density > 10f)
                    if (showLabels && this@ThumbnailView.attachment != null && this@ThumbnailView.attachment!!.children.size > 2) {
                        subtitle.visibility = View.VISIBLE
                        title.visibility = View.VISIBLE
                        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        // measure(0, 0) passes UNSPECIFIED specs so each TextView recomputes its
                        // measured size for the new text size.
                        subtitle.measure(0, 0)
                        title.measure(0, 0)
                    } else {
                        subtitle.visibility = View.GONE
                        title.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Picks the tablet or phone drawable for the given constant. Any other type throws
     * IllegalArgumentException, but render only passes the two constants.
     */
    fun placeholder(type: Int) : Drawable {
        return when (type) {
            PLACEHOLDER_TYPE_PROFILE ->
                if (isTablet(context)) {
                    resources.getDrawable(
                        DrawableResources.profilePlaceholderTablet,
                        context.theme
                    )
                } else {
                    resources.getDrawable(
                        DrawableResources.profilePlaceholder,
                        context.theme
                    )
                }
            PLACEHOLDER_TYPE_MEDIA ->
                if (isTablet(context)) {
                    resources.getDrawable(
                        DrawableResources.mediaPlaceholderTablet,
                        context.theme
                    )
                } else {
                    resources.getDrawable(
                        DrawableResources.mediaPlaceholder,
                        context.theme
                    )
                }
            else -> throw IllegalArgumentException("Placeholder type not supported: $type")
        }
    }

    fun initInflater() {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Each call replaces the content, so calling it again with the same attachment re-inflates the
     * views and reloads the images.
     */
    @SuppressLint("SetTextI18n")
    fun render() {
        val attachment = this.attachment ?: return
        when {
            attachment.type == "photo" || attachment.type == "video" -> {
                // Clearing first keeps the new binding root as child 0, which is where applySizes
                // looks for it.
                removeAllViews()
                // Photos use the profile placeholder and videos use the media placeholder.
                val otype = if (attachment.type == "photo") PLACEHOLDER_TYPE_PROFILE else PLACEHOLDER_TYPE_MEDIA
                SingleThumbnailBinding.inflate(inflater, this, true).run {
                    // Glide loads asynchronously, so this catch covers only exceptions thrown
                    // while building and starting the request. Load failures reported later by
                    // Glide do not reach it.
                    try {
                        val input = if (attachment.url.isNotEmpty()) {
                            attachment.url
                        } else {
                            ""
                        }
                        Glide.with(root)
                            .load(
                                MediaConfig.createRequest(input)
                            )
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop())
                                    .placeholder(placeholder(otype))
                            )
                            .into(image)
                        // Clips the image to its view outline so the cropped bitmap does not draw
                        // past the outline shape.
                        image.clipToOutline = true
                    } catch (e: Exception) {
                        Log.e("ThumbnailView", "Exception while trying to load image", e)
                    }
                    if (attachment.type == "video") {
                        label.visibility = View.VISIBLE
                        // A 12-pixel blur radius with zero offset gives an even shadow around the
                        // video label.
                        label.setShadowLayer(12f, 0f, 0f, resources.getColor(ColorResources.labelShadow, context.theme))
                    } else {
                        label.visibility = View.GONE
                    }
                    if (interactive) {
                        image.setOnClickListener { view -> onMediaClick(this@ThumbnailView, attachment, this, view) }
                    }
                }
            }
            attachment.type == "album" -> {
                removeAllViews()
                ItemCardBinding.inflate(inflater, this, true).run {
                    // With zero or one child, no image is loaded and the title and subtitle keep
                    // their layout-defined visibility.
                    if (attachment.children.size > 1) {
                        val firstChild = attachment.children[0]
                        val secondChild = attachment.children[1]
                        Glide.with(root)
                            .asBitmap()
                            .load(MediaConfig.createRequest(firstChild.url))
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop())
                                    .placeholder(placeholder(PLACEHOLDER_TYPE_PROFILE))
                            )
                            .into(badge)
                        Glide.with(root)
                            .asBitmap()
                            .load(MediaConfig.createRequest(secondChild.url))
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop())
                                    .placeholder(placeholder(PLACEHOLDER_TYPE_PROFILE))
                            )
                            .into(icon)
                        // For example, 5 children show two previews and "+3". With exactly 2
                        // children the count is 0 and both labels are hidden.
                        val additionalItemsCount = attachment.children.size - 2
                        if (additionalItemsCount > 0) {
                            subtitle.text = "+$additionalItemsCount"
                            // Uses the view's current size, which may still be 0 before the first
                            // layout and would hide the labels. onLayout then recomputes them with
                            // the real height.
                            applySizes(width, height)
                        } else {
                            subtitle.visibility = View.GONE
                            title.visibility = View.GONE
                        }
                    }
                    if (interactive) {
                        // The click listener is set on the card root, so the whole card opens the
                        // album, not just one image.
                        root.setOnClickListener { view -> onAlbumClick(this@ThumbnailView, this, attachment) }
                    }
                }
            }
        }
    }

    /**
     * Sizes the text before super lays out the children, so each pass uses the view's latest
     * bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        applySizes(right - left, bottom - top)
        super.onLayout(changed, left, top, right, bottom)
    }
}
