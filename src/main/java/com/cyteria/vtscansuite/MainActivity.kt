/*
 * The activity hosts the Compose UI and feeds outside input into a DashboardViewModel. Plain-text
 * shares are scanned when their text is a web URL, and on each resume the first clipboard item is
 * either offered as a URL or cleared. MainContent collects the view model's flows and picks one of
 * three top screens (intro, results or dashboard) from a saveable intro flag and a remembered
 * report. Dashboard callbacks pass scans to the view model or its scanManager, and opening a
 * finished report shows the results screen until its back action clears it.
 */
package com.cyteria.vtscansuite

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Patterns
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.scan.FINISHED_ID
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreen
import com.cyteria.vtscansuite.ui.dashboard.DashboardState
import com.cyteria.vtscansuite.ui.dashboard.DashboardViewModel
import com.cyteria.vtscansuite.ui.intro.IntroScreen
import com.cyteria.vtscansuite.ui.results.ResultsScreen
import com.cyteria.vtscansuite.ui.theme.VTExpressTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies through the Hilt_MainActivity base, which extends the
 * ComponentActivity named in the annotation.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * viewModels() scopes the view model to this activity, so intent handling, onResume and the
     * composables all share one instance that survives configuration changes.
     */
    val viewModel: DashboardViewModel by viewModels()

    /**
     * The launcher is registered as a field because registerForActivityResult must be called
     * before the activity is started. The result is ignored, and the app continues either way.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* permission result, we proceed regardless */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Handle a shared URL
        handleIntent(intent)

        // Request notification permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Checking first means the permission prompt is only launched when the permission is
            // not already held.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        setContent {
            VTExpressTheme(false, false) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    MainContent()
                }
            }
        }
    }

    /**
     * Intents delivered to an instance that already exists arrive here rather than in onCreate, so
     * they take the same share-handling path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Read clipboard and validate is a URL
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Each branch that finds no usable URL sets null, so a suggestion from an earlier resume
        // never outlives a clipboard change.
        if (cm.hasPrimaryClip()) {
            val clip = cm.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // A first item with no text becomes "", which fails the URL match and clears the
                // suggestion.
                val text = clip.getItemAt(0).text?.toString() ?: ""
                if (Patterns.WEB_URL.matcher(text).matches()) {
                    viewModel.setClipboardUrl(text)
                } else {
                    viewModel.setClipboardUrl(null)
                }
            } else {
                viewModel.setClipboardUrl(null)
            }
        } else {
            viewModel.setClipboardUrl(null)
        }

        // Clear a lingering notification when the user returns to the app
        try {
            // Removes the finished-scan notification, posted with no tag. Any failure is swallowed
            // so resuming never crashes over it.
            NotificationManagerCompat.from(this).cancel(null, FINISHED_ID)
        } catch (_: Throwable) {
            // Ignore failures
        }
    }

    /**
     * Only ACTION_SEND with type text/plain is handled. EXTRA_TEXT must be non-blank and entirely
     * a web URL, and then the scan starts at once. Any other share is silently ignored.
     */
    fun handleIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            val sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (!sharedUrl.isNullOrBlank() && Patterns.WEB_URL.matcher(sharedUrl).matches()) {
                viewModel.scanUrl(sharedUrl)
            }
        }
    }

    /** The picked file's display name, which names the upload and the scan. */
    private fun displayNameOf(uri: Uri): String =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "upload"

    @Composable
    private fun MainContent() {
        // collectAsState recomposes MainContent on each emission of these view model flows.
        val uiState by viewModel.uiState.collectAsState()
        val apps by viewModel.installedApps.collectAsState()
        val clipboardUrl by viewModel.clipboardUrl.collectAsState()
        val apiKey by viewModel.apiKey.collectAsState()
        val savedScans by viewModel.savedScans.collectAsState()
        val showHelp by viewModel.showHelp.collectAsState()

        val context = LocalContext.current
        // Show a Toast when a scan fails
        LaunchedEffect(uiState) {
            // Copying the delegated state into a local lets the `is` check smart-cast it to Error.
            val st = uiState
            if (st is DashboardState.Error) {
                // The effect is keyed on uiState, so a toast appears when an Error state arrives.
                // A new state that compares equal to the previous one does not restart it.
                Toast.makeText(context, st.message, Toast.LENGTH_LONG).show()
            }
        }

        // Top-level navigation between Dashboard, Scan Results, and Intro
        var showIntro by rememberSaveable { mutableStateOf(true) }
        // These use remember rather than rememberSaveable, so an open report is lost when the
        // activity is recreated, while showIntro is restored.
        var currentReport by remember { mutableStateOf<FileReportResponse?>(null) }
        var currentSource by remember { mutableStateOf("") }
        // The local copy lets report smart-cast to non-null inside the when.
        val report = currentReport
        // Order gives priority: the intro hides everything, and a set report hides the dashboard.
        val screen: TopScreen = when {
            showIntro -> TopScreen.Intro
            report != null -> TopScreen.Results(report, currentSource)
            else -> TopScreen.Dashboard
        }

        // contentKey uses the screen's class, so switching between two Results values swaps
        // content without a fade. The fade only runs when the screen type changes.
        AnimatedContent(
            targetState = screen,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "topNav",
            contentKey = { it::class }
        ) { target ->
            when (target) {
                // The intro is told whether an API key is already stored. Dismissing it clears
                // showIntro, which is saved across recreation.
                TopScreen.Intro -> {
                    IntroScreen(
                        apiKey.isNotEmpty(),
                        { key -> viewModel.saveApiKey(key) },
                        { showIntro = false }
                    )
                }
                is TopScreen.Results -> {
                    // The report counts as saved when any saved scan has the same data id.
                    ResultsScreen(
                        target.report,
                        savedScans.any { it.id == target.report.data.id },
                        // save the shown report
                        { viewModel.saveScan(target.report, target.source) },
                        // back to the dashboard
                        {
                            // Both steps are needed: clearing only the view model result would
                            // leave currentReport set, and the when would keep choosing Results.
                            viewModel.clearResult()
                            currentReport = null
                        },
                        showHelp
                    )
                }
                TopScreen.Dashboard -> {
                    // App and file scans go straight to scanManager, URL scans go through the view
                    // model. A picked file is named by its display name, falling back to the URI's
                    // last path segment and then to "upload".
                    DashboardScreen(
                        uiState,
                        apps,
                        clipboardUrl,
                        apiKey.isNotEmpty(),
                        savedScans,
                        { app -> viewModel.scanManager.scanApp(app.apkFile, app.name) },
                        { viewModel.scanUrl(it) },
                        { viewModel.scanManager.scanUri(it, displayNameOf(it)) },
                        { viewModel.saveApiKey(it) },
                        { viewModel.scanManager.refreshSavedScan(it) },
                        { viewModel.deleteSavedScan(it) },
                        // open a finished report
                        { newReport, source ->
                            currentReport = newReport
                            // Setting currentReport switches the screen to Results on the next
                            // recomposition. The source travels with it, so saving the report
                            // records where it came from.
                            currentSource = source
                        },
                        { viewModel.setClipboardUrl(null) },
                        showHelp,
                        { viewModel.setShowHelp(it) },
                    )
                }
            }
        }
    }
}
