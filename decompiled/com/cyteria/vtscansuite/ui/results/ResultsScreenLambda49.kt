/*
 * Re-invokes one of two composables with the captured checked and onCheckedChange, chosen by
 * classId: 0 calls ReportModeToggle and any other value calls CustomFileScanScreen. Each call
 * receives updateChangedFlags(1), a changed value with its lowest bit set.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.cyteria.vtscansuite.ui.dashboard.DashboardScreenKt

public final class ResultsScreenLambda49(
    public val checked: Boolean,
    public val onCheckedChange: Function1<*, *>,
    changed: Int,
    // Selects which composable is restarted.
    public val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> ResultsScreenKt.ReportModeToggle(checked, onCheckedChange, composer, AnchoredGroupPath.updateChangedFlags(1))
            else -> DashboardScreenKt.CustomFileScanScreen(checked, onCheckedChange, composer, AnchoredGroupPath.updateChangedFlags(1))
        }
        return Unit
    }
}
