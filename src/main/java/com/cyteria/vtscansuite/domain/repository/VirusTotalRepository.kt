package com.cyteria.vtscansuite.domain.repository

import com.cyteria.vtscansuite.data.model.FileReportResponse
import java.io.File

/**
 * Reports from VirusTotal. A failure carries a readable message; a spent quota fails with
 * RateLimitException. onPhase reports the phase reached and, once known, the analysis id.
 */
interface VirusTotalRepository {
    suspend fun getFileReport(apiKey: String, sha256: String): Result<FileReportResponse>

    suspend fun uploadFile(
        apiKey: String,
        file: File,
        onPhase: (ScanPhase, String?) -> Unit
    ): Result<FileReportResponse>

    suspend fun scanUrl(
        apiKey: String,
        url: String,
        onPhase: (ScanPhase, String?) -> Unit
    ): Result<FileReportResponse>

    suspend fun getReport(apiKey: String, id: String, isUrl: Boolean): Result<FileReportResponse>
}
