package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import com.cyteria.vtscansuite.data.model.FileReportResponse

// changed is captured by the caller but not used; flags are recomputed on each call
class ResultsScreenContent(val message: FileReportResponse, val file: Boolean, val onBack: Function0<*>, val onAction: Function0<*>, val error: Boolean, changed: Int) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
        ResultsScreenKt.ResultsScreen(message, file, onBack, onAction, error, composer, updateChangedFlags)
    }
}
