/*
 * Holds the arguments of one AnimatedCounter call and replays them against a composer. The typed
 * invoke passes all six stored fields to ExpressiveComponentsKt.AnimatedCounter_WopCa6s. The
 * untyped invoke casts its arguments and delegates to the typed one.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class AnimatedCounterUpdateLambda : Function2<Any?, Any?, Any?> {
   val modifier: Modifier
   val weight: FontWeight
   val count: Int
   val labelColor: Long
   val color: Long
   val changed: Int

   // changedFlags is not read: the flags passed on are a constant
   constructor(count: Int, modifier: Modifier, color: Long, weight: FontWeight, labelColor: Long, changed: Int, changedFlags: Int) {
      this.count = count
      this.modifier = modifier
      this.color = color
      this.weight = weight
      this.labelColor = labelColor
      this.changed = changed
   }

   /**
    * The int argument is never read. The stored changed value goes in the slot just before the
    * composer, and the last argument is always derived from the same fixed number.
    */
   fun invoke(composer: ComposerImpl, it: Int) {
      ExpressiveComponentsKt.AnimatedCounter_WopCa6s(
         this.count,
         this.modifier,
         this.color,
         this.weight,
         this.labelColor,
         this.changed,
         composer,
         AnchoredGroupPath.updateChangedFlags(24577)
      )
   }

   /**
    * Throws ClassCastException if p1 is not a ComposerImpl or p2 is not an Int; otherwise it
    * always returns Unit.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
