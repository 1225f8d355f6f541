/*
 * Checks IntroScreen's key entry under the light, non-dynamic app theme: the text field with its
 * clear and show buttons, the save callback, and the delayed continue callback. apiKeySaved is a
 * MutableState that the save callback flips, so the screen recomposes with the saved flag set.
 */
package com.cyteria.vtscansuite.ui.intro

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.cyteria.vtscansuite.ui.theme.VTExpressTheme
import com.cyteria.vtscansuite.ui.withComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntroScreenTest {
    val rule = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(rule)

    @Test
    fun savedKeyIsHandedOnAndTheIntroContinuesOnceItIsSaved() {
        val saved = mutableListOf<String>()
        val apiKeySaved = mutableStateOf(false)
        var continued = 0
        rule.setContent {
            VTExpressTheme(darkTheme = false, dynamicColor = false) {
                IntroScreen(apiKeySaved.value, { saved += it; apiKeySaved.value = true }, { continued++ })
            }
        }
        // The label text locates the field. Clear must empty it, otherwise the second input would
        // be appended to "wrong".
        rule.onNodeWithText("VirusTotal API key").performTextInput("wrong")
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithText("VirusTotal API key").performTextInput("k3y")
        rule.onNodeWithContentDescription("Show key").performClick()
        rule.onNodeWithContentDescription("Hide key").assertExists()
        // assertTextEquals covers both the label and the field's text; with the key shown, that
        // text is plain k3y.
        rule.onNodeWithText("VirusTotal API key").assertTextEquals("VirusTotal API key", "k3y")

        rule.onNodeWithText("Save key").performClick()
        assertEquals(listOf("k3y"), saved)
        // Saving does not continue at once: the continue callback has fired only after the clock
        // advances 1500 ms and pending work settles.
        assertEquals(0, continued)
        rule.mainClock.advanceTimeBy(1500)
        rule.waitForIdle()
        assertEquals(1, continued)
    }
}
