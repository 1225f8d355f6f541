/*
 * Builds the results screen's top app bar. It combines a back navigation icon built from view and
 * onBack, an action row from ActionRowContent, and bar colours taken from the current colour
 * scheme. Both content lambdas are remembered under fixed keys, so they persist across
 * recompositions. The colours start from the default TopAppBarColors stored on the scheme. These
 * defaults are computed once from colour tokens and then reused.
 */
package com.cyteria.vtscansuite.ui.results

import android.content.Context
import android.view.View

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color

import com.cyteria.vtscansuite.data.model.FileReportResponse

class TopAppBarContent(val view: View, val onBack: Function0<*>, val showHelp: Boolean, val onAction: Function0<*>, val context: Context, val response: FileReportResponse, val verdict: Verdict) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        val composer = p1
        val dirty = p2
        // If dirty is 2, the bar may be skipped; any other value of the low two bits recomposes
        // it.
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val navigationIcon = Expect_jvmKt.rememberComposableLambda(-336564050,
                    `ComposerKt$$ExternalSyntheticLambda3`(12, view, onBack), composer)
            val actions = Expect_jvmKt.rememberComposableLambda(1542495013,
                    ActionRowContent(view, showHelp, onAction, context, response, verdict), composer)
            val local = ColorSchemeKt.LocalColorScheme
            val surface = (composer.consume(local) as ColorScheme).surface
            val unspecified = Color.Unspecified
            val scheme = composer.consume(local) as ColorScheme
            var defaults = scheme.defaultTopAppBarColorsCached
            // The defaults are built on the first call for a given scheme and stored on it, so
            // later calls reuse the same object.
            if (defaults == null) {
                defaults = TopAppBarColors(ColorSchemeKt.fromToken(scheme, 35), ColorSchemeKt.fromToken(scheme, 37),
                        ColorSchemeKt.fromToken(scheme, 18), ColorSchemeKt.fromToken(scheme, 18),
                        ColorSchemeKt.fromToken(scheme, 19))
                scheme.defaultTopAppBarColorsCached = defaults
            }
            // 16L is the packed value of an unspecified color; such colors fall back to the defaults
            val containerColor = if (surface == 16L) defaults.containerColor else surface
            // Each remaining colour compares Color.Unspecified with 16L: when they differ the
            // unspecified value is used, and when they match the scheme default is used.
            val scrolledContainerColor = if (unspecified != 16L) unspecified else defaults.scrolledContainerColor
            val navigationIconContentColor = if (unspecified != 16L) unspecified else defaults.navigationIconContentColor
            val titleContentColor = if (unspecified != 16L) unspecified else defaults.titleContentColor
            val actionIconContentColor = if (unspecified == 16L) defaults.actionIconContentColor else unspecified
            // The colours are passed in this order: container, scrolled container, navigation
            // icon, title and action icon.
            AppBarKt.TopAppBar_GHTll3U(null, navigationIcon, actions, 0.0f, null,
                    TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor),
                    composer, 3462)
        } else {
            // Skipping keeps the bar that was composed on the previous pass.
            composer.skipToGroupEnd()
        }
    }
}
