/*
 * Draws the stored text in its stored color as a single full-width, semibold Text, styled with the
 * bodyMedium style of the Typography provided through LocalTypography. When shouldExecute says the
 * work can be skipped, it skips the composer's current group instead.
 */
package com.cyteria.vtscansuite.ui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class BodyMediumTextLambda : Function2<Any?, Any?, Any?> {
   val text: String
   val color: Long

   constructor(text: String, color: Long) {
      this.text = text
      this.color = color
   }

   /**
    * The second argument to shouldExecute depends on the low two bits of changed. With changed =
    * 2, (2 and 3) is 2, so it is false. With changed = 0 or 3 it is true. Whenever shouldExecute
    * returns false, the else branch skips the group and draws nothing new.
    */
   fun invoke(composer: ComposerImpl, changed: Int) {
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
         // The style is read from the composer on each run, so it follows whatever Typography the
         // nearest provider supplies. fillMaxWidth with fraction 1.0 stretches the text to the
         // parent's full width.
         TextKt.Text__4IGK_g(
            this.text,
            SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
            this.color,
            0L,
            FontWeight.SemiBold,
            null,
            0L,
            TextAlign(6),
            0L,
            0,
            false,
            0,
            0,
            (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
            composer,
            196656,
            0,
            64984
         )
      } else {
         composer.skipToGroupEnd()
      }
   }

   /**
    * Both casts must succeed, or a ClassCastException is thrown before anything is drawn.
    */
   override fun invoke(p1: Any?, p2: Any?): Any? {
      this.invoke(p1 as ComposerImpl, p2 as Int)
      return Unit
   }
}
