/*
 * Builds a click handler that first plays a click haptic through view and then asks context to
 * open a web page in whichever app handles ACTION_VIEW.
 */
package com.cyteria.vtscansuite.ui.intro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cyteria.vtscansuite.ui.util.HapticType
import com.cyteria.vtscansuite.ui.util.triggerHaptic

class IntroScreenOpenKeyPage(
    private val view: View,
    private val context: Context,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every kind runs the same body, because the only branch is else.
        when (kind) {
            else -> {
                triggerHaptic(view, HapticType.CLICK)
                // Opens the VirusTotal API key page; failures are ignored
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.virustotal.com/gui/my-apikey"))
                    // Catching Throwable also covers startActivity failing when no app handles the
                    // intent, and the haptic has already played by then.
                    context.startActivity(intent)
                } catch (e: Throwable) {
                }
                return Unit
            }
        }
    }
}
