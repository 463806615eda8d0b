package uikit

import app.theme2.StringIds

/** The labels that the inbox cards show behind a swipe: left flags, right resolves. */
object SwipeAction {
    /**
     * Flag action text.
     */
    val left = StringIds.defaultMode
    /**
     * Resolve action text.
     */
    val right = StringIds.defaultTab
}
