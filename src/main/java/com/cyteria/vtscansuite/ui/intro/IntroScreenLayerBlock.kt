/*
 * Applies one State<Float> to a graphics layer: alpha for kind 0, rotationZ for kind 1, and both
 * scale axes for any other kind, where a value of 0.5 halves the width and height.
 */
package com.cyteria.vtscansuite.ui.intro

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class IntroScreenLayerBlock(
    private val state: State<Float>,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.alpha = state.value
            }
            1 -> {
                scope.rotationZ = state.value
            }
            else -> {
                scope.scaleX = state.value
                scope.scaleY = state.value
            }
        }
    }
}
