/*
 * A team member record that can be serialized and passed through an Android Parcel, and that also
 * derives display initials from its name. writeToParcel and TeamMemberCreator share the field
 * order id, name, imgUrl, and the companion's CREATOR exposes the creator.
 */
package com.sylaria.mobile.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TeamMember (

    @SerialName("id") val id: Int = 0,
    @SerialName("display_name") val name: String = "",
    @SerialName("imgUrl") val imgUrl: String = ""

) : Parcelable {

    /**
     * Recomputed on each read, this takes the first character of the first word and, when there
     * are two or more words, of the second. For example, "Ana Maria Lopez" gives "AM", " Bo "
     * gives "B", and an empty or all-space name gives "".
     */
    val initials: String get() {
        // Empty parts from repeated, leading or trailing spaces have no first letter
        val splitName = name.split(" ").filter { it.isNotEmpty() }
        return when {
            splitName.isNotEmpty() && name.isNotEmpty() -> {
                if (splitName.size == 1) {
                    splitName.first()[0].toString()
                } else {
                    "${splitName[0][0]}${splitName[1][0]}"
                }
            }
            else -> ""
        }
    }

    class TeamMemberCreator : Parcelable.Creator<TeamMember> {
        /**
         * The reads follow the write order, and a null name or imgUrl in the parcel throws because
         * of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel) =
            TeamMember(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                imgUrl = parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<TeamMember>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(name)
            writeString(imgUrl)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TeamMember> = TeamMemberCreator()
    }
}
