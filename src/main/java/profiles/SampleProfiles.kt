package profiles

import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform

/** A few profiles, one per network, for showing the profile screens without an account. */
fun sampleProfiles(): List<Profile> = listOf(
    Profile(id = 1, name = "Sample Page", channel = SocialMediaPlatform.FB, remoteId = "1"),
    Profile(id = 2, name = "sample.shop", channel = SocialMediaPlatform.ING, remoteId = "2"),
    Profile(id = 3, name = "Sample Company", channel = SocialMediaPlatform.LNK, remoteId = "3"),
)
