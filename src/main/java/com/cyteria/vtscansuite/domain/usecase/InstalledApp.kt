package com.cyteria.vtscansuite.domain.usecase

import android.graphics.drawable.Drawable
import java.io.File

/** An installed app the user can scan: its label, package, icon and APK file. */
data class InstalledApp(
    val name: String,
    val packageName: String,
    val icon: Drawable,
    val apkFile: File
)
