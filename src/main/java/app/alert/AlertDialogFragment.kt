/*
 * Shows a dialog built around a scrollable card that holds either a caller-supplied view or an
 * info row (title, text, optional image), plus up to three buttons. The setters must be called
 * before onCreateView, because the fields are read only there. PreDrawSizer reads the binding
 * after layout to size the image. onResume stretches the window to full screen with a transparent
 * background, and onDismiss calls each entry in dismissListeners before the base class.
 */
package app.alert

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.resources.Drawables
import app.theme2.ThemeColors
import app.ui.binding.InfoRowBinding
import app.ui.binding.ScrollCardBinding
import com.bumptech.glide.Glide

/**
 * When content is non-null it is added to the card as it is, and the title, text, image and
 * PreDrawSizer are not used.
 */
open class AlertDialogFragment(private val content: View? = null) : DialogFragment() {

    private var spannedText: Spanned? = null
    private var text: String = ""

    private var fullWidth = false

    private var bitmap: Bitmap? = null
    protected var drawable: Drawable? = null
    private var gifDrawable: Int? = null

    private var firstCaption = ""
    private var firstListener: View.OnClickListener? = null

    private var secondCaption = ""
    private var secondListener: View.OnClickListener? = null

    private var thirdCaption = ""
    private var thirdListener: View.OnClickListener? = null

    private var title: String = ""

    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()

    private var _binding: ScrollCardBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Clears drawable and bitmap because onCreateView checks those first; otherwise an earlier
     * image would win over the GIF, which Glide loads from this resource id.
     */
    fun setGifDrawable(value: Int?) {
        gifDrawable = value
        drawable = null
        bitmap = null
    }

    fun setText(text: String) {
        this.text = text
    }

    /**
     * A null listener makes the button dismiss the dialog.
     */
    fun setFirstButton(
        caption: String,
        listener: View.OnClickListener? = null
    ) {
        firstCaption = caption
        firstListener = listener
    }

    fun setSecondButton(
        caption: String,
        listener: View.OnClickListener
    ) {
        secondCaption = caption
        secondListener = listener
    }

    fun setThirdButton(
        caption: String,
        listener: View.OnClickListener
    ) {
        thirdCaption = caption
        thirdListener = listener
    }

    fun setSpannedText(spanned: Spanned?) {
        spannedText = spanned
    }

    fun setTitle(title: String) {
        this.title = title
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollCardBinding.inflate(inflater, container, false)
        // Resolves these theme attributes from the inflated view's context; a missing value only
        // logs an error, and the view is still built.
        val usedAttrs = intArrayOf(
            ThemeColors.colorPrimary,
            ThemeColors.alertButtonDefaultBgColor,
            ThemeColors.alertButtonSpecialBgColor,
            ThemeColors.alertDialogPadding
        )
        val ta = binding.root.context.obtainStyledAttributes(usedAttrs)
        var error = false
        for (i in 0 until ta.indexCount) {
            if (!ta.getValue(i, TypedValue())) {
                error = true
            }
        }
        ta.recycle()

        if (error) {
            Log.e("FCAlert", "Some used resources have not been set.")
        }

        if (fullWidth) {
            binding.card.layoutParams.width = 700
            binding.card.maxWidth = 700
        }

        if (content == null) {
            val infoRow = InfoRowBinding.inflate(inflater, binding.content, true)

            infoRow.title.text = title
            if (spannedText != null) {
                infoRow.detail.text = spannedText
            } else {
                infoRow.detail.text = text
            }

            // The image comes from bitmap first, then drawable, then the GIF; with none of them
            // set, the icon is GONE.
            if (bitmap != null) {
                infoRow.icon.setImageBitmap(bitmap)
            } else if (drawable != null) {
                infoRow.icon.setImageDrawable(drawable)
            } else if (gifDrawable != null) {
                context?.let {
                    Glide
                        .with(it)
                        .asGif()
                        .load(gifDrawable)
                        .into(infoRow.icon)
                }
            } else {
                infoRow.icon.visibility = View.GONE
            }

            // The icon size depends on the row's measured width, which is known only after layout,
            // so sizing waits for the first pre-draw pass.
            infoRow.root.viewTreeObserver.addOnPreDrawListener(PreDrawSizer(infoRow, this))
        } else {
            binding.content.addView(content)
        }

        // An empty caption hides the button, so each button shows only after its setter is called
        // with a non-empty caption.
        if (firstCaption.isNotEmpty()) {
            binding.confirmButton.text = firstCaption
            if (firstListener != null) {
                binding.confirmButton.setOnClickListener(firstListener)
            } else {
                binding.confirmButton.setOnClickListener(::dismissOnClick)
            }
        } else {
            binding.confirmButton.visibility = View.GONE
        }

        if (secondCaption.isNotEmpty()) {
            binding.cancelButton.text = secondCaption
            binding.cancelButton.setOnClickListener(secondListener)
        } else {
            binding.cancelButton.visibility = View.GONE
        }

        if (thirdCaption.isNotEmpty()) {
            binding.helpButton.text = thirdCaption
            binding.helpButton.setOnClickListener(thirdListener)

        } else {
            binding.helpButton.visibility = View.GONE
        }

        binding.card.setBackgroundResource(Drawables.cardBackground)

        binding.container.setOnClickListener(::dismissOnTap)

        // The other buttons take the measured height of the help button
        binding.helpButton.measure(0, 0)

        // Both measure specs of 0 are UNSPECIFIED, so this is the help button's natural height.
        val buttonHeight = binding.helpButton.measuredHeight
        binding.cancelButton.setHeight(buttonHeight)
        binding.confirmButton.setHeight(buttonHeight)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun dismissOnTap(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListeners.forEach { it.onDismiss(dialog) }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        // Runs before super.onResume so the window is full screen and transparent when shown; the
        // card supplies the visible background.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        super.onResume()
    }

    /**
     * One-shot pre-draw listener that makes the icon a square one third of the row's measured
     * width and grows the scroll view's maximum height to match.
     */
    class PreDrawSizer(
        private val infoRow: InfoRowBinding,
        private val fragment: AlertDialogFragment
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // Removed first so it runs once; requestLayout below starts another pass that would
            // otherwise grow the max height again.
            infoRow.root.viewTreeObserver.removeOnPreDrawListener(this)
            // For a row 900 px wide the icon becomes 300 by 300, and the scroll max height grows
            // by 300 plus the icon's bottom margin.
            val imageSize = infoRow.root.measuredWidth / 3

            infoRow.icon.layoutParams.height = imageSize
            infoRow.icon.layoutParams.width = imageSize

            infoRow.root.requestLayout()
            fragment.binding.scroll.maxHeight =
                fragment.binding.scroll.maxHeight +
                        imageSize +
                        (infoRow.icon.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            return true
        }
    }
}
