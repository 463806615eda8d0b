/*
 * Builds the navigation arguments for five engagement screens: each companion factory wraps its
 * inputs in a private data class that implements ActionArgs, so callers only get an action id and
 * a way to produce a Bundle. Nothing is written to a Bundle until toBundle is called, and every
 * call creates a fresh one. For each non-primitive argument, toBundle checks the declared class at
 * runtime and stores the value as Parcelable, else as Serializable, else throws
 * UnsupportedOperationException. A type that is neither fails only when the bundle is built.
 */
package com.sylaria.mobile.engagement

import android.os.Bundle
import android.os.Parcelable
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.context.ReplySettings
import com.sylaria.mobile.engagement.context.TagMap
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import java.io.Serializable
import navigation.ActionArgs

/**
 * Holds no state; it only groups the companion factories and the private argument classes.
 */
class EngagementActions {
    companion object {
        /**
         * Returned as ActionArgs so the concrete class stays private; because it is a data class,
         * two calls with equal items give equal results.
         */
        fun toInboxDetails(engagementItem: EngagementItem): ActionArgs = ActionToInboxDetails(engagementItem)
        fun toOwnerSelector(engagementItem: EngagementItem): ActionArgs =
            ActionToOwnerSelectorFragment(engagementItem)
        /**
         * privateMessageAllowed passes through as a plain boolean; the other three values go
         * through the Parcelable or Serializable check in toBundle.
         */
        fun toReplySettingsSelector(
            originalProfile: Profile,
            replySetting: ReplySettings,
            privateMessageAllowed: Boolean,
            postChannel: SocialMediaPlatform
        ): ActionArgs =
            ActionToReplySettingsSelector(
                originalProfile,
                replySetting,
                privateMessageAllowed,
                postChannel
            )
        fun toTagManager(engagementItem: EngagementItem, tagMap: TagMap): ActionArgs =
            ActionToTagManagerFragment(
                engagementItem,
                tagMap
            )

        /**
         * The three names go in as strings under keys equal to their parameter names, and the
         * types keep them non-null.
         */
        fun toTemplateSelector(firstName: String, lastName: String, username: String): ActionArgs =
            ActionToTemplateSelectorFragment(
                firstName,
                lastName,
                username
            )
    }

    private data class ActionToOwnerSelectorFragment(
        val engagementItem: EngagementItem
    ) : ActionArgs {
        /**
         * The action id is fixed per class and does not depend on the carried item.
         */
        override val actionId = ActionIds.actionToOwnerSelectorFragment
        override fun toBundle() = Bundle().apply {
            // The check runs on EngagementItem's declared class, not on the instance, so the same
            // branch runs on every call; Parcelable wins when a type is both.
            if (Parcelable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putParcelable("engagementItem", engagementItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putSerializable("engagementItem", engagementItem as Serializable)
            } else {
                // Reached only when EngagementItem is neither Parcelable nor Serializable; the
                // exception escapes toBundle, so no bundle is returned.
                throw UnsupportedOperationException(
                    EngagementItem::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    private data class ActionToTemplateSelectorFragment(
        val firstName: String,
        val lastName: String,
        val username: String
    ) : ActionArgs {
        override val actionId = ActionIds.actionToTemplateSelectorFragment
        override fun toBundle() = Bundle().apply {
            // Each key is the property name.
            putString("firstName", firstName)
            putString("lastName", lastName)
            putString("username", username)
        }
    }

    private data class ActionToInboxDetails(
        val engagementItem: EngagementItem
    ) : ActionArgs {
        override val actionId = ActionIds.actionToInboxDetails
        override fun toBundle() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putParcelable("engagementItem", engagementItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putSerializable("engagementItem", engagementItem as Serializable)
            } else {
                throw UnsupportedOperationException(
                    EngagementItem::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * As a data class, its equality covers all four fields, including the boolean.
     */
    private data class ActionToReplySettingsSelector(
        val originalProfile: Profile,
        val replySetting: ReplySettings,
        val privateMessageAllowed: Boolean,
        val postChannel: SocialMediaPlatform
    ) : ActionArgs {
        override val actionId =
            ActionIds.actionToReplySettingsSelector

        override fun toBundle() = Bundle().apply {
            // The three checks run in order, so a failure on ReplySettings or SocialMediaPlatform
            // throws after originalProfile has already gone into the discarded bundle.
            if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                putParcelable("originalProfile", originalProfile as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                putSerializable("originalProfile", originalProfile as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Profile::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(ReplySettings::class.java)) {
                putParcelable("replySetting", replySetting as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReplySettings::class.java)) {
                putSerializable("replySetting", replySetting as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ReplySettings::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A Boolean needs no type check and is stored directly.
            putBoolean("privateMessageAllowed", privateMessageAllowed)
            if (Parcelable::class.java.isAssignableFrom(SocialMediaPlatform::class.java)) {
                putParcelable("postChannel", postChannel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SocialMediaPlatform::class.java)) {
                // No cast is written because putSerializable already accepts postChannel's
                // declared type, so this line compiles only while SocialMediaPlatform is
                // Serializable.
                putSerializable("postChannel", postChannel)
            } else {
                throw UnsupportedOperationException(
                    SocialMediaPlatform::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    private data class ActionToTagManagerFragment(
        val engagementItem: EngagementItem,
        val tagMap: TagMap
    ) : ActionArgs {
        override val actionId = ActionIds.actionToTagManagerFragment
        override fun toBundle() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putParcelable("engagementItem", engagementItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EngagementItem::class.java)) {
                putSerializable("engagementItem", engagementItem as Serializable)
            } else {
                throw UnsupportedOperationException(
                    EngagementItem::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // tagMap gets the same check as engagementItem, and both go into one bundle under
            // separate keys.
            if (Parcelable::class.java.isAssignableFrom(TagMap::class.java)) {
                putParcelable("tagMap", tagMap as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TagMap::class.java)) {
                putSerializable("tagMap", tagMap as Serializable)
            } else {
                throw UnsupportedOperationException(
                    TagMap::class
                        .java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
