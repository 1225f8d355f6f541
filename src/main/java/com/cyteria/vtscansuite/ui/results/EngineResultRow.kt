/*
 * Draws one row of a per-engine scan list: an icon, the engine's name in bold, a line of verdict
 * text, and the engine version when one is present. The caller chooses the icon, its tint and
 * whether the verdict counts as malicious or suspicious. This composable only picks the wording
 * and styling from the EngineResult fields, and it keeps no state of its own.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cyteria.vtscansuite.data.model.EngineResult

/**
 * isMalicious and isSuspicious are read only to pick the colour of the verdict text, while the
 * icon takes iconTint in every case.
 */
@Composable
internal fun EngineResultRow(
    result: EngineResult,
    isMalicious: Boolean,
    isSuspicious: Boolean,
    icon: ImageVector,
    iconTint: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon has a null content description, so accessibility services treat it as
        // decorative and the text lines carry the meaning.
        Icon(
            icon,
            null,
            modifier = Modifier.size(22.dp),
            tint = iconTint
        )
        // weight(1f) lets the text column fill whatever width the row has left after the 22 dp
        // icon and the 12 dp gap.
        Column(modifier = Modifier.weight(1f)) {
            // In the verdict line below, a null result with category "confirmed-timeout" reads
            // "Timed out", and any category not listed there reads "No threat detected".
            Text(
                result.engineName,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold
            )
            // Without a result string, the category decides the wording.
            val displayResult = result.result ?: when (result.category) {
                "type-unsupported" -> "File type not supported"
                "timeout", "confirmed-timeout" -> "Timed out"
                "failure" -> "Analysis failed"
                else -> "No threat detected"
            }

            // Monospace marks text taken from the engine itself; the fallback wording uses the
            // default font. The text takes the icon's tint only when the engine found the item
            // malicious or suspicious.
            Text(
                text = displayResult,
                style = MaterialTheme.typography.bodySmall,
                fontFamily = if (result.result != null) FontFamily.Monospace else FontFamily.Default,
                color = if (isMalicious || isSuspicious) iconTint
                else MaterialTheme.colorScheme.onSurfaceVariant
            )

            // When engineVersion is null, the version line is left out entirely, so that row is
            // one line shorter than rows that have a version.
            result.engineVersion?.let { version ->
                Text(
                    version,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
