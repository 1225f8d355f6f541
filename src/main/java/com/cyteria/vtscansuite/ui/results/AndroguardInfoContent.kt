/*
 * Builds one accent card that lists an AndroguardInfo's identity fields, its component groups and
 * its permissions, top to bottom in a fixed order. Scalar fields are shown only when they have a
 * value. The component lists are handed to AppComponentSection, and the permission names are
 * handed to PermissionList.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Storage
import androidx.compose.runtime.Composable

import com.cyteria.vtscansuite.data.model.AndroguardInfo
import com.cyteria.vtscansuite.ui.components.KeyValueRow
import com.cyteria.vtscansuite.ui.util.asDisplayString

@Composable
fun AndroguardInfo.AndroidCard() {
    AccentCard(icon = Icons.Filled.Android, title = "Androguard info") {
        // Null package or main-activity values produce no row at all, so the card shrinks rather
        // than showing blank entries.
        packageName?.let { KeyValueRow("Package", it) }
        mainActivity?.let { KeyValueRow("Main activity", it) }
        // asDisplayString yields a nullable string, and a null result drops the row the same way a
        // missing field does.
        internalVersionCode.asDisplayString()?.let { KeyValueRow("Version code", it) }
        minSdkVersion.asDisplayString()?.let { KeyValueRow("Min SDK", it) }
        targetSdkVersion.asDisplayString()?.let { KeyValueRow("Target SDK", it) }
        AppComponentSection("Activities", Icons.Filled.Layers, activities)
        AppComponentSection("Services", Icons.Filled.Settings, services)
        AppComponentSection("Receivers", Icons.Filled.Sensors, receivers)
        AppComponentSection("Providers", Icons.Filled.Storage, providers)
        AppComponentSection("Libraries", Icons.Filled.Extension, libraries)
        // Only the keys of permissionDetails are shown, so the map's values never reach this card,
        // and the names follow the map's iteration order.
        PermissionList(permissionDetails.keys.toList())
    }
}
