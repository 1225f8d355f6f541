package com.cyteria.vtscansuite.ui.dashboard

import androidx.compose.runtime.Composable

class HomeScreenContent(
    private val hasKey: Boolean,
    private val route: String?,
    private val selectedTab: Int,
    private val onOpen: (String) -> Unit,
    private val onSelect: (DashboardSubScreen) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passes all five values to HomeScreen unchanged, in the same positional order.
        HomeScreen(
            hasKey,
            route,
            selectedTab,
            onOpen,
            onSelect,
        )
    }
}
