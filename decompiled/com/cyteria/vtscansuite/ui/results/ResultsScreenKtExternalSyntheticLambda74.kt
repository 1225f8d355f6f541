/*
 * Renders one of four report sections as a lazy-list item from a JsonObject chosen at
 * construction: signature info, PE structure, ExifTool metadata or the catch-all additional data.
 * The variant number selects the section. Each section is a card with a title, an icon, a colour
 * from the current Material colour scheme, explanatory text and a content lambda built from the
 * same JsonObject with its own variant number. When Compose reports the item can be skipped, the
 * composer jumps to the group end and the previous output is kept.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.appcompat.widget.AppCompatHintHelper
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.ui.components.ExpandableCard
import com.cyteria.vtscansuite.ui.components.SectionCard
import kotlin.math.getCode
import kotlinx.serialization.json.JsonObject
import okhttp3.Headers

/**
 * jsonObject is passed unchanged into every card's content lambda; only the last section also
 * reads it directly, for its key count.
 */
class ResultsScreenKtExternalSyntheticLambda74(
    val jsonObject: JsonObject,
    val variant: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The inner content variant does not follow this variant: section 0 uses content 4, 1 uses
        // 1, 2 uses 3 and every other value uses 0, so changing one mapping means editing both
        // numbers together.
        when (variant) {
            0 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only this section uses SectionCard and the tertiary colour; the three others
                    // use ExpandableCard with the secondary colour.
                    SectionCard("Signature info", TaskExecutor.getVerified(), composer.consume(LocalColorScheme).tertiary, null, null, "Digital code-signing details: who signed the file and whether the signature is valid. A trusted, valid signature makes tampering less likely.", rememberComposableLambda(-421837137, ResultsScreenKtExternalSyntheticLambda4(jsonObject, 4), composer), composer, 1769478, 24)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ExpandableCard("PE file structure", getCode(), composer.consume(LocalColorScheme).secondary, null, "Internal structure of a Windows executable (PE format): its sections, imported libraries and header fields. Unusual imports or packed sections can hint at malicious behaviour.", rememberComposableLambda(1819768801, ResultsScreenKtExternalSyntheticLambda4(jsonObject, 1), composer), composer, 1769478, 24)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ExpandableCard("ExifTool metadata", AppCompatHintHelper.getDescription(), composer.consume(LocalColorScheme).secondary, null, "Metadata embedded in the file by the tool that created it — for example author, software, camera model and timestamps.", rememberComposableLambda(-1243067200, ResultsScreenKtExternalSyntheticLambda4(jsonObject, 3), composer), composer, 1769478, 24)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The "Filled.DataObject" icon is built on first use and cached.
                    var vector = TaskExecutor._dataObject
                    // The cache lives in TaskExecutor._dataObject, so every instance of this
                    // class, whatever its JsonObject, shares one icon.
                    if (vector == null) {
                        // The icon has a 24 by 24 dp default size and a matching 24 by 24
                        // viewport, so path coordinates map one to one onto dp; it is not mirrored
                        // for right-to-left layouts.
                        val builder = ImageVector.Builder("Filled.DataObject", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                        val black = Color.Black
                        val firstFill = SolidColor(black)
                        // Each icon path is recorded with a Headers.Builder and handed to the
                        // ImageVector builder through its namesAndValues.
                        val firstPath = Headers.Builder(1)
                        // The first path starts at (4, 7) and mixes absolute and relative
                        // commands; relative ones measure from the current point, so reordering
                        // any of them shifts every later segment.
                        firstPath.moveTo(4.0f, 7.0f)
                        firstPath.verticalLineToRelative(2.0f)
                        firstPath.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                        firstPath.horizontalLineTo(2.0f)
                        firstPath.verticalLineToRelative(4.0f)
                        firstPath.horizontalLineToRelative(1.0f)
                        firstPath.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        firstPath.verticalLineToRelative(2.0f)
                        firstPath.curveToRelative(0.0f, 1.65f, 1.35f, 3.0f, 3.0f, 3.0f)
                        firstPath.horizontalLineToRelative(3.0f)
                        firstPath.verticalLineToRelative(-2.0f)
                        firstPath.horizontalLineTo(7.0f)
                        firstPath.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        firstPath.verticalLineToRelative(-2.0f)
                        firstPath.curveToRelative(0.0f, -1.3f, -0.84f, -2.42f, -2.0f, -2.83f)
                        firstPath.verticalLineToRelative(-0.34f)
                        firstPath.curveTo(5.16f, 11.42f, 6.0f, 10.3f, 6.0f, 9.0f)
                        firstPath.verticalLineTo(7.0f)
                        firstPath.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        firstPath.horizontalLineToRelative(3.0f)
                        firstPath.verticalLineTo(4.0f)
                        firstPath.horizontalLineTo(7.0f)
                        firstPath.curveTo(5.35f, 4.0f, 4.0f, 5.35f, 4.0f, 7.0f)
                        // Closing returns the outline to its start, so the solid fill covers a
                        // closed area.
                        firstPath.close()
                        builder.addPath(firstPath.namesAndValues, fill = firstFill)
                        val secondFill = SolidColor(black)
                        val secondPath = Headers.Builder(1)
                        // The second path starts at (21, 10) on the other side of the viewport and
                        // is filled separately with its own solid black brush.
                        secondPath.moveTo(21.0f, 10.0f)
                        secondPath.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        secondPath.verticalLineTo(7.0f)
                        secondPath.curveToRelative(0.0f, -1.65f, -1.35f, -3.0f, -3.0f, -3.0f)
                        secondPath.horizontalLineToRelative(-3.0f)
                        secondPath.verticalLineToRelative(2.0f)
                        secondPath.horizontalLineToRelative(3.0f)
                        secondPath.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        secondPath.verticalLineToRelative(2.0f)
                        secondPath.curveToRelative(0.0f, 1.3f, 0.84f, 2.42f, 2.0f, 2.83f)
                        secondPath.verticalLineToRelative(0.34f)
                        secondPath.curveToRelative(-1.16f, 0.41f, -2.0f, 1.52f, -2.0f, 2.83f)
                        secondPath.verticalLineToRelative(2.0f)
                        secondPath.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                        secondPath.horizontalLineToRelative(-3.0f)
                        secondPath.verticalLineToRelative(2.0f)
                        secondPath.horizontalLineToRelative(3.0f)
                        secondPath.curveToRelative(1.65f, 0.0f, 3.0f, -1.35f, 3.0f, -3.0f)
                        secondPath.verticalLineToRelative(-2.0f)
                        secondPath.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        secondPath.horizontalLineToRelative(1.0f)
                        secondPath.verticalLineToRelative(-4.0f)
                        secondPath.horizontalLineTo(21.0f)
                        secondPath.close()
                        builder.addPath(secondPath.namesAndValues, fill = secondFill)
                        // The vector is stored only after both paths are added, so a partly built
                        // icon is never cached.
                        vector = builder.build()
                        TaskExecutor._dataObject = vector
                    }
                    // This is the only section that passes text in the fourth position:
                    // jsonObject.size.toString() turns the number of keys into a string, so an
                    // object with 7 fields gives "7", where the other sections pass null.
                    ExpandableCard("Additional data", vector, composer.consume(LocalColorScheme).secondary, jsonObject.size.toString(), "Every other field VirusTotal returned for this item that doesn't have a dedicated section above — shown exactly as the API delivered it, so nothing is hidden (e.g. packers, Sigma/IDS results, format-specific metadata, capabilities…).", rememberComposableLambda(2079160973, ResultsScreenKtExternalSyntheticLambda4(jsonObject, 0), composer), composer, 1769478, 16)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
