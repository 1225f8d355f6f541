/*
 * Runs a click action that first fires a CLICK haptic on the given view and then calls onSelect
 * with a Boolean picked by variant: false for 0 and 2, true for 1 and every other value.
 */
package com.cyteria.vtscansuite.ui.results

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

class ResultsScreenSelectAction(
    val view: View,
    val onSelect: (Boolean) -> Unit,
    val variant: Int
) : Function0<Any?> {

    /**
     * The haptic always comes before the callback, so feedback still fires even if onSelect
     * throws.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                triggerHaptic(view, HapticType.CLICK)
                onSelect.invoke(false)
                return Unit
            }
            1 -> {
                triggerHaptic(view, HapticType.CLICK)
                onSelect.invoke(true)
                return Unit
            }
            2 -> {
                triggerHaptic(view, HapticType.CLICK)
                onSelect.invoke(false)
                return Unit
            }
            else -> {
                triggerHaptic(view, HapticType.CLICK)
                onSelect.invoke(true)
                return Unit
            }
        }
    }
}
