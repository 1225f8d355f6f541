/*
 * Tests two shared Compose components inside the app theme on a bare ComponentActivity with a
 * plain Application. ExpandableCard must toggle its content on a header click and show its Help
 * action only while LocalShowHelp is true. CopyableField must put its value on the clipboard and
 * show a Copied mark that returns to the copy action once the test clock moves on.
 */
package com.cyteria.vtscansuite.ui.components

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cyteria.vtscansuite.ui.theme.VTExpressTheme
import com.cyteria.vtscansuite.ui.withComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpressiveComponentsTest {
    /**
     * This rule is not a JUnit rule by itself; the chain below registers ComponentActivity first
     * and then runs this rule inside it.
     */
    val rule = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(rule)

    @Test
    fun expandableCardTogglesOnHeaderClickAndShowsHelpOnlyWhereHelpIsOn() {
        // Held in state so that setting it recomposes the provider without a second setContent.
        val showHelp = mutableStateOf(false)
        rule.setContent {
            VTExpressTheme(darkTheme = false, dynamicColor = false) {
                CompositionLocalProvider(LocalShowHelp provides showHelp.value) {
                    ExpandableCard("PE file structure", Icons.Filled.Code, Color.Blue, helpText = "Sections and imports.") {
                        Text("section .text")
                    }
                }
            }
        }
        rule.onNodeWithText("section .text").assertDoesNotExist()
        rule.onNodeWithContentDescription("Help").assertDoesNotExist()

        rule.onNodeWithText("PE file structure").performClick()
        rule.onNodeWithText("section .text").assertExists()
        rule.onNodeWithText("PE file structure").performClick()
        // Waits for the collapse to finish before it checks that the content is gone.
        rule.waitForIdle()
        rule.onNodeWithText("section .text").assertDoesNotExist()

        // Turning help on makes the Help action appear, and pressing it shows the card's helpText.
        showHelp.value = true
        rule.onNodeWithContentDescription("Help").performClick()
        rule.onNodeWithText("Sections and imports.").assertExists()
    }

    @Test
    fun copyableFieldPutsItsValueOnTheClipboardAndResetsItsCopiedMark() {
        rule.setContent { VTExpressTheme(darkTheme = true, dynamicColor = false) { CopyableField("SHA-256", "ab12cd") } }

        rule.onNodeWithContentDescription("Copy SHA-256").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        assertEquals("ab12cd", clipboard.primaryClip!!.getItemAt(0).text.toString())
        rule.onNodeWithContentDescription("Copied").assertExists()

        // After 1500 ms on the main test clock, the Copied mark has turned back into the copy
        // action.
        rule.mainClock.advanceTimeBy(1500)
        rule.onNodeWithContentDescription("Copy SHA-256").assertExists()
    }
}
