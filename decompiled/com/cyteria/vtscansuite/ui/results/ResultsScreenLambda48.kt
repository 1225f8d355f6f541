/*
 * Holds two composable bodies in one function object and runs one of them on each invoke, chosen
 * by classId. With classId 0 it draws a single-choice segmented control whose selection follows
 * checked. Any other classId lays out a padded row that holds a weighted text column and a switch
 * bound to checked. Both bodies cast the untyped arguments to a scope, the composer and the
 * changed-flags integer. Each click or toggle handler is cached with rememberedValue and rebuilt
 * only when view or onCheckedChange changes, so recompositions otherwise reuse the same handler
 * instance.
 */
package com.cyteria.vtscansuite.ui.results

import android.view.View
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.font.FontWeight
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreenLambda4

/**
 * The captured values are read on every invoke: checked drives the selection or switch state, and
 * view with onCheckedChange are handed to the handler objects that each branch builds.
 */
public final class ResultsScreenLambda48(
    public val checked: Boolean,
    public val view: View,
    public val onCheckedChange: Function1<*, *>,
    // Selects which composable body this instance runs.
    public val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the receiver scope, p2 the composer and p3 the changed bitmask; both branches return
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this sentinel when nothing has been stored in the slot yet,
        // which is how the first composition is recognised below.
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                // Two segmented buttons: the first is selected when checked is false, the second when true.
                val scope = p1 as SingleChoiceSegmentedButtonScopeWrapper
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // When the scope's bits are unset, the composer is asked whether the scope differs
                // from the last composition, and 4 (changed) or 2 (same) is ORed in.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // When the flags allow skipping, skipToGroupEnd keeps the buttons emitted earlier
                // instead of running the body again.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val selected = checked
                    val firstSelected = !selected
                    // The non-short-circuit or makes both changed calls run every time, so each
                    // one records its slot and the slot layout stays the same across compositions.
                    val firstInvalid = composer.changedInstance(view) or composer.changed(onCheckedChange)
                    var onFirstClick = composer.rememberedValue()
                    // The handler is built on first composition or when either input changed, then
                    // stored so later passes return the same instance.
                    if (firstInvalid || onFirstClick === empty) {
                        // The last argument differs between the two buttons: 2 here, 3 for the
                        // second button.
                        onFirstClick = ResultsScreenLambda42(view, onCheckedChange, 2)
                        composer.updateRememberedValue(onFirstClick)
                    }
                    val firstClick = onFirstClick as Function0<*>
                    val shape = SegmentedButtonDefaults.itemShape(0, composer)
                    // Only the scope's bits of changed are forwarded to each SegmentedButton call.
                    val scopeChanged = changed and 0xe
                    CardKt.SegmentedButton(scope, firstSelected, firstClick, shape, null, false, null, null, null,
                            `ComposableSingletons$ResultsScreenKt`.`_lambda$_1750799324`, composer, scopeChanged)
                    // The second button repeats the check-and-remember sequence in its own
                    // remembered slot, so each button keeps a separate handler.
                    val secondInvalid = composer.changedInstance(view) or composer.changed(onCheckedChange)
                    var onSecondClick = composer.rememberedValue()
                    if (secondInvalid || onSecondClick === empty) {
                        onSecondClick = ResultsScreenLambda42(view, onCheckedChange, 3)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    CardKt.SegmentedButton(scope, selected, onSecondClick as Function0<*>, SegmentedButtonDefaults.itemShape(1, composer),
                            null, false, null, null, null, `ComposableSingletons$ResultsScreenKt`.`lambda$1914216411`,
                            composer, scopeChanged)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Card row with a title, a description and a switch for the help icons setting.
                val scope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // This branch uses changed as received and does not first check the scope.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The row fills the full width with 16 padding on every side; the arrangement
                    // below spaces children 12 apart and centres them vertically.
                    val rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f)
                    val vertical = Alignment.Companion.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(12.0f,
                            `SaversKt$$ExternalSyntheticLambda0`(2)), vertical, composer, 54)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A row node is created only while inserting, that is on first composition;
                    // otherwise the existing node is reused and then updated through the set_impl
                    // calls.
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
                    // The key hash is written only on insert or when the stored hash differs, so
                    // an unchanged row skips that update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)
                    // Weight 1 with fill true gives the text column all width the switch does not
                    // use, which pushes the switch to the row's end.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment.Companion.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, weight)
                    // The column node is opened inside the still-open row, so it becomes the row's
                    // first child.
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
                    val bold = FontWeight.Bold
                    val localTypography = TypographyKt.LocalTypography
                    // The title uses bodyLarge from the current Typography local, with bold
                    // weight.
                    TextKt.Text__4IGK_g("Show help icons", null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(localTypography) as Typography).bodyLarge, composer, 196614, 0, 65502)
                    // The description uses bodySmall and is tinted with onSurfaceVariant from the
                    // colour scheme.
                    val bodySmall = (composer.consume(localTypography) as Typography).bodySmall
                    TextKt.Text__4IGK_g("Little \u201c?\u201d buttons on the results page that explain each section.",
                            null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0, 65530)
                    // This closes the column; the switch emitted next becomes the row's second
                    // child, and the later end(true) closes the row.
                    composer.end(true)
                    val toggleInvalid = composer.changedInstance(view) or composer.changed(onCheckedChange)
                    var onToggle = composer.rememberedValue()
                    if (toggleInvalid || onToggle === empty) {
                        // The toggle handler is built from view and onCheckedChange and remembered
                        // the same way as the button handlers.
                        onToggle = DashboardScreenLambda4(view, onCheckedChange)
                        composer.updateRememberedValue(onToggle)
                    }
                    val toggle = onToggle as Function1<*, *>
                    // The switch reads checked directly on each run, so it always shows the latest
                    // value passed in.
                    SwitchKt.Switch(checked, toggle, null, false, null, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
