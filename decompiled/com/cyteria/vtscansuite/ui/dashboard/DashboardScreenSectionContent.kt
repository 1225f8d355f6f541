/*
 * Recomposes one dashboard piece when invoked with a composer and a changed value. classId is
 * fixed at construction: it selects SavedScansScreen, StaggeredReveal or ClipboardBanner and
 * decides how the untyped subject, action and extra fields are cast. The first constructor always
 * builds id 0. The second takes the id as an argument, and its values must match that id's casts,
 * or invoke throws ClassCastException.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyteria.vtscansuite.ui.components.StaggeredReveal
import com.cyteria.vtscansuite.ui.dashboard.components.ClipboardBanner

/**
 * Recomposition entry for a dashboard section: the saved scans screen (class id 0),
 * a staggered reveal (class id 1) or the clipboard banner (other ids).
 */
@Suppress("UNCHECKED_CAST")
class DashboardScreenSectionContent : (Any?, Any?) -> Any? {
    /**
     * 0 selects the saved scans screen and 1 the staggered reveal; any other value falls through
     * to the clipboard banner.
     */
    val classId: Int
    val subject: Any?
    val enabled: Boolean
    /**
     * Holds the open-scan callback for id 0, a Modifier for id 1 and a no-argument function for
     * the banner.
     */
    val action: Any?
    val extra: Any?

    constructor(
        scans: List<*>,
        enabled: Boolean,
        onOpenScan: (Any?) -> Unit,
        onDeleteScan: (Any?) -> Unit,
        changed: Int
    ) {
        classId = 0
        subject = scans
        this.enabled = enabled
        action = onOpenScan
        extra = onDeleteScan
    }

    /**
     * The changed argument is not stored; invoke passes fixed flags instead.
     */
    constructor(enabled: Boolean, subject: Any?, action: Any?, extra: Any?, changed: Int, classId: Int) {
        this.classId = classId
        this.enabled = enabled
        this.subject = subject
        this.action = action
        this.extra = extra
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val scans = subject as List<*>
                val onOpenScan = action as (Any?) -> Unit
                val onDeleteScan = extra as (Any?) -> Unit
                val composer = composerArg as ComposerImpl
                changedArg as Int
                // changedArg is only cast; the flag passed on is the constant 1 run through
                // updateChangedFlags, not the incoming value.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SavedScansScreen(scans, enabled, onOpenScan, onDeleteScan, composer, updateChangedFlags)
                return unit
            }

            1 -> {
                val function = subject as () -> Any?
                val modifier = action as Modifier
                val content = extra as ComposableLambdaImpl
                val composer = composerArg as ComposerImpl
                changedArg as Int
                // The reveal gets 3073 through updateChangedFlags, while the other two ids use 1.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(3073)
                StaggeredReveal(enabled, function, modifier, content, composer, updateChangedFlags)
                return unit
            }

            else -> {
                val text = subject as String
                val function = action as () -> Any?
                val modifier = extra as Modifier
                val composer = composerArg as ComposerImpl
                changedArg as Int
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                ClipboardBanner(enabled, text, function, modifier, composer, updateChangedFlags)
                return unit
            }
        }
    }
}
