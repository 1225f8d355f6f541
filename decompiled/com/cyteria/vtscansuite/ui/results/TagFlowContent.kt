package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import com.cyteria.vtscansuite.ui.components.ExpressiveComponentsKt

// changed is captured by the caller but not used; flags are recomputed on each call
class TagFlowContent(val tags: List<*>, val containerColor: Long, val contentColor: Long, val modifier: Modifier, changed: Int, val extra: Int) : Function2<ComposerImpl, Int, Unit> {
    /**
     * Calls TagFlow again with the captured arguments. The flags always come from
     * updateChangedFlags(1), so the caller's changed value never reaches TagFlow.
     */
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
        ExpressiveComponentsKt.TagFlow_eopBjH0(tags, containerColor, contentColor, modifier, composer, updateChangedFlags, extra)
    }
}
