/*
 * Wraps a given content view in a shared layout with an optional search bar and up to two buttons,
 * and shows it as a bottom sheet. Callers set captions and listeners first, then call show. show
 * adds the content, lays out the buttons, caps the heights and opens either a fragment-based sheet
 * or a plain dialog. A companion flag shared by every instance lets only one sheet be shown at a
 * time. The create factory fills the content with a Compose options list and wires the search bar
 * to a callback.
 */
package sheet

import app.theme2.SurfaceComponent
import app.theme.ThemeConfigStore
import app.ui.binding.SearchListBinding
import components.R

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UpdateBottomSheet(private val context: Context, private val content: View) {
    /**
     * Inflated once per instance; show, updateButton and the search wiring in create all work on
     * these same views.
     */
    private val binding: SearchListBinding = SearchListBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * An empty caption makes show hide that button; captions are read in show and updateButton, so
     * set them before show.
     */
    private var positiveCaption = ""
    private var positiveListener: View.OnClickListener? = null
    private var negativeCaption = ""
    private var negativeListener: View.OnClickListener? = null
    /**
     * Only one of these gets set, depending on whether show received a FragmentManager; dismiss
     * closes whichever exists.
     */
    private var dialog: BottomSheetDialog? = null
    private var bottomSheet: BottomSheetDialogFragment? = null

    fun dismiss() {
        bottomSheet?.dismiss()
        dialog?.dismiss()
    }

    /**
     * Swaps a button for its progress indicator while work runs; 0 and 8 are View.VISIBLE and
     * View.GONE. The positive side pairs secondButton with loadingBar, the negative side
     * firstButton with spinner. For example, updateButton(true, true) blanks secondButton and
     * shows loadingBar, and updateButton(false, true) hides loadingBar and restores
     * positiveCaption.
     */
    fun updateButton(
        showLoading: Boolean,
        inPositiveButton: Boolean,
    ) {
        val (visibility, text) =
            if (showLoading) {
                0 to ""
            } else {
                8 to if (inPositiveButton) positiveCaption else negativeCaption
            }

        if (inPositiveButton) {
            binding.secondButton.text = text
            binding.loadingBar.visibility = visibility
        } else {
            binding.firstButton.text = text
            binding.spinner.visibility = visibility
        }
    }

    /**
     * A null listener makes show install one that just dismisses the sheet.
     */
    fun setNegativeButton(
        caption: String,
        listener: View.OnClickListener? = null,
    ) {
        negativeCaption = caption
        negativeListener = listener
    }

    fun setPositiveButton(
        caption: String,
        listener: View.OnClickListener,
    ) {
        positiveCaption = caption
        positiveListener = listener
    }

    fun show(
        fragmentManager: FragmentManager? = null,
        isCancelable: Boolean = true,
    ) {
        // Locks on the companion and checks its shared flag, so a show while any sheet is open
        // does nothing.
        synchronized(UpdateBottomSheet) {
            if (sheetShowing) return
            binding.bodyLayout.addView(content)
            if (positiveCaption.isNotEmpty()) {
                binding.secondButton.apply {
                    text = positiveCaption
                    setOnClickListener(positiveListener)
                    // With no negative button, the positive one is anchored to both parent edges
                    // with zero margins so it spans the width alone; the negative branch below
                    // mirrors this.
                    if (negativeCaption.isEmpty()) {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        params.marginStart = 0
                        params.marginEnd = 0
                        layoutParams = params
                    }
                }
            } else {
                binding.secondButton.visibility = View.GONE
            }

            if (negativeCaption.isNotEmpty()) {
                binding.firstButton.apply {
                    text = negativeCaption
                    setOnClickListener(negativeListener ?: View.OnClickListener { this@UpdateBottomSheet.dismiss() })
                    if (positiveCaption.isEmpty()) {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        params.marginStart = 0
                        params.marginEnd = 0
                        layoutParams = params
                    }
                }
            } else {
                binding.firstButton.visibility = View.GONE
            }

            binding.card.setBackgroundResource(R.drawable.sheet_background)

            // Caps the sheet at 85% of the screen height, e.g. 2000 px gives 1700.
            val maxHeight = (context.resources.displayMetrics.heightPixels * 0.85).toInt()
            binding.root.maxHeight = maxHeight

            // Measures the container unconstrained to get its natural height; the scroll area gets
            // the rest, e.g. 1700 - (300 + 40) = 1360 for a 300 px container and a 40 px card
            // bottom margin.
            binding.container.measure(0, 0)
            val bottomMargin = (binding.card.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            binding.scroll.maxHeight = maxHeight - (binding.container.measuredHeight + bottomMargin)

            // The card may use the full cap less its own top and bottom margins.
            val cardParams = binding.card.layoutParams as ViewGroup.MarginLayoutParams
            val totalVerticalMargins = cardParams.topMargin + cardParams.bottomMargin
            binding.card.maxHeight = maxHeight - totalVerticalMargins
            if (fragmentManager != null) {
                // The fragment path hands over the inflated root and clears the shared flag
                // through setSheetShowing when the fragment dismisses or detaches.
                bottomSheet = ContentSheetDialog(binding.root, maxHeight) { setSheetShowing(false) }.apply { setCancelable(isCancelable) }
            } else {
                dialog =
                    BottomSheetDialog(context).apply {
                        setContentView(binding.root)
                        setOnDismissListener {
                            sheetShowing = false
                        }
                        setCancelable(isCancelable)
                        // A non-hideable sheet with a peek height equal to the cap opens at its
                        // full capped height and can't be dragged away; the transparent parent
                        // lets the card's background show.
                        BottomSheetBehavior.from((binding.root.parent as View)).apply {
                            isHideable = false
                            peekHeight = maxHeight
                        }
                        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
                    }
            }
            // Only the one built above is non-null, and fragmentManager is non-null whenever
            // bottomSheet was set.
            bottomSheet?.show(fragmentManager!!, null)
            dialog?.show()
            sheetShowing = true
        }
    }

    /**
     * Reuses the view built by UpdateBottomSheet instead of inflating one. onDismiss only clears
     * the shared flag, so running it from both onDetach and dismiss() is harmless.
     */
    class ContentSheetDialog(private val content: View? = null, private val maxHeight: Int = 0, private val onDismiss: () -> Unit = {}) : BottomSheetDialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Made again by the system (after a rotation or process death), it has no content to show: it closes
            if (content == null) dismissAllowingStateLoss()
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // Returns the caller's view instead of inflating one; it is null only when recreated,
            // which onCreate already dismisses.
            return content
        }

        // Clears the flag even when the fragment goes away by a path that skips dismiss() below.
        override fun onDetach() {
            onDismiss.invoke()
            super.onDetach()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
        ) {
            // Same settings as the plain dialog path in show.
            with((dialog as BottomSheetDialog).behavior) {
                isHideable = false
                peekHeight = maxHeight
            }
            (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

            super.onViewCreated(view, savedInstanceState)
        }

        override fun dismiss() {
            onDismiss.invoke()
            super.dismiss()
        }
    }

    companion object {
        /**
         * Shared by all instances; show sets it, and each dismiss route clears it.
         */
        private var sheetShowing = false

        fun create(
            context: Context,
            options: List<SheetOption>,
            title: String? = null,
            subtitle: String? = null,
            themeConfigurationStore: ThemeConfigStore,
            searchQuery: String = "",
            searchCallback: ((query: String) -> Unit)? = null,
        ): UpdateBottomSheet {
            // The content view exists before the sheet so it can be passed in; the Compose list
            // closes the sheet through the given callback.
            val content = ComposeView(context)
            val sheet = UpdateBottomSheet(context, content)
            content.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    SurfaceComponent(themeConfigurationStore) {
                        OptionsList(
                            options = options,
                            title = title,
                            subtitle = subtitle,
                        ) { sheet.dismiss() }
                    }
                }
            }
            // The search bar stays hidden unless a callback is given.
            if (searchCallback != null) {
                with(sheet.binding) {
                    searchView.visibility = View.VISIBLE
                    filterButton.setOnClickListener {
                        // Resubmits the current text, so this button acts like pressing search.
                        searchView.setQuery(searchView.query, true)
                    }
                    searchView.setOnQueryTextListener(
                        object : SearchView.OnQueryTextListener {
                            override fun onQueryTextChange(newText: String?): Boolean {
                                // Shows the filter button only for non-empty text; returning false
                                // leaves the default handling in place.
                                filterButton.visibility = if (!newText.isNullOrEmpty()) View.VISIBLE else View.GONE
                                return false
                            }

                            // A null query returns false; otherwise the callback gets the text,
                            // focus clears, the sheet closes and true marks the submit as handled.
                            override fun onQueryTextSubmit(query: String?) =
                                query?.let {
                                    searchCallback.invoke(query)
                                    searchView.clearFocus()
                                    sheet.dismiss()
                                    true
                                } == true
                        },
                    )
                    filterButton.isVisible = true
                    // Prefills the query without submitting, so the callback doesn't run on open.
                    searchView.setQuery(searchQuery, false)
                }
            }
            return sheet
        }

        fun isSheetShowing() = sheetShowing

        fun setSheetShowing(value: Boolean) {
            sheetShowing = value
        }
    }
}
