/*
 * This is the Hilt-enabled Application class. On startup it passes itself to the injected
 * PrefsRepository's checkPreferences, which runs on a background IO coroutine.
 */
package com.cyteria.vtscansuite

import android.app.Application
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp(Application::class)
class VTExpressApplication: Hilt_VTExpressApplication() {
    @Inject
    lateinit var prefsRepository: PrefsRepository

    override fun onCreate() {
        // Hilt injects fields during super.onCreate(), so prefsRepository can only be used after
        // this call.
        super.onCreate()
        // The SupervisorJob stops a failure in this job from cancelling the scope, and the scope
        // is never stored or cancelled.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            prefsRepository.checkPreferences(this@VTExpressApplication)
        }
    }
}
