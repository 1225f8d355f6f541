/*
 * Draws one of two small result-screen rows from a single stored label, chosen by which
 * constructor built the instance. One variant forwards the label and composer to PermissionRow.
 * The other lays out a padded row: a gavel icon, then a column holding a dimmed "Suggested label"
 * caption over the label in bold monospace. Each UI node is opened with startReusableNode, given
 * its measure policy, composition locals, key hash and modifier in that order, and closed with
 * end(true) in reverse order of opening. The gavel ImageVector is built on first use and kept in a
 * shared static field.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.appcompat.widget.AppCompatHintHelper
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors
import com.cyteria.vtscansuite.ui.theme.LocalExpressiveColors

/**
 * Acts as a composable lambda taking (composer, changed flags) and always returning Unit.
 */
class ResultsScreenKtExternalSyntheticLambda37 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 1 for the gavel row, 0 for the PermissionRow call.
     */
    val variant: Int
    val label: String

    /**
     * The one-argument form selects the gavel row.
     */
    constructor(label: String) {
        variant = 1
        this.label = label
    }

    /**
     * The two-argument form selects PermissionRow; its Int argument is not stored.
     */
    constructor(label: String, unused: Int) {
        variant = 0
        this.label = label
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (variant) {
            0 -> {
                // Recomposition entry for a single permission row
                val composer = o as ComposerImpl
                // The fixed flag value goes through updateChangedFlags before PermissionRow
                // receives it, and the incoming o1 flags are not used in this branch.
                val changedFlags = AnchoredGroupPath.updateChangedFlags(1)
                PermissionRow(label, composer, changedFlags)
                return unit
            }
            else -> {
                // Row with a gavel icon and the suggested label in monospace
                val composer = o as ComposerImpl
                val changed = o1 as Int
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer allows skipping; in that case skipToGroupEnd keeps what was emitted
                // before.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion
                    // Only the outer row gets the 16 padding; the inner column uses the bare
                    // Modifier.
                    val modifier: Modifier = OffsetKt.padding_3ABfNKs(companion, 16.0f)
                    val vertical = Alignment.Companion.CenterVertically
                    // Children are spaced 12 apart and centred vertically in the row.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, `SaversKt$$ExternalSyntheticLambda0`(2)),
                        vertical, composer, 54
                    )
                    // Key hash, locals and materialized modifier are read before the node starts
                    // so they describe this call site.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    // A fresh node is created on first composition; on recomposition the existing
                    // node is reused.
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
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowModifier, setModifier)
                    // Lazily builds and caches the filled gavel icon
                    var vector = AppCompatHintHelper._gavel
                    if (vector == null) {
                        // The vector has a default size of 24 by 24 and a 24 by 24 viewport, and
                        // it is assembled from four closed subpaths, each filled with solid black.
                        val builder = ImageVector.Builder(
                            "Filled.Gavel", 24.0f, 24.0f, 24.0f,
                            24.0f, 0L, 0, false, 96
                        )
                        val black = Color.Black
                        val color = SolidColor(black)
                        val list = ArrayList<PathNode>(32)
                        list.add(PathNode.MoveTo(5.25f, 8.069f))
                        list.add(PathNode.RelativeLineTo(2.83f, -2.827f))
                        list.add(PathNode.RelativeLineTo(14.134f, 14.15f))
                        list.add(PathNode.RelativeLineTo(-2.83f, 2.827f))
                        val close = PathNode.Close
                        list.add(close)
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, list, color)
                        val color1 = SolidColor(black)
                        val list1 = ArrayList<PathNode>(32)
                        list1.add(PathNode.MoveTo(9.486f, 3.827f))
                        list1.add(PathNode.RelativeLineTo(2.828f, -2.829f))
                        list1.add(PathNode.RelativeLineTo(5.658f, 5.656f))
                        list1.add(PathNode.RelativeLineTo(-2.828f, 2.829f))
                        list1.add(close)
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, list1, color1)
                        val color2 = SolidColor(black)
                        val list2 = ArrayList<PathNode>(32)
                        list2.add(PathNode.MoveTo(0.999f, 12.315f))
                        list2.add(PathNode.RelativeLineTo(2.828f, -2.828f))
                        list2.add(PathNode.RelativeLineTo(5.657f, 5.657f))
                        list2.add(PathNode.RelativeLineTo(-2.828f, 2.828f))
                        list2.add(close)
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, list2, color2)
                        val color3 = SolidColor(black)
                        val list3 = ArrayList<PathNode>(32)
                        list3.add(PathNode.MoveTo(1.0f, 21.0f))
                        list3.add(PathNode.RelativeHorizontalTo(12.0f))
                        list3.add(PathNode.RelativeVerticalTo(2.0f))
                        list3.add(PathNode.RelativeHorizontalTo(-12.0f))
                        list3.add(close)
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, list3, color3)
                        vector = builder.build()
                        // Caching the built vector means later invocations skip the path building
                        // entirely.
                        AppCompatHintHelper._gavel = vector
                    }
                    val local = LocalExpressiveColors
                    // Drawn without a content description and in the theme's onDangerContainer
                    // color, so the black fill is not what appears on screen.
                    IconKt.Icon_ww6aTOc_2(
                        vector, null, null,
                        (composer.consume(local) as ExpressiveColors).onDangerContainer, composer, 48, 4
                    )
                    // The column stacks the caption above the label, aligned to the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.Start, composer, 0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, companion)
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
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)
                    val local1 = TypographyKt.LocalTypography
                    val labelMedium: TextStyle = (composer.consume(local1) as Typography).labelMedium
                    // The caption uses labelMedium in onDangerContainer at 0.8 alpha, so it reads
                    // lighter than the label below it.
                    TextKt.Text__4IGK_g(
                        "Suggested label", null,
                        Color.`copy_wmQWz5c$default`(
                            (composer.consume(local) as ExpressiveColors).onDangerContainer,
                            0.8f
                        ), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, composer, 6, 0, 65530
                    )
                    val titleMedium: TextStyle = (composer.consume(local1) as Typography).titleMedium
                    val weight = FontWeight.Bold
                    val onDangerContainer = (composer.consume(local) as ExpressiveColors).onDangerContainer
                    // The label itself is bold, monospace and in titleMedium, in full-strength
                    // onDangerContainer.
                    TextKt.Text__4IGK_g(
                        label, null, onDangerContainer, 0L, weight, SystemFontFamily.Monospace, 0L,
                        null, 0L, 0, false, 0, 0, titleMedium, composer, 196608, 0, 65434
                    )
                    // The first end closes the column node and the second closes the row;
                    // reversing them or dropping one would unbalance the node tree.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // The skip path emits nothing new and leaves the previous row in place.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
