/*
 * Shows a report's verdict counts as four StatBar rows, each measured against the same
 * stats.total, followed by a compact row of error counters. The four main bars are drawn every
 * time, even when their count is zero, while each error counter appears only when its count is
 * above zero. The three verdict colours come from the ExpressiveColors passed in, and undetected
 * uses the theme's outline colour.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyteria.vtscansuite.data.model.AnalysisStats
import com.cyteria.vtscansuite.ui.components.StatBar
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors

@Composable
internal fun ResultsStatsContent(
    stats: AnalysisStats,
    colors: ExpressiveColors
) {
    // total is read once and handed to every bar, so each bar shows its share of the same total;
    // how a zero total is drawn is left to StatBar.
    val total = stats.total
    // confirmedTimeout is read here but used only in the error row below, both in the visibility
    // check and in the merged timeout count.
    val confirmedTimeout = stats.confirmedTimeout
    StatBar(
        "Malicious",
        stats.malicious,
        total,
        colors.danger
    )
    StatBar(
        "Suspicious",
        stats.suspicious,
        total,
        colors.warning
    )
    StatBar(
        "Harmless",
        stats.harmless,
        total,
        colors.safe
    )
    StatBar(
        "Undetected",
        stats.undetected,
        total,
        MaterialTheme.colorScheme.outline
    )
    // The row of error counts is shown only when at least one is non-zero.
    val typeUnsupported = stats.typeUnsupported
    val timeout = stats.timeout
    val failure = stats.failure
    if (typeUnsupported > 0 || timeout > 0 || failure > 0 || confirmedTimeout > 0) {
        // A small gap separates the error counters from the last bar.
        Spacer(Modifier.height(2.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (typeUnsupported > 0) {
                MiniStat(
                    "Unsupported",
                    typeUnsupported
                )
            }
            // Plain and confirmed timeouts are counted together.
            val timeoutTotal = timeout + confirmedTimeout
            // For example, timeout 2 and confirmedTimeout 1 give a single "Timeout" counter of 3,
            // while the other counters show their own values unchanged.
            if (timeoutTotal > 0) {
                MiniStat(
                    "Timeout",
                    timeoutTotal
                )
            }
            if (failure > 0) {
                MiniStat(
                    "Failure",
                    failure
                )
            }
        }
    }
}
