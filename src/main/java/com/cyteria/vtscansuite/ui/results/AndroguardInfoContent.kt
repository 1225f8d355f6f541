package com.cyteria.vtscansuite.ui.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.runtime.Composable

import com.cyteria.vtscansuite.data.model.AndroguardInfo
import com.cyteria.vtscansuite.ui.components.KeyValueRow
import com.cyteria.vtscansuite.ui.util.asDisplayString

@Composable
fun AndroguardInfo.AndroidCard() {
    // Each row appears only when its value is present, so a card with no known fields shows just
    // its header.
    AccentCard(icon = Icons.Filled.Android, title = "Androguard info") {
        packageName?.let { KeyValueRow("Package", it) }
        mainActivity?.let { KeyValueRow("Main activity", it) }
        // A null from asDisplayString skips the row instead of showing an empty value.
        internalVersionCode.asDisplayString()?.let { KeyValueRow("Version code", it) }
        minSdkVersion.asDisplayString()?.let { KeyValueRow("Min SDK", it) }
        targetSdkVersion.asDisplayString()?.let { KeyValueRow("Target SDK", it) }
    }
}
