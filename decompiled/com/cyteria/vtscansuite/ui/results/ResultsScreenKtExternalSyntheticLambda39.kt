/*
 * Forwards a stored section title, icon and component list to AppComponentSection, passing the
 * composer and a fixed flag value after updateChangedFlags, and returns Unit. Both variant
 * branches make the identical call, so the stored variant does not change what is drawn.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

class ResultsScreenKtExternalSyntheticLambda39(
    title: String,
    icon: ImageVector,
    components: List<*>,
    unused: Int,
    variant: Int
) : Function2<Any?, Any?, Any?> {
    val variant: Int = variant
    val title: String = title
    val icon: ImageVector = icon
    val components: List<*> = components

    /**
     * The o1 argument is ignored, and recomposition always recalls AppComponentSection with the
     * captured values.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val composer = o as ComposerImpl
        when (variant) {
            0 -> {
                AppComponentSection(title, icon, components, composer, AnchoredGroupPath.updateChangedFlags(7))
                return unit
            }
            else -> {
                AppComponentSection(title, icon, components, composer, AnchoredGroupPath.updateChangedFlags(7))
                return unit
            }
        }
    }
}
