/*
 * Holds HomeScreen's five inputs so the screen can later be drawn by invoke with no arguments.
 * Each call passes the stored values unchanged and in the same order.
 */
package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.runtime.Composable

class HomeScreenContent(
    private val hasKey: Boolean,
    private val clipboardUrl: String?,
    private val savedCount: Int,
    private val onScanUrl: (String) -> Unit,
    private val onNavigate: (DashboardSubScreen) -> Unit,
) {
    @Composable
    operator fun invoke() {
        HomeScreen(
            hasKey,
            clipboardUrl,
            savedCount,
            onScanUrl,
            onNavigate,
        )
    }
}
