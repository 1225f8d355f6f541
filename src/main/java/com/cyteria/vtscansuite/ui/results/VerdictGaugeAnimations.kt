/*
 * Two suspend helpers drive the same Animatable toward a target fraction, each with its own
 * spring, and suspend until the animation finishes or is cancelled.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * Animates the gauge's suspicious fraction to the given value with a spring.
 */
internal suspend fun animateSuspiciousFractionSoft(
    animSus: Animatable<Float, AnimationVector1D>,
    suspiciousFraction: Float,
) {
    // A damping ratio of 0.7 is below 1, so the value overshoots a little before it settles, and
    // low stiffness makes it move slowly.
    animSus.animateTo(
        suspiciousFraction,
        spring(dampingRatio = 0.7f, stiffness = Spring.StiffnessLow)
    )
}

/**
 * Medium-bouncy damping with very low stiffness gives slower, springier motion than the soft
 * variant.
 */
internal suspend fun animateSuspiciousFractionSnappy(
    animSus: Animatable<Float, AnimationVector1D>,
    suspiciousFraction: Float,
) {
    animSus.animateTo(
        suspiciousFraction,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessVeryLow)
    )
}
