package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.alert.AlertDialogFragment

/**
 * The creator's information alerts: the app's alert dialog with a title, a message, an optional
 * icon, a confirming (positive) and a dismissing (negative) button.
 */
class InfoAlertDialog : AlertDialogFragment() {
    @DrawableRes
    private var icon: Int? = null

    fun setMessage(message: String) = setText(message)

    fun setIcon(@DrawableRes icon: Int) {
        this.icon = icon
    }

    /**
     * The positive button maps to the first button of the base dialog, the negative to the second.
     */
    fun setPositiveButton(caption: String, onClick: (View) -> Unit) = setFirstButton(caption) { onClick(it) }

    fun setNegativeButton(caption: String, onClick: (View) -> Unit) = setSecondButton(caption) { onClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The icon is read only here, as the view is created, so an icon set after that is not
        // shown.
        icon?.let { drawable = ContextCompat.getDrawable(requireContext(), it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
