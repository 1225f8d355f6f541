/*
 * Replays one StatBar call with its label, value, max, color and modifier, all captured at
 * construction. Value and max are forwarded raw, with no clamping or check that value stays within
 * max.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class StatBarUpdateLambda : Function2<Any?, Any?, Any?> {
   val label: String
   val color: Long
   val modifier: Modifier
   val max: Int
   val value: Int
   val changed: Int

   constructor(label: String, value: Int, max: Int, color: Long, modifier: Modifier, changed: Int) {
      this.label = label
      this.value = value
      this.max = max
      this.color = color
      this.modifier = modifier
      this.changed = changed
   }

   /**
    * The int argument is unused. Changed goes through `or 1` first, so 8 becomes 9 before
    * updateChangedFlags.
    */
   fun invoke(composer: ComposerImpl, it: Int) {
      ExpressiveComponentsKt.StatBar_uDo3WH8(
         this.label, this.value, this.max, this.color, this.modifier, composer, AnchoredGroupPath.updateChangedFlags(this.changed or 1)
      )
   }

   /**
    * A wrong argument type throws ClassCastException; otherwise it returns Unit.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
