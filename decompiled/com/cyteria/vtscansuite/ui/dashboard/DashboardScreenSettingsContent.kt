/*
 * Recomposes the settings screen with the four values captured at construction whenever it is
 * invoked with a composer; the changed constructor argument is not kept.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/**
 * Recomposition entry for the settings screen.
 */
class DashboardScreenSettingsContent(
    val enabled: Boolean,
    val onSettingChanged: (Any?) -> Unit,
    val settingsEnabled: Boolean,
    val onDone: (Any?) -> Unit,
    changed: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        changedArg as Int
        // The incoming changed value is ignored; a fixed flag of 1 goes through
        // updateChangedFlags.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
        SettingsScreen(enabled, onSettingChanged, settingsEnabled, onDone, composer, updateChangedFlags)
        return Unit
    }
}
