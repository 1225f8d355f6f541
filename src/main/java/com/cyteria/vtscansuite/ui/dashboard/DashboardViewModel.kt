/*
 * Exposes the dashboard's data as StateFlows: scan state mapped from ScanManager into
 * DashboardState, the installed apps loaded on the IO dispatcher, the offered clipboard link, the
 * API key, saved scans and the help setting. Each stateIn flow starts eagerly when the view model
 * is created and holds its initial value until the first emission. Actions forward to ScanManager,
 * or launch repository writes in viewModelScope, which cancels them when the view model is
 * cleared.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import com.cyteria.vtscansuite.data.repository.SavedScansRepository
import com.cyteria.vtscansuite.domain.usecase.ExtractApkUseCase
import com.cyteria.vtscansuite.domain.usecase.InstalledApp
import com.cyteria.vtscansuite.scan.ScanManager
import com.cyteria.vtscansuite.scan.ScanState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    val scanManager: ScanManager,
    private val prefsRepository: PrefsRepository,
    private val savedScansRepository: SavedScansRepository,
    private val extractApkUseCase: ExtractApkUseCase,
) : ViewModel() {

    /**
     * Maps each ScanState case one to one, carrying only the fields the screen uses. Idle is the
     * value until ScanManager first emits.
     */
    val uiState: StateFlow<DashboardState> = scanManager.state
        .map { state ->
            when (state) {
                is ScanState.Idle -> DashboardState.Idle
                is ScanState.Running -> DashboardState.Running(state.startedAtEpochMillis, state.phase, state.displayName)
                is ScanState.Success -> DashboardState.Success(state.response, state.label)
                is ScanState.Error -> DashboardState.Error(state.message, state.isRateLimited)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, DashboardState.Idle)

    /**
     * Loaded once, on the IO dispatcher. The list stays empty until the result arrives and is not
     * refreshed afterwards.
     */
    val installedApps: StateFlow<List<InstalledApp>> = flow { emit(extractApkUseCase.getInstalledApps()) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _clipboardUrl = MutableStateFlow<String?>(null)
    val clipboardUrl: StateFlow<String?> = _clipboardUrl.asStateFlow()

    /**
     * A stored null becomes an empty string, which is also the value before the stored key is
     * first read.
     */
    val apiKey: StateFlow<String> = prefsRepository.apiKeyFlow
        .map { it.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val savedScans: StateFlow<List<SavedScan>> = savedScansRepository.savedScans
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Help icons count as shown until the stored setting arrives.
     */
    val showHelp: StateFlow<Boolean> = prefsRepository.showHelpFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setClipboardUrl(url: String?) {
        _clipboardUrl.value = url
    }

    fun scanUrl(url: String) = scanManager.scanUrl(url)

    fun saveApiKey(key: String) {
        // Delegates to saveApiKey in the intro package, running in viewModelScope.
        viewModelScope.launch { com.cyteria.vtscansuite.ui.intro.saveApiKey(prefsRepository, key) }
    }

    /** Saves the shown report, or removes it when it is saved already (the button's "Remove from saved"). */
    fun saveScan(report: FileReportResponse, label: String) {
        viewModelScope.launch {
            // Looks up the report id in the current saved list. If a report with that id is
            // already saved, the call deletes it; the next call saves it again.
            val saved = savedScans.value.firstOrNull { it.id == report.data.id }
            if (saved != null) {
                savedScansRepository.delete(saved)
            } else {
                savedScansRepository.save(
                    SavedScan(report.data.id, report.data.type == "url", label, System.currentTimeMillis(), report)
                )
            }
        }
    }

    fun clearResult() = scanManager.reset()

    fun deleteSavedScan(scan: SavedScan) {
        viewModelScope.launch { savedScansRepository.delete(scan) }
    }

    fun setShowHelp(show: Boolean) {
        viewModelScope.launch { prefsRepository.setShowHelp(show) }
    }
}
