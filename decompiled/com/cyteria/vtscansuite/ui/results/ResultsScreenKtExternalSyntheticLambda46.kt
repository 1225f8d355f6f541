/*
 * Captures the engine counts, the filter state, its change callback and the expanded flag, then
 * passes them unchanged to EnginesHeader with the composer and fixed updated flags. It returns
 * Unit, and the o1 flags are never read.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class ResultsScreenKtExternalSyntheticLambda46(
    detectedCount: Int,
    totalCount: Int,
    showDetectionsOnly: Boolean,
    onFilterChange: (Boolean) -> Unit,
    expanded: Boolean,
    unused: Int
) : Function2<Any?, Any?, Any?> {
    val detectedCount: Int = detectedCount
    val totalCount: Int = totalCount
    val showDetectionsOnly: Boolean = showDetectionsOnly
    val onFilterChange: (Boolean) -> Unit = onFilterChange
    val expanded: Boolean = expanded

    /**
     * o must be a ComposerImpl; the cast throws otherwise.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        val changedFlags = AnchoredGroupPath.updateChangedFlags(3073)
        EnginesHeader(detectedCount, totalCount, showDetectionsOnly, onFilterChange, expanded, composer, changedFlags)
        return Unit
    }
}
