/*
 * Renders one inbox attachment as a card whose layout is chosen from the attachment's type string,
 * rebuilding its children each time a non-null attachment is assigned. Share, download, location
 * and contact-collection cards wire their taps to private helpers in the companion object. Those
 * helpers receive the view itself so they can reach its context and the host activity's fragment
 * manager. They open a link, run a download dialog and react to its status, offer to open the
 * coordinates in Google Maps, or show a bottom sheet that can save a contact. The location card
 * looks up its address on the IO dispatcher and sets text and map on the main one.
 */
package com.sylaria.mobile.engagement.views

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.engagement.binding.IconRowBinding
import app.engagement.binding.MapCardBinding
import app.engagement.binding.MultiTextBinding
import app.engagement.binding.ShareRowBinding
import app.engagement.binding.SimpleRowBinding
import app.engagement.binding.TextPairBinding
import com.bumptech.glide.Glide
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.engagement.DrawableResourceIds
import com.sylaria.mobile.engagement.StyleIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.ContactDetails
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import common.CommonStringIds
import app.engagement.ui.ContactCardView
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.alert.AlertDialogFragment
import app.download.DownloadDialogFragment
import app.download.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notice.NotificationBar
import app.notice.NotificationBar.NotificationStyle
import app.context.repository.DownloadTask
import sheet.UpdateBottomSheet
import app.theme2.DeviceUtils
import app.theme2.MapResourceIds
import java.util.Locale

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is meant to be created by
 * layout inflation.
 */
class AttachmentView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Resolved lazily on first dialog, not at construction. It casts the view's context to a
     * ContextWrapper whose base context must be an AppCompatActivity, and both the map and
     * download dialogs are shown through it.
     */
    private val fragmentManager: FragmentManager by lazy {
        ((context as ContextWrapper).baseContext as AppCompatActivity).supportFragmentManager
    }

    /**
     * Assigning a non-null attachment clears every child and inflates the layout for its type.
     * Assigning null only stores null and leaves the previous card on screen.
     */
    var attachment: ItemAttachment? = null
        set(value) {
            field = value
            value?.let { v ->
                removeAllViews()
                // Types are matched as exact strings; anything not listed falls through to the
                // generic icon row.
                when (v.type) {
                    "collection" -> {
                        // The row container is emptied so only the per-contact rows added below
                        // remain, and outline clipping keeps those rows inside the container's
                        // shape.
                        val pb = SimpleRowBinding.inflate(LayoutInflater.from(context), this,true).also {
                            it.rowLayout.removeAllViews()
                            it.rowLayout.clipToOutline = true
                        }
                        // One text pair per entry, showing the contact's display name above a
                        // fixed contact label.
                        v.collectionEntries.forEachIndexed { idx, e ->
                            TextPairBinding.inflate(LayoutInflater.from(context), pb.root,true).let {
                                it.firstText.text = e.contact.displayName
                                it.secondText.text = context.getString(StyleIds.contactLabel)
                                // Inflating with attachToParent true already added the row to
                                // pb.root, and addView throws if a child still has a parent, so
                                // the row is detached before moving into rowLayout.
                                if (it.root.parent != null) {
                                    (it.root.parent as ViewGroup).removeView(it.root)
                                }
                                pb.rowLayout.addView(it.root)
                                // Rows are separated by a 1dp bottom margin converted to pixels,
                                // truncated by toInt: at density 2.625 this is 2 px. The last row
                                // gets 0 so no gap trails the list.
                                if (idx == v.collectionEntries.lastIndex) {
                                    (it.contentLayout.layoutParams as MarginLayoutParams).bottomMargin = 0
                                } else {
                                    (it.contentLayout.layoutParams as MarginLayoutParams).bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
                                }
                                // Tapping a row opens the bottom sheet for that entry's contact.
                                it.root.setOnClickListener { showContactOptions(this, e.contact, it) }
                            }
                        }
                    }
                    "share" -> {
                        ShareRowBinding.inflate(LayoutInflater.from(context), this,true).let { sb ->
                            sb.root.setOnClickListener { openAttachment(sb, v, this, it) }
                            // The preview is hidden when the image or its URL is null or empty, so
                            // the card shows only title and description. Otherwise Glide loads the
                            // URL into it, bound to the card's root view.
                            if (v.image?.url.isNullOrEmpty()) {
                                sb.previewImage.visibility = View.GONE
                            } else {
                                sb.previewImage.visibility = View.VISIBLE
                                Glide.with(sb.root).load(v.image!!.url).into(sb.previewImage)
                            }
                            sb.cardView.clipToOutline = true
                            sb.titleText.text = v.title
                            sb.bodyText.text = v.description
                        }
                    }
                    "download" -> {
                        MultiTextBinding.inflate(LayoutInflater.from(context), this,true).let { lb ->
                            lb.contentLayout.clipToOutline = true
                            // An empty title falls back to a default string. The third and fourth
                            // lines are not used for downloads.
                            lb.firstText.text = if (v.title.isNotEmpty()) v.title else context.getString(StyleIds.defaultDownloadTitle)
                            lb.secondText.text = context.getString(StyleIds.downloadHint)
                            lb.thirdText.visibility = View.GONE
                            lb.fourthText.visibility = View.GONE
                            lb.root.setOnClickListener { startDownload(this, v, it) }
                        }
                    }
                    "location" -> {
                        val mb = MapCardBinding.inflate(LayoutInflater.from(context), this, true)
                        val scope = GlobalScope
                        // Geocoder lookups block, so the lookup runs on the IO dispatcher and only
                        // the text update is posted back to Main.
                        scope.launch(Dispatchers.IO) {
                            val geocoder = Geocoder(context, Locale.getDefault())
                            try {
                                // Asks for at most one result and takes its first address line. A
                                // null or empty result sets the title to null, and a thrown
                                // exception leaves the title as inflated.
                                val addr = geocoder.getFromLocation(v.latitude, v.longitude, 1)?.firstOrNull()?.getAddressLine(0)
                                scope.launch(Dispatchers.Main) { mb.titleText.text = addr }
                            } catch (e: Exception) {
                                // no address is shown when geocoding fails
                            }
                        }
                        // onCreate is forwarded to the MapView before the map is requested
                        // asynchronously. Styling, marker and camera are applied only once the
                        // callback delivers the ready map.
                        scope.launch(Dispatchers.Main) {
                            mb.captionText.text = v.title
                            mb.mapView.onCreate(null)
                            mb.mapView.getMapAsync {
                                configureMap(v, mb, this@AttachmentView, it)
                            }
                        }
                    }
                    else -> {
                        // Generic row for types without a dedicated card. "audio" gets its label
                        // and icon from resources; any other type shows "Unknown" with no icon.
                        var label = "Unknown"
                        var icon: Drawable? = null
                        when (v.type) {
                            "collection" -> {
                                label = context.getString(StyleIds.collectionLabel)
                                icon = ContextCompat.getDrawable(context, DrawableResourceIds.collectionIcon)
                            }
                            "audio" -> {
                                label = context.getString(StyleIds.audioLabel)
                                icon = ContextCompat.getDrawable(context, DrawableResourceIds.audioIcon)
                            }
                            "download" -> {
                                label = context.getString(StyleIds.downloadLabel)
                                icon = ContextCompat.getDrawable(context, DrawableResourceIds.downloadIcon)
                            }
                        }
                        IconRowBinding.inflate(LayoutInflater.from(context), this, true).let {
                            it.labelText.text = label
                            it.iconView.setImageDrawable(icon)
                        }
                    }
                }
            }
        }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun configureMap(item: ItemAttachment, binding: MapCardBinding, view: AttachmentView, map: GoogleMap) {
            val latLng = LatLng(item.latitude, item.longitude)
            // The raw map style is applied only in dark theme; in light theme the default map
            // style stays.
            if (DeviceUtils.isDarkTheme(binding.root.context)) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(view.context, MapResourceIds.mapStyle))
            }
            // A 150-pixel bottom padding shifts the camera's centre point upward, so the marker
            // sits above the lower edge of the card.
            map.setPadding(0, 0, 0, 150)
            map.addMarker(MarkerOptions().position(latLng))
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            // A tap asks before leaving the app. On OK the coordinates serve as both position and
            // query, so 48.1, 11.5 becomes geo:48.1,11.5?q=48.1,11.5, and the intent is pinned to
            // the Google Maps package.
            map.setOnMapClickListener {
                val dialog = AlertDialogFragment().also {
                    it.setTitle(view.context.getString(StyleIds.openMapsTitle))
                    it.setText(view.context.getString(StyleIds.openMapsMessage))
                }
                dialog.setThirdButton(view.context.getString(CommonStringIds.ok)) {
                    val coordinates = "${item.latitude},${item.longitude}"
                    val intentUri = Uri.parse("geo:$coordinates?q=$coordinates")
                    val mapIntent = Intent(Intent.ACTION_VIEW, intentUri).apply {
                        setPackage("com.google.android.apps.maps")
                    }
                    // If Google Maps is not installed, resolveActivity returns null and nothing is
                    // started, but the dialog is still dismissed.
                    if (mapIntent.resolveActivity(view.context.packageManager) != null) {
                        view.context.startActivity(mapIntent)
                    }
                    dialog.dismiss()
                }
                dialog.setFirstButton(view.context.getString(StringResourceIds.cancel))
                dialog.show(view.fragmentManager, "MapClickAlert")
            }
            // Turns off the toolbar buttons the map shows after a marker tap, so leaving the app
            // goes only through the dialog above.
            map.uiSettings.isMapToolbarEnabled = false
        }

        private fun openAttachment(viewBinding: ShareRowBinding, item: ItemAttachment, view: AttachmentView, clicked: View) {
            try {
                // The URL is handed to whichever app handles ACTION_VIEW. If none can, or the URL
                // cannot be used, the exception is caught and a warning bar is shown instead.
                viewBinding.root.context.startActivity(Intent(Intent.ACTION_VIEW).apply { setData(Uri.parse(item.url)) })
            } catch (e: Exception) {
                // The bar is built from the base context of a Hilt fragment context wrapper, so
                // this path requires the view to have been inflated inside such a fragment.
                NotificationBar((view.context as ViewComponentManager.FragmentContextWrapper).baseContext, view.context.getString(StringResourceIds.errorTitle),
                        view.context.getString(StringResourceIds.openLinkFailed), NotificationStyle.WARNING).show()
            }
        }

        // MARK: attachment downloading

        private fun startDownload(view: AttachmentView, item: ItemAttachment, clicked: View) {
            // The dialog runs the download through DownloadTask. Its status is observed with the
            // host activity as lifecycle owner, so updates stop once that activity is destroyed.
            DownloadDialogFragment(DownloadTask(view.context, item.url)).let {
                it.show(view.fragmentManager, DownloadDialogFragment::class.java.simpleName)
                it.statusLiveData.observe(((view.context as ContextWrapper).baseContext as AppCompatActivity), Observer { status ->
                    when (status) {
                        // Only FAILED and FINISHED produce any UI; every other status is ignored.
                        DownloadStatus.FAILED -> {
                            NotificationBar(view.context, view.context.getString(StringResourceIds.errorTitle),
                                    view.context.getString(StyleIds.downloadFailedMessage), NotificationStyle.WARNING).show()
                        }
                        DownloadStatus.FINISHED -> {
                            val dialog = AlertDialogFragment().also {
                                it.setTitle(view.context.getString(StyleIds.downloadSuccessTitle))
                                it.setText(view.context.getString(StyleIds.downloadSuccessMessage))
                            }
                            dialog.setFirstButton(view.context.getString(StringResourceIds.cancel))
                            // OK dismisses the dialog first, then opens the system downloads list
                            // through the VIEW_DOWNLOADS action.
                            dialog.setThirdButton(view.context.getString(CommonStringIds.ok)) {
                                dialog.dismiss()
                                view.context.startActivity(Intent("android.intent.action.VIEW_DOWNLOADS"))
                            }
                            dialog.show(view.fragmentManager, "DOWNLOAD_SUCESS")
                        }
                        else -> {}
                    }
                })
            }
        }

        // MARK: contact options

        private fun showContactOptions(view: AttachmentView, contact: ContactDetails, clicked: View) {
            // A new card is built for each tap and filled with the tapped contact before the sheet
            // wraps it.
            val contactView = ContactCardView(view.context)
            contactView.contact = contact
            val sheet = UpdateBottomSheet(view.context, contactView)
            // The sheet closes with the cancel button and saves the contact with the other.
            sheet.setNegativeButton(view.context.getString(StringResourceIds.cancel))
            sheet.setPositiveButton(view.context.getString(StringResourceIds.saveContact)) {
                startContactIntent(view, contact, it)
            }
            sheet.show()
        }

        private fun startContactIntent(view: AttachmentView, contact: ContactDetails, clicked: View) {
            // The contact builds its own insert intent, and this method only starts it from the
            // view's context.
            view.context.startActivity(contact.buildInsertIntent())
        }
    }
}
