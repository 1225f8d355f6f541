package com.cyteria.vtscansuite.ui.dashboard

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyteria.vtscansuite.data.model.FileReportData
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.data.remote.VirusTotalApi
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import com.cyteria.vtscansuite.data.repository.SavedScansRepository
import com.cyteria.vtscansuite.data.repository.VirusTotalRepositoryImpl
import com.cyteria.vtscansuite.domain.usecase.ExtractApkUseCase
import com.cyteria.vtscansuite.scan.ScanManager
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {

    @Test
    fun aFinishedScanBecomesAReportToOpenAndClearResultGoesBackToIdle() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's default app icon (the framework's sym_def_app_icon) does not inflate here; the
        // view model lists the installed apps, this one among them, with their icons.
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, ColorDrawable())
        val json = Json { ignoreUnknownKeys = true }
        val prefs = PrefsRepository(context)
        val saved = SavedScansRepository(context, json)
        // Never called: without a key the saved scan's stored report is shown.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(VirusTotalApi::class.java)
        val scanManager = ScanManager(context, VirusTotalRepositoryImpl(api, json), prefs, saved)
        val viewModel = DashboardViewModel(scanManager, prefs, saved, ExtractApkUseCase(context))
        val report = FileReportResponse(FileReportData("f-1", "file"))

        scanManager.refreshSavedScan(SavedScan("f-1", false, "sample.bin", 0L, report))
        awaitState(viewModel, DashboardState.Success(report, "sample.bin"))
        viewModel.clearResult()
        awaitState(viewModel, DashboardState.Idle)
    }

    private fun awaitState(viewModel: DashboardViewModel, expected: DashboardState) {
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(expected, viewModel.uiState.value)
    }
}
