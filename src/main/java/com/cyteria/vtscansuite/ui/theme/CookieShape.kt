package com.cyteria.vtscansuite.ui.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A scalloped ("cookie") shape, traced as a polygon of many points. */
class CookieShape(val points: Int, val depth: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val cx = size.width / 2
        val cy = size.height / 2
        // Dividing by 1 + depth keeps the peaks inside the box.
        val baseRadius = min(cx, cy) / (1 + depth)
        val steps = 720
        // Runs to steps inclusive, so the last point at theta 2π lands back on the first.
        for (i in 0..steps) {
            val theta = (i / steps.toFloat()) * 2 * PI.toFloat()
            // Radius swings around baseRadius by depth, `points` times per turn.
            val r = baseRadius * (1 + depth * cos(points * theta))
            val x = cx + r * cos(theta)
            val y = cy + r * sin(theta)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return Outline.Generic(path)
    }
}
