/*
 * Handles a single value against a shared Compose state holder, and the fixed kind decides how.
 * Most kinds store the value in the state. Kinds 1 and 2 instead call a function already held in
 * the state: kind 1 passes a Float and returns that function's result as a Float, and kind 2
 * passes an Offset and ignores the result. Every branch except kind 1 returns Unit.
 */
package com.cyteria.vtscansuite.ui.intro

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.cyteria.vtscansuite.ui.dashboard.DashboardSubScreen

/**
 * One object serves several callbacks: kind picks the branch, and any id outside 0 to 5 and 7 to
 * 11 takes the Boolean branch. An argument of the wrong type throws ClassCastException.
 */
class IntroScreenStateCallback(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any> {

    /**
     * Casts to function types check only that the held object is a one-argument function, so a
     * held function with another parameter type fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                state.value = value as String
                return Unit
            }
            1 -> {
                // toFloat accepts any Number, so a held function that returns the Int 3 gives back
                // 3.0f.
                return (state.value as (Float) -> Number).invoke(value as Float).toFloat()
            }
            2 -> {
                (state.value as (Offset) -> Any?).invoke(value as Offset)
                return Unit
            }
            3 -> {
                // Kinds 3, 4 and 5 cast to a nullable type and so accept null, while the String,
                // DashboardSubScreen and Boolean casts throw on null.
                state.value = value as LayoutCoordinates?
                return Unit
            }
            4 -> {
                state.value = value as LayoutCoordinates?
                return Unit
            }
            5 -> {
                state.value = value as LayoutCoordinates?
                return Unit
            }
            7 -> {
                state.value = value as DashboardSubScreen
                return Unit
            }
            8 -> {
                state.value = value as String
                return Unit
            }
            9 -> {
                state.value = value as String
                return Unit
            }
            10 -> {
                state.value = value as String
                return Unit
            }
            11 -> {
                state.value = value as Boolean
                return Unit
            }
            else -> {
                state.value = value as Boolean
                return Unit
            }
        }
    }
}
