/*
 * Builds the scrollable results screen as a lazy column. invoke receives the composer and the
 * change flags, and either skips the group or emits a LazyColumn that fills the screen inside the
 * given padding. The list content is a lambda kept in the composer's remembered slot. It is
 * replaced only when one of the compared inputs changes, so a recomposition with unchanged inputs
 * hands LazyColumn the same instance. Inside that lambda, items are added in a fixed top-to-bottom
 * order: a header fed state, the verdict, the stats, an optional threat label, a compact or full
 * block, detail sections gated on state.value, the entry rows and two closing items.
 */
package com.cyteria.vtscansuite.ui.results

import android.content.Context
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import com.cyteria.vtscansuite.data.model.AnalysisStats
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.ReportAttributes
import com.cyteria.vtscansuite.ui.intro.`IntroScreenKt$$ExternalSyntheticLambda5`
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.`JsonObject$$ExternalSyntheticLambda0`
import okhttp3.MultipartBody

/**
 * All fields are read-only vals, so they are fixed for the whole of invoke. state is the one input
 * whose current value, not just its identity, decides which sections are added.
 */
class ResultsScreenColumn(
    private val padding: PaddingValuesImpl,
    private val state: MutableState<Boolean>,
    private val attributes: ReportAttributes,
    private val stats: AnalysisStats,
    private val verdict: Verdict,
    private val style: VerdictStyle,
    private val colors: ExpressiveColors,
    private val compact: Boolean,
    private val detailed: Boolean,
    private val response: FileReportResponse,
    private val json: JsonObject,
    private val tags: List<*>,
    private val items: List<*>,
    private val index: Int,
    private val entries: List<*>,
    private val context: Context,
    private val expanded: MutableState<*>,
) : Function2<Any?, Any?, Unit> {
    /**
     * any1 must be the ComposerImpl and any2 the Int change flags; any other types make the casts
     * throw ClassCastException.
     */
    override fun invoke(any1: Any?, any2: Any?) {
        val composer = any1 as ComposerImpl
        val i = any2 as Int

        // The low bits of i carry the parent's change state. When they allow skipping,
        // shouldExecute returns false and the else branch keeps the previous output instead of
        // rebuilding the list.
        if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
            // The modifier fills the whole available size and then insets by the outer padding.
            // contentPadding adds 16 on each side inside the scroll area, and items are spaced 16
            // apart.
            val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, padding)
            val contentPadding = PaddingValuesImpl(16.0f, 16.0f, 16.0f, 16.0f)
            val verticalArrangement = Arrangement.SpacedAligned(16.0f, `SaversKt$$ExternalSyntheticLambda0`(2))

            // The column content is rebuilt only when one of its inputs changed
            var changed = composer.changed(state)
            // changedInstance compares by reference and changed by equality. A new attributes,
            // response, json, list or context object therefore counts as a change even when its
            // contents are equal.
            changed = changed or composer.changedInstance(attributes)
            changed = changed or composer.changed(stats)
            // Comparing the enum by its ordinal gives a plain Int check; two different Verdict
            // constants never share an ordinal.
            changed = changed or composer.changed(verdict.ordinal)
            changed = changed or composer.changed(style)
            changed = changed or composer.changed(colors)
            changed = changed or composer.changed(compact)
            changed = changed or composer.changed(detailed)
            changed = changed or composer.changedInstance(response)
            changed = changed or composer.changedInstance(json)
            changed = changed or composer.changedInstance(tags)
            changed = changed or composer.changedInstance(items)
            changed = changed or composer.changed(index)
            changed = changed or composer.changedInstance(entries)
            changed = changed or composer.changedInstance(context)

            var columnContent = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on first
            // composition. In that case the lambda must be built even when no input reports a
            // change.
            if (changed || columnContent === Composer.Empty) {
                val newContent: (Any?) -> Unit = { scope ->
                    val lazyListScope = scope as LazyListIntervalContent

                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        ComposableLambdaImpl(1540474762, `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(5, state), true)
                    )

                    val verdictHighlight = attributes.popularThreatClassification
                    val verdictSnippet = if (verdictHighlight?.suggestedThreatLabel != null) {
                        // A suggested label wins. With no label and a stats.total of 70 the
                        // snippet is "70 engines analyzed", and with a total of 0 it is null.
                        verdictHighlight.suggestedThreatLabel
                    } else if (stats.total > 0) {
                        "${stats.total} engines analyzed"
                    } else {
                        null
                    }
                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        ComposableLambdaImpl(
                            -620372493,
                            `ResultsScreenKt$$ExternalSyntheticLambda82`(verdict, style, stats, verdictSnippet),
                            true
                        )
                    )

                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        ComposableLambdaImpl(-1738553006, `IntroScreenKt$$ExternalSyntheticLambda5`(8, stats, colors), true)
                    )

                    val threatLabel = attributes.popularThreatClassification
                    if (threatLabel != null) {
                        // This item is added only when a popular threat classification exists, and
                        // the non-null value is passed straight into it.
                        LazyListIntervalContent.`item$default`(
                            lazyListScope,
                            ComposableLambdaImpl(518561622, `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(6, threatLabel), true)
                        )
                    }

                    if (compact) {
                        // compact picks one of two mutually exclusive items: this one also
                        // receives state, while the else branch gets only attributes.
                        LazyListIntervalContent.`item$default`(
                            lazyListScope,
                            ComposableLambdaImpl(1701809487, `IntroScreenKt$$ExternalSyntheticLambda5`(9, attributes, state), true)
                        )
                    } else {
                        LazyListIntervalContent.`item$default`(
                            lazyListScope,
                            ComposableLambdaImpl(180439654, `ResultsScreenKt$$ExternalSyntheticLambda73`(attributes, 1), true)
                        )
                    }

                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        ComposableLambdaImpl(1438233777, `IntroScreenKt$$ExternalSyntheticLambda5`(10, attributes, colors), true)
                    )

                    if (state.value) {
                        // This block runs only while state.value is true. detailed additionally
                        // gates the item that receives the whole response.
                        if (detailed) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(-650408771, `IntroScreenKt$$ExternalSyntheticLambda5`(11, attributes, response), true)
                            )
                        }

                        // Each following section keeps the same rule: a null attribute or an empty
                        // collection adds no item, so the list length varies from report to
                        // report.
                        val androguard = attributes.androguard
                        if (androguard != null) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(1991300426, `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(7, androguard), true)
                            )
                        }

                        // Sandbox verdicts and YARA results use the same attributes-based item
                        // class, built with different integer arguments.
                        if (attributes.sandboxVerdicts.isNotEmpty()) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(-851193754, `ResultsScreenKt$$ExternalSyntheticLambda73`(attributes, 2), true)
                            )
                        }

                        if (attributes.crowdsourcedYaraResults.isNotEmpty()) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(380937541, `ResultsScreenKt$$ExternalSyntheticLambda73`(attributes, 0), true)
                            )
                        }

                        // signatureInfo, peInfo, exiftool and json each pass their own value to
                        // one item class, with the integer arguments 0 to 3.
                        val signatureInfo = attributes.signatureInfo
                        if (signatureInfo != null) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(1941061259, `ResultsScreenKt$$ExternalSyntheticLambda74`(signatureInfo, 0), true)
                            )
                        }

                        val peInfo = attributes.peInfo
                        if (peInfo != null) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(-1121774742, `ResultsScreenKt$$ExternalSyntheticLambda74`(peInfo, 1), true)
                            )
                        }

                        val exiftool = attributes.exiftool
                        if (exiftool != null) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(110356553, `ResultsScreenKt$$ExternalSyntheticLambda74`(exiftool, 2), true)
                            )
                        }

                        // An empty JsonObject adds no item, so no blank section appears.
                        if (json.isNotEmpty()) {
                            LazyListIntervalContent.`item$default`(
                                lazyListScope,
                                ComposableLambdaImpl(1613068836, `ResultsScreenKt$$ExternalSyntheticLambda74`(json, 3), true)
                            )
                        }
                    }
                    if (state.value || tags.isNotEmpty()) {
                        // The entry section appears when details are open or tags is non-empty, so
                        // tags alone can show it while details are closed. Its header item gets
                        // items, index, expanded and state.
                        LazyListIntervalContent.`item$default`(
                            lazyListScope,
                            ComposableLambdaImpl(
                                -1314704937,
                                `ResultsScreenKt$$ExternalSyntheticLambda78`(items, index, expanded, state),
                                true
                            )
                        )

                        // One keyed row per entry
                        val keySelector = `JsonObject$$ExternalSyntheticLambda0`(4)
                        val contentTypeSelector = `JsonObject$$ExternalSyntheticLambda0`(5)
                        val reorderedItems = entries
                        val size = reorderedItems.size
                        // key and contentType each wrap their selector together with the same
                        // entries list, and itemContent captures that list and colors, so all
                        // three index into one list.
                        val key = `Latch$await$2$2`(6, keySelector, reorderedItems)
                        val contentType = `Latch$await$2$2`(7, contentTypeSelector, reorderedItems)
                        val itemContent = ComposableLambdaImpl(
                            802480018,
                            `ResultsScreenKt$ResultsScreen$lambda$67$lambda$66$lambda$65$lambda$64$$inlined$items$3`(reorderedItems, colors),
                            true
                        )
                        // This registers entries.size rows as one interval. When entries is empty
                        // the interval holds zero rows and only the header item above is shown.
                        lazyListScope.intervals.addInterval(size, MultipartBody.Builder(key, contentType, itemContent, 2))
                    }

                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        ComposableLambdaImpl(320053264, `IntroScreenKt$$ExternalSyntheticLambda5`(7, context, response), true)
                    )

                    LazyListIntervalContent.`item$default`(
                        lazyListScope,
                        `ComposableSingletons$ResultsScreenKt`.`_lambda$_798127249`
                    )
                }
                // Storing the lambda in the remembered slot lets later compositions with no
                // changed input reuse this exact instance instead of allocating a new one.
                composer.updateRememberedValue(newContent)
                columnContent = newContent
            }

            // columnContent is either the fresh lambda or the one read back from the slot, so the
            // cast holds as long as only updateRememberedValue writes this slot.
            @Suppress("UNCHECKED_CAST")
            TaskExecutor.LazyColumn(
                modifier,
                null,
                contentPadding,
                verticalArrangement,
                null,
                null,
                false,
                null,
                columnContent as (Any?) -> Unit,
                composer,
                24960
            )
        } else {
            // Skipping leaves the previously emitted LazyColumn in place without reading any
            // field.
            composer.skipToGroupEnd()
        }
    }
}
