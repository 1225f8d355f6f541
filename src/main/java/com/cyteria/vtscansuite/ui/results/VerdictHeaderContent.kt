/*
 * Lays out the verdict header. A faint decorative shape sits in the top-end corner behind a
 * centred column. The column holds the animated gauge, the title and subtitle from VerdictStyle,
 * and an optional label pill. All colours come from style.onContainer at different alphas, so the
 * header tracks the verdict's palette.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyteria.vtscansuite.ui.components.Pill
import com.cyteria.vtscansuite.ui.theme.CookieShape

@Composable
fun VerdictHero(
    verdict: Verdict,
    style: VerdictStyle,
    malicious: Int,
    suspicious: Int,
    total: Int,
    label: String?,
) {
    // The outer Box stacks its children, so the decorative shape declared first is painted beneath
    // the column.
    Box {
        // This is a 96dp twelve-pointed cookie shape tinted at 6% alpha, which makes it a
        // background accent with no content.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(96.dp)
                .clip(CookieShape(points = 12, depth = 0.06f))
                .background(style.onContainer.copy(alpha = 0.06f))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The raw counts are forwarded unchanged, and VerdictGauge decides how to turn them
            // into arcs.
            VerdictGauge(
                verdict = verdict,
                style = style,
                malicious = malicious,
                suspicious = suspicious,
                total = total,
            )
            Text(
                text = style.title,
                style = MaterialTheme.typography.headlineMedium,
                color = style.onContainer,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
            )
            // The subtitle uses 82% alpha so that it reads as secondary to the title.
            Text(
                text = style.subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = style.onContainer.copy(alpha = 0.82f),
                textAlign = TextAlign.Center,
            )
            // A null label removes the pill entirely instead of showing an empty chip.
            if (label != null) {
                // MALICIOUS and SUSPICIOUS get the bug icon. Any other verdict, UNKNOWN included,
                // gets the verified icon.
                Pill(
                    text = label,
                    background = style.onContainer.copy(alpha = 0.14f),
                    contentColor = style.onContainer,
                    icon = if (verdict == Verdict.MALICIOUS || verdict == Verdict.SUSPICIOUS)
                        Icons.Filled.BugReport else Icons.Filled.Verified,
                )
            }
        }
    }
}
