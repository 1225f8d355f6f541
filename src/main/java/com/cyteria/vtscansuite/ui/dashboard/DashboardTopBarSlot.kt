/*
 * Builds the dashboard's top-bar settings button and a private floating circular surface. Each
 * builds its click lambda once per view, plays a click haptic, and then writes into state owned by
 * the caller: the button switches the sub-screen, and the surface clears a Boolean flag.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

// Floating surface shown inside an AnimatedVisibility; clicking it clears the flag.
@Composable
private fun AnimatedVisibilityScope.DashboardFloatingSurface(
    view: View,
    state: MutableState<Boolean>,
    content: @Composable () -> Unit,
) {
    // The lambda is keyed only on view, so it keeps the state captured at first composition even
    // if a different state is passed later.
    val onClick = remember(view) {
        {
            triggerHaptic(view, HapticType.CLICK)
            state.value = false
        }
    }
    Surface(
        onClick = onClick,
        modifier = Modifier.padding(20.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primaryContainer,
        shadowElevation = 6.dp,
        content = content,
    )
}

// Top bar action: only on the home sub-screen, opens the settings sub-screen.
@Composable
internal fun RowScope.DashboardTopBarSlot(
    view: View,
    state: MutableState<DashboardSubScreen>,
) {
    // On any other sub-screen nothing is emitted, leaving the slot empty until the state returns
    // to Home.
    if (state.value == DashboardSubScreen.Home) {
        val onClick = remember(view) {
            {
                triggerHaptic(view, HapticType.CLICK)
                state.value = DashboardSubScreen.Settings
            }
        }
        IconButton(onClick = onClick) { Icon(Icons.Outlined.Settings, null) }
    }
}
