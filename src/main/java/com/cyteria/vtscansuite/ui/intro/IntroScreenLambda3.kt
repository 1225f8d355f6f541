package com.cyteria.vtscansuite.ui.intro

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

/**
 * This maps a State value onto a graphics layer. Kind 0 sets alpha, kind 1 sets rotation in
 * degrees, and other kinds set uniform scale. Because the state is read inside the layer block,
 * changes redraw the layer without recomposing.
 */
class IntroScreenLambda3(
    private val state: State<*>,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(p1: GraphicsLayerScope) {
        val unit = Unit
        val scope = p1
        when (kind) {
            0 -> {
                scope.alpha = (state.value as Number).toFloat()
                return unit
            }
            1 -> {
                scope.rotationZ = (state.value as Number).toFloat()
                return unit
            }
            else -> {
                scope.scaleX = (state.value as Number).toFloat()
                scope.scaleY = (state.value as Number).toFloat()
                return unit
            }
        }
    }
}
