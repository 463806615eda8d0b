/*
 * Shows a full-screen dialog where the user crops a given bitmap with a cropper view. The user can
 * pick a square (1:1), landscape (5:4) or portrait (4:5) frame, or reset the frame. show() passes
 * in the bitmap, an optional earlier crop rect with its ratio mode, and a uri. onCreateView loads
 * these into the cropper, wires the choices and applies the starting ratio. The crop button starts
 * an asynchronous crop, whose result CropCompleteListener hands to the listener before closing the
 * dialog.
 */
package image.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.theme2.ColorResources
import app.ui.binding.CropDetailBinding
import com.canhub.cropper.CropImageView

class CropDialogFragment(private val listener: OnCropResultListener? = null, private val uri: Uri = Uri.EMPTY, private val bitmap: Bitmap? = null,
                         private val selection: Rect? = null, private val selectedAspectRatioMode: Int = 0) : DialogFragment() {
    private var binding: CropDetailBinding? = null
    /**
     * Non-null access to binding, valid only from onCreateView until onDestroyView clears it; the
     * click listeners below rely on the view still existing when they run.
     */
    private val viewBinding: CropDetailBinding
        get() = binding!!

    /**
     * Crop rect the cropper showed for the freshly set bitmap, taken just before selection
     * replaced it; the reset choice puts it back. It stays null when no selection was passed.
     */
    private var savedCropRect: Rect? = null
    /**
     * Ratio code sent with the result: 0 square (1:1), 1 landscape (5:4), 2 portrait (4:5). Each
     * choice listener sets it, and its value when the view is built decides the starting ratio.
     */
    private var aspectRatioMode: Int = 0

    interface OnCropResultListener {
        /**
         * uri, bitmap and selection come from the crop result; oldUri and oldBitmap are the values
         * the dialog was opened with. selection is the same kind of rect that show() accepts.
         */
        fun onCropResult(uri: Uri?, oldUri: Uri, bitmap: Bitmap?, selection: Rect?, aspectRatioMode: Int, oldBitmap: Bitmap)
    }

    companion object {
        fun show(fragmentManger: FragmentManager,
                 listener: OnCropResultListener,
                 bitmap: Bitmap,
                 selection: Rect?,
                 aspectRatioMode: Int,
                 uri: Uri) {
            CropDialogFragment(listener, uri, bitmap, selection, aspectRatioMode).show(fragmentManger, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the full-screen theme
        // without a title bar to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Made again by the system (after a rotation or process death), it has no picture to crop and no one to
        // hand the crop to: it closes
        if (bitmap == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CropDetailBinding.inflate(inflater, container, false)

        viewBinding.rotateButton.setOnClickListener {
            viewBinding.fccropperCropper.rotateImage(90)
        }
        viewBinding.actionButton.setOnClickListener {
            // The listener is set on every click before the call. On completion it reports the
            // result and then dismisses the dialog.
            viewBinding.fccropperCropper.setOnCropImageCompleteListener(CropCompleteListener(this@CropDialogFragment))
            viewBinding.fccropperCropper.croppedImageAsync()
        }

        viewBinding.fccropperCropper.setFixedAspectRatio(true)
        viewBinding.fccropperCropper.setImageBitmap(bitmap)
        viewBinding.fccropperCropper.isAutoZoomEnabled = false
        if (selection != null) {
            // Read after setImageBitmap and before the selection is applied, so the saved rect is
            // the cropper's own starting frame for this bitmap.
            savedCropRect = viewBinding.fccropperCropper.cropRect
            viewBinding.fccropperCropper.cropRect = selection
            aspectRatioMode = selectedAspectRatioMode
        }

        val squareClickListener = View.OnClickListener {
            viewBinding.fccropperCropper.setAspectRatio(1, 1)
            viewBinding.fccropperSquareIcon.setColorFilter(resources.getColor(ColorResources.colorSelected))
            viewBinding.fccropperLandscapeIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            viewBinding.fccropperPortraitIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            aspectRatioMode = 0
        }
        // Restores the saved frame, then runs the square listener, so a reset always ends with a
        // 1:1 ratio, the square icon highlighted and mode 0.
        val resetClickListener = View.OnClickListener {
            viewBinding.fccropperCropper.cropRect = savedCropRect
            squareClickListener.onClick(view)
            aspectRatioMode = 0
        }
        val landscapeClickListener = View.OnClickListener {
            viewBinding.fccropperCropper.setAspectRatio(5, 4)
            viewBinding.fccropperSquareIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            viewBinding.fccropperLandscapeIcon.setColorFilter(resources.getColor(ColorResources.colorSelected))
            viewBinding.fccropperPortraitIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            aspectRatioMode = 1
        }
        val portraitClickListener = View.OnClickListener {
            viewBinding.fccropperCropper.setAspectRatio(4, 5)
            viewBinding.fccropperSquareIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            viewBinding.fccropperLandscapeIcon.setColorFilter(resources.getColor(ColorResources.colorUnselected))
            viewBinding.fccropperPortraitIcon.setColorFilter(resources.getColor(ColorResources.colorSelected))
            aspectRatioMode = 2
        }

        setClickListeners(resetClickListener, viewBinding.fccropperResetIcon, viewBinding.fccropperResetLabel, viewBinding.fccropperResetDescription, viewBinding.fccropperResetClickarea)
        setClickListeners(squareClickListener, viewBinding.fccropperSquareIcon, viewBinding.fccropperSquareLabel, viewBinding.fccropperSquareDescription, viewBinding.fccropperSquareClickarea)
        setClickListeners(landscapeClickListener, viewBinding.fccropperLandscapeIcon, viewBinding.fccropperLandscapeLabel, viewBinding.fccropperLandscapeDescription, viewBinding.fccropperLandscapeClickarea)
        setClickListeners(portraitClickListener, viewBinding.fccropperPortraitIcon, viewBinding.fccropperPortraitLabel, viewBinding.fccropperPortraitDescription, viewBinding.fccropperPortraitClickarea)

        // Applies the starting ratio and icon highlight; mode is 0 unless a selection came with a
        // mode. With selectedAspectRatioMode 2, the portrait listener sets 4:5, highlights the
        // portrait icon and keeps mode 2. Any code other than 1 or 2 falls to square. The
        // listeners ignore their view argument.
        when (aspectRatioMode) {
            1 -> landscapeClickListener.onClick(view)
            2 -> portraitClickListener.onClick(view)
            else -> squareClickListener.onClick(view)
        }

        return viewBinding.root
    }

    // The layout's views under the names used here: the cropper, then per choice (reset, square,
    // landscape, portrait) its icon, label, description and click area.
    private val CropDetailBinding.fccropperCropper get() = cropView
    private val CropDetailBinding.fccropperResetIcon get() = icon1
    private val CropDetailBinding.fccropperResetLabel get() = label1
    private val CropDetailBinding.fccropperResetDescription get() = value1
    private val CropDetailBinding.fccropperResetClickarea get() = label1
    private val CropDetailBinding.fccropperSquareIcon get() = icon2
    private val CropDetailBinding.fccropperSquareLabel get() = label2
    private val CropDetailBinding.fccropperSquareDescription get() = value2
    private val CropDetailBinding.fccropperSquareClickarea get() = label2
    private val CropDetailBinding.fccropperLandscapeIcon get() = icon3
    private val CropDetailBinding.fccropperLandscapeLabel get() = label3
    private val CropDetailBinding.fccropperLandscapeDescription get() = value3
    private val CropDetailBinding.fccropperLandscapeClickarea get() = label3
    private val CropDetailBinding.fccropperPortraitIcon get() = icon4
    private val CropDetailBinding.fccropperPortraitLabel get() = label4
    private val CropDetailBinding.fccropperPortraitDescription get() = value4
    private val CropDetailBinding.fccropperPortraitClickarea get() = label4

    /**
     * Gives every view of one choice the same listener, so tapping its icon, label or description
     * has the same effect.
     */
    private fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    private class CropCompleteListener(private val fragment: CropDialogFragment) : CropImageView.OnCropImageCompleteListener {
        override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
            // The result's uri, bitmap and rect are reported with the uri and bitmap the dialog
            // started with and the mode current when the crop completes; the dialog is dismissed
            // only after the listener returns.
            fragment.listener?.onCropResult(result.uriContent, fragment.uri, result.bitmap, result.cropRect, fragment.aspectRatioMode, fragment.bitmap!!)
            fragment.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held; viewBinding fails from here until
        // the next onCreateView.
        binding = null
    }
}
