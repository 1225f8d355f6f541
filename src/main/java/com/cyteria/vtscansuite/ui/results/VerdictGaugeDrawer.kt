/*
 * Draws a circular verdict gauge on a Canvas: a full track ring, then up to two arcs that depend
 * on the verdict and two animation values. Each arc starts from the top of the circle and runs
 * clockwise. Callers drive the animations, so each redraw reads their current values.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
@Suppress("CyclomaticComplexMethod", "MagicNumber")
fun VerdictGaugeDrawer(
    trackColor: Color,
    complete: Boolean,
    style: VerdictStyle,
    verdict: Verdict,
    fillAnimation: Animatable<Float, AnimationVector1D>,
    fillColor: Color,
    progressAnimation: Animatable<Float, AnimationVector1D>,
    flaggedCount: Int,
    modifier: Modifier = Modifier,
) = Canvas(modifier = modifier) {
        val stroke = 20.dp.toPx()
        // The stroke is subtracted so that the ring, which is centred on the radius, stays inside
        // the canvas. For example, with a 240px square and a 40px stroke the radius is 100, and
        // the outer edge lands at 120, which is half the width.
        val radius = (size.minDimension - stroke) / 2f
        // The arcs are drawn on the same circle as the track, not on the canvas bounds.
        val arcTopLeft = Offset(center.x - radius, center.y - radius)
        val arcSize = Size(radius * 2f, radius * 2f)
        drawCircle(
            color = trackColor,
            radius = radius,
            style = Stroke(width = stroke),
        )
        // A completed scan shows a full ring in the verdict colour and skips the animated arcs
        // entirely.
        if (complete) {
            drawArc(
                color = style.color,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = arcTopLeft,
                size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        } else if (verdict != Verdict.UNKNOWN) {
            // The fill arc begins where the progress arc ends. With progress 0.25 it starts at 0°
            // (three o'clock). Its sweep is never below 6°, so a tiny fill stays visible. It is
            // drawn first, so the progress arc overlays it.
            if (fillAnimation.value > 0f) {
                drawArc(
                    color = fillColor,
                    startAngle = -90f + 360f * progressAnimation.value,
                    sweepAngle = (360f * fillAnimation.value).coerceAtLeast(6f),
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = arcSize,
                    style = Stroke(width = stroke, cap = StrokeCap.Round),
                )
            }
            // Keep a small visible arc as soon as anything was flagged
            val nibble = if (flaggedCount > 0) 8f else 0f
            // The progress sweep scales 0..1 to 0..360°. It is floored at the nibble, so a
            // progress of 0 still shows 8° whenever flaggedCount is positive.
            drawArc(
                color = style.color,
                startAngle = -90f,
                sweepAngle = (360f * progressAnimation.value).coerceAtLeast(nibble),
                useCenter = false,
                topLeft = arcTopLeft,
                size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
        }
    }
