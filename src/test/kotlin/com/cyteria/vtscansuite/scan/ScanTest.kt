package com.cyteria.vtscansuite.scan

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.cyteria.vtscansuite.VTExpressApplication
import com.cyteria.vtscansuite.data.model.FileReportData
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.data.repository.dataStore
import com.cyteria.vtscansuite.domain.repository.ScanPhase
import com.cyteria.vtscansuite.stubs.AndroidKeyStoreStandIn
import com.cyteria.vtscansuite.stubs.VirusTotalStandIn
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

private const val KEY = "stand-in-test-key"
private const val EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"
/**
 * The SHA-256 the upload report must give for the EICAR content.
 */
private const val EICAR_SHA256 = "275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f"

/** The scans as the app's Hilt graph runs them, against the VirusTotal stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val app = ApplicationProvider.getApplicationContext<VTExpressApplication>()
    private var standIn: VirusTotalStandIn? = null

    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    @After
    fun stopStandIn() {
        standIn?.stop()
    }

    @Test
    fun urlScanEndsInSuccessWithTheStatsTheServerComputed() {
        val manager = scanManager()
        saveKey(KEY)
        val url = "http://malware.example.test/setup.exe"
        // The cast fails the test when the scan ends in an Error instead.
        val success = manager.finish { scanUrl(url) } as ScanState.Success
        val attributes = success.response.data.attributes
        assertEquals(url, attributes.url)
        val stats = attributes.lastAnalysisStats!!
        assertEquals(listOf(1, 1, 1), listOf(stats.malicious, stats.suspicious, stats.undetected))
        assertEquals(3, attributes.lastAnalysisResults.size)
    }

    @Test
    fun unknownFileIsUploadedAndKnownHashIsAnsweredWithoutUpload() {
        val manager = scanManager()
        saveKey(KEY)
        val picked = File(app.filesDir, "picked.bin").apply { writeText(EICAR) }
        // The name "downloads/eicar test.com" is reported as "eicar_test.com": the directory part
        // is dropped and the space becomes an underscore.
        val uploaded = manager.finish { scanUri(Uri.fromFile(picked), "downloads/eicar test.com") } as ScanState.Success
        with(uploaded.response.data.attributes) {
            assertEquals(EICAR_SHA256, sha256)
            assertEquals(listOf("eicar_test.com"), names)
            assertEquals(1, lastAnalysisStats!!.malicious)
            assertEquals(1, timesSubmitted)
        }
        // The upload copy in scan_uploads is gone once the scan ends.
        assertFalse(File(app.cacheDir, "scan_uploads/eicar_test.com").exists())

        val known = manager.finish { scanApp(picked, "Picked app") } as ScanState.Success
        assertEquals("Picked app", known.label)
        // The stand-in counts uploads: still one, so this report came from the hash lookup.
        assertEquals(1, known.response.data.attributes.timesSubmitted)
        // Only the upload copy is deleted; the scanned file itself stays.
        assertTrue(picked.exists())
    }

    @Test
    fun missingOrRefusedKeyAndSpentQuotaEndInError() {
        val manager = scanManager(quota = 2)
        val url = "https://example.test/"
        // A key of spaces gives the same error as a wrong key, so a blank key counts as missing.
        saveKey("   ")
        assertEquals(ScanState.Error("Your API key is missing or invalid.", url), manager.finish { scanUrl(url) })
        saveKey("wrong-key")
        assertEquals(ScanState.Error("Your API key is missing or invalid.", url), manager.finish { scanUrl(url) })
        saveKey(KEY)
        // Submitting and one poll spend the quota of 2, so fetching the report is refused.
        assertTrue((manager.finish { scanUrl(url) } as ScanState.Error).isRateLimited)
    }

    @Test
    fun refreshShowsTheStoredReportWhenTheServerFails() {
        val manager = scanManager()
        saveKey(KEY)
        // With the server gone, the refresh fails and the manager falls back to the report stored
        // in the saved scan.
        standIn!!.stop()
        standIn = null
        val stored = FileReportResponse(FileReportData(id = "stored-id", type = "url"))
        // Resetting to Idle first means outcome waits for the refresh result and not an earlier
        // end state.
        manager.reset()
        manager.refreshSavedScan(SavedScan("stored-id", true, "Saved link", 1L, stored))
        assertEquals(ScanState.Success(stored, "Saved link"), manager.outcome())
    }

    @Test
    fun apiKeyIsStoredEncryptedAndReadsBack() {
        saveKey("  secret-key-42  ")
        val stored = runBlocking { app.dataStore.data.first() }[stringPreferencesKey("api_key")]!!
        // The raw preference value does not contain the key, while the repository returns it
        // trimmed and decrypted.
        assertFalse(stored.contains("secret-key-42"))
        assertEquals("secret-key-42", runBlocking { app.prefsRepository.apiKeyFlow.first() })
    }

    @Test
    fun serviceShowsTheRunningScanThenStopsAndPostsTheFinishedNotice() {
        // A server that accepts and never answers holds the scan in its SUBMITTING phase.
        val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // The accepted sockets are kept so they can be closed later, which ends the held request.
        val accepted = CopyOnWriteArrayList<Socket>()
        // accept throws once the server socket closes, and runCatching ends the loop quietly.
        thread { runCatching { while (true) accepted += silent.accept() } }
        System.setProperty("vt.baseUrl", "http://127.0.0.1:${silent.localPort}/api/v3/")
        val controller = Robolectric.buildService(ScanService::class.java).create()
        val manager = controller.get().scanManager
        saveKey(KEY)
        manager.scanUrl("https://slow.example.test/")
        waitUntil { (manager.state.value as? ScanState.Running)?.phase == ScanPhase.SUBMITTING }
        // The command comes only after the scan reaches SUBMITTING, so the foreground notification
        // shows that phase and the URL.
        controller.startCommand(0, 1)
        val shown = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("https://slow.example.test/", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Submitting…", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Closing the listener and every accepted socket fails the request; the scan ends, and the
        // service stops itself and posts notice 1002.
        silent.close()
        accepted.forEach { it.close() }
        waitUntil { shadowOf(controller.get()).isStoppedBySelf }
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1002))
    }

    /** The app's ScanManager (Hilt builds Retrofit, and reads vt.baseUrl, on first use). */
    private fun scanManager(quota: Int = 100): ScanManager {
        System.setProperty("vt.baseUrl", VirusTotalStandIn(KEY, quota).also { standIn = it }.start(0))
        return Robolectric.buildService(ScanService::class.java).create().get().scanManager
    }

    private fun saveKey(key: String) = runBlocking { app.prefsRepository.saveApiKey(key) }

    // start() drops a request while the last scan's job is still completing, so it is asked again.
    private fun ScanManager.finish(scan: ScanManager.() -> Unit): ScanState {
        // Resetting to Idle makes the loop below wait for this scan, not for the previous result.
        reset()
        // The scan is asked for again every 50 ms for as long as the state stays Idle.
        while (state.value == ScanState.Idle) {
            scan()
            Thread.sleep(50)
        }
        return outcome()
    }

    private fun ScanManager.outcome(): ScanState = runBlocking {
        // Waits up to 30 s for the first Success or Error; withTimeout throws after that.
        withTimeout(30_000) { state.first { it is ScanState.Success || it is ScanState.Error } }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // After 30 s, check throws IllegalStateException("timed out"); each round idles the main
        // looper so its posted work runs.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
