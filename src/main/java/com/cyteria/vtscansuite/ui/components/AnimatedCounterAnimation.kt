/*
 * Drives a float Animatable toward an integer target, converting the target to Float so the shown
 * value passes through fractional steps during the tween.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [animated] to [target] over [durationMillis] ms with [FastOutSlowInEasing].
 */
class AnimatedCounterAnimation(
    private val animated: Animatable<Float, AnimationVector1D>,
    private val target: Int,
    private val durationMillis: Int,
) {
    /**
     * Suspends until the animation ends; another animateTo on the same Animatable cancels this
     * one.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        animated.animateTo(target.toFloat(), tween(durationMillis = durationMillis, easing = FastOutSlowInEasing))
    }
}
