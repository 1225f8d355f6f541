package com.cyteria.vtscansuite.ui.results

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Visual style for a verdict: colors, icon and labels. */
data class VerdictStyle(
    val color: Color,
    val container: Color,
    val onContainer: Color,
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
)
