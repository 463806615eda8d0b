package app.engagement.ui

import android.content.Context
import app.identity.Identity
import app.identity.User
import com.sylaria.mobile.components.AvatarView

class AvatarViewFactory(private val context: Context) {
    /**
     * This must be assigned before createAvatar, or accessing it throws.
     */
    lateinit var user: User
    internal var alias: Identity? = null

    /**
     * Method creating an AvatarView with the users name and avatar.
     * @return The configured AvatarView representing the user
     */
    fun createAvatar(): AvatarView {
        return AvatarView(context).apply {
            val name = user.getFullName()
            // Without an alias, the first identity's image is used, and first() throws if the user
            // has no identities.
            val avatar = alias?.profileImageUrl ?: user.getIdentities().first().profileImageUrl
            updateNameAndImage(name, avatar)
        }
    }
}
