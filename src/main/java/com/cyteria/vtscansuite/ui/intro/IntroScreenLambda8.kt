package com.cyteria.vtscansuite.ui.intro

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.cyteria.vtscansuite.ui.dashboard.DashboardSubScreen

/**
 * One object serves several callbacks: classId picks the branch, and any id outside 0 to 11 takes
 * the Boolean branch, as does 6 (the foundation library's internal Selection setter, dropped). An
 * argument of the wrong type throws ClassCastException.
 */
class IntroScreenLambda8(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function1<Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val p1 = p1 as String
                state.value = p1
                return Unit
            }
            1 -> {
                val p1 = p1 as Float
                // Here state holds a function, not a value. Its Number result is narrowed to
                // Float.
                return (state.value as (Float) -> Number).invoke(p1).toFloat()
            }
            2 -> {
                val p1 = p1 as Offset
                (state.value as (Offset) -> Any?).invoke(p1)
                return Unit
            }
            3 -> {
                // The cast is nullable, so null is stored and clears the coordinates.
                state.value = p1 as LayoutCoordinates?
                return Unit
            }
            4 -> {
                state.value = p1 as LayoutCoordinates?
                return Unit
            }
            5 -> {
                state.value = p1 as LayoutCoordinates?
                return Unit
            }
            7 -> {
                val p1 = p1 as DashboardSubScreen
                state.value = p1
                return Unit
            }
            8 -> {
                val p1 = p1 as String
                state.value = p1
                return Unit
            }
            9 -> {
                val p1 = p1 as String
                state.value = p1
                return Unit
            }
            10 -> {
                val p1 = p1 as String
                state.value = p1
                return Unit
            }
            11 -> {
                val p1 = p1 as Boolean
                state.value = p1
                return Unit
            }
            else -> {
                val p1 = p1 as Boolean
                state.value = p1
                return Unit
            }
        }
    }
}
