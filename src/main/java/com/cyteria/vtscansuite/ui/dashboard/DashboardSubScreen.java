package com.cyteria.vtscansuite.ui.dashboard;

/** Sub-screens reachable from the dashboard. */
public enum DashboardSubScreen {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal-based values.
     */
    Home,
    UrlScan,
    CustomFileScan,
    InstalledApps,
    SavedScans,
    Settings
}
