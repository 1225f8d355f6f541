/*
 * Click callback that plays a click haptic on the view and then writes into a shared state, with
 * variant choosing the write: 0 and any unlisted value set Home, 1 flips a Boolean, 2 sets true, 3
 * sets false, 4 sets Settings.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.view.View
import androidx.compose.runtime.MutableState
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

internal class DashboardHapticAction(
    private val view: View,
    state: MutableState<*>,
    private val variant: Int,
) : Function0<Unit> {
    /**
     * The cast lets one class write both sub-screen and Boolean values, so each variant must be
     * paired with a state of the matching type.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke() {
        when (variant) {
            0 -> {
                triggerHaptic(view, HapticType.CLICK)
                state.value = DashboardSubScreen.Home
            }
            1 -> {
                triggerHaptic(view, HapticType.CLICK)
                // Fails at run time unless the state holds a non-null Boolean.
                state.value = !(state.value as Boolean)
            }
            2 -> {
                triggerHaptic(view, HapticType.CLICK)
                state.value = true
            }
            3 -> {
                triggerHaptic(view, HapticType.CLICK)
                state.value = false
            }
            4 -> {
                triggerHaptic(view, HapticType.CLICK)
                state.value = DashboardSubScreen.Settings
            }
            else -> {
                triggerHaptic(view, HapticType.CLICK)
                state.value = DashboardSubScreen.Home
            }
        }
    }
}
