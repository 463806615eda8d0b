/*
 * Plays haptic feedback on a given View, turning the app's type values back into Android feedback
 * constants.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(
  private val view: View,
) : HapticPerformer {
  /**
   * A type that matches neither longPress nor confirm falls through the when and produces no
   * feedback.
   */
  override fun performHaptic(type: Int) {
    when {
      HapticConstants.isSameType(type, HapticConstants.longPress) ->
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
      HapticConstants.isSameType(type, HapticConstants.confirm) ->
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
  }
}
