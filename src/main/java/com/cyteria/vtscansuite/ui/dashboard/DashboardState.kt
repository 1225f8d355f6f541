package com.cyteria.vtscansuite.ui.dashboard

import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.domain.repository.ScanPhase

/** What the dashboard shows of the current scan, derived from the ScanManager's ScanState. */
sealed class DashboardState {
    object Idle : DashboardState()
    data class Running(val startedAtEpochMillis: Long, val phase: ScanPhase, val displayName: String) : DashboardState()
    /** A finished scan: the report to open and the label it is shown and saved under. */
    data class Success(val report: FileReportResponse, val label: String) : DashboardState()
    data class Error(val message: String, val isRateLimited: Boolean) : DashboardState()
}
