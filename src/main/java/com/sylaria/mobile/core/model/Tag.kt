/*
 * A tag record that can be serialized and passed through an Android Parcel, with a numeric color
 * code that fromColorType turns into a color resource. writeToParcel and TagCreator use the same
 * field order: id, label, customerId, colorType, then isPreset as an int. The companion's CREATOR
 * exposes TagCreator to the Parcelable mechanism, so any field added must be written and read at
 * the same position in both.
 */
package com.sylaria.mobile.core.model

import resources.ColorResources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Tag (
    @SerialName("id") val id: Int = 0,
    @SerialName("label") val label: String = "",
    @SerialName("customer_id") val customerId: Int = 0,
    @SerialName("color_type") val colorType: Int = 0,
    @SerialName("preset") val isPreset: Boolean = false
) : Parcelable {

    /**
     * Each entry holds a color resource id, and NONE is the result for any code without its own
     * color.
     */
    enum class TagColor(@ColorRes val colorId: Int) {
        NONE(colorId = ColorResources.tagNone),
        RED(colorId = ColorResources.tagRed),
        PURPLE(colorId = ColorResources.tagPurple),
        BLUE(colorId = ColorResources.tagBlue),
        AQUA(colorId = ColorResources.tagAqua),
        GREEN(colorId = ColorResources.tagGreen),
        YELLOW(colorId = ColorResources.tagYellow),
        ORANGE(colorId = ColorResources.tagOrange),
        RED_LIGHT(colorId = ColorResources.tagRedLight),
        PURPLE_LIGHT(colorId = ColorResources.tagPurpleLight),
        BLUE_LIGHT(colorId = ColorResources.tagBlueLight),
        AQUA_LIGHT(colorId = ColorResources.tagAquaLight),
        GREEN_LIGHT(colorId = ColorResources.tagGreenLight),
        YELLOW_LIGHT(colorId = ColorResources.tagYellowLight),
        ORANGE_LIGHT(colorId = ColorResources.tagOrangeLight),
    }

    companion object {
        /**
         * Codes 1 to 7 give the base colors and 8 to 14 the light variants, in the same hue order,
         * so 3 gives BLUE and 10 gives BLUE_LIGHT. Any other value, including the default 0 and
         * negative numbers, gives NONE.
         */
        fun fromColorType(type: Int): TagColor {
            return when (type) {
                1 -> TagColor.RED
                2 -> TagColor.PURPLE
                3 -> TagColor.BLUE
                4 -> TagColor.AQUA
                5 -> TagColor.GREEN
                6 -> TagColor.YELLOW
                7 -> TagColor.ORANGE
                8 -> TagColor.RED_LIGHT
                9 -> TagColor.PURPLE_LIGHT
                10 -> TagColor.BLUE_LIGHT
                11 -> TagColor.AQUA_LIGHT
                12 -> TagColor.GREEN_LIGHT
                13 -> TagColor.YELLOW_LIGHT
                14 -> TagColor.ORANGE_LIGHT
                else -> TagColor.NONE
            }
        }

        /**
         * JvmField makes CREATOR a static field on Tag, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }

    class TagCreator : Parcelable.Creator<Tag> {
        /**
         * The reads must follow writeToParcel's order exactly, and a null label in the parcel
         * throws here because of the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            Tag(
                id = parcel.readInt(),
                label = parcel.readString()!!,
                customerId = parcel.readInt(),
                colorType = parcel.readInt(),
                isPreset = parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
    }

    override fun describeContents() = 0
    /**
     * isPreset is stored as 1 or 0, and createFromParcel reads any nonzero value back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(label)
            writeInt(customerId)
            writeInt(colorType)
            writeInt(if (isPreset) 1 else 0)
        }
    }

}
