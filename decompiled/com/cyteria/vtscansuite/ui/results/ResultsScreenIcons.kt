/*
 * Supplies three small composable bodies, chosen by index, that each take the composer and the
 * change flags and use flag to pick between two variants. Index 0 draws a save toggle icon, index
 * 1 a status icon, and any other index a bold status text. Two of the icons are built from vector
 * paths on first use and kept in static fields, so later calls reuse the cached ImageVector. Tint
 * colors are read from composition locals inside replace groups, and each group is closed right
 * after its branch.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.appcompat.widget.AppCompatHintHelper
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors
import com.cyteria.vtscansuite.ui.theme.ThemeKt
import kotlin.math.MathKt
import okhttp3.Headers

/**
 * index is fixed at construction and selects the branch of invoke; flag picks the variant inside
 * that branch.
 */
class ResultsScreenIcons(
    private val index: Int,
    private val flag: Boolean,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit, and any1 and any2 must be the composer and the Int change flags.
     */
    override fun invoke(any1: Any?, any2: Any?): Any? {
        val unit = Unit

        // Only 0 and 1 have their own branches; 2, -1 or any other value falls into the text
        // branch.
        when (index) {
            0 -> {
                val composer = any1 as ComposerImpl
                val i = any2 as Int

                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    // When flag is true the icon comes from getBookmark; otherwise the outline
                    // variant is taken from the cache or built below.
                    val icon = if (flag) {
                        TaskExecutor.getBookmark()
                    } else {
                        // A non-null field means the outline icon was already built in this
                        // process and is reused as it is; null triggers the one-time build.
                        val key = AppCompatHintHelper._bookmarkBorder
                        if (key != null) {
                            key
                        } else {
                            // Width, height and both viewport sizes are all 24, so the path
                            // coordinates below are in a 24 by 24 space.
                            ImageVector.Builder(
                                "Filled.BookmarkBorder",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96
                            ).let { vectorBuilder ->
                                val fill = SolidColor(Color.Black)
                                // The path is made of two closed subpaths, the outer outline first
                                // and then the inner shape. Each ends with close so the two shapes
                                // do not join.
                                val path = Headers.Builder(1)
                                with(path) {
                                    moveTo(17.0f, 3.0f)
                                    lineTo(7.0f, 3.0f)
                                    curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                                    lineTo(5.0f, 21.0f)
                                    lineToRelative(7.0f, -3.0f)
                                    lineToRelative(7.0f, 3.0f)
                                    lineTo(19.0f, 5.0f)
                                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                                    close()
                                    moveTo(17.0f, 18.0f)
                                    lineToRelative(-5.0f, -2.18f)
                                    lineTo(7.0f, 18.0f)
                                    lineTo(7.0f, 5.0f)
                                    horizontalLineToRelative(10.0f)
                                    verticalLineToRelative(13.0f)
                                    close()
                                }
                                // The path is added with a solid black fill, and Icon later
                                // applies its own tint over it.
                                ImageVector.Builder.`addPath_oIyEayM$default`(vectorBuilder, path.namesAndValues, fill)
                                // The built vector is stored in the static field before it is
                                // returned, so the next call takes the cached branch.
                                vectorBuilder.build().also { icon ->
                                    AppCompatHintHelper._bookmarkBorder = icon
                                }
                            }
                        }
                    }

                    // flag true pairs the filled icon with "Remove from saved", and false pairs
                    // the outline icon with "Save scan".
                    val contentDescription = if (flag) {
                        "Remove from saved"
                    } else {
                        "Save scan"
                    }

                    val tint = if (flag) {
                        // Each branch opens its own replace group with a distinct key. The single
                        // end after the if closes whichever group was opened, so starts and ends
                        // stay balanced when flag flips.
                        composer.startReplaceGroup(-1179815063)
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                    } else {
                        composer.startReplaceGroup(-1179813806)
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    }

                    // Exactly one group is open at this point, opened by one of the two branches
                    // above.
                    composer.end(false)

                    IconKt.Icon_ww6aTOc_2(icon, contentDescription, null, tint, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            1 -> {
                val composer = any1 as ComposerImpl
                val i = any2 as Int

                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    val icon = if (flag) {
                        // flag true shows the hourglass, cached in its own static field in the
                        // same way as the outline bookmark; flag false shows the icon from
                        // getWarning.
                        val key = TaskExecutor._hourglassTop
                        if (key != null) {
                            key
                        } else {
                            ImageVector.Builder(
                                "Filled.HourglassTop",
                                24.0f,
                                24.0f,
                                24.0f,
                                24.0f,
                                0L,
                                0,
                                false,
                                96
                            ).let { vectorBuilder ->
                                val fill = SolidColor(Color.Black)
                                val path = Headers.Builder(1)
                                with(path) {
                                    moveTo(6.0f, 2.0f)
                                    lineToRelative(0.01f, 6.0f)
                                    lineTo(10.0f, 12.0f)
                                    lineToRelative(-3.99f, 4.01f)
                                    lineTo(6.0f, 22.0f)
                                    horizontalLineToRelative(12.0f)
                                    verticalLineToRelative(-6.0f)
                                    lineToRelative(-4.0f, -4.0f)
                                    lineToRelative(4.0f, -3.99f)
                                    verticalLineTo(2.0f)
                                    horizontalLineTo(6.0f)
                                    close()
                                    moveTo(16.0f, 16.5f)
                                    verticalLineTo(20.0f)
                                    horizontalLineTo(8.0f)
                                    verticalLineToRelative(-3.5f)
                                    lineToRelative(4.0f, -4.0f)
                                    lineTo(16.0f, 16.5f)
                                    close()
                                }
                                ImageVector.Builder.`addPath_oIyEayM$default`(vectorBuilder, path.namesAndValues, fill)
                                vectorBuilder.build().also { icon ->
                                    TaskExecutor._hourglassTop = icon
                                }
                            }
                        }
                    } else {
                        MathKt.getWarning()
                    }

                    // The hourglass pairs with the expressive warning color and the warning icon
                    // with the scheme's error color; the two colors come from different
                    // composition locals.
                    val tint = if (flag) {
                        composer.startReplaceGroup(694570365)
                        (composer.consume(ThemeKt.LocalExpressiveColors) as ExpressiveColors).warning
                    } else {
                        composer.startReplaceGroup(694571611)
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error
                    }

                    composer.end(false)

                    // contentDescription is null, so the icon carries no spoken label.
                    IconKt.Icon_ww6aTOc_2(icon, null, null, tint, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                val composer = any1 as ComposerImpl
                val i = any2 as Int

                if (composer.shouldExecute(i and 1, (i and 3) != 2)) {
                    // flag true shows "Rate limit reached" and false shows "Scan failed", both in
                    // bold; only the text differs between the two.
                    TextKt.Text__4IGK_g(
                        if (flag) "Rate limit reached" else "Scan failed",
                        null,
                        0L,
                        0L,
                        FontWeight.Bold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        196608,
                        0,
                        131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
