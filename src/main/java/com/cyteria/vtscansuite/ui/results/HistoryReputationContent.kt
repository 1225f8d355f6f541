/*
 * Builds the body of the history and reputation card as a composable lambda, so the attributes are
 * read only when that lambda runs inside a composition. Each optional field of the report becomes
 * one row in a fixed order: dates, then counts, then reputation, then community votes. A null
 * field simply drops its row.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyteria.vtscansuite.data.model.ReportAttributes
import com.cyteria.vtscansuite.ui.components.KeyValueRow
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors
import com.cyteria.vtscansuite.ui.util.formatEpochSeconds

// Rows of the history and reputation card; a row is only shown when its value is present.
internal fun historyReputationContent(
    attributes: ReportAttributes,
    colors: ExpressiveColors,
): @Composable () -> Unit = {
    attributes.firstSubmissionDate?.let {
        // The date value is widened to Long and passed to formatEpochSeconds. The three date rows
        // below use the same conversion.
        KeyValueRow("First seen", it.toLong().formatEpochSeconds())
    }
    attributes.lastSubmissionDate?.let {
        KeyValueRow("Last submitted", it.toLong().formatEpochSeconds())
    }
    attributes.lastAnalysisDate?.let {
        KeyValueRow("Last analysis", it.toLong().formatEpochSeconds())
    }
    attributes.creationDate?.let {
        KeyValueRow("Creation date", it.toLong().formatEpochSeconds())
    }
    attributes.timesSubmitted?.let {
        // The count gets a trailing multiplication sign, so a value of 5 reads as "5×".
        KeyValueRow("Times submitted", "${it.toInt()}\u00D7")
    }
    attributes.uniqueSources?.let {
        KeyValueRow("Unique sources", it.toInt().toString())
    }
    attributes.reputation?.let {
        // The value is converted to Int once, so the sign checks and the shown text use the same
        // number. For example, -3 picks the danger color and shows "-3".
        val rep = it.toInt()
        // Negative reputation is shown as danger, positive as safe, zero in the default text color.
        val repColor = if (rep < 0) {
            colors.danger
        } else if (rep > 0) {
            colors.safe
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        KeyValueRow("Reputation", rep.toString(), repColor)
    }
    attributes.totalVotes?.let { votes ->
        Spacer(Modifier.height(4.dp))
        // This vote block appears only when totalVotes is present. A 4 dp spacer ahead of it
        // separates it from the rows above.
        Text(
            "Community votes",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        // Harmless votes come first and malicious second, 10 dp apart. Each chip gets the safe or
        // danger color family that matches its kind of vote.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            VoteChip(
                Icons.Filled.ThumbUp,
                votes.harmless,
                "Harmless",
                colors.safe,
                colors.safeContainer,
                colors.onSafeContainer,
            )
            VoteChip(
                Icons.Filled.ThumbDown,
                votes.malicious,
                "Malicious",
                colors.danger,
                colors.dangerContainer,
                colors.onDangerContainer,
            )
        }
    }
}
