/*
 * Shows the clipboard suggestion as one row: a paste icon, a title with the link cut to one line,
 * and a Scan button that is enabled only with an API key. onScan returns Any? and its result is
 * ignored, so a lambda returning any value can be passed.
 */
package com.cyteria.vtscansuite.ui.dashboard.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** Offers the link found in the clipboard for a scan (the content of its reveal card). */
@Composable
fun ClipboardBanner(hasKey: Boolean, url: String, onScan: () -> Any?, modifier: Modifier = Modifier) {
    Row(
        modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.ContentPaste, null, tint = MaterialTheme.colorScheme.primary)
        // weight(1f) gives the text the space left after the icon and button, so a long link is
        // ellipsized and the button stays visible.
        Column(Modifier.weight(1f)) {
            Text("Link in your clipboard", style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
            Text(url, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Button(onClick = { onScan() }, enabled = hasKey) { Text("Scan") }
    }
}
