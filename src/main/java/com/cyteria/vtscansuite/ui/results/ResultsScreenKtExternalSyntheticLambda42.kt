package com.cyteria.vtscansuite.ui.results

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

/**
 * This is a click handler that fires the haptic first and then the callback. Variants 0 and 2 pass
 * false, while 1 and any other value pass true.
 */
class ResultsScreenKtExternalSyntheticLambda42(
    view: View,
    onSelect: (Boolean) -> Unit,
    variant: Int
) : Function0<Any?> {
    val variant: Int = variant
    val view: View = view
    val onSelect: (Boolean) -> Unit = onSelect

    override fun invoke(): Any? {
        val unit = Unit
        val type = HapticType.CLICK
        when (variant) {
            0 -> {
                triggerHaptic(view, type)
                onSelect.invoke(false)
                return unit
            }
            1 -> {
                triggerHaptic(view, type)
                onSelect.invoke(true)
                return unit
            }
            2 -> {
                triggerHaptic(view, type)
                onSelect.invoke(false)
                return unit
            }
            else -> {
                triggerHaptic(view, type)
                onSelect.invoke(true)
                return unit
            }
        }
    }
}
