/*
 * Renders one of three report cards as a lazy-list item, each built from the same
 * ReportAttributes; the variant number fixed at construction picks the card, and each call either
 * composes it or lets Compose skip the item and keep its previous output.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.cyteria.vtscansuite.data.model.ReportAttributes

class ResultsScreenKtExternalSyntheticLambda73(
    val attributes: ReportAttributes,
    val variant: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val skipFlags = changed and 0x11
        // Variant 0 gives YaraCard, 1 gives FileIdentityCard, and any other value, such as 2 or
        // -1, gives SandboxCard.
        when (variant) {
            0 -> {
                if (composer.shouldExecute(changed and 1, skipFlags != 16)) {
                    YaraCard(attributes, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, skipFlags != 16)) {
                    FileIdentityCard(attributes, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, skipFlags != 16)) {
                    SandboxCard(attributes, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
