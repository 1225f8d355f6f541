/*
 * Springs the logo scale up to 1 with damping 0.5, so it overshoots before settling, and marks
 * content shown only after that animation ends.
 */
package com.cyteria.vtscansuite.ui.intro

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

suspend fun runLogoAnimation(logoScale: Animatable<Float, AnimationVector1D>, showContent: MutableState<Boolean>) {
    logoScale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 200f))
    showContent.value = true
}
