/*
 * Emits one Pill per label, in list order, all sharing the stored color and label color. It runs
 * only when shouldExecute allows it, and otherwise skips the group.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.runtime.ComposerImpl

class FlowRowPillsLambda : Function3<Any?, Any?, Any?, Any?> {
   val labels: List<String>
   val labelColor: Long
   val color: Long

   constructor(labels: List<String>, color: Long, labelColor: Long) {
      this.labels = labels
      this.color = color
      this.labelColor = labelColor
   }

   fun invoke(scope: FlowRowScopeInstance, composer: ComposerImpl, changed: Int) {
      // The mask 17 checks bits 0 and 4. Changed = 16 makes the second argument false, while 17 or
      // 0 make it true. The scope parameter is not used in the body.
      if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
         val iterator = this.labels.iterator()

         while (iterator.hasNext()) {
            val lbl = iterator.next()
            // An empty list emits no pills, and duplicate labels produce duplicate pills.
            ExpressiveComponentsKt.Pill_eopBjH0(lbl, this.color, this.labelColor, null, composer, 0, 8)
         }
      } else {
         composer.skipToGroupEnd()
      }
   }

   override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
      this.invoke(p1 as FlowRowScopeInstance, p2 as ComposerImpl, p3 as Int)
      return Unit
   }
}
