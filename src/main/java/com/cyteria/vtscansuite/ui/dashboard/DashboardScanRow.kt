/*
 * Draws one saved-scan row: a tinted icon badge, the scan label, a subtitle joining the kind text
 * with the save time, and a chevron button. The tint colours the badge and, when count is
 * positive, also the subtitle. Only the chevron takes clicks, and it plays a click haptic before
 * running the caller's onClick.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.ui.theme.CookieShape
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.formatEpochSeconds
import com.cyteria.vtscansuite.ui.util.triggerHaptic

@Composable
internal fun DashboardScanRow(
    scan: SavedScan,
    kind: String,
    count: Int,
    icon: ImageVector,
    tint: Color,
    onClick: () -> Unit,
) {
    val view = LocalView.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The 46 dp badge is clipped to CookieShape and filled with the tint at 16% alpha, so the
        // full-strength icon sits on a faint version of its own colour.
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(CookieShape(8, 0.08f))
                .background(tint.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
        }
        // weight(1f) gives the text column whatever space the badge and chevron leave, so a long
        // label ellipsizes instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                scan.label,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // savedAt is divided by 1000 before formatting, so it is read as milliseconds and
            // passed on as whole seconds, for example 5500 becomes 5. The subtitle takes the tint
            // only when count is above zero and otherwise uses onSurfaceVariant.
            Text(
                "$kind · ${formatEpochSeconds(scan.savedAt / 1000L)}",
                style = MaterialTheme.typography.bodySmall,
                color = if (count > 0) tint else MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The wrapper is remembered on view and onClick, so a new lambda is built only when either
        // one changes.
        IconButton(
            onClick = remember(view, onClick) {
                {
                    triggerHaptic(view, HapticType.CLICK)
                    onClick()
                }
            },
        ) { Icon(Icons.Outlined.ChevronRight, null) }
    }
}
