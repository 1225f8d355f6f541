/*
 * Replays a KeyValueRow call with its captured key, value, color and flags.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class KeyValueRowUpdateLambda : Function2<Any?, Any?, Any?> {
   val default: Int
   val changed: Int
   /**
    * May be null and is handed on as is.
    */
   val value: String?
   val color: Long
   val key: String

   constructor(key: String, value: String?, color: Long, changed: Int, default: Int) {
      this.key = key
      this.value = value
      this.color = color
      this.changed = changed
      this.default = default
   }

   /**
    * The lowest bit of changed is set before updateChangedFlags, so changed = 6 becomes 7, while
    * default goes through untouched. The int argument is ignored.
    */
   fun invoke(composer: ComposerImpl, it: Int) {
      ExpressiveComponentsKt.KeyValueRow_FNF3uiM(
         this.key, this.value, this.color, composer, AnchoredGroupPath.updateChangedFlags(this.changed or 1), this.default
      )
   }

   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
