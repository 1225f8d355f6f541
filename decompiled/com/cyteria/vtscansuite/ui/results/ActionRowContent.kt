/*
 * Composes the two icon buttons of the results top bar's action row: a help toggle that calls
 * onClick, and a share button. Each button's click handler is cached in the composition's
 * remembered slot and rebuilt only when one of its captured inputs changes or nothing is stored
 * yet. The toggle handler depends on view, onClick and showHelp, and the share handler on view,
 * context, response and verdict. The changed, rememberedValue and updateRememberedValue calls must
 * keep this order, because the composer hands out slots in the order they are read.
 */
package com.cyteria.vtscansuite.ui.results

import android.content.Context
import android.view.View

import androidx.compose.animation.core.`InfiniteTransitionKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt

import com.cyteria.vtscansuite.data.model.FileReportResponse

class ActionRowContent(val view: View, val showHelp: Boolean, val onClick: Function0<*>, val context: Context, val response: FileReportResponse, val verdict: Verdict) : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(p1: RowScope, p2: ComposerImpl, p3: Int) {
        val composer = p2
        val dirty = p3
        // Sets the skip condition: with dirty = 16, (16 and 0x11) is 16 and bit 0 is clear, so the
        // body may be skipped, while dirty = 17 forces it to run.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
            val view = this.view
            val viewChanged = composer.changedInstance(view)
            val showHelp = this.showHelp
            val helpChanged = viewChanged or composer.changed(showHelp)
            val onClick = this.onClick
            // The three change checks are OR'd, so a change in any one captured value rebuilds the
            // handler.
            val toggleInvalid = helpChanged or composer.changed(onClick)
            var onToggle = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // Empty marks a slot never written, which is the case on first composition.
            if (toggleInvalid || onToggle === empty) {
                onToggle = `ResultsScreenKt$$ExternalSyntheticLambda68`(view, onClick, showHelp)
                composer.updateRememberedValue(onToggle)
            }
            CardKt.IconButton(onToggle as Function0<*>, null, false, null,
                    Expect_jvmKt.rememberComposableLambda(204358658,
                    `ResultsScreenKt$$ExternalSyntheticLambda69`(0, showHelp), composer), composer, 196608, 30)
            // The view is checked a second time because each change check takes its own slot, so
            // reusing viewChanged would shift every later slot.
            val viewChangedAgain = composer.changedInstance(view)
            val context = this.context
            val contextChanged = viewChangedAgain or composer.changedInstance(context)
            val response = this.response
            val responseChanged = contextChanged or composer.changedInstance(response)
            val verdict = this.verdict
            // The verdict is compared by ordinal, so only a different constant rebuilds the share
            // handler.
            val shareInvalid = responseChanged or composer.changed(verdict.ordinal)
            var onShare = composer.rememberedValue()
            if (shareInvalid || onShare === empty) {
                onShare = `InfiniteTransitionKt$$ExternalSyntheticLambda0`(view, context, response, verdict)
                composer.updateRememberedValue(onShare)
            }
            CardKt.IconButton(onShare as Function0<*>, null, false, null,
                    `ComposableSingletons$ResultsScreenKt`.`_lambda$_588177415`, composer, 196608, 30)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
