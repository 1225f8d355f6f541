package com.cyteria.vtscansuite.ui.intro

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kind 0 scales uniformly by the animated value, and any other kind fades and slides.
 */
class IntroScreenEntranceLayerBlock(
    private val animatable: Animatable<Float, *>,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                scope.scaleX = animatable.value
                scope.scaleY = animatable.value
            }
            else -> {
                scope.alpha = animatable.value
                // Slides up into place as the animation progresses
                scope.translationY = (1.0f - animatable.value) * 36.0f
            }
        }
    }
}
