package com.cyteria.vtscansuite.ui.results

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

/**
 * Wraps a click action so haptic feedback comes first. The variant number picks a branch, but
 * every branch, including else, behaves the same.
 */
class ResultsScreenKtExternalSyntheticLambda71(
    val view: View,
    val onClick: () -> Unit,
    val variant: Int
) : () -> Unit {
    // Every variant gives click feedback and then runs the wrapped action.
    override fun invoke() {
        val type = HapticType.CLICK
        when (variant) {
            0 -> {
                // Feedback fires before onClick, so it is still given when onClick throws.
                triggerHaptic(view, type)
                onClick()
            }
            1 -> {
                triggerHaptic(view, type)
                onClick()
            }
            2 -> {
                triggerHaptic(view, type)
                onClick()
            }
            3 -> {
                triggerHaptic(view, type)
                onClick()
            }
            4 -> {
                triggerHaptic(view, type)
                onClick()
            }
            5 -> {
                triggerHaptic(view, type)
                onClick()
            }
            else -> {
                triggerHaptic(view, type)
                onClick()
            }
        }
    }
}
