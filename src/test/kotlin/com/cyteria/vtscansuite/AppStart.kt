package com.cyteria.vtscansuite

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cyteria.vtscansuite.stubs.AndroidKeyStoreStandIn
import com.cyteria.vtscansuite.stubs.VirusTotalStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, as the app's host starts it: the real Application and MainActivity through the manifest under
 * Robolectric, with the VirusTotal stand-in running on loopback and `vt.baseUrl` pointing at it. It writes a
 * screenshot of the screen (target/start/screen.png, or -Dstart.dir) and prints the texts on screen.
 * Not a test: surefire runs it only when named, `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val key = System.getProperty("start.apiKey")
        val standIn = VirusTotalStandIn(key ?: "stand-in-key", 4)
        System.setProperty("vt.baseUrl", standIn.start(0))
        // A key given to the start is stored first, as a returning user's: the intro then goes on.
        if (key != null) runBlocking { ApplicationProvider.getApplicationContext<VTExpressApplication>().prefsRepository.saveApiKey(key) }
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                rule.mainClock.advanceTimeBy(3_000)
                rule.waitForIdle()
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val dir = File(System.getProperty("start.dir") ?: "target/start").apply { mkdirs() }
                    val png = File(dir, "screen.png")
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Screenshot: ${png.absolutePath}")
                }
                println("Texts on screen:")
                rule.onNode(isRoot()).fetchSemanticsNode().let { root ->
                    fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
                        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("  [field] " + it.text) }
                        node.children.forEach { walk(it) }
                    }
                    walk(root)
                }
            }
        } finally {
            standIn.stop()
        }
    }
}
