/*
 * Builds a column layout node with 20 padding on every side and 14 spacing between children, then
 * fills it with a SectionHeader followed by the stored content. The composer steps run in a fixed
 * order: start the node, create or reuse it, set the measure policy, composition locals, key hash
 * and modifier, emit the children, then end the node.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection

class SectionHeaderContentLambda : Function2<Any?, Any?, Any?> {
   val icon: ImageVector
   val tint: Long
   val title: String
   val subtitle: String?
   val caption: String?

   constructor(title: String, icon: ImageVector, tint: Long, subtitle: String?, caption: String?, content: ComposableLambdaImpl) {
      this.title = title
      this.icon = icon
      this.tint = tint
      this.subtitle = subtitle
      this.caption = caption
      this.content = content
   }

   /**
    * Runs inside the column after the header, with changed flags 0.
    */
   val content: ComposableLambdaImpl

   fun invoke(composer: ComposerImpl, changed: Int) {
      // As in the other bodies, changed = 2 makes the second argument false, and a false result
      // skips the whole column.
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
         val paddedModifier = OffsetKt.padding_3ABfNKs(Modifier.Companion, 20.0f)
         // SpacedAligned puts 14 between children. Any leftover height goes below them, because
         // Top.align(0, size) yields offset 0. Children align to the start edge horizontally.
         val localColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.SpacedAligned(14.0f) { size: Int, _: LayoutDirection -> Alignment.Top.align(0, size) },
            Alignment.Start,
            composer,
            6
         )
         val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
         val localMap = composer.currentCompositionLocalScope()
         // The padded modifier is materialized against this composer before the node starts, and
         // is applied to the node after the other properties.
         val materializedModifier = AbsoluteAlignment.materializeModifier(composer, paddedModifier)
         val factory = ComposeUiNode.Companion.Constructor

         // Emit the column node that holds the header followed by the card content
         composer.startReusableNode()
         // On first composition a new node is created from the factory. On later runs the existing
         // node is reused.
         if (composer.inserting) {
            composer.createNode(factory)
         } else {
            composer.useNode()
         }

         AnchoredGroupPath.set_impl(composer, localColumnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
         AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
         val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
         // The key hash is re-applied only when inserting or when it differs from the remembered
         // value, so an unchanged hash costs no node update.
         if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
         }

         AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
         // Emitted before content, so the header comes first in the column's vertical order.
         ExpressiveComponentsKt.SectionHeader_T042LqI(this.title, this.icon, this.tint, this.subtitle, this.caption, composer, 0)
         this.content.invoke(composer, 0)
         // Closes the node started by startReusableNode. Leaving it out would unbalance the
         // composer's groups.
         composer.end(true)
      } else {
         composer.skipToGroupEnd()
      }
   }

   /**
    * Casts its arguments, delegates, and always returns Unit.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
