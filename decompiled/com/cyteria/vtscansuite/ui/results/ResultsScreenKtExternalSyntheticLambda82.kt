/*
 * Renders the verdict summary as a lazy-list item, unpacking the malicious, suspicious and total
 * counts from AnalysisStats and passing them with the verdict, its style and a label to
 * VerdictHero.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.cyteria.vtscansuite.data.model.AnalysisStats

class ResultsScreenKtExternalSyntheticLambda82(
    val verdict: Verdict,
    val style: VerdictStyle,
    val stats: AnalysisStats,
    val label: String
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Counts are read only when the item is composed, never when Compose skips it.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val malicious = stats.malicious
            val suspicious = stats.suspicious
            val total = stats.total
            VerdictHero(verdict, style, malicious, suspicious, total, label, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
