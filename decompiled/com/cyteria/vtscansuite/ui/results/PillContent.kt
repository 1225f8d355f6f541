package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector

import com.cyteria.vtscansuite.ui.components.ExpressiveComponentsKt

// changed is captured by the caller but not used; flags are recomputed on each call
class PillContent(val label: String, val containerColor: Long, val contentColor: Long, val icon: ImageVector, changed: Int, val extra: Int) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Calls Pill again with the captured arguments. The flags always come from
     * updateChangedFlags(1), so the caller's changed value never reaches Pill.
     */
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
        ExpressiveComponentsKt.Pill_eopBjH0(label, containerColor, contentColor, icon, composer, updateChangedFlags, extra)
    }
}
