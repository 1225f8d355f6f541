/*
 * Returns a composable lambda that draws one compact statistic: the number and then its label,
 * side by side and vertically centered, inside 10 dp horizontal and 6 dp vertical padding. For
 * example, value 12 with label "engines" draws a bold "12", a 6 dp gap, then "engines" in a
 * smaller, muted style.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// A bold number followed by its label, laid out in one row.
internal fun miniStatContent(value: Int, label: String): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            value.toString(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
        )
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
