/*
 * Shows a count-labelled tab or filter text: variant 0 builds the text from count with the "All ("
 * prefix and ")" suffix, and any other variant uses "Detections (" instead. The composable text is
 * skipped when the changed flags allow it, and Unit is always returned.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

class ResultsScreenKtExternalSyntheticLambda43(count: Int, variant: Int) : Function2<Any?, Any?, Any?> {
    val variant: Int = variant
    val count: Int = count

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (variant) {
            // Variant 0 gives the all-items label.
            0 -> {
                val composer = o as ComposerImpl
                val changed = o1 as Int
                // Text is emitted only when the composer does not skip; otherwise skipToGroupEnd
                // keeps the earlier text.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text__4IGK_g(
                        `IntIntPair$$ExternalSyntheticOutline0`.m(count, "All (", ")"), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = o as ComposerImpl
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text__4IGK_g(
                        `IntIntPair$$ExternalSyntheticOutline0`.m(count, "Detections (", ")"), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
