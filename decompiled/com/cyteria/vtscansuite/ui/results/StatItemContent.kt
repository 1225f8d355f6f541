/*
 * Draws one statistic as a horizontal row: an 18 dp icon tinted with tint, the count in black
 * weight, and the label in labelMedium at 80% opacity of the same colour. The Row layout node is
 * built by hand. The node is opened, then its measure policy, composition locals, key hash and
 * modifier are written, then the three children are emitted, and finally the node is closed. These
 * calls must stay in this order between startReusableNode and end.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.font.FontWeight

class StatItemContent(val vector: ImageVector, val tint: Long, val count: Int, val color: Long, val label: String) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val dirty = p2
        // If dirty is 2, the masked value equals 2, so the row may be skipped; any other value of
        // the low two bits redraws it.
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val companion = Modifier.Companion
            // Gives 14 dp of horizontal padding and 10 dp of vertical padding.
            val modifier = OffsetKt.padding_VpY3zN4(companion, 14.0f, 10.0f)
            val vertical = Alignment.Companion.CenterVertically
            // Places the children 8 dp apart and centres them vertically.
            val policy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, `SaversKt$$ExternalSyntheticLambda0`(2)), vertical, composer, 54)
            // The hash is read before the node opens so that it identifies this call's position in
            // the composition.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // Inlined Row layout node
            composer.startReusableNode()
            // On first composition a new node is created; on later passes the existing node is
            // reused and updated in place.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written on insertion, or when the stored hash differs from the
            // current one; otherwise the write is skipped.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            IconKt.Icon_ww6aTOc_2(vector, null, SizeKt.size_3ABfNKs(companion, 18.0f), tint, composer, 432, 0)
            // The count is shown as plain decimal text, so a count of 12 is shown as "12".
            val countText = count.toString()
            val weight = FontWeight.Black
            TextKt.Text__4IGK_g(countText, null, color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131034)
            val labelMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).labelMedium
            // The label reuses the count colour with its alpha set to 0.8, which makes it read as
            // secondary to the number.
            TextKt.Text__4IGK_g(label, null, Color.`copy_wmQWz5c$default`(color, 0.8f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, composer, 0, 0, 65530)
            // Closes the node that startReusableNode opened; without this call the composer's
            // groups would be unbalanced.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
