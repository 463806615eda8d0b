/*
 * Checks that a Profile with every constructor field set comes back the same after a write to and
 * a read from a Parcel, comparing the two by their string form. It also checks that the initials
 * ignore the empty words left by extra spaces.
 */
package com.sylaria.mobile.core.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Test
    fun parcelReadsBackEveryFieldWritten() {
        val profile = Profile(
            id = 7, profileId = "p7", name = "Shop", channel = SocialMediaPlatform.ING, imgUrl = "img",
            accessToken = true, networkId = "n7", remoteId = "r7", networkIdentifier = "ING", profileUrl = "url",
            pictureUrl = "pic", accountName = "shop", displayName = "The Shop", ingFbId = "fb7",
            platformPriority = 1, reaction = "like", possiblePostOwnerIds = listOf(3, 4),
        )
        val parcel = Parcel.obtain()
        profile.writeToParcel(parcel, 0)
        // Rewinds to the start, because reading right after writing would begin at the end of the
        // data.
        parcel.setDataPosition(0)
        val read = Profile.CREATOR.createFromParcel(parcel)
        assertEquals(profile.toString(), read.toString())
        parcel.recycle()
    }

    @Test
    fun initialsSkipTheEmptyWordsOfExtraSpaces() {
        // Leading, doubled and trailing spaces add no words, so " Shop  Two " gives "ST".
        assertEquals("ST", Profile(id = 7, name = " Shop  Two ").getInitials())
    }
}
