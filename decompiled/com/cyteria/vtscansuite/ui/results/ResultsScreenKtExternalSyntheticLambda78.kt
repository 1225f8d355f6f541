/*
 * Renders the engines header as a lazy-list item, passing the engine count, the flagged count and
 * two observed state values to EnginesHeader along with a callback that is remembered across
 * recompositions.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.cyteria.vtscansuite.ui.intro.IntroScreenKtExternalSyntheticLambda8

class ResultsScreenKtExternalSyntheticLambda78(
    val engines: List<*>,
    val flaggedCount: Int,
    val expandedState: MutableState<Boolean>,
    val headerFlagState: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val size = engines.size
            val state = expandedState
            val expanded = state.value
            // The callback is created once and kept in the composer's slot table, so EnginesHeader
            // receives the same function object each time; it stays bound to the state object
            // passed on the first run.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = IntroScreenKtExternalSyntheticLambda8(state, 11)
                composer.updateRememberedValue(remembered)
            }
            val onExpandedChange = remembered as (Boolean) -> Unit
            val headerFlag = headerFlagState.value
            EnginesHeader(size, flaggedCount, expanded, onExpandedChange, headerFlag, composer, 3072)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
