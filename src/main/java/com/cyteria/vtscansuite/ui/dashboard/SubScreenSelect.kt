/*
 * Binds an integer index and a selection callback into a no-argument action. Running it passes the
 * matching DashboardSubScreen to select; for example, kind 1 sends CustomFileScan and kind 2 sends
 * InstalledApps.
 */
package com.cyteria.vtscansuite.ui.dashboard

internal class SubScreenSelect(private val kind : Int,
                              private val select : (DashboardSubScreen) -> Unit)
    : () -> Unit {
    override fun invoke() {
        // Any kind other than 0, 1 or 2, negatives included, opens SavedScans.
        return when(kind){
            0 -> select(DashboardSubScreen.UrlScan)
            1 -> select(DashboardSubScreen.CustomFileScan)
            2 -> select(DashboardSubScreen.InstalledApps)
            else -> select(DashboardSubScreen.SavedScans)
        }
    }
}
