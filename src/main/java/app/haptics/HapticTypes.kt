/*
 * Maps the app's two haptic kinds to Android view feedback constants, computed once when the
 * object initializes.
 */
package app.haptics

import android.view.HapticFeedbackConstants

object HapticTypes {
  private val longPressType = HapticConstants.identity(HapticFeedbackConstants.LONG_PRESS)
  private val confirmType = HapticConstants.identity(HapticFeedbackConstants.TEXT_HANDLE_MOVE)

  val longPress: Int
    get() = longPressType

  val confirm: Int
    get() = confirmType
}
