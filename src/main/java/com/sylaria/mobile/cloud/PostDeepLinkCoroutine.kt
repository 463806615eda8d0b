/*
 * Parses a post deep link and switches the user store to the link's identity when it differs from
 * the selected one. It then navigates to the feed route for the post. A link whose ids cannot be
 * parsed is logged at debug level and otherwise ignored.
 */
package com.sylaria.mobile.cloud

import timber.log.Timber
import com.sylaria.mobile.evsara_presentation.view.feed.FeedNavigation
import l3.s_2

internal class PostDeepLinkCoroutine(
    private val deepLink: String,
    private val activity: MainActivity,
    private val navController: s_2
) {
    suspend fun run() {
        try {
            // the link ends in "publisher/post/{identityId}/{postId}"
            var identityId = deepLink.substring(
                deepLink.indexOf("publisher/post/", 0, false) +
                        "publisher/post/".length
            )
            // If there is no "/", indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException, which the catch below handles.
            val publisherId =
                identityId.substring(0, identityId.indexOf("/", 0, false))
            // For a link ending in "publisher/post/12/345", identityId starts as "12/345",
            // publisherId is "12" and postId is "345". Everything after the first slash goes into
            // postId. So "12/345/x" gives "345/x", and its toInt throws NumberFormatException.
            val postId = identityId.substring(
                identityId.indexOf("/", 0, false) + 1,
                identityId.length
            )
            identityId = publisherId
            if (activity.userStore.selectedIdentityId().value != identityId.toInt())
                activity.userStore.selectIdentity(identityId.toInt())

            navController.Y(
                FeedNavigation.createRoute(postId.toInt())
            )
        } catch (e: NumberFormatException) {
            Timber.tag("Deep Linking")
                .d(e, "Could not parse identity id.")
        } catch (e: StringIndexOutOfBoundsException) {
            Timber.tag("Deep Linking")
                .d(e, "Could not parse identity id.")
        }
    }
}
