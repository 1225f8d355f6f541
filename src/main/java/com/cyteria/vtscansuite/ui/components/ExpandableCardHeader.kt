/*
 * Lays out an expandable card as a column with a tappable header row above content that animates
 * in and out. The shared MutableState expanded is read here for the arrow's content description
 * and the content's visibility. It is also handed to the click handler, so one state drives both
 * the header and the body. Colors come from one accent color, which is used at full strength for
 * icons and at 16% alpha for the tinted backgrounds.
 */
package com.cyteria.vtscansuite.ui.components

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.ui.dashboard.DashboardHapticAction
import com.cyteria.vtscansuite.ui.intro.IntroScreenLayerBlock

/**
 * Body of [ExpandableCard]: a clickable header that toggles [expanded], and collapsible
 * content.
 *
 * The header shows:
 *  - [icon] in a 40dp square with `shapes.small` corners, tinted with [color]
 *  - [title] in bold `titleMedium` + the optional [subtitle] in a [Pill]
 *  - A help icon (?) when [helpText] is not null and [LocalShowHelp] is true
 *  - An arrow whose rotation comes from [arrowRotation] via graphicsLayer
 *
 * The content is shown inside [AnimatedVisibility] with fade + expandVertically.
 */
class ExpandableCardHeader(
    private val view: View,
    private val expanded: MutableState<Boolean>,
    private val color: Color,
    private val title: String,
    private val subtitle: String?,
    private val helpText: String?,
    private val arrowRotation: State<Float>,
    private val icon: ImageVector,
    private val content: @Composable () -> Unit,
) {
    /**
     * Column is the expression body, so invoke must run inside a composition, where MaterialTheme
     * and LocalShowHelp can be read.
     */
    @Composable
    operator fun invoke() = Column(Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The whole row is the click target, and clickable comes before padding, so the 20dp/12dp
        // padding is inside the tappable area. The handler is remembered per view, so
        // recompositions reuse one instance until view changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(view) { DashboardHapticAction(view, expanded, 1) },
                )
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before background, so the tint is painted inside the small rounded shape
            // instead of as a square.
            Box(
                Modifier
                    .size(40.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(color.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center,
            ) {
                // A null content description leaves this icon unannounced by accessibility
                // services; the title text that follows names the card.
                Icon(icon, null, Modifier.size(22.dp), tint = color)
            }
            // Only the title takes weight, so a long title shrinks or wraps while the pill, help
            // icon and arrow keep their natural widths.
            Text(
                title,
                modifier = Modifier.weight(1f),           // pushes subtitle/?/arrow to the right
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // Optional subtitle in a Pill with a tinted background.
            if (subtitle != null) {
                // The pill reuses the badge's 0.16 alpha tint, so the subtitle matches the icon
                // square.
                Pill(subtitle, color.copy(alpha = 0.16f), color)
            }
            // Both checks must pass: a null helpText hides the icon even when help is enabled, and
            // LocalShowHelp false hides it even when text exists.
            if (helpText != null && LocalShowHelp.current) {
                HelpIcon(helpText)
            }
            // The description flips with expanded, so a screen reader announces what a tap will
            // do. The layer block is remembered per arrowRotation state object.
            Icon(
                Icons.Filled.KeyboardArrowDown,
                if (expanded.value) "Collapse" else "Expand",
                Modifier.graphicsLayer(
                    remember(arrowRotation) { IntroScreenLayerBlock(arrowRotation, 1) },
                ),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Content fades in while growing from its bottom edge on a medium-low stiffness spring;
        // the 1x1 pixel threshold lets the spring settle once the size is within a pixel. Exit
        // uses the default fade and shrink.
        AnimatedVisibility(
            visible = expanded.value,
            enter = fadeIn() +
                    expandVertically(
                        expandFrom = Alignment.Bottom,
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMediumLow,
                            visibilityThreshold = IntSize(1, 1),
                        ),
                    ),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // AnimatedVisibility overlaps its children, so this Column stacks multiple content
            // children vertically.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = { content() },
            )
        }
    }
}
