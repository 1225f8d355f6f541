package com.cyteria.vtscansuite.ui.dashboard

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

/**
 * Forwards a value to [function] with haptic feedback: a click before a toggle (kind 0),
 * a success after a submitted text (kind 1).
 */
class DashboardScreenHapticCallback : (Any?) -> Any? {
    val kind: Int
    val view: View
    val function: (Any?) -> Unit

    constructor(view: View, function: (Any?) -> Unit) {
        kind = 0
        this.view = view
        this.function = function
    }

    /**
     * Both constructors take the same types; only argument order selects the kind. Swapping
     * the arguments changes the feedback type and the cast made in invoke.
     */
    constructor(function: (Any?) -> Unit, view: View) {
        kind = 1
        this.function = function
        this.view = view
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val checked = value as Boolean
                triggerHaptic(view, HapticType.CLICK)
                function(checked)
            }

            else -> {
                val text = value as String
                function(text)
                // Success feedback comes only after function returns, so a throwing function gets
                // none. Click feedback fires before the toggle.
                triggerHaptic(view, HapticType.SUCCESS)
            }
        }
        return Unit
    }
}
