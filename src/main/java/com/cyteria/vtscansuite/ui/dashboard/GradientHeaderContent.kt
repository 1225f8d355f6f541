/*
 * Draws a dashboard header card that shows either a ready-to-scan state or an API-key-required
 * state, chosen by one flag. The caller supplies the gradient backdrop and a single tint colour.
 * Every foreground element is that colour at a fixed alpha: 0.1 for the corner blob, 0.18 for the
 * icon disc, 0.88 for the body text, and full strength for the title and icon. Each call to invoke
 * rebuilds the whole tree from the three stored values, so the header only changes when a new
 * instance is built.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyteria.vtscansuite.ui.theme.CookieShape

/**
 * The gradient only fills the outer box and is never reused. The color drives all tints, so a
 * colour that contrasts poorly with the gradient hurts every element at once. The verified flag
 * picks all three state-dependent parts together. For example, false gives the Key icon, the "API
 * key required" title and the Settings hint.
 */
internal class GradientHeaderContent(
    private val gradient: LinearGradient,
    private val color: Color,
    private val verified: Boolean,
) {
    // Content of a column slot; the column scope itself is not needed for the layout.
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Box children are stacked in declaration order, so the blob is drawn first and the icon
        // row sits on top of it. The box wraps its largest child, and the blob alone needs 128dp
        // (8dp top inset plus 120dp). So short text can never make the header shorter than that.
        // In both inner boxes, clip comes before background, which trims the rectangular fill to
        // the cookie or circle shape.
        Box(
            Modifier.background(gradient),
            contentAlignment = Alignment.TopStart,
            content = {
                // Decorative cookie-shaped blob in the top-right corner
                Box(
                    Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 8.dp).size(120.dp).clip(CookieShape(12, 0.06f)).background(color.copy(alpha = 0.1f), RectangleShape)
                )
                Row(
                    Modifier.padding(28.dp),
                    Arrangement.spacedBy(18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Box(
                            Modifier.size(54.dp).clip(CircleShape).background(color.copy(alpha = 0.18f), RectangleShape),
                            contentAlignment = Alignment.Center,
                            content = {
                                Icon(
                                    if (verified) Icons.Filled.VerifiedUser else Icons.Filled.Key,
                                    null,
                                    Modifier.size(30.dp),
                                    color,
                                )
                            },
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            content = {
                                Text(
                                    if (verified) "Ready to scan" else "API key required",
                                    color = color,
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Black, // 900
                                )
                                Text(
                                    if (verified) "Pick a module below to deep-scan links, files or installed apps against 70+ antivirus engines."
                                    else "Add your VirusTotal API key in Settings to activate the scan engine.",
                                    color = color.copy(alpha = 0.88f),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            },
                        )
                    },
                )
            },
        )
    }
}
