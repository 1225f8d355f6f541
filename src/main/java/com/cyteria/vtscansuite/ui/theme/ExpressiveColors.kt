package com.cyteria.vtscansuite.ui.theme

import androidx.compose.ui.graphics.Color

/** Extra status colors (not part of Material's core roles) with their on/container pairs. */
data class ExpressiveColors(
    val safe: Color,
    val safeContainer: Color,
    val onSafeContainer: Color,
    val danger: Color,
    val dangerContainer: Color,
    val onDangerContainer: Color,
    val warning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
)
