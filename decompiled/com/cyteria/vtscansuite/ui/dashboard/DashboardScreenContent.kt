/*
 * Draws the dashboard's current sub-screen inside an animated content switch. invoke takes the
 * target DashboardSubScreen and uses its ordinal to compose one of six screens with the shared
 * enabled flag, text, scan list and app list. Each branch opens its own replace group, builds or
 * reuses remembered callbacks that wrap the constructor's lambdas, calls the screen and closes the
 * group. A wrapper is rebuilt only when composer.changed reports a new lambda, so each screen
 * keeps the same callback instance across recompositions.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.view.View
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.`SnapshotKt$$ExternalSyntheticLambda3`
import com.cyteria.vtscansuite.ui.intro.IntroScreenStateCallback
import okhttp3.internal.`Util$$ExternalSyntheticLambda2`

/**
 * Content of the dashboard's animated sub-screen switch: composes the screen matching the target [DashboardSubScreen].
 */
@Suppress("UNCHECKED_CAST")
class DashboardScreenContent(
    val view: View,
    val state: MutableState<Any?>,
    val text: String,
    val scans: List<*>,
    val apps: List<*>,
    val onSelect: (Any?) -> Unit,
    val onUrlSubmit: (Any?) -> Unit,
    val onApps: (Any?) -> Unit,
    val onFileScan: (Any?) -> Unit,
    val onSaved: (Any?) -> Unit,
    val onSettings: (Any?) -> Unit,
    val onDone: (Any?) -> Unit,
    val enabled: Boolean,
    val settingsEnabled: Boolean
) : (AnimatedContentScopeImpl, DashboardSubScreen, ComposerImpl, Int) -> Unit? {

    /**
     * Returns Unit for ordinals 0 to 5 and null for any other ordinal; the scope and changed
     * arguments are never read.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScopeImpl,
        targetScreen: DashboardSubScreen,
        composer: ComposerImpl,
        changed: Int
    ): Unit? {
        // rememberedValue returns this sentinel for a slot that has never been written, so each
        // `=== empty` test detects the first composition of that slot.
        val empty = Composer.Companion.Empty
        when (targetScreen.ordinal) {
            0 -> {
                // Each branch uses a distinct group key, so switching screens replaces the old
                // branch's slots instead of reading its remembered callbacks.
                composer.startReplaceGroup(-1071565981)
                // HomeScreen gets only the count of scans, not the list: three saved scans pass 3.
                val size = scans.size
                val selectChanged = composer.changed(onSelect)
                var onNavigate = composer.rememberedValue()
                // The cached wrapper is replaced when onSelect differs from the value recorded
                // last time or when the slot is still empty; otherwise HomeScreen gets the same
                // instance as before.
                if (selectChanged || onNavigate === empty) {
                    onNavigate = `SnapshotKt$$ExternalSyntheticLambda3`(onSelect, 2)
                    composer.updateRememberedValue(onNavigate)
                }
                var onStateChange = composer.rememberedValue()
                // This callback has no changed() check: it is built from state on first
                // composition and then reused for this group.
                if (onStateChange === empty) {
                    onStateChange = IntroScreenStateCallback(state, 7)
                    composer.updateRememberedValue(onStateChange)
                }
                HomeScreen(
                    enabled,
                    text,
                    size,
                    onNavigate as (Any?) -> Unit,
                    onStateChange as (Any?) -> Unit,
                    composer,
                    24576
                )
                // Every startReplaceGroup must be closed by end(false) before the branch ends, or
                // the slot table groups become unbalanced.
                composer.end(false)
            }

            1 -> {
                composer.startReplaceGroup(-1071550422)
                val selectChanged = composer.changed(onSelect)
                var onSubmit = composer.rememberedValue()
                if (selectChanged || onSubmit === empty) {
                    // This wraps the same onSelect as branch 0 but with a different variant
                    // number, so the URL screen keeps its own wrapper in its own slot.
                    onSubmit = `SnapshotKt$$ExternalSyntheticLambda3`(onSelect, 3)
                    composer.updateRememberedValue(onSubmit)
                }
                UrlScanScreen(enabled, text, onSubmit as (Any?) -> Unit, composer, 0)
                composer.end(false)
            }

            2 -> {
                composer.startReplaceGroup(-1071542388)
                val submitChanged = composer.changed(onUrlSubmit)
                var onSubmit = composer.rememberedValue()
                if (submitChanged || onSubmit === empty) {
                    onSubmit = `SnapshotKt$$ExternalSyntheticLambda3`(onUrlSubmit, 4)
                    composer.updateRememberedValue(onSubmit)
                }
                CustomFileScanScreen(enabled, onSubmit as (Any?) -> Unit, composer, 0)
                composer.end(false)
            }

            3 -> {
                composer.startReplaceGroup(-1071535270)
                val appsChanged = composer.changed(onApps)
                var onScanApk = composer.rememberedValue()
                if (appsChanged || onScanApk === empty) {
                    onScanApk = `SnapshotKt$$ExternalSyntheticLambda3`(onApps, 5)
                    composer.updateRememberedValue(onScanApk)
                }
                InstalledAppsScreen(apps, enabled, onScanApk as (Any?) -> Unit, composer, 0)
                composer.end(false)
            }

            4 -> {
                composer.startReplaceGroup(-1071526756)
                val fileScanChanged = composer.changed(onFileScan)
                var onOpenScan = composer.rememberedValue()
                if (fileScanChanged || onOpenScan === empty) {
                    onOpenScan = `SnapshotKt$$ExternalSyntheticLambda3`(onFileScan, 6)
                    composer.updateRememberedValue(onOpenScan)
                }
                // Each of the two callbacks is checked and cached separately, so a new onSaved
                // rebuilds only the delete wrapper.
                val savedChanged = composer.changed(onSaved)
                var onDeleteScan = composer.rememberedValue()
                if (savedChanged || onDeleteScan === empty) {
                    onDeleteScan = `SnapshotKt$$ExternalSyntheticLambda3`(onSaved, 7)
                    composer.updateRememberedValue(onDeleteScan)
                }
                SavedScansScreen(
                    scans,
                    enabled,
                    onOpenScan as (Any?) -> Unit,
                    onDeleteScan as (Any?) -> Unit,
                    composer,
                    0
                )
                composer.end(false)
            }

            5 -> {
                composer.startReplaceGroup(-1071516168)
                // `or` evaluates both sides, so changed(onSettings) and changedInstance(view) both
                // run and consume their slots on every pass; a short-circuit would skip the second
                // read and misalign later slots.
                val settingsChanged = composer.changed(onSettings) or composer.changedInstance(view)
                var onSettingChanged = composer.rememberedValue()
                if (settingsChanged || onSettingChanged === empty) {
                    // The (function, view) argument order creates kind 1, which casts the value to
                    // String, forwards it to onSettings and then triggers a success haptic on
                    // view.
                    onSettingChanged = DashboardScreenHapticCallback(onSettings, view)
                    composer.updateRememberedValue(onSettingChanged)
                }
                SettingsScreen(enabled, onSettingChanged as (Any?) -> Unit, settingsEnabled, onDone, composer, 0)
                composer.end(false)
            }

            else -> {
                // An ordinal outside 0..5 opens and closes an empty group, calls m and returns
                // null instead of Unit.
                composer.startReplaceGroup(-1071566432)
                composer.end(false)
                `Util$$ExternalSyntheticLambda2`.m()
                return null
            }
        }
        return Unit
    }
}
