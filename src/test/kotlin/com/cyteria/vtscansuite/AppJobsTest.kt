package com.cyteria.vtscansuite

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import com.cyteria.vtscansuite.scan.ScanService
import com.cyteria.vtscansuite.stubs.AndroidKeyStoreStandIn
import com.cyteria.vtscansuite.stubs.VirusTotalStandIn
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * launch passes this key to VirusTotalStandIn, so it is the key the server accepts; any other
 * stored key, such as "refused-key", ends a scan in the missing-or-invalid key error.
 */
private const val KEY = "stand-in-job-key"
/**
 * Content of the file that the file scan test writes and returns as the picker result; the report
 * for it reads "Malicious", with one detection named EicarSig.
 */
private const val EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"
/**
 * Scans of this URL end in a "Malicious" verdict with one of three engines flagging it.
 */
private const val BAD_URL = "http://malware.example.test/setup.exe"

/** Each job of the app through MainActivity as the app joins it, against the VirusTotal stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    /**
     * The empty rule starts no activity of its own; it finds the composition of the MainActivity
     * that launch starts through ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<VTExpressApplication>()
    /**
     * Null until the first launch; after that it holds the one server that serves the rest of the
     * test.
     */
    private var standIn: VirusTotalStandIn? = null

    /**
     * Twenty rounds of idling with a 25 ms sleep give pending DataStore work about half a second
     * before the server stops.
     */
    @After
    fun stopStandIn() {
        // DataStore runs an edit's transform on the caller's dispatcher (the main looper here) while it
        // holds its lock, and keeps its instance across tests: let pending transforms finish.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // Null when the test never reached launch, so there is nothing to stop.
        standIn?.stop()
    }

    @Test
    fun startShowsTheIntroAndAsksForNotifications() {
        // An empty key means none is stored, so the intro stays on its key form with the "Save
        // key" button.
        val scenario = launch(key = "")
        see("Save key")
        // Robolectric records the runtime permission request that the activity made when it
        // started.
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).lastRequestedPermission
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    @Test
    fun onboardingOpensTheKeyPageSavesTheTrimmedKeyAndGoesOn() {
        launch(key = "")
        // The shadow application records the started activity instead of opening a browser, so the
        // test can check the VirusTotal key page URL.
        rule.onNodeWithText("Get API key").performClick()
        assertEquals("https://www.virustotal.com/gui/my-apikey", shadowOf(app).nextStartedActivity.dataString)
        // The key is padded with spaces on both sides; the assertion below expects exactly KEY, so
        // saving trims it.
        rule.onNodeWithText("VirusTotal API key").performTextInput("  $KEY ")
        rule.onNodeWithText("Save key").performClick()
        see("Ready to scan")
        assertEquals(KEY, runBlocking { app.prefsRepository.apiKeyFlow.first() })
    }

    @Test
    fun homeTilesOpenTheirScreensAndBackReturnsHome() {
        launch()
        see("Ready to scan")
        // Each tile is checked by its screen's visible text: the Link Scanner screen by its "Scan
        // link" button, and the other tiles by a title with the same name as the tile.
        for (tile in listOf("Link Scanner", "File Scanner", "App Scanner", "Saved Scans")) {
            rule.onNodeWithText(tile).performClick()
            see(if (tile == "Link Scanner") "Scan link" else tile)
            rule.onNodeWithContentDescription("Back").performClick()
            see("Ready to scan")
        }
    }

    @Test
    fun linkScanShowsTheReportTheServerComputed() {
        launch()
        openTile("Link Scanner")
        // The input is padded with spaces and still leads to the server's report.
        rule.onNodeWithText("URL").performTextInput(" $BAD_URL ")
        rule.onNodeWithText("Scan link").performClick()
        see("Malicious")
        see("1 of 3 engines flagged it as malicious.")
    }

    @Test
    fun filePickedThroughTheSystemPickerIsUploadedAndReportedWithItsSectionsAndFilter() {
        // Written under filesDir and returned as a file Uri, standing as the document that the
        // system picker returns.
        val picked = File(app.filesDir, "eicar.com").apply { writeText(EICAR) }
        val scenario = launch()
        openTile("File Scanner")
        rule.onNodeWithText("Choose file").performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        rule.onNodeWithText("Scan file").performClick()
        see("Malicious")
        // The scan copies the file into cacheDir/scan_uploads to upload it, and that copy is
        // deleted once the scan ends.
        assertFalse(File(app.cacheDir, "scan_uploads/eicar.com").exists())
        rule.onNodeWithText("Full report").performClick()
        // The full report lists the file's SHA-256, which lies below the first screen, so it is
        // scrolled to.
        scrollTo("275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f")
        scrollTo("All (3)")
        // The ApkLens row may already be composed or may only appear after scrolling; either way
        // counts as listed under All.
        assertTrue(exists(hasText("ApkLens")) || scrolls(hasText("ApkLens")))
        // The Detections filter keeps only the one flagging engine, so EicarSig can be reached and
        // ApkLens can no longer be scrolled to.
        rule.onNodeWithText("Detections (1)").performClick()
        scrollTo("EicarSig")
        assertFalse(scrolls(hasText("ApkLens")))
    }

    @Test
    fun installedAppIsListedAndItsApkScanned() {
        // A 2048-byte file with bytes 0 to 255 repeating, because toByte wraps the index; it
        // serves as the installed package's APK through sourceDir.
        val apk = File(app.filesDir, "demo.apk").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val info = ApplicationInfo().apply {
            packageName = "com.example.demo"
            sourceDir = apk.path
            nonLocalizedLabel = "Demo Notes"
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).setApplicationIcon(info.packageName, ColorDrawable())
        launch()
        openTile("App Scanner")
        see("Demo Notes")
        // The match is the clickable "Scan" beside "Demo Notes", so a Scan button in any other row
        // cannot be chosen.
        rule.onNode(hasText("Scan") and hasClickAction() and hasAnySibling(hasText("Demo Notes"))).performClick()
        see("Looks clean")
    }

    @Test
    fun savedScanIsListedOpenedUnsavedAndDeleted() {
        val url = "https://saved.example.test/page"
        launch()
        openTile("Link Scanner")
        rule.onNodeWithText("URL").performTextInput(url)
        rule.onNodeWithText("Scan link").performClick()
        // The save action appears only once the report is shown, so the test waits up to 20 s for
        // it.
        rule.waitUntil(20_000) { exists(hasContentDescription("Save scan")) }
        // Each press flips the action's description between "Save scan" and "Remove from saved",
        // which is how the saved state is checked both ways.
        rule.onNodeWithContentDescription("Save scan").performClick()
        see("Remove from saved")
        rule.onNodeWithContentDescription("Remove from saved").performClick()
        see("Save scan")
        rule.onNodeWithContentDescription("Save scan").performClick()
        see("Remove from saved")
        rule.onNodeWithContentDescription("Back").performClick()
        openTile("Saved Scans")
        // Clicking the row itself (any clickable beside the URL except the Delete button) opens
        // the saved report, which again offers "Remove from saved".
        rule.onNode(hasClickAction() and hasAnySibling(hasText(url)) and !hasContentDescription("Delete")).performClick()
        see("Remove from saved")
        rule.onNodeWithContentDescription("Back").performClick()
        openTile("Saved Scans")
        rule.onNode(hasContentDescription("Delete") and hasAnySibling(hasText(url))).performClick()
        // After deletion the URL leaves the list; waitUntil fails the test if it is still there
        // after 10 s.
        rule.waitUntil(10_000) { !exists(hasText(url)) }
    }

    @Test
    fun settingsChangeTheKeyAndSwitchHelp() {
        launch()
        see("Ready to scan")
        // The settings action is the one button on Home without a text.
        rule.onNode(hasClickAction() and !hasText("", substring = true)).performClick()
        see("Show help icons")
        rule.onNodeWithText("API key").performTextInput("new-key-7")
        rule.onNodeWithText("Save key").performClick()
        // The save runs on the main looper through DataStore, so each poll goes through settled,
        // which idles the looper before it reads the key.
        rule.waitUntil(10_000) { settled { apiKeyFlow.first() } == "new-key-7" }
        // The value is read before the toggle so the check works whatever the default for showing
        // help is.
        val before = settled { showHelpFlow.first() }
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(10_000) { settled { showHelpFlow.first() } != before }
    }

    @Test
    fun sharedUrlIsScanned() {
        // ACTION_SEND with text/plain and the URL in EXTRA_TEXT matches what another app sends
        // when it shares a link.
        launch(intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, BAD_URL))
        see("Malicious")
    }

    @Test
    fun copiedUrlIsOfferedDismissedAndScannedButOtherTextIsNot() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // Plain words are in the clipboard at start, and no link offer may appear for them.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "just some words"))
        val scenario = launch()
        see("Ready to scan")
        assertFalse(exists(hasText("Link in your clipboard")))
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", BAD_URL))
        // Moving to STARTED and back to RESUMED runs the resume path again, which is when the
        // clipboard is read.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        see("Link in your clipboard")
        // Clicking the offer's text dismisses it without scanning; the next resume offers it
        // again, since the clip is unchanged.
        rule.onNodeWithText("Link in your clipboard").performClick()
        rule.waitUntil(10_000) { !exists(hasText("Link in your clipboard")) }
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        see("Link in your clipboard")
        rule.onNode(hasText("Scan") and hasClickAction()).performClick()
        see("Malicious")
    }

    @Test
    fun scanErrorsTellTheMissingOrRefusedKey() {
        // With no stored key, a shared URL is scanned at once and its error arrives as a toast
        // rather than a dialog.
        val shared = launch(key = "", intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, BAD_URL))
        rule.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Your API key is missing or invalid." }
        // The first activity is closed before a second one starts with a different stored key.
        shared.close()

        launch(key = "refused-key")
        openTile("Link Scanner")
        rule.onNodeWithText("URL").performTextInput(BAD_URL)
        rule.onNodeWithText("Scan link").performClick()
        see("Scan failed")
        see("Your API key is missing or invalid.")
        rule.onNodeWithText("Got it").performClick()
    }

    @Test
    fun spentQuotaShowsTheRateLimitDialog() {
        // A quota of 2 is spent by submitting and one poll, as ScanTest traces, so fetching the
        // report is refused and the app shows its rate limit dialog.
        launch(quota = 2)
        openTile("Link Scanner")
        rule.onNodeWithText("URL").performTextInput(BAD_URL)
        rule.onNodeWithText("Scan link").performClick()
        see("Rate limit reached")
        rule.onNodeWithText("OK, I'll wait").performClick()
        rule.waitUntil(10_000) { !exists(hasText("Rate limit reached")) }
    }

    @Test
    fun scanRunsInTheForegroundServiceAndItsFinishedNoticeIsClearedOnReturn() {
        val scenario = launch()
        openTile("Link Scanner")
        rule.onNodeWithText("URL").performTextInput(BAD_URL)
        rule.onNodeWithText("Scan link").performClick()
        see("Malicious")
        // Robolectric records the service start; the service is then run as the system would run it.
        val started = shadowOf(app).nextStartedService
        Robolectric.buildService(ScanService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification 1002 is present once the service has run, and the resume below must remove
        // it.
        assertNotNull(notifications.getNotification(1002))
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        assertNull(notifications.getNotification(1002))
    }

    /** Starts the stand-in (once) and the app with [key] stored (blank: none); a stored key lets the intro go on. */
    private fun launch(
        key: String = KEY,
        quota: Int = 100,
        intent: Intent = Intent(app, MainActivity::class.java),
    ): ActivityScenario<MainActivity> {
        // Installed before the key is saved, since saveApiKey stores it encrypted.
        AndroidKeyStoreStandIn.install()
        // Retrofit reads vt.baseUrl once per app, so one stand-in serves the whole test.
        if (standIn == null) System.setProperty("vt.baseUrl", VirusTotalStandIn(KEY, quota).also { standIn = it }.start(0))
        // A blank key stores none, which keeps the intro on its key form.
        runBlocking { app.prefsRepository.saveApiKey(key) }
        return ActivityScenario.launch(intent)
    }

    /** Reads the settings once the main looper, where DataStore runs the view model's edits, is idle. */
    private fun <T> settled(read: suspend PrefsRepository.() -> T): T {
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { app.prefsRepository.read() }
    }

    private fun openTile(tile: String) {
        // Waiting for Home first keeps the click from racing the start screen.
        see("Ready to scan")
        rule.onNodeWithText(tile).performClick()
    }

    private fun exists(matcher: SemanticsMatcher) =
        rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun see(text: String) = rule.waitUntil(20_000) {
        // waitUntil throws once 20 s pass without a match, which fails the test; a text match may
        // be a substring, and a content description must match as a whole.
        exists(hasText(text, substring = true)) || exists(hasContentDescription(text))
    }

    /** Scrolls the results list to the row that matches; false when there is none. */
    private fun scrolls(matcher: SemanticsMatcher) =
        runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess

    /**
     * The text is passed as the assertion message, so a failure names the row that was not found.
     */
    private fun scrollTo(text: String) = assertTrue(text, scrolls(hasText(text, substring = true)))
}
