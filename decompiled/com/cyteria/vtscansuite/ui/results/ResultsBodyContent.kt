/*
 * Supplies the results screen body as a content lambda that receives padding. It provides showHelp
 * to descendants through LocalShowHelp, then composes a remembered inner lambda that receives the
 * padding and every report value. The expanded and animatedProgress state holders are only passed
 * through here, so they are read inside the inner content.
 */
package com.cyteria.vtscansuite.ui.results

import android.content.Context

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.cyteria.vtscansuite.data.model.AnalysisStats
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.ReportAttributes
import com.cyteria.vtscansuite.ui.components.ExpressiveComponentsKt
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors

import kotlinx.serialization.json.JsonObject

class ResultsBodyContent(val showHelp: Boolean, val expanded: MutableState<*>, val attributes: ReportAttributes, val stats: AnalysisStats, val verdict: Verdict, val style: VerdictStyle, val colors: ExpressiveColors, val isFile: Boolean, val isError: Boolean, val response: FileReportResponse, val json: JsonObject, val popularityRanks: List<*>, val detections: List<*>, val count: Int, val otherResults: List<*>, val context: Context, val animatedProgress: MutableState<*>) : Function3<PaddingValuesImpl, ComposerImpl, Int, Unit> {
    override fun invoke(p1: PaddingValuesImpl, p2: ComposerImpl, p3: Int) {
        val padding = p1
        val composer = p2
        var dirty = p3
        // When bits 1 and 2 are both clear, the caller has not reported the padding's state, so
        // the composer compares it itself: 4 means changed and 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(padding)) 4 else 2
        }
        // For example, padding reported unchanged (2) together with bit 16 gives (18 and 0x13) =
        // 18, so the body may be skipped; any other mix of bits 0, 1 and 4 composes it.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The inner lambda is remembered under a fixed key, so the same instance is reused
            // across recompositions instead of being rebuilt.
            AnchoredGroupPath.CompositionLocalProvider(ExpressiveComponentsKt.LocalShowHelp.`defaultProvidedValue$runtime`(showHelp),
                    Expect_jvmKt.rememberComposableLambda(997706879,
                    `ResultsScreenKt$$ExternalSyntheticLambda66`(padding, expanded, attributes, stats, verdict, style, colors, isFile, isError, response,
                    json, popularityRanks, detections, count, otherResults, context, animatedProgress), composer), composer, 56)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
