/*
 * Captures every argument of an ExpandableCard call and replays them unchanged when invoked, so
 * the same card can be composed again from this object alone.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Recomposes [ExpandableCard] with the same arguments.
 */
class ExpandableCardRestart(
    private val title: String,
    private val icon: ImageVector,
    private val color: Color,
    private val subtitle: String?,
    private val helpText: String?,
    private val content: @Composable () -> Unit,
) {
    /**
     * Named arguments bind each captured value to its matching parameter, whatever order
     * ExpandableCard declares them in.
     */
    @Composable
    operator fun invoke() = ExpandableCard(
        title = title,
        icon = icon,
        color = color,
        subtitle = subtitle,
        helpText = helpText,
        content = content,
    )
}
