/*
 * Shows a circle-cropped image loaded with Glide from a URL, with the person's initials as a text
 * label underneath. Callers pass a name and a URL to updateNameAndImage. That method works out the
 * initials, keeps the old URL, and calls refreshAvatar, which sets the label and decides what to
 * show. The only styled attribute, initialsPadding, is read once at construction.
 */
package com.sylaria.mobile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import common.R
import app.ui.binding.ImageTextBinding

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val viewBinding = ImageTextBinding.inflateInto(LayoutInflater.from(context), this)

    private var initials: String = ""
    /**
     * Holds the URL from the call before, so that refreshAvatar starts a new Glide load only when
     * the URL has changed.
     */
    private var previousImageUrl: String = ""
    private var imageUrl: String = ""

    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(viewBinding.label, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        attrs?.apply {
            context.theme.obtainStyledAttributes(attrs, R.styleable.AvatarView, 0, 0).run {
                val padding = this.getDimension(R.styleable.AvatarView_initialsPadding, 0f)
                // A zero or missing dimension keeps the label's padding from the layout.
                if (padding > 0) {
                    viewBinding.label.setPadding(
                        padding.toInt(),
                        padding.toInt(),
                        padding.toInt(),
                        padding.toInt()
                    )
                }
            }
        }

    }

    private fun refreshAvatar() {
        viewBinding.label.text = initials

        // An empty URL hides the image and shows the initials. A URL that equals the one before
        // leaves both views as they are.
        if (this.imageUrl.isEmpty()) {
            viewBinding.icon.visibility = View.INVISIBLE
            viewBinding.label.visibility = View.VISIBLE
        } else if (this.imageUrl != previousImageUrl) {
            Glide.with(this).load(this.imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(viewBinding.icon)
            viewBinding.icon.visibility = View.VISIBLE
        }
    }

    fun updateNameAndImage(name: String, imageUrl: String) {
        // Takes the first letters of the first and last words. For example, "Ada Byron King" gives
        // "AK", "Ada" gives "A", "" gives " ", and "  " has no words, so it gives its first
        // character, a space.
        initials =
            name.split(" ").filter { it.isNotEmpty() }.let {
                if (it.size > 1) {
                    "" + it.first()[0] + it.last()[0]
                } else if (name.isNotEmpty()) {
                    (name[0]).toString()
                } else {
                    " "
                }
            }

        previousImageUrl = this.imageUrl
        this.imageUrl = imageUrl

        refreshAvatar()
    }
}
