/*
 * Drives the dashboard and its sub-screens under Robolectric, using a compose rule wrapped by
 * withComponentActivity so the bare host activity is registered before the rule launches it. Most
 * tests compose a single screen directly and record each callback's arguments in local lists, then
 * compare those lists after clicks. The dashboard helper instead passes no-op callbacks for
 * everything but onOpenReport. onNodeWithText fails unless exactly one node matches, so every
 * lookup also checks that its text is unique on screen.
 */
package com.cyteria.vtscansuite.ui.dashboard

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import com.cyteria.vtscansuite.data.model.FileReportData
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.SavedScan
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
class DashboardScreenTest {
    /**
     * Not a rule by itself: it runs only as the inner rule of chain, after the activity has been
     * registered.
     */
    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComponentActivity(rule)

    /**
     * A minimal report with only an id and a type, shared by the success state and the saved scan;
     * the tests only compare it with equals.
     */
    private val report = FileReportResponse(FileReportData("u-1", "url"))

    /**
     * The state lambda is read inside setContent, so passing a lambda over a MutableState
     * recomposes the screen whenever the test changes it. All other positional arguments are fixed
     * values and no-op callbacks.
     */
    private fun dashboard(state: () -> DashboardState, onOpenReport: (FileReportResponse, String) -> Unit = { _, _ -> }) =
        rule.setContent {
            DashboardScreen(state(), emptyList(), null, true, emptyList(), {}, {}, {}, {}, {}, {}, onOpenReport, {}, true, {})
        }

    @Test
    fun tilesOpenTheirSubScreensAndBackReturnsHome() {
        dashboard({ DashboardState.Idle })
        // Each tile is paired with a text that only its sub-screen shows. The home title must be
        // visible again after Back, so a Back that leaves the sub-screen open fails on the next
        // pair.
        for ((tile, shown) in listOf(
            "Link Scanner" to "Scan link",
            "File Scanner" to "Choose file",
            "App Scanner" to "No installed apps found.",
            "Saved Scans" to "No saved scans yet.",
        )) {
            rule.onNodeWithText(tile).performClick()
            rule.onNodeWithText(shown).assertIsDisplayed()
            rule.onNodeWithContentDescription("Back").performClick()
            rule.onNodeWithText("Veto").assertIsDisplayed()
        }
    }

    @Test
    fun theOutgoingScreenKeepsItsContentWhileTheNewOneSlidesIn() {
        dashboard({ DashboardState.Idle })
        // With auto-advance off, the clock moves only when told to. After 100 ms the transition is
        // still running: the dashboard's text must still exist, while the link screen's button
        // already exists exactly once.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("Link Scanner").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("Check a web address").assertExists()
        rule.onAllNodesWithText("Scan link").assertCountEquals(1)
    }

    @Test
    fun urlIsSentTrimmedAndClearedAndABlankOneSendsNothing() {
        val sent = mutableListOf<String>()
        rule.setContent { UrlScanScreen(true, "") { sent += it } }
        val field = rule.onNode(hasSetTextAction())
        // Whitespace only, so the click must send nothing.
        field.performTextInput("   ")
        rule.onNodeWithText("Scan link").performClick()
        assertEquals(emptyList<String>(), sent)
        // The replaced text has spaces on both sides; the sent value must be trimmed.
        field.performTextReplacement("  https://example.com/a  ")
        rule.onNodeWithText("Scan link").performClick()
        assertEquals(listOf("https://example.com/a"), sent)
        // EditableText holds the field's current text, so an empty string shows the field was
        // cleared after sending.
        field.assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
    }

    @Test
    fun savedScanOpensAndDeletesThroughItsCallbacks() {
        val scan = SavedScan("u-1", true, "https://example.com/a", 0L, report)
        val opened = mutableListOf<SavedScan>()
        val deleted = mutableListOf<SavedScan>()
        rule.setContent { SavedScansScreen(listOf(scan), true, { opened += it }, { deleted += it }) }
        // The row and its delete button are both clickable. onNode needs a single match, so
        // excluding the Delete description must leave only the row.
        rule.onNode(hasClickAction() and !hasContentDescription("Delete")).performClick()
        rule.onNodeWithContentDescription("Delete").performClick()
        assertEquals(listOf(scan), opened)
        assertEquals(listOf(scan), deleted)
    }

    @Test
    fun settingsSaveTheKeyAndSwitchHelp() {
        val keys = mutableListOf<String>()
        val help = mutableListOf<Boolean>()
        // Composed with the key absent and help on, so the missing-key text shows and one toggle
        // click reports false.
        rule.setContent { SettingsScreen(false, { keys += it }, true, { help += it }) }
        rule.onNodeWithText("API key missing \u274c").assertIsDisplayed()
        rule.onNode(hasSetTextAction()).performTextInput("key-123")
        rule.onNodeWithText("Save key").performClick()
        rule.onNode(isToggleable()).performClick()
        assertEquals(listOf("key-123"), keys)
        assertEquals(listOf(false), help)
    }

    @Test
    fun aFinishedScanOpensItsReportAndARateLimitShowsItsDialog() {
        // The state starts as Success, so the report opens on first composition without any click;
        // waitForIdle lets that run before the list is checked.
        val state = mutableStateOf<DashboardState>(DashboardState.Success(report, "https://example.com/a"))
        val opened = mutableListOf<Pair<FileReportResponse, String>>()
        dashboard({ state.value }) { r, label -> opened += r to label }
        rule.waitForIdle()
        assertEquals(listOf(report to "https://example.com/a"), opened)
        // The new state recomposes the screen into the rate-limited error. Its dialog shows a
        // fixed title plus the message, and its button dismisses it.
        state.value = DashboardState.Error("Quota exceeded", isRateLimited = true)
        rule.onNodeWithText("Rate limit reached").assertIsDisplayed()
        rule.onNodeWithText("Quota exceeded").assertIsDisplayed()
        rule.onNodeWithText("OK, I'll wait").performClick()
        rule.onNodeWithText("Rate limit reached").assertDoesNotExist()
    }
}
