/*
 * Builds the app theme by choosing a Material colour scheme and a matching set of extra status
 * colours from the dark and dynamic flags. With dynamic colour requested on Android 12 or later,
 * the scheme comes from the system; otherwise it uses Material's default dark or light scheme.
 * Outside edit mode, a side effect hands the flag and view to ThemeLambda.systemBars. The
 * expressive palette is then provided to the content and MaterialTheme wraps it.
 */
package com.cyteria.vtscansuite.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

val LightExpressiveColors = ExpressiveColors(
    safe = Color(0xFF1E8E3E),
    safeContainer = Color(0xFFC4EED0),
    onSafeContainer = Color(0xFF00210B),
    danger = Color(0xFFBA1A1A),
    dangerContainer = Color(0xFFFFDAD6),
    onDangerContainer = Color(0xFF410002),
    warning = Color(0xFF8A5100),
    warningContainer = Color(0xFFFFDDB8),
    onWarningContainer = Color(0xFF2C1600),
)

val DarkExpressiveColors = ExpressiveColors(
    safe = Color(0xFF7DDB94),
    safeContainer = Color(0xFF005321),
    onSafeContainer = Color(0xFFC4EED0),
    danger = Color(0xFFFFB4AB),
    dangerContainer = Color(0xFF93000A),
    onDangerContainer = Color(0xFFFFDAD6),
    warning = Color(0xFFFFB95F),
    warningContainer = Color(0xFF693C00),
    onWarningContainer = Color(0xFFFFDDB8),
)

/**
 * Reading this outside VTExpressTheme yields the dark palette; being static, a new provided value
 * recomposes the whole subtree.
 */
val LocalExpressiveColors = staticCompositionLocalOf { DarkExpressiveColors }

@Composable
fun VTExpressTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val colorScheme = when {
        // Dynamic colour exists from Android 12.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> darkColorScheme()
        else -> lightColorScheme()
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        // Keyed on darkTheme and view, so the effect lambda is rebuilt only when either changes,
        // while SideEffect runs it after every successful composition.
        SideEffect(remember(darkTheme, view) { ThemeLambda.systemBars(darkTheme, view) })
    }
    // The palette follows darkTheme alone, so it stays fixed even when the scheme is dynamic.
    CompositionLocalProvider(
        LocalExpressiveColors provides if (darkTheme) DarkExpressiveColors else LightExpressiveColors,
    ) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
