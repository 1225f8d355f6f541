/*
 * Reusable Compose pieces for the report screens, drawn with Material 3 cards, rows and icons in
 * the current theme's colors and type. Several build on each other: SectionCard puts a
 * SectionHeader above its content, and the header adds a HelpIcon only when a caption is given and
 * LocalShowHelp is true. TagFlow lays out Pills. The stateful pieces keep their state with
 * remember, so it survives recomposition but resets when they leave the composition. Their
 * animations and resets run in LaunchedEffect keyed on the value that drives them.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic
import kotlin.math.roundToInt

/** Whether the "?" help icons show; the results screen provides the user's setting. */
val LocalShowHelp = compositionLocalOf { true }

/**
 * A pill-shaped label with an optional 16 dp leading icon tinted like the text. The icon has no
 * content description, so screen readers announce only the text.
 */
@Composable
fun Pill(text: String, background: Color, contentColor: Color, icon: ImageVector? = null) {
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(icon, null, Modifier.size(16.dp), tint = contentColor)
        }
        Text(text, color = contentColor, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The key takes its natural width and the value fills what is left, aligned to the end so it wraps
 * within that space. A null value shows an em dash.
 */
@Composable
fun KeyValueRow(key: String, value: String?, color: Color = MaterialTheme.colorScheme.onSurface) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(key, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(
            value ?: "—",
            modifier = Modifier.weight(1f),
            color = color,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The header and each child emitted by content become children of one column, spaced 14 dp apart.
 * caption reaches SectionHeader as its help text.
 */
@Composable
fun SectionCard(
    title: String,
    icon: ImageVector,
    tint: Color,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    caption: String? = null,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(title, icon, tint, subtitle, caption)
            content()
        }
    }
}

/** The caption is the section's help text, shown behind a "?" where help is on. */
@Composable
fun SectionHeader(title: String, icon: ImageVector, tint: Color, subtitle: String?, caption: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(40.dp)
                .clip(MaterialTheme.shapes.small)
                .background(tint.copy(alpha = 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, Modifier.size(22.dp), tint = tint)
        }
        // The weight keeps the help button at the row's end however long the title is.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (subtitle != null) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (caption != null && LocalShowHelp.current) {
            HelpIcon(caption)
        }
    }
}

/**
 * Draws value as a share of max: value 3 with max 12 fills 0.25 of the track. The share is clamped
 * to 0..1, so a value above max fills the bar and a negative one leaves it empty. A max of zero or
 * less gives an empty bar instead of dividing by zero.
 */
@Composable
fun StatBar(label: String, value: Int, max: Int, color: Color, modifier: Modifier = Modifier) {
    val fraction = if (max > 0) (value.toFloat() / max).coerceIn(0f, 1f) else 0f
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(value.toString(), color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = 0.16f)),
        ) {
            Box(
                Modifier
                    .fillMaxWidth(fraction)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(color),
            )
        }
    }
}

/** Counts up to [count] over [durationMillis] ms. */
@Composable
fun AnimatedCounter(
    count: Int,
    modifier: Modifier,
    color: Color,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    durationMillis: Int,
) {
    // Starts at 0 and is remembered, so it keeps its current value across recompositions.
    // LaunchedEffect cancels its running coroutine and starts again whenever count changes.
    val animated = remember { Animatable(0f) }
    LaunchedEffect(count) { AnimatedCounterAnimation(animated, count, durationMillis).invoke(this) }
    // Shows the animated float rounded to the nearest integer, halves up, e.g. 12.5 shows 13.
    Text(animated.value.roundToInt().toString(), modifier, color = color, fontSize = fontSize, fontWeight = fontWeight)
}

/**
 * Wraps the pills onto as many lines as they need, 8 dp apart both ways. An empty list takes the
 * full width at zero height.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagFlow(
    tags: List<String>,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (tag in tags) {
            Pill(tag, containerColor, contentColor)
        }
    }
}

/**
 * Tapping the 32 dp button opens a dialog with helpText, which OK or a dismiss closes. The flag is
 * remembered per call site, so each help icon has its own dialog.
 */
@Composable
fun HelpIcon(helpText: String) {
    val open = remember { mutableStateOf(false) }
    IconButton(onClick = { open.value = true }, modifier = Modifier.size(32.dp)) {
        Icon(
            Icons.AutoMirrored.Outlined.HelpOutline,
            "Help",
            Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    if (open.value) {
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { TextButton(onClick = { open.value = false }) { Text("OK") } },
            text = { Text(helpText) },
        )
    }
}

/** A card whose header toggles its content; the body is [ExpandableCardHeader]. */
@Composable
fun ExpandableCard(
    title: String,
    icon: ImageVector,
    color: Color,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    helpText: String? = null,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    // Every card starts collapsed and keeps its state only while it stays composed. The arrow
    // turns to 180° when expanded and back to 0°.
    val expanded = remember { mutableStateOf(false) }
    val arrowRotation = animateFloatAsState(if (expanded.value) 180f else 0f, label = "arrowRotation")
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // ExpandableCardHeader returns a composable lambda that is invoked at once inside the
        // Card. The padded column passed to it holds the caller's content.
        ExpandableCardHeader(
            view,
            expanded,
            color,
            title,
            subtitle,
            helpText,
            arrowRotation,
            icon,
        ) {
            Column(
                Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) { content() }
        }()
    }
}

/** Fades and slides [content] in on first show, as a card that [onClick] opens while [enabled]. */
@Composable
fun StaggeredReveal(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The state starts hidden and is set visible during the first composition, so the enter
    // animation plays once. Later recompositions set the same target and replay nothing.
    val visible = remember { MutableTransitionState(false) }
    visible.targetState = true
    // The card fades in while sliding up from a third of its own height below its place, e.g. from
    // 30 px down for a 90 px card.
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier,
        enter = fadeIn() + slideInVertically { it / 3 },
    ) {
        // While enabled is false the card ignores taps and takes Material's disabled card colors.
        Card(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
        ) { content() }
    }
}

@Composable
fun CopyableField(label: String, value: String) {
    val view = LocalView.current
    val clipboard = LocalClipboardManager.current
    val copied = remember { mutableStateOf(false) }
    // copied switches the icon to a check mark and its description to "Copied". The effect reruns
    // with the state each time the flag changes, to true or to false.
    LaunchedEffect(copied.value) { CopyableFieldHelpReset(copied).invoke(this) }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerHighest,
    ) {
        Row(
            Modifier.padding(start = 14.dp, top = 6.dp, bottom = 6.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text column takes the width the button leaves, so a long hash wraps instead of
            // pushing the button out.
            Column(Modifier.weight(1f)) {
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                Text(value, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
            }
            // Copies the full value as plain text, plays the success haptic and raises the flag. A
            // second tap while the flag is still true sets the same value, so the effect does not
            // restart.
            IconButton(
                onClick = {
                    clipboard.setText(AnnotatedString(value))
                    triggerHaptic(view, HapticType.SUCCESS)
                    copied.value = true
                },
            ) {
                Icon(
                    if (copied.value) Icons.Filled.Done else Icons.Filled.ContentCopy,
                    if (copied.value) "Copied" else "Copy $label",
                    tint = if (copied.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
