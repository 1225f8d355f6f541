/*
 * Runs scans on a background IO scope and publishes their progress and outcome through one
 * StateFlow of ScanState. start() is the shared pipeline. It reads the API key, sets Running,
 * starts the foreground service, runs a block supplied by the caller with the key and a phase
 * callback, then maps the block's Result to Success or Error. scanApp, scanUrl and scanUri differ
 * only in the block they pass, and the file-based blocks go through analyzeFile. refreshSavedScan
 * uses the same job slot, so while one job is active, calls to either entry point are ignored.
 * reset() returns the state to Idle.
 */
package com.cyteria.vtscansuite.scan

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.data.remote.RateLimitException
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import com.cyteria.vtscansuite.data.repository.SavedScansRepository
import com.cyteria.vtscansuite.data.repository.VirusTotalRepositoryImpl
import com.cyteria.vtscansuite.domain.repository.ScanPhase
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class ScanManager(
    private val context: Context,
    private val repository: VirusTotalRepositoryImpl,
    private val prefs: PrefsRepository,
    private val savedScansRepository: SavedScansRepository
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later scans can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The single slot that start() and refreshSavedScan() both check, and overwrite on each
     * accepted call.
     */
    private var job: Job? = null

    private val _state = MutableStateFlow<ScanState>(ScanState.Idle)
    val state: StateFlow<ScanState> = _state.asStateFlow()

    @Volatile
    private var currentLabel: String = ""

    fun start(
        label: String,
        block: suspend (String, (ScanPhase, String?) -> Unit) -> Result<FileReportResponse>
    ) {
        // A request made while a job is active is dropped, not queued.
        if (job?.isActive == true) return
        currentLabel = label
        job = scope.launch {
            // Reads the key once. A key change later does not affect this run.
            val apiKey = prefs.apiKeyFlow.first()
            if (apiKey.isNullOrBlank()) {
                // Error is published before any Running state, and no service is started in this
                // case.
                _state.value = ScanState.Error("Your API key is missing or invalid.", label)
                return@launch
            }
            _state.value = ScanState.Running(
                startedAtEpochMillis = System.currentTimeMillis(),
                phase = ScanPhase.CHECKING,
                analysisId = null,
                displayName = label
            )

            // Start foreground service so scan keeps running in background
            try {
                // Any failure to start the service is swallowed, and the scan goes on regardless.
                context.startForegroundService(Intent(context, ScanService::class.java))
            } catch (_: Throwable) {}

            // Progress updates keep the original start time of the running scan
            val onPhase: (ScanPhase, String?) -> Unit = { phase, analysisId ->
                val startedAt = (_state.value as? ScanState.Running)?.startedAtEpochMillis
                    ?: System.currentTimeMillis()
                _state.value = ScanState.Running(
                    startedAtEpochMillis = startedAt,
                    phase = phase,
                    analysisId = analysisId,
                    displayName = label
                )
            }

            // Exceptions thrown by the block, such as the error() in scanUri, are wrapped as
            // failures. Thrown and returned failures both reach the same onFailure branch.
            val result = runCatching {
                block(apiKey, onPhase)
            }.getOrElse { Result.failure(it) }

            // The message falls back to "Scan failed." when the throwable has none. isRateLimited
            // is true only for RateLimitException.
            result.onSuccess { response ->
                _state.value = ScanState.Success(response, label)
            }.onFailure { throwable ->
                _state.value = ScanState.Error(
                    message = throwable.localizedMessage ?: "Scan failed.",
                    displayName = label,
                    isRateLimited = throwable is RateLimitException
                )
            }
        }
    }

    /**
     * deleteAfter is false because the APK is not a copy made here, so it must stay in place.
     */
    fun scanApp(apkFile: File, label: String) {
        start(label) { apiKey, onPhase ->
            analyzeFile(apiKey = apiKey, file = apkFile, onPhase = onPhase, deleteAfter = false)
        }
    }

    fun scanUrl(url: String) {
        start(url) { apiKey, onPhase ->
            repository.scanUrl(apiKey, url, onPhase)
        }
    }

    fun scanUri(uri: Uri, name: String) {
        start(name) { apiKey, onPhase ->
            onPhase(ScanPhase.CHECKING, null)
            val uploadDir = File(context.cacheDir, "scan_uploads")
            uploadDir.mkdirs()
            // Keep only the last path segment and a safe set of characters
            val safeName = name
                .substringAfterLast('/')
                .substringAfterLast('\\')
                .replace(Regex("[^A-Za-z0-9._-]"), "_")
                .trimStart('.')
                .take(120)
                .ifBlank { "upload" }
            // For example, "dir/my report.pdf" becomes "my_report.pdf", ".env" becomes "env" and
            // "..." becomes "upload". Two uploads with the same name reuse one path.
            val target = File(uploadDir, safeName)
            // A null stream makes error() throw, so start() shows Error with this message.
            val input = context.contentResolver.openInputStream(uri)
                ?: error("Unable to read the selected file.")
            // use() closes both streams even when copyTo throws.
            input.use { source ->
                FileOutputStream(target).use { output -> source.copyTo(output) }
            }
            // deleteAfter is true, so the cache copy is removed after analysis, whether it returns
            // or throws.
            analyzeFile(apiKey = apiKey, file = target, onPhase = onPhase, deleteAfter = true)
        }
    }

    /** Back to Idle, once the outcome has been shown. */
    fun reset() {
        // Does not cancel a job, which could still publish later states over Idle.
        _state.value = ScanState.Idle
    }

    fun refreshSavedScan(scan: SavedScan) {
        // This path never ends in Error. A missing key or a failed fetch shows the stored report
        // instead. Like start(), it is dropped while a scan or another refresh is active.
        if (job?.isActive == true) return
        job = scope.launch {
            // Unlike start(), Running is set before the key is read, and no foreground service is
            // started.
            _state.value = ScanState.Running(
                startedAtEpochMillis = System.currentTimeMillis(),
                phase = ScanPhase.FETCHING,
                analysisId = null,
                displayName = scan.label
            )
            val apiKey = prefs.apiKeyFlow.first()
            val fresh = if (apiKey.isNullOrBlank()) {
                null
            } else {
                // getOrNull turns a failed fetch into null, which leads to the stored report
                // below.
                repository.getReport(apiKey, scan.id, scan.isUrl).getOrNull()
            }

            // Fall back to the stored report when no fresh one is available
            if (fresh != null && fresh.data.attributes.lastAnalysisResults.isNotEmpty()) {
                // A save failure is ignored so Success is still shown. The id, label and savedAt
                // are kept, and only the report is replaced.
                runCatching {
                    savedScansRepository.save(SavedScan(scan.id, scan.isUrl, scan.label, scan.savedAt, fresh))
                }
                _state.value = ScanState.Success(fresh, scan.label)
            } else {
                _state.value = ScanState.Success(scan.report, scan.label)
            }
        }
    }

    /**
     * Returns the cloud's existing report when it has engine results, and otherwise uploads the
     * file.
     */
    private suspend fun analyzeFile(
        apiKey: String,
        file: File,
        onPhase: (ScanPhase, String?) -> Unit,
        deleteAfter: Boolean
    ): Result<FileReportResponse> {
        try {
            // First, ask the cloud for an existing report for this file's SHA-256
            onPhase(ScanPhase.CHECKING, null)
            val hash = file.sha256()
            // A failed lookup is treated like a missing report and leads to an upload.
            val existing = repository.getFileReport(apiKey, hash).getOrNull()

            // If the cloud already has a report, use it (no upload)
            if (existing != null && existing.data.attributes.lastAnalysisResults.isNotEmpty()) {
                // The finally block still runs on this early return.
                return Result.success(existing)
            }

            // No report found: upload and analyze (phases emitted by the uploader/poller)
            return repository.uploadFile(apiKey, file, onPhase)
        } finally {
            if (deleteAfter) {
                // Any failure to delete is ignored, so cleanup never changes the scan result.
                runCatching { file.delete() }
            }
        }
    }
}
