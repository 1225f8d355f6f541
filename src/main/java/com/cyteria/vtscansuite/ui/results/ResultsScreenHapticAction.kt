/*
 * Wraps a click so that the view first fires a haptic pulse, CLICK when haptic is true and SUCCESS
 * otherwise, and then runs onClick.
 */
package com.cyteria.vtscansuite.ui.results

import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

class ResultsScreenHapticAction(
    private val view: View,
    private val onClick: () -> Unit,
    private val haptic: Boolean,
) : () -> Unit {
    override fun invoke() {
        val type = if (haptic) HapticType.CLICK else HapticType.SUCCESS
        triggerHaptic(view, type)
        onClick.invoke()
    }
}
