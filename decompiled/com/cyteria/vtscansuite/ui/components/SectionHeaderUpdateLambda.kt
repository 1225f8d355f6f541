/*
 * Replays one SectionHeader call with the title, icon, tint, optional subtitle and caption, and
 * the flags captured at construction. The untyped invoke casts its arguments and delegates to the
 * typed invoke, which does the call.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

class SectionHeaderUpdateLambda : Function2<Any?, Any?, Any?> {
   val title: String
   val changed: Int
   val tint: Long
   val icon: ImageVector
   /**
    * Nullable, like caption, and forwarded without a default substituted.
    */
   val subtitle: String?
   val caption: String?

   constructor(title: String, icon: ImageVector, tint: Long, subtitle: String?, caption: String?, changed: Int) {
      this.title = title
      this.icon = icon
      this.tint = tint
      this.subtitle = subtitle
      this.caption = caption
      this.changed = changed
   }

   /**
    * The int argument is ignored. The lowest bit of changed is forced on before
    * updateChangedFlags, so 0 becomes 1 and 3 stays 3.
    */
   fun invoke(composer: ComposerImpl, it: Int) {
      ExpressiveComponentsKt.SectionHeader_T042LqI(
         this.title, this.icon, this.tint, this.subtitle, this.caption, composer, AnchoredGroupPath.updateChangedFlags(this.changed or 1)
      )
   }

   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
