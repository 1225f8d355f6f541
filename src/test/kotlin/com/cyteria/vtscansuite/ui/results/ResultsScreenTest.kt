/*
 * Renders ResultsScreen from two reports decoded from inline JSON. One is a file report with
 * detections, the other a URL report with none. Each test checks which sections, counts and engine
 * rows appear before and after Full report is clicked. assertShown counts exact text matches, so
 * an expected text must appear exactly once and a hidden one not at all. Other tests draw
 * VerdictGauge into a bitmap to check one pixel of its arc, and check the save, back and help
 * flags and callbacks.
 */
package com.cyteria.vtscansuite.ui.results

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.ui.theme.VTExpressTheme
import com.cyteria.vtscansuite.ui.withComponentActivity
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsScreenTest {
    val rule = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(rule)

    /**
     * ignoreUnknownKeys lets the fixtures carry fields the models do not declare without failing
     * to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Two of four engines are malicious. The fixture also fills threat classification, file
     * identity, PE and androguard fields, so each of those sections has data to show.
     */
    private val maliciousFile = json.decodeFromString(FileReportResponse.serializer(), """
        {"data": {"id": "275a021b", "type": "file", "attributes": {
          "last_analysis_stats": {"malicious": 2, "undetected": 2},
          "last_analysis_results": {
            "Alpha": {"engine_name": "Alpha", "category": "malicious", "result": "EICAR-Test-File"},
            "Beta": {"engine_name": "Beta", "category": "malicious", "result": "Eicar.Test"},
            "Gamma": {"engine_name": "Gamma", "category": "undetected"},
            "Delta": {"engine_name": "Delta", "category": "undetected"}},
          "popular_threat_classification": {"suggested_threat_label": "virus.eicar/test",
            "popular_threat_category": [{"value": "virus", "count": 2}]},
          "meaningful_name": "eicar.com", "size": 68, "md5": "44d88612",
          "pe_info": {"entry_point": 4096},
          "androguard": {"Package": "com.example.eicar", "Activities": ["com.example.Main"],
            "permission_details": {"android.permission.INTERNET": {}}}}}}
    """)

    /**
     * Three engines, none malicious. Its tags field is what the test later expects in the
     * additional data section.
     */
    private val cleanUrl = json.decodeFromString(FileReportResponse.serializer(), """
        {"data": {"id": "u-1", "type": "url", "attributes": {
          "last_analysis_stats": {"harmless": 2, "undetected": 1},
          "last_analysis_results": {
            "Alpha": {"engine_name": "Alpha", "category": "harmless", "result": "clean"},
            "Beta": {"engine_name": "Beta", "category": "harmless", "result": "clean"},
            "Gamma": {"engine_name": "Gamma", "category": "undetected"}},
          "url": "http://127.0.0.1/page", "title": "Example page", "tags": ["landing"]}}}
    """)

    /**
     * Wraps every screen in the light theme with dynamicColor off, so the rendering does not
     * depend on the device's colors.
     */
    private fun show(report: FileReportResponse) {
        rule.setContent {
            VTExpressTheme(darkTheme = false, dynamicColor = false) {
                // Tall enough for the LazyColumn to compose every item.
                Box(Modifier.requiredHeight(12000.dp)) { ResultsScreen(report, false, {}, {}, true) }
            }
        }
    }

    /**
     * onAllNodesWithText matches the whole text by default, so a substring or a repeated text
     * fails. Shown means exactly one node; hidden means none.
     */
    private fun assertShown(text: String, shown: Boolean = true) =
        rule.onAllNodesWithText(text).assertCountEquals(if (shown) 1 else 0)

    @Test
    fun maliciousFileShowsItsVerdictSectionsAndFilteredEngines() {
        show(maliciousFile)
        // Two engines are malicious out of four, which agrees with both the stats (2 + 2) and the
        // four engine results.
        assertShown("2 of 4 engines flagged it as malicious.")
        assertShown("Threat classification")
        assertShown("virus (2)")
        assertShown("File identity")
        assertShown("eicar.com")
        assertShown("URL details", false)
        // The summary lists only the detections.
        assertShown("Detections (2)")
        assertShown("Alpha")
        assertShown("Gamma", false)
        assertShown("Hashes", false)

        // Full report adds the hashes, PE and androguard sections. Sections without data in this
        // fixture stay hidden, and the engine list now shows every engine, including the
        // undetected Gamma.
        rule.onNodeWithText("Full report").performClick()
        assertShown("Hashes")
        assertShown("PE file structure")
        assertShown("Androguard info")
        assertShown("Activities (1)")
        assertShown("android.permission.INTERNET")
        assertShown("Sandbox verdicts", false)
        assertShown("Additional data", false)
        assertShown("Gamma")
        // Clicking Detections narrows the list back to the two malicious engines; All (4) then
        // restores every engine.
        rule.onNodeWithText("Detections (2)").performClick()
        assertShown("Gamma", false)
        assertShown("Beta")
        rule.onNodeWithText("All (4)").performClick()
        assertShown("Delta")
    }

    @Test
    fun cleanUrlShowsItsVerdictAndUrlSectionsOnly() {
        show(cleanUrl)
        assertShown("Looks clean")
        // The count 3 is harmless 2 plus undetected 1.
        assertShown("None of the 3 engines flagged it.")
        assertShown("3 engines analyzed")
        assertShown("URL details")
        assertShown("Example page")
        assertShown("File identity", false)
        assertShown("Threat classification", false)
        // No detections: no engine list in the summary.
        assertShown("Engine results", false)

        rule.onNodeWithText("Full report").performClick()
        assertShown("Hashes", false)
        assertShown("Androguard info", false)
        // The All filter still counts every engine even though nothing was detected.
        assertShown("All (3)")
        assertShown("Gamma")
        // The file tags have no card of a URL report, so they go to the additional data.
        assertShown("Additional data")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gaugeArcCoversTheTrackRing() {
        // A red arc on a white container makes the sampled pixel's color unambiguous.
        val style = VerdictStyle(Color.Red, Color.White, Color.Black, Icons.Filled.Check, "", "")
        lateinit var view: View
        rule.setContent {
            view = LocalView.current
            VerdictGauge(Verdict.SAFE, style, 0, 0, 3)
        }
        rule.waitForIdle()
        // Native graphics mode lets the view be drawn into a real bitmap whose pixels can be read.
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The sample point assumes a 160 dp gauge at the view's top-left. It sits 40 % of the size
        // above the center, i.e. at 80 % of the half width. For size 160 px it is (80, 80 − 64) =
        // (80, 16).
        val size = with(rule.density) { 160.dp.roundToPx() }
        // The track ring spans 75 % to 100 % of the half width; at 80 % the full arc covers it too.
        assertEquals(Color.Red.toArgb(), screen.getPixel(size / 2, size / 2 - size * 40 / 100))
    }

    @Test
    fun bookmarkSavesAndBackLeaves() {
        // saved is state, so the save callback recomposes the bookmark into its remove form, which
        // the next line finds by its new description.
        var saved by mutableStateOf(false)
        var backs = 0
        rule.setContent {
            VTExpressTheme(darkTheme = false, dynamicColor = false) {
                ResultsScreen(cleanUrl, saved, { saved = true }, { backs++ }, true)
            }
        }
        rule.onNodeWithContentDescription("Save scan").performClick()
        rule.onNodeWithContentDescription("Remove from saved").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun helpIconsFollowShowHelp() {
        // showHelp is state, so turning it off recomposes the open full report without its help
        // icons.
        var showHelp by mutableStateOf(true)
        rule.setContent {
            VTExpressTheme(darkTheme = false, dynamicColor = false) {
                Box(Modifier.requiredHeight(12000.dp)) { ResultsScreen(maliciousFile, false, {}, {}, showHelp) }
            }
        }
        rule.onNodeWithText("Full report").performClick()
        // With the full report open, this fixture shows exactly one Help icon.
        rule.onAllNodesWithContentDescription("Help").assertCountEquals(1)
        showHelp = false
        rule.onAllNodesWithContentDescription("Help").assertCountEquals(0)
    }
}
