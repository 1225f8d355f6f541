/*
 * Draws the scanning dashboard in Compose. DashboardScreen holds the selected sub-screen as a
 * MutableState and shares that one object with the top bar and the body; the body reads data and
 * reports user actions back up through lambdas. Scan state only flows down: a Running value shows
 * a progress bar at the bottom, each new Success value is forwarded to onOpenReport, and an Error
 * value shows a dialog that stays hidden once dismissed. The input screens keep typed or picked
 * values in local remembered state typed Any? and cast back on each read, and hand that state to
 * actions remembered per key. The back arrow appears only away from Home.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.net.Uri
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.domain.repository.ScanPhase
import com.cyteria.vtscansuite.domain.usecase.InstalledApp
import com.cyteria.vtscansuite.ui.components.CopyableFieldTicker
import com.cyteria.vtscansuite.ui.components.StaggeredReveal
import com.cyteria.vtscansuite.ui.dashboard.components.ClipboardBanner
import com.cyteria.vtscansuite.ui.intro.IntroScreenStateCallback
import com.cyteria.vtscansuite.ui.results.ResultsScreenClickAction
import com.cyteria.vtscansuite.ui.theme.LocalExpressiveColors

/**
 * The dashboard: top bar, the animated switch between its sub-screens, the running scan's progress and the
 * scan-error dialog. A finished scan's report is handed to [onOpenReport].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    uiState: DashboardState,
    apps: List<InstalledApp>,
    clipboardUrl: String?,
    hasApiKey: Boolean,
    savedScans: List<SavedScan>,
    onScanApp: (InstalledApp) -> Unit,
    onScanUrl: (String) -> Unit,
    onScanUri: (Uri) -> Unit,
    onSaveApiKey: (String) -> Unit,
    onRescan: (SavedScan) -> Unit,
    onDeleteScan: (SavedScan) -> Unit,
    onOpenReport: (FileReportResponse, String) -> Unit,
    onDismissClipboard: () -> Unit,
    showHelp: Boolean,
    onShowHelpChange: (Boolean) -> Unit,
) {
    // The host View is passed into the click actions built below and is one of their remember
    // keys, so those actions are rebuilt if the view changes.
    val view = LocalView.current
    // Kept only with remember, so the selection starts at Home whenever this composable enters
    // composition and is not restored after the activity is recreated.
    val subScreen = remember { mutableStateOf(DashboardSubScreen.Home) }
    // Keyed on uiState, so the effect runs again only when a different state value arrives. Each
    // new Success is forwarded once; Idle, Running and Error do nothing here. Because Success is a
    // data class, an equal Success emitted again does not restart the effect.
    LaunchedEffect(uiState) {
        if (uiState is DashboardState.Success) onOpenReport(uiState.report, uiState.label)
    }
    // A link sent to a scan is no longer offered from the clipboard.
    val onScanLink: (String) -> Unit = remember(onScanUrl, onDismissClipboard) {
        { url ->
            onDismissClipboard()
            onScanUrl(url)
        }
    }
    // The Scaffold's padding accounts for the top bar and the progress bar, and it is passed to
    // the content so the sub-screen is not drawn under them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        when (subScreen.value) {
                            // The when has no else branch, so a new DashboardSubScreen value will
                            // not compile until it has a title here. The module titles match the
                            // tile titles in HomeScreen.
                            DashboardSubScreen.Home -> "Veto"
                            DashboardSubScreen.UrlScan -> "Link Scanner"
                            DashboardSubScreen.CustomFileScan -> "File Scanner"
                            DashboardSubScreen.InstalledApps -> "App Scanner"
                            DashboardSubScreen.SavedScans -> "Saved Scans"
                            DashboardSubScreen.Settings -> "Settings"
                        },
                        fontWeight = FontWeight.Black,
                        style = MaterialTheme.typography.titleLarge,
                    )
                },
                navigationIcon = {
                    if (subScreen.value != DashboardSubScreen.Home) {
                        // The action is remembered per view; the subScreen holder is the same
                        // object for the life of this composable, so it does not need to be a key.
                        val onBack = remember(view) { DashboardHapticAction(view, subScreen, 0) }
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                    }
                },
                actions = { DashboardTopBarSlot(view, subScreen) },
            )
        },
        bottomBar = { if (uiState is DashboardState.Running) ScanProgress(uiState) },
    ) { padding ->
        DashboardSubScreenContent(
            padding,
            subScreen,
            clipboardUrl,
            savedScans,
            apps,
            onScanLink,
            onScanUri,
            onScanApp,
            onRescan,
            onDeleteScan,
            onSaveApiKey,
            onShowHelpChange,
            hasApiKey,
            showHelp,
            onDismissClipboard,
        )
    }
    // The dialog sits outside the Scaffold. The progress bar and the dialog never show together,
    // because uiState holds one case at a time.
    if (uiState is DashboardState.Error) {
        // Keyed on the error value, so dismissing hides only this error while the state stays on
        // it. A different Error value gets a fresh flag and shows again. If the state leaves Error
        // and returns, this block re-enters composition and the dialog shows again.
        val dismissed = remember(uiState) { mutableStateOf(false) }
        if (!dismissed.value) {
            val rateLimited = uiState.isRateLimited
            val onConfirm = remember(view, dismissed) {
                ResultsScreenClickAction(view, { dismissed.value = true }, 5)
            }
            // A tap outside or Back sets the same flag directly. Nothing here resets the scan
            // state, so only the dialog is hidden.
            AlertDialog(
                onDismissRequest = { dismissed.value = true },
                confirmButton = {
                    Button(onClick = onConfirm) { Text(if (rateLimited) "OK, I'll wait" else "Got it") }
                },
                icon = {
                    Icon(
                        if (rateLimited) Icons.Filled.HourglassTop else Icons.Filled.Warning,
                        null,
                        tint = if (rateLimited) LocalExpressiveColors.current.warning else MaterialTheme.colorScheme.error,
                    )
                },
                title = { Text(if (rateLimited) "Rate limit reached" else "Scan failed", fontWeight = FontWeight.Bold) },
                text = { Text(uiState.message) },
            )
        }
    }
}

/** The running scan: its name, phase and the time since it started, ticking each second. */
@Composable
private fun ScanProgress(state: DashboardState.Running) {
    // Holds wall-clock time and is handed to CopyableFieldTicker inside the effect. The elapsed
    // text below is recomputed on each change.
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    // The holder is created once, so this effect starts once. It is cancelled when the progress
    // bar leaves composition.
    LaunchedEffect(now) { CopyableFieldTicker(now)(this) }
    // Counts whole seconds since the scan started. Values below zero are clamped, so a start time
    // ahead of this device's clock shows 0:00. For example, 125,400 ms elapsed gives 125 s.
    val seconds = ((now.value - state.startedAtEpochMillis) / 1000L).coerceAtLeast(0L)
    // This when expression has no else branch, so each ScanPhase needs a label here or the code
    // will not compile.
    val phase = when (state.phase) {
        ScanPhase.CHECKING -> "Checking"
        ScanPhase.UPLOADING -> "Uploading"
        ScanPhase.SUBMITTING -> "Submitting"
        ScanPhase.ANALYZING -> "Analyzing"
        ScanPhase.FETCHING -> "Fetching report"
    }
    Surface(tonalElevation = 3.dp) {
        // navigationBarsPadding keeps this bottom bar above the system navigation bar.
        Row(
            Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 3.dp)
            // weight(1f) gives the text the width left after the spinner, so a long name is
            // ellipsized on one line.
            Column(Modifier.weight(1f)) {
                Text(
                    state.displayName,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Shows minutes:seconds with the seconds zero-padded. For example, 125 s in the
                // CHECKING phase reads "Checking · 2:05". Minutes are never rolled into hours, so
                // 3,700 s reads 61:40.
                Text(
                    "$phase · ${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** One sub-screen of the dashboard, the one [targetScreen] names. */
@Composable
internal fun DashboardSubScreenBody(
    view: View,
    state: MutableState<DashboardSubScreen>,
    targetScreen: DashboardSubScreen,
    clipboardUrl: String?,
    scans: List<SavedScan>,
    apps: List<InstalledApp>,
    onScanUrl: (String) -> Unit,
    onScanUri: (Uri) -> Unit,
    onScanApp: (InstalledApp) -> Unit,
    onOpenScan: (SavedScan) -> Unit,
    onDeleteScan: (SavedScan) -> Unit,
    onSaveApiKey: (String) -> Unit,
    onShowHelpChange: (Boolean) -> Unit,
    hasKey: Boolean,
    showHelp: Boolean,
    onDismissClipboard: () -> Unit,
) {
    // The branch is chosen by targetScreen, not state.value, so this can render any sub-screen
    // whatever the current selection. state is only handed on to Home's navigation callback.
    when (targetScreen) {
        DashboardSubScreen.Home -> {
            // The cast is unchecked: state holds DashboardSubScreen, but the callback takes
            // MutableState<Any?>. Anything written through it must be a DashboardSubScreen, or
            // later reads of state.value will throw ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val onNavigate = remember(state) { IntroScreenStateCallback(state as MutableState<Any?>, 7) }
            // Home gets only the number of saved scans, not the list. The navigation lambda wraps
            // the callback so HomeScreen sees a plain function type.
            HomeScreen(hasKey, clipboardUrl, scans.size, onScanUrl, { onNavigate(it) }, onDismissClipboard)
        }
        // The link screen is seeded with the clipboard link when there is one, and starts empty
        // otherwise.
        DashboardSubScreen.UrlScan -> UrlScanScreen(hasKey, clipboardUrl.orEmpty(), onScanUrl)
        DashboardSubScreen.CustomFileScan -> CustomFileScanScreen(hasKey, onScanUri)
        DashboardSubScreen.InstalledApps -> InstalledAppsScreen(apps, hasKey, onScanApp)
        DashboardSubScreen.SavedScans -> SavedScansScreen(scans, hasKey, onOpenScan, onDeleteScan)
        DashboardSubScreen.Settings -> {
            // Rebuilt when the save callback or the view changes. The lambda casts its untyped
            // argument, so it relies on SettingsScreen passing only Strings.
            val onSaveKey = remember(onSaveApiKey, view) {
                DashboardScreenHapticCallback({ onSaveApiKey(it as String) }, view)
            }
            SettingsScreen(hasKey, { onSaveKey(it) }, showHelp, onShowHelpChange)
        }
    }
}

/**
 * The Home sub-screen has a header card coloured by whether a key is set, the clipboard suggestion
 * while clipboardUrl is non-null, and four tiles in a two-by-two grid whose clicks go through
 * onNavigate.
 */
@Composable
fun HomeScreen(
    hasKey: Boolean,
    clipboardUrl: String?,
    savedCount: Int,
    onScanUrl: (String) -> Unit,
    onNavigate: (DashboardSubScreen) -> Unit,
    onDismissClipboard: () -> Unit = {},
) {
    val colors = MaterialTheme.colorScheme
    // Without a key, the text and gradient switch to error colours. The text colour is the "on"
    // colour of the first container colour in the gradient.
    val color = if (hasKey) colors.onPrimaryContainer else colors.onErrorContainer
    // With no offsets given, Brush.linearGradient runs from the top-left to the bottom-right. The
    // result is cast to LinearGradient for GradientHeaderContent.
    val gradient = Brush.linearGradient(
        if (hasKey) listOf(colors.primaryContainer, colors.tertiaryContainer)
        else listOf(colors.errorContainer, colors.surfaceVariant)
    ) as LinearGradient
    // Remembered on its three inputs, so the header content is rebuilt only when the colours or
    // the key state change.
    val header = remember(gradient, color, hasKey) { GradientHeaderContent(gradient, color, hasKey) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The header is invoked with the Card's ColumnScope as its receiver.
        Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(28.dp)) { header(this) }
        // Once clipboardUrl becomes null, the banner leaves composition.
        if (clipboardUrl != null) {
            // A tap on the suggestion outside its Scan button dismisses it.
            StaggeredReveal(hasKey, onDismissClipboard, Modifier.fillMaxWidth()) {
                // hasKey is passed on so the banner's Scan button is disabled without a key.
                ClipboardBanner(hasKey, clipboardUrl, { onScanUrl(clipboardUrl) }, Modifier.fillMaxWidth())
            }
        }
        // Each tile takes weight(1f), so the two tiles in a row split the width equally. Each
        // click handler is built by SubScreenSelect over onNavigate.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ModuleTile("Link Scanner", "Check a web address", Icons.Filled.Link, SubScreenSelect(0, onNavigate), Modifier.weight(1f))
            ModuleTile("File Scanner", "Check any file", Icons.Filled.Description, SubScreenSelect(1, onNavigate), Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ModuleTile("App Scanner", "Check an installed app", Icons.Filled.Android, SubScreenSelect(2, onNavigate), Modifier.weight(1f))
            // The subtitle shows the live count; for example, 3 saved scans reads "3 saved".
            ModuleTile("Saved Scans", "$savedCount saved", Icons.Filled.Bookmark, SubScreenSelect(3, onNavigate), Modifier.weight(1f))
        }
    }
}

/**
 * A clickable card holding an icon, a bold title and a muted subtitle. The caller's modifier
 * carries the row weight.
 */
@Composable
private fun ModuleTile(title: String, subtitle: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier) {
    Card(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(24.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * The link entry screen: the field is seeded from text and edited locally, and the button hands
 * the entry to onSubmit through DashboardScreenInputAction.
 */
@Composable
fun UrlScanScreen(hasKey: Boolean, text: String, onSubmit: (String) -> Unit) {
    // Keyed on text, so a new incoming value, such as a different clipboard link, replaces what
    // was typed; while text is unchanged, edits survive recomposition. It is stored as Any? and
    // cast to String on each read, so only Strings may be written to it.
    val url = remember(text) { mutableStateOf<Any?>(text) }
    // The action is given the state holder itself rather than its current value, and is rebuilt
    // only when onSubmit or the holder changes.
    val submit = remember(onSubmit, url) { DashboardScreenInputAction({ onSubmit(it as String) }, url, 0) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            "Type or paste a link to check it against the antivirus engines.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        OutlinedTextField(
            value = url.value as String,
            onValueChange = { url.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("URL") },
            singleLine = true,
            trailingIcon = {
                if ((url.value as String).isNotEmpty()) {
                    // Clear empties the field; the icon shows only while there is text.
                    IconButton(onClick = { url.value = "" }) { Icon(Icons.Filled.Clear, "Clear") }
                }
            },
        )
        // The button is disabled only when there is no key; the field's content does not affect
        // it.
        Button(onClick = { submit() }, enabled = hasKey, modifier = Modifier.fillMaxWidth()) { Text("Scan link") }
    }
}

/**
 * The file picker screen: the system document picker fills picked, the chosen file's name is
 * shown, and the Scan file button sends the Uri to onScan.
 */
@Composable
fun CustomFileScanScreen(hasKey: Boolean, onScan: (Uri) -> Unit) {
    // Has no key, so the choice survives recomposition but is lost when this sub-screen leaves
    // composition.
    val picked = remember { mutableStateOf<Any?>(null) }
    // A cancelled pick returns null, and the earlier choice is kept.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) picked.value = uri
    }
    // The lambda casts to Uri. picked only ever receives the launcher's non-null Uri.
    val scan = remember(onScan, picked) { DashboardScreenInputAction(picked) { onScan(it as Uri) } }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            "Pick any file to check it against the antivirus engines.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        OutlinedButton(onClick = { launcher.launch(arrayOf("*/*")) }, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Filled.FolderOpen, null)
            Text("Choose file", Modifier.padding(start = 8.dp))
        }
        (picked.value as Uri?)?.let { uri ->
            Text(
                uri.lastPathSegment ?: uri.toString(),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Both a key and a picked file are needed.
        Button(onClick = { scan() }, enabled = hasKey && picked.value != null, modifier = Modifier.fillMaxWidth()) {
            Text("Scan file")
        }
    }
}

/**
 * Lists installed apps, each with its icon, name, package name and a Scan button.
 */
@Composable
fun InstalledAppsScreen(apps: List<InstalledApp>, hasKey: Boolean, onScan: (InstalledApp) -> Unit) {
    // The early return shows the message whenever apps is empty and keeps the list out of
    // composition.
    if (apps.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) { Text("No installed apps found.") }
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keyed by package name, so each row keeps its remembered icon when the list changes.
        // Package names must be unique, or LazyColumn throws on duplicate keys.
        items(apps, key = { it.packageName }) { app ->
            Card(Modifier.fillMaxWidth()) {
                Row(
                    Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Drawable is rasterised to 128×128 once per app and cached across
                    // recompositions, then drawn scaled to 40 dp.
                    val icon = remember(app) { app.icon.toBitmap(128, 128).asImageBitmap() }
                    Image(icon, null, Modifier.size(40.dp))
                    Column(Modifier.weight(1f)) {
                        Text(app.name, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(
                            app.packageName,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // The button is disabled without a key.
                    FilledTonalButton(onClick = { onScan(app) }, enabled = hasKey) { Text("Scan") }
                }
            }
        }
    }
}

/**
 * Lists saved reports, each tinted by its malicious count, with a delete button beside it. Tapping
 * the row calls onOpen.
 */
@Composable
fun SavedScansScreen(scans: List<SavedScan>, hasKey: Boolean, onOpen: (SavedScan) -> Unit, onDelete: (SavedScan) -> Unit) {
    if (scans.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) { Text("No saved scans yet.") }
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keyed by scan id, so ids must be unique in the list.
        items(scans, key = { it.id }) { scan ->
            val count = scan.report.data.attributes.lastAnalysisStats?.malicious ?: 0
            // A missing stats block counts as 0 malicious. Any count above 0 uses the error
            // colour: 0 gives primary, and 2 gives error.
            val tint = if (count > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            Card(Modifier.fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The row content takes the width left over, so the delete button stays at the
                    // end.
                    Box(Modifier.weight(1f)) {
                        // isUrl chooses both the label and the icon.
                        DashboardScanRow(
                            scan,
                            if (scan.isUrl) "Link" else "File",
                            count,
                            if (scan.isUrl) Icons.Filled.Link else Icons.Filled.Description,
                            tint,
                        ) { onOpen(scan) }
                    }
                    // The delete goes straight to onDelete, with no confirmation in this screen.
                    IconButton(onClick = { onDelete(scan) }) { Icon(Icons.Outlined.Delete, "Delete") }
                }
            }
        }
    }
}

/**
 * The settings screen shows whether a key is configured, a masked field for entering a new key,
 * and the help-icon switch.
 */
@Composable
fun SettingsScreen(hasKey: Boolean, onSaveKey: (String) -> Unit, showHelp: Boolean, onShowHelpChange: (Boolean) -> Unit) {
    val view = LocalView.current
    // The field starts empty and never shows the stored key. It is typed Any? and read back as
    // String.
    val key = remember { mutableStateOf<Any?>("") }
    // The key is masked by default.
    val keyVisible = remember { mutableStateOf(false) }
    // As on the URL screen, the action gets the state holder and is rebuilt if onSaveKey changes.
    val save = remember(onSaveKey, key) { DashboardScreenInputAction({ onSaveKey(it as String) }, key, 1) }
    // The switch's Boolean passes through untyped and is cast back.
    val onToggleHelp = remember(view, onShowHelpChange) { DashboardScreenHapticCallback(view) { onShowHelpChange(it as Boolean) } }
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Card(Modifier.fillMaxWidth()) {
            Row(
                Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and tint reflect hasKey, which comes from the caller, not from the
                // field below.
                Icon(if (hasKey) Icons.Filled.Done else Icons.Filled.Lock, null, tint = if (hasKey) colors.primary else colors.error)
                Column {
                    Text(if (hasKey) "API key configured \u2705" else "API key missing \u274c", style = typography.labelLarge, fontWeight = FontWeight.Bold)
                    Text(if (hasKey) "Your scan requests are authorized." else "No scans can run without a key.", style = typography.bodySmall)
                }
            }
        }
        OutlinedTextField(
            value = key.value as String,
            onValueChange = { key.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("API key") },
            singleLine = true,
            visualTransformation = if (keyVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                Row {
                    if ((key.value as String).isNotEmpty()) {
                        IconButton(onClick = { key.value = "" }) { Icon(Icons.Filled.Clear, "Clear") }
                    }
                    // While the key is visible the toggle shows a lock; while it is masked it
                    // shows the settings icon.
                    IconButton(onClick = { keyVisible.value = !keyVisible.value }) {
                        Icon(if (keyVisible.value) Icons.Filled.Lock else Icons.Filled.Settings, if (keyVisible.value) "Hide" else "Show")
                    }
                }
            },
        )
        // Needs a non-blank entry, so three spaces keep the button disabled. hasKey is not
        // checked, so an existing key can be replaced.
        Button(onClick = { save() }, enabled = (key.value as String).isNotBlank(), modifier = Modifier.fillMaxWidth()) {
            Text("Save key")
        }
        Card(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Show help icons", style = typography.bodyLarge, fontWeight = FontWeight.Bold)
                    Text(
                        "Little \u201c?\u201d buttons on the results page that explain each section.",
                        style = typography.bodySmall,
                        color = colors.onSurfaceVariant,
                    )
                }
                // The switch is controlled by showHelp, so it moves only once the new value flows
                // back down from the caller.
                Switch(showHelp, onCheckedChange = { onToggleHelp(it) })
            }
        }
    }
}
