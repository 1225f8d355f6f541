/*
 * Wraps one of four composable calls in a Function2, where the constructor used decides kind and
 * which values sit in the shared slots f1, f2 and flag. Kinds 0, 2 and 3 forward the stored
 * Boolean, function and second value to IntroScreen, InstalledAppsScreen or UrlScanScreen. Kind 1
 * instead draws a Button whose click handler is built from a View and a Function0. invoke reads
 * the slots back with casts chosen by kind, so each slot's type is fixed only by the constructor
 * that wrote it.
 */
package com.cyteria.vtscansuite.ui.intro

import android.view.View
import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreenKt
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreenLambda29
import com.cyteria.vtscansuite.ui.results.ResultsScreenLambda71
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class IntroScreenLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * The constructor sets this: 1 for the View form, 2 for the List form, 3 for the String form
     * and 0 for the two-function form.
     */
    private var kind: Int = 0
    /**
     * Holds the View for kind 1 and a Function1 for every other kind.
     */
    private var f1: Any? = null
    /**
     * Holds the Function0 for kinds 0 and 1, the List for kind 2 and the String for kind 3.
     */
    private var f2: Any? = null
    private var flag: Boolean = false

    constructor(view: View, function: Function0<Unit>, z: Boolean) {
        this.kind = 1
        this.f1 = view
        this.f2 = function
        this.flag = z
    }

    /**
     * The List goes into f2 and the function into f1, the reverse of the View form, which matches
     * the casts in invoke.
     */
    constructor(list: List<*>, z: Boolean, function: Function1<*, *>, i: Int) {
        this.kind = 2
        this.f2 = list
        this.flag = z
        this.f1 = function
    }

    constructor(z: Boolean, s: String, function: Function1<*, *>, i: Int) {
        this.kind = 3
        this.flag = z
        this.f2 = s
        this.f1 = function
    }

    constructor(z: Boolean, function: Function1<*, *>, function1: Function0<*>, i: Int) {
        this.kind = 0
        this.flag = z
        this.f1 = function
        this.f2 = function1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val z = flag
        when (kind) {
            0 -> {
                val function = f1 as Function1<*, *>
                val function1 = f2 as Function0<*>
                val composer = p1 as ComposerImpl
                // p2 is not read in this branch; the flags passed on come from
                // updateChangedFlags(1) rather than from the caller.
                IntroScreenKt.IntroScreen(z, function, function1, composer, AnchoredGroupPath.updateChangedFlags(1))
                return unit
            }
            1 -> {
                val view = f1 as View
                val function = f2 as Function0<Unit>
                val composer2 = p1 as ComposerImpl
                val flags = p2 as Int
                if (composer2.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The handler is rebuilt when the View instance or the function differs from
                    // the previous composition, or when the slot is still Empty. For example,
                    // passing a new function makes changed true and stores a fresh
                    // ResultsScreenLambda71; otherwise the stored handler is reused.
                    val changed = composer2.changedInstance(view) or composer2.changed(function)
                    var rememberedValue = composer2.rememberedValue()
                    if (changed || rememberedValue === Composer.Companion.Empty) {
                        val lambda71 = ResultsScreenLambda71(view, function, 5)
                        composer2.updateRememberedValue(lambda71)
                        rememberedValue = lambda71
                    }
                    // The button content is DashboardScreenLambda29 built with flag, so it follows
                    // the Boolean captured at construction.
                    CardKt.Button(
                        rememberedValue as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1953093859,
                            DashboardScreenLambda29(0, z),
                            composer2
                        ),
                        composer2,
                        805306368,
                        510
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val list = f2 as List<*>
                val function = f1 as Function1<*, *>
                val composer3 = p1 as ComposerImpl
                DashboardScreenKt.InstalledAppsScreen(list, z, function, composer3, AnchoredGroupPath.updateChangedFlags(1))
                return unit
            }
            else -> {
                // Only the String form sets a kind above 2, namely 3, so this cast matches what
                // that constructor stored.
                val s = f2 as String
                val function = f1 as Function1<*, *>
                val composer4 = p1 as ComposerImpl
                DashboardScreenKt.UrlScanScreen(z, s, function, composer4, AnchoredGroupPath.updateChangedFlags(1))
                return unit
            }
        }
    }
}
