/*
 * Wraps a click callback together with the view that should produce haptic feedback, as a
 * no-argument function that can be passed wherever a plain click handler is expected.
 */
package com.cyteria.vtscansuite.ui.results

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

class ResultsScreenClickAction(
    val view: View,
    val onClick: () -> Unit,
    val variant: Int
) : () -> Unit {
    // Every variant gives click feedback and then runs the wrapped action.
    override fun invoke() {
        // Values 0 to 5 and any other value, negative included, reach identical branches, so the
        // variant never changes behaviour.
        when (variant) {
            0 -> {
                // Feedback fires before onClick, so it happens even if the action then throws.
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            1 -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            2 -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            3 -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            4 -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            5 -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
            else -> {
                triggerHaptic(view, HapticType.CLICK)
                onClick()
            }
        }
    }
}
