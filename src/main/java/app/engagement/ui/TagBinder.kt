package app.engagement.ui

import android.content.res.ColorStateList

import app.theme2.DeviceUtils
import app.theme2.UiUtils

import com.sylaria.mobile.components.TagView
import com.sylaria.mobile.core.model.Tag

/**
 * Applies the tag's colors (outside of dark theme) and label to this view.
 */
internal fun TagView.applyTagStyle(tag: Tag) {
    // In dark theme only the label is set and the colors are left unchanged.
    if (!DeviceUtils.isDarkTheme(context)) {
        tagBackground.apply {
            backgroundTintList =
                ColorStateList.valueOf(this@applyTagStyle.context.getColor(Tag.fromColorType(tag.colorType).colorId))
            // Types 1 to 7 (the strong colours) get a faint tinted background (drawable alpha 10 of 255) with
            // full-color text. Other types keep an opaque background with text darkened by 0.6.
            if (tag.colorType in 1..7) {
                background.alpha = 10
                tagTitle.setTextColor(this@applyTagStyle.context.getColor(Tag.fromColorType(tag.colorType).colorId))
                tagTitle.alpha = 1f
                userTagIcon.setTextColor(this@applyTagStyle.context.getColor(Tag.fromColorType(tag.colorType).colorId))
                userTagIcon.alpha = 1f
            } else {
                // Here alpha is tagBackground's own view alpha, which the other branch leaves
                // untouched.
                alpha = 1f
                tagTitle.setTextColor(
                    UiUtils.darken(
                        this@applyTagStyle.context.getColor(Tag.fromColorType(tag.colorType).colorId), 0.6f
                    )
                )
                userTagIcon.setTextColor(
                    UiUtils.darken(
                        this@applyTagStyle.context.getColor(Tag.fromColorType(tag.colorType).colorId), 0.6f
                    )
                )
            }
        }
    }
    tagTitle.text = tag.label
}
