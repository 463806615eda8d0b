/*
 * Builds the navigation action that opens post details, carrying postId and the
 * preferrManualNetwork flag as bundle arguments. PostDetailsAction is private, so create is the
 * only way to get one, and two actions with equal arguments compare equal.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavDirections

class NavActions {
    private class PostDetailsAction(
        private val postId: Int = -1,
        private val preferrManualNetwork: Boolean = false
    ) : NavDirections {
        override val actionId: Int = NavIds.actionToPostDetails

        /**
         * A fresh Bundle is built on every read, so changes to a returned bundle do not reach the
         * action.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt("postId", postId)
            bundle.putBoolean("preferrManualNetwork", preferrManualNetwork)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PostDetailsAction

            if (postId != other.postId) return false
            if (preferrManualNetwork != other.preferrManualNetwork) return false

            return true
        }

        /**
         * Consistent with equals: postId 5 with true gives 31 * 5 + 1231 = 1386, since true hashes
         * to 1231.
         */
        override fun hashCode(): Int {
            var result = postId
            result = 31 * result + preferrManualNetwork.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionPublisherFragmentToPostDetailsFragment(postId=$postId, preferrManualNetwork=$preferrManualNetwork)"
        }
    }

    companion object {

        fun create(postId: Int, preferrManualNetwork: Boolean): NavDirections {
            return PostDetailsAction(postId, preferrManualNetwork)
        }
    }


}
