/*
 * Composes slot content whose wording and look depend on one enabled flag. Id 0 puts a text label
 * into a RowScope. Any other id lays out, inside a column scope, a padded row holding a status
 * icon beside a column with a bold title over a short description. Both branches first ask the
 * composer whether the body may be skipped and, if so, keep the previous output. The status row
 * builds its two layout nodes by hand in a fixed order: create or reuse the node, set the measure
 * policy, composition locals, key hash and modifier, then close the nodes innermost first.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.arch.core.executor.TaskExecutor
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.font.FontWeight
import kotlin.math.MathKt

/**
 * Slot content of the dashboard: the dialog button label (class id 0) or the API key status row (other ids).
 */
class DashboardScreenSlotContent(val classId: Int, val enabled: Boolean) : (Any?, Any?, Any?) -> Any? {

    /**
     * scope is cast only to check its type; neither branch reads it.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                scope as RowScope
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // The body runs when shouldExecute allows it, given bit 1 of changed and the bits
                // masked by 0x11; otherwise skipToGroupEnd keeps the label from last time.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextKt.Text__4IGK_g(
                        if (enabled) "OK, I'll wait" else "Got it",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                scope as ColumnScopeInstance
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    // The row has 16 dp padding on all sides, with items spaced 12 apart and
                    // centred vertically.
                    val rowModifier = OffsetKt.padding_3ABfNKs(companion, 16.0f)
                    val centerVertically = Alignment.Companion.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, `SaversKt$$ExternalSyntheticLambda0`(2)),
                        centerVertically,
                        composer,
                        54
                    )
                    // The key hash and current composition locals are captured before the node
                    // starts, so they describe this position in the tree.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)

                    // Row node
                    val constructor = ComposeUiNode.Companion.Constructor
                    // On first composition (inserting) a new layout node is created; on
                    // recomposition the existing node is reused and only updated by the set_impl
                    // calls below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key-hash update through m runs only when inserting or when the hash
                    // differs from the remembered one.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)

                    // enabled picks both the icon and its tint: a configured key shows getDone in
                    // the primary colour, a missing one getLock in the error colour.
                    val icon = if (enabled) TaskExecutor.getDone() else MathKt.getLock()
                    val tint = if (enabled) {
                        // The two tint branches use separate replace group keys so each keeps its
                        // own slots; the single end(false) below closes whichever one was opened.
                        composer.startReplaceGroup(131041541)
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                    } else {
                        composer.startReplaceGroup(131042787)
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error
                    }
                    composer.end(false)
                    // The icon is passed no content description.
                    IconKt.Icon_ww6aTOc_2(icon, null, null, tint, composer, 48, 4)

                    // Column node
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    // The column has no modifier of its own; only the plain companion is
                    // materialized.
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, columnMaterialized, setModifier)

                    // The title uses bold labelLarge and the description uses bodySmall, both read
                    // from LocalTypography during composition.
                    val title = if (enabled) "API key configured \u2705" else "API key missing \u274c"
                    val bold = FontWeight.Bold
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        title, null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).labelLarge,
                        composer, 196608, 0, 65502
                    )
                    val description =
                        if (enabled) "Your scan requests are authorized." else "No scans can run without a key."
                    TextKt.Text__4IGK_g(
                        description, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).bodySmall,
                        composer, 0, 0, 65534
                    )
                    // The first end(true) closes the column node and the second closes the row
                    // node; each startReusableNode needs its matching end, or the node tree stays
                    // open.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // When skipping, the row and all its children keep their previous state.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
