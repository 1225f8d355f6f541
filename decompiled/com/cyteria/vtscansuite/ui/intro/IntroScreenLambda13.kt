/*
 * Runs one of five composable bodies chosen by kind, and every body reads the single MutableState
 * passed in. The type of that state depends on kind: Boolean for 0 and 4, DashboardSubScreen for
 * 1, and String for 2 and for every kind above 4. Each body casts p1 to the composer and p2 to its
 * changed flags, then either draws or skips to the group end. Kinds 0 and 4 draw an icon whose
 * description follows the Boolean, and kind 1 draws a title text. Kinds 2 and above 4 draw an icon
 * button only while the String is non-empty, and kind 3 draws an icon button whose content is a
 * new kind-4 instance over the same state.
 */
package com.cyteria.vtscansuite.ui.intro

import androidx.appcompat.widget.AppCompatHintHelper
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import com.cyteria.vtscansuite.MainActivityLambda12
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreenKt
import com.cyteria.vtscansuite.ui.dashboard.DashboardSubScreen
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.math.MathKt
import okhttp3.Headers

/**
 * A state value of the wrong type makes the cast in the chosen branch throw ClassCastException, so
 * each caller must pair kind with a state of the matching type.
 */
class IntroScreenLambda13(
    private val state: MutableState<*>,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The composer returns this sentinel from rememberedValue while nothing has been stored at
        // the current slot, and the branches below compare against it by identity.
        val empty = Composer.Companion.Empty
        val unit = Unit
        // kind selects which composable body this instance runs
        when (kind) {
            0 -> {
                val composer = p1 as ComposerImpl
                val flags = p2 as Int
                // The body runs when shouldExecute allows it. The expression (flags and 3) != 2 is
                // false only when the low two bits equal 2: flags 2 gives false and flags 3 gives
                // true. When execution is declined, the else branch calls skipToGroupEnd, which
                // keeps the previous output.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Icons are built once and cached in static fields
                    val icon = if (state.value as Boolean) {
                        var _visibilityOff = TaskExecutor._visibilityOff
                        if (_visibilityOff == null) {
                            // The default size and the viewport are both 24 by 24, so the path
                            // coordinates below map one to one onto icon units.
                            val builder = ImageVector.Builder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val solidColor = SolidColor(Color.Black)
                            val pathBuilder = Headers.Builder(1)
                            pathBuilder.moveTo(12.0f, 7.0f)
                            pathBuilder.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            pathBuilder.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            pathBuilder.lineToRelative(2.92f, 2.92f)
                            pathBuilder.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            pathBuilder.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            pathBuilder.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            pathBuilder.lineToRelative(2.16f, 2.16f)
                            pathBuilder.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(2.0f, 4.27f)
                            pathBuilder.lineToRelative(2.28f, 2.28f)
                            pathBuilder.lineToRelative(0.46f, 0.46f)
                            pathBuilder.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            pathBuilder.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            pathBuilder.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            pathBuilder.lineToRelative(0.42f, 0.42f)
                            pathBuilder.lineTo(19.73f, 22.0f)
                            pathBuilder.lineTo(21.0f, 20.73f)
                            pathBuilder.lineTo(3.27f, 3.0f)
                            pathBuilder.lineTo(2.0f, 4.27f)
                            pathBuilder.close()
                            pathBuilder.moveTo(7.53f, 9.8f)
                            pathBuilder.lineToRelative(1.55f, 1.55f)
                            pathBuilder.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            pathBuilder.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            pathBuilder.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            pathBuilder.lineToRelative(1.55f, 1.55f)
                            pathBuilder.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            pathBuilder.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            pathBuilder.close()
                            pathBuilder.moveTo(11.84f, 9.02f)
                            pathBuilder.lineToRelative(3.15f, 3.15f)
                            pathBuilder.lineToRelative(0.02f, -0.16f)
                            pathBuilder.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            pathBuilder.lineToRelative(-0.17f, 0.01f)
                            pathBuilder.close()
                            // Every subpath, each started by moveTo and ended by close, goes into
                            // one path with a solid black fill.
                            builder.addPath(pathBuilder.namesAndValues, fill = solidColor)
                            _visibilityOff = builder.build()
                            // Storing the built vector here makes the null check above fail on
                            // later calls, so the path is assembled only the first time this
                            // branch runs.
                            TaskExecutor._visibilityOff = _visibilityOff
                        }
                        _visibilityOff
                    } else {
                        var _visibility = AppCompatHintHelper._visibility
                        if (_visibility == null) {
                            val builder = ImageVector.Builder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val solidColor = SolidColor(Color.Black)
                            val pathBuilder = Headers.Builder(1)
                            pathBuilder.moveTo(12.0f, 4.5f)
                            pathBuilder.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            pathBuilder.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            pathBuilder.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                            pathBuilder.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            pathBuilder.close()
                            pathBuilder.moveTo(12.0f, 17.0f)
                            pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            pathBuilder.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                            pathBuilder.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                            pathBuilder.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                            pathBuilder.close()
                            pathBuilder.moveTo(12.0f, 9.0f)
                            pathBuilder.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            pathBuilder.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                            pathBuilder.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                            pathBuilder.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                            pathBuilder.close()
                            builder.addPath(pathBuilder.namesAndValues, fill = solidColor)
                            _visibility = builder.build()
                            // Uses the same lazy pattern as the other branch but with its own
                            // static slot, so each vector is built independently the first time it
                            // is needed.
                            AppCompatHintHelper._visibility = _visibility
                        }
                        _visibility
                    }
                    val desc = if (state.value as Boolean) "Hide key" else "Show key"
                    // desc becomes the icon's content description for accessibility services, and
                    // it is recomputed from state on every execution along with the icon.
                    IconKt.Icon_ww6aTOc_2(icon, desc, null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer2 = p1 as ComposerImpl
                val flags2 = p2 as Int
                if (composer2.shouldExecute(flags2 and 1, (flags2 and 3) != 2)) {
                    // The title follows the enum order: ordinal 0 gives "Veto", ordinal 2 gives
                    // "File Scanner", and ordinal 5 gives "Settings". Any ordinal above 5 throws
                    // NoWhenBranchMatchedException, so a new DashboardSubScreen constant needs a
                    // matching branch here.
                    var text = when ((state.value as DashboardSubScreen).ordinal) {
                        0 -> "Veto"
                        1 -> "Link Scanner"
                        2 -> "File Scanner"
                        3 -> "App Scanner"
                        4 -> "Saved Scans"
                        5 -> "Settings"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The style is titleLarge from the Typography provided through
                    // LocalTypography, with the weight set to FontWeight.Black.
                    TextKt.Text__4IGK_g(
                        text,
                        null,
                        0L,
                        0L,
                        FontWeight.Black,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer2.consume(TypographyKt.LocalTypography) as Typography).titleLarge,
                        composer2,
                        196608,
                        0,
                        65502
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer3 = p1 as ComposerImpl
                val flags3 = p2 as Int
                if (composer3.shouldExecute(flags3 and 1, (flags3 and 3) != 2)) {
                    // An empty String shows nothing, while any non-empty value, even a single
                    // character, adds the icon button.
                    if ((state.value as String).length > 0) {
                        // Each branch opens a replace group with its own key, and the shared
                        // end(false) below closes whichever group was opened, so both branches
                        // must keep opening one.
                        composer3.startReplaceGroup(-2131635565)
                        // The click handler is created only while the slot still holds the Empty
                        // sentinel, so later compositions reuse the first handler built from
                        // state.
                        var rememberedValue = composer3.rememberedValue()
                        if (rememberedValue === empty) {
                            rememberedValue = MainActivityLambda12(state, 9)
                            composer3.updateRememberedValue(rememberedValue)
                        }
                        // The button content is a composable lambda held in a static field of
                        // DashboardScreenKt, so only the click handler depends on state.
                        CardKt.IconButton(rememberedValue as Function0<Unit>, null, false, null, DashboardScreenKt.`_lambda$_1810575115`, composer3, 196614, 30)
                    } else {
                        composer3.startReplaceGroup(2121199445)
                    }
                    composer3.end(false)
                } else {
                    composer3.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer4 = p1 as ComposerImpl
                val flags4 = p2 as Int
                if (composer4.shouldExecute(flags4 and 1, (flags4 and 3) != 2)) {
                    // Unlike kind 2, this body opens no replace group, because the button is
                    // always shown.
                    var rememberedValue2 = composer4.rememberedValue()
                    if (rememberedValue2 === empty) {
                        rememberedValue2 = MainActivityLambda12(state, 12)
                        composer4.updateRememberedValue(rememberedValue2)
                    }
                    // The content is a new kind-4 instance over the same state, wrapped by
                    // rememberComposableLambda with a fixed key, so kind 3 also needs a Boolean
                    // state for that content's cast to succeed.
                    CardKt.IconButton(rememberedValue2 as Function0<Unit>, null, false, null, Expect_jvmKt.rememberComposableLambda(1000905698, IntroScreenLambda13(state, 4), composer4), composer4, 196614, 30)
                } else {
                    composer4.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer5 = p1 as ComposerImpl
                val flags5 = p2 as Int
                if (composer5.shouldExecute(flags5 and 1, (flags5 and 3) != 2)) {
                    // True shows the icon returned by getLock with the description "Hide", and
                    // false shows the one from getSettings with "Show".
                    val icon2 = if (state.value as Boolean) MathKt.getLock() else TaskExecutor.getSettings()
                    val desc2 = if (state.value as Boolean) "Hide" else "Show"
                    IconKt.Icon_ww6aTOc_2(icon2, desc2, null, 0L, composer5, 0, 12)
                } else {
                    composer5.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This body has the same shape as kind 2 but uses a different handler index and
                // different button content. Any kind outside 0 to 4 ends up here instead of
                // failing.
                val composer6 = p1 as ComposerImpl
                val flags6 = p2 as Int
                if (composer6.shouldExecute(flags6 and 1, (flags6 and 3) != 2)) {
                    if ((state.value as String).length > 0) {
                        composer6.startReplaceGroup(-828488657)
                        var rememberedValue3 = composer6.rememberedValue()
                        if (rememberedValue3 === empty) {
                            rememberedValue3 = MainActivityLambda12(state, 10)
                            composer6.updateRememberedValue(rememberedValue3)
                        }
                        CardKt.IconButton(rememberedValue3 as Function0<Unit>, null, false, null, DashboardScreenKt.`_lambda$_342288998`, composer6, 196614, 30)
                    } else {
                        composer6.startReplaceGroup(-860013456)
                    }
                    composer6.end(false)
                } else {
                    composer6.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
