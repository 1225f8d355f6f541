package com.cyteria.vtscansuite.scan

import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.domain.repository.ScanPhase

/**
 * What ScanManager is doing: nothing, a scan in one of its phases, or the outcome of the last one.
 */
sealed class ScanState {
    object Idle : ScanState()

    data class Running(
        val startedAtEpochMillis: Long,
        val phase: ScanPhase,
        val analysisId: String?,
        val displayName: String
    ) : ScanState()

    data class Success(val response: FileReportResponse, val label: String) : ScanState()

    data class Error(
        val message: String,
        val displayName: String,
        val isRateLimited: Boolean = false
    ) : ScanState()
}
