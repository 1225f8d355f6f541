/*
 * Plays haptic feedback on a view, mapping the two kinds to platform constants: CLICK to
 * VIRTUAL_KEY and SUCCESS to LONG_PRESS.
 */
package com.cyteria.vtscansuite.ui.util

import android.view.HapticFeedbackConstants
import android.view.View

enum class HapticType { CLICK, SUCCESS }

fun triggerHaptic(view: View, type: HapticType) {
    view.performHapticFeedback(
        when (type) {
            HapticType.CLICK -> HapticFeedbackConstants.VIRTUAL_KEY
            HapticType.SUCCESS -> HapticFeedbackConstants.LONG_PRESS
        }
    )
}
