/*
 * Runs as a foreground service that mirrors ScanManager's state into notifications. Each start
 * promotes it to the foreground with a progress notification taken from the current state. The
 * first start also launches one main-thread collector, which refreshes that notification on every
 * Running state. Any other state ends the service: it removes the ongoing notification, posts a
 * tappable result notification for Success or Error, and stops itself.
 */
package com.cyteria.vtscansuite.scan

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.cyteria.vtscansuite.R
import com.cyteria.vtscansuite.domain.repository.ScanPhase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private const val CHANNEL_ID = "scans"
/**
 * The two ids differ so the result notification remains after the running one is removed.
 */
private const val RUNNING_ID = 1001
// MainActivity.onResume cancels this id when the user comes back.
internal const val FINISHED_ID = 1002

/**
 * Keeps the app in the foreground while ScanManager runs a scan, with a notification that shows the
 * scan's name and phase; when the scan ends it posts the finished-scan notification and stops.
 */
@AndroidEntryPoint(Service::class)
class ScanService : Hilt_ScanService() {
    @Inject
    lateinit var scanManager: ScanManager

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var watcher: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager().createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Scans", NotificationManager.IMPORTANCE_LOW)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started with startForegroundService must enter the foreground at once.
        startForeground(RUNNING_ID, runningNotification(scanManager.state.value as? ScanState.Running))
        // startForeground runs on every start command, but only one collector is ever launched, so
        // repeated starts do not double the updates.
        if (watcher == null) {
            watcher = scope.launch { scanManager.state.collect { show(it) } }
        }
        // If the system kills the process, the service is not recreated without a new start.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope ends the collector, so no notification is posted after the service
        // is gone.
        scope.cancel()
        super.onDestroy()
    }

    private fun show(state: ScanState) {
        when (state) {
            is ScanState.Running -> notificationManager().notify(RUNNING_ID, runningNotification(state))
            is ScanState.Success -> finish("Scan complete", state.label)
            is ScanState.Error -> finish("Scan failed", "${state.displayName}: ${state.message}")
            ScanState.Idle -> finish(null, null)
        }
    }

    private fun finish(title: String?, text: String?) {
        stopForeground(STOP_FOREGROUND_REMOVE)
        if (title != null) {
            val notification = builder(title, text)
                .setAutoCancel(true)
                .setContentIntent(openAppIntent())
                .build()
            notificationManager().notify(FINISHED_ID, notification)
        }
        stopSelf()
    }

    /**
     * With no Running state yet, the notification shows "Scan" with the checking phase. The
     * indeterminate bar and onlyAlertOnce keep phase updates from alerting again.
     */
    private fun runningNotification(state: ScanState.Running?): Notification =
        builder(state?.displayName ?: "Scan", phaseText(state?.phase ?: ScanPhase.CHECKING))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(0, 0, true)
            .build()

    private fun builder(title: String, text: String?) = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(title)
        .setContentText(text)

    private fun phaseText(phase: ScanPhase): String = when (phase) {
        ScanPhase.CHECKING -> "Checking…"
        ScanPhase.UPLOADING -> "Uploading…"
        ScanPhase.SUBMITTING -> "Submitting…"
        ScanPhase.ANALYZING -> "Analyzing…"
        ScanPhase.FETCHING -> "Fetching the report…"
    }

    /**
     * Null when the package has no launch intent; the result notification then opens nothing.
     * Android requires an explicit mutability flag on PendingIntents from API 31.
     */
    private fun openAppIntent(): PendingIntent? = packageManager.getLaunchIntentForPackage(packageName)?.let {
        PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun notificationManager() = getSystemService(NotificationManager::class.java)!!
}
