/*
 * Renders lists of short strings as stacked rows: permission names go through PermissionRow, and
 * other entries become monospace bullet lines.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun PermissionList(items: List<String>) {
    // Rows come out in list order, and an empty list emits nothing.
    items.forEach { perm -> PermissionRow(perm) }
}

// One single-line monospace bullet per entry
@Composable
fun MonospaceBulletList(items: List<String>) {
    // A long entry is cut with an ellipsis, so every item keeps exactly one line of height.
    items.forEach { item ->
        Text(
            text = "\u2022 $item",
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
