/*
 * Replays one SectionCard call with every argument captured at construction, including the content
 * lambda, which is passed along rather than run here. The typed invoke forwards the fields, and
 * the untyped invoke casts its arguments and delegates.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class SectionCardUpdateLambda : Function2<Any?, Any?, Any?> {
   /**
    * Goes through `or 1` before updateChangedFlags. For example, 4 becomes 5.
    */
   val changed: Int
   val modifier: Modifier
   val tint: Long
   /**
    * Passed on unchanged as the last argument, with no bit set.
    */
   val changed1: Int
   val title: String
   val icon: ImageVector
   val subtitle: String?
   val caption: String?
   val content: ComposableLambdaImpl

   constructor(title: String, icon: ImageVector, tint: Long, modifier: Modifier, subtitle: String?, caption: String?, content: ComposableLambdaImpl, changed: Int, changed1: Int) {
      this.title = title
      this.icon = icon
      this.tint = tint
      this.modifier = modifier
      this.subtitle = subtitle
      this.caption = caption
      this.content = content
      this.changed = changed
      this.changed1 = changed1
   }

   /**
    * The int argument is ignored. Both nullable strings are forwarded as they are, so a null
    * subtitle or caption reaches SectionCard unchanged.
    */
   fun invoke(composer: ComposerImpl, it: Int) {
      ExpressiveComponentsKt.SectionCard_TgFrcIs(
         this.title,
         this.icon,
         this.tint,
         this.modifier,
         this.subtitle,
         this.caption,
         this.content,
         composer,
         AnchoredGroupPath.updateChangedFlags(this.changed or 1),
         this.changed1
      )
   }

   /**
    * Returns Unit after the cast call. A wrong argument type throws ClassCastException.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
