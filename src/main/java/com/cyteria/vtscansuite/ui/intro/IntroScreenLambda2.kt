package com.cyteria.vtscansuite.ui.intro

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.Unit

/**
 * Kind 0 scales uniformly by the animated value, and any other kind fades and slides. The animated
 * value must be a Number.
 */
class IntroScreenLambda2(
    private val animatable: Animatable<*, *>,
    private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(p1: GraphicsLayerScope) {
        val unit = Unit
        val scope = p1
        when (kind) {
            0 -> {
                scope.scaleX = (animatable.value as Number).toFloat()
                scope.scaleY = (animatable.value as Number).toFloat()
                return unit
            }
            else -> {
                scope.alpha = (animatable.value as Number).toFloat()
                // Slides up into place as the animation progresses
                scope.translationY = (1.0f - (animatable.value as Number).toFloat()) * 36.0f
                return unit
            }
        }
    }
}
