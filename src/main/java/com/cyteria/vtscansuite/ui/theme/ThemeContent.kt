/*
 * Holds the three theme arguments so that VTExpressTheme can be called later as a plain composable
 * lambda with the same darkTheme, dynamicColor and content.
 */
package com.cyteria.vtscansuite.ui.theme

import androidx.compose.runtime.Composable

/**
 * Invokes VTExpressTheme again with the same arguments.
 */
internal class ThemeContent(
    private val darkTheme: Boolean,
    private val dynamicColor: Boolean,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VTExpressTheme(darkTheme, dynamicColor, content)
    }
}
