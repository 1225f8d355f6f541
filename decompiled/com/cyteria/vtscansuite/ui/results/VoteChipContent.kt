package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

// changed is captured by the caller but not used; flags are recomputed on each call
class VoteChipContent(val vector: ImageVector, val index: Int, val label: String, val tint: Long, val containerColor: Long, val contentColor: Long, changed: Int) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Calls VoteChip again with the captured arguments. The flags are derived from a fixed value,
     * so changed never reaches VoteChip.
     */
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(385)
        ResultsScreenKt.VoteChip_Oe2N1DA(vector, index, label, tint, containerColor, contentColor, composer, updateChangedFlags)
    }
}
