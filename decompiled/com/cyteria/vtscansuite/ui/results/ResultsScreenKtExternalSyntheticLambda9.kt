/*
 * Renders the threat classification content, or recomposes the whole ThreatClassificationCard,
 * depending on which constructor built the instance. The content path shows an optional suggested
 * label on a danger-coloured Surface, then a Categories heading with tags and a Family names
 * heading with tags, each only when its list is non-empty. Every tag is built as the entry's value
 * followed by its count in parentheses.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyteria.vtscansuite.data.model.PopularThreatClassification
import com.cyteria.vtscansuite.ui.components.TagFlow
import com.cyteria.vtscansuite.ui.theme.LocalExpressiveColors

/**
 * The private primary constructor keeps variant limited to 0 or 1 through the two public
 * constructors.
 */
class ResultsScreenKtExternalSyntheticLambda9 private constructor(
    val variant: Int,
    val classification: PopularThreatClassification
) : (Composer, Int) -> Unit {

    /**
     * The one-argument form selects variant 0, the content path.
     */
    constructor(classification: PopularThreatClassification) : this(0, classification)

    // The second argument is not used; this form always builds the recomposition variant.
    constructor(classification: PopularThreatClassification, tag: Int) : this(1, classification)

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val suggestedThreatLabel = classification.suggestedThreatLabel
                    val popularThreatName = classification.popularThreatName
                    val popularThreatCategory = classification.popularThreatCategory
                    // Each conditional block opens exactly one replace group in either branch and
                    // closes it after the if, so the start and end calls stay balanced; the
                    // distinct keys let Compose tell the branches apart when a value changes from
                    // null to present.
                    if (suggestedThreatLabel == null) {
                        composer.startReplaceGroup(1331727890)
                    } else {
                        composer.startReplaceGroup(1331727891)
                        // The Surface fills the available width and takes its content from a
                        // remembered lambda holding the label.
                        Surface(Modifier.fillMaxWidth(1.0f), composer.consume(LocalShapes).medium, composer.consume(LocalExpressiveColors).dangerContainer, 0L, 0.0f, rememberComposableLambda(-1505839981, ResultsScreenKtExternalSyntheticLambda37(suggestedThreatLabel), composer), composer, 12582918, 120)
                    }
                    composer.endReplaceGroup()
                    if (!popularThreatCategory.isEmpty()) {
                        composer.startReplaceGroup(1332953941)
                        val labelMedium = composer.consume(LocalTypography).labelMedium
                        Text("Categories", null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, composer, 6, 0, 65530)
                        // The list is presized to the number of entries and keeps their order; an
                        // entry with value "trojan" and count 12 becomes the tag "trojan (12)".
                        val list = ArrayList<String>(popularThreatCategory.size)
                        for (threatCount in popularThreatCategory) {
                            list.add(threatCount.value + " (" + threatCount.count + ")")
                        }
                        val expressiveColors = LocalExpressiveColors
                        // Categories use the danger container colours from LocalExpressiveColors,
                        // while family names below use the secondary container colours of the
                        // Material scheme.
                        TagFlow(list, composer.consume(expressiveColors).dangerContainer, composer.consume(expressiveColors).onDangerContainer, null, composer, 0, 8)
                    } else {
                        composer.startReplaceGroup(1298424808)
                    }
                    composer.endReplaceGroup()
                    if (!popularThreatName.isEmpty()) {
                        composer.startReplaceGroup(1333405487)
                        val labelMedium = composer.consume(LocalTypography).labelMedium
                        Text("Family names", null, composer.consume(LocalColorScheme).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, composer, 6, 0, 65530)
                        val list = ArrayList<String>(popularThreatName.size)
                        for (threatCount in popularThreatName) {
                            list.add(threatCount.value + " (" + threatCount.count + ")")
                        }
                        val colorScheme = LocalColorScheme
                        TagFlow(list, composer.consume(colorScheme).secondaryContainer, composer.consume(colorScheme).onSecondaryContainer, null, composer, 0, 8)
                    } else {
                        composer.startReplaceGroup(1298424808)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Passes classification and updateChangedFlags(1) straight to
                // ThreatClassificationCard without drawing anything itself.
                ThreatClassificationCard(classification, composer, updateChangedFlags(1))
            }
        }
    }
}
