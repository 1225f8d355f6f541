/*
 * Hosts the dashboard's sub-screens and animates between them whenever the shared state changes.
 * The incoming screen waits 50 ms, then fades in over 200 ms while sliding in from an eighth of
 * its width to the right. The outgoing screen fades out over 150 ms while sliding an eighth of its
 * width to the left. Every list and callback goes unchanged to DashboardSubScreenBody, which also
 * gets the state so it can switch screens itself.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import com.cyteria.vtscansuite.data.model.SavedScan
import com.cyteria.vtscansuite.domain.usecase.InstalledApp

@Composable
internal fun DashboardSubScreenContent(
    paddingValues: PaddingValues,
    state: MutableState<DashboardSubScreen>,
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
    val view = LocalView.current
    // Reading state.value here subscribes this composable, so a write from any screen starts a
    // transition toward the new target.
    val target = state.value
    // The body gets currentScreen rather than target, so during a transition the outgoing content
    // keeps drawing its own screen while the incoming content draws the new one.
    AnimatedContent(
        targetState = target,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        label = "subScreenNav",
        transitionSpec = {
            (fadeIn(animationSpec = tween(200, delayMillis = 50)) +
                slideInHorizontally { it / 8 })
                .togetherWith(fadeOut(animationSpec = tween(150)) + slideOutHorizontally { -it / 8 })
        },
    ) { currentScreen ->
        DashboardSubScreenBody(
            view = view,
            state = state,
            targetScreen = currentScreen,
            clipboardUrl = clipboardUrl,
            scans = scans,
            apps = apps,
            onScanUrl = onScanUrl,
            onScanUri = onScanUri,
            onScanApp = onScanApp,
            onOpenScan = onOpenScan,
            onDeleteScan = onDeleteScan,
            onSaveApiKey = onSaveApiKey,
            onShowHelpChange = onShowHelpChange,
            hasKey = hasKey,
            showHelp = showHelp,
            onDismissClipboard = onDismissClipboard,
        )
    }
}
