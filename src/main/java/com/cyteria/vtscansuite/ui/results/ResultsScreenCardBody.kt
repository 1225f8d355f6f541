/*
 * Renders one section of a scan report's card body from a ReportAttributes value, chosen by the
 * integer kind. An instance is itself a (Composer, Int) function, so a caller can hand it to
 * Compose as content. Its invoke passes the composer and change flags to a stored composable
 * lambda, which calls Content. Content picks a section with a when on kind: 3 shows URL details, 4
 * the redirection chain, 5 outgoing links, 0 YARA results, 7 sandbox verdicts and 1 file details,
 * while 2, 6 and any other value go to other composables. The only remembered state is the
 * deduplicated category list.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cyteria.vtscansuite.data.model.ReportAttributes
import com.cyteria.vtscansuite.ui.components.CopyableField
import com.cyteria.vtscansuite.ui.components.KeyValueRow
import com.cyteria.vtscansuite.ui.components.StatBar
import com.cyteria.vtscansuite.ui.components.TagFlow
import com.cyteria.vtscansuite.ui.theme.LocalExpressiveColors
import com.cyteria.vtscansuite.ui.util.formatFileSize

/**
 * Both properties are vals set at construction, so an instance always draws the same section of
 * the same report; showing another section or report takes a new instance.
 */
class ResultsScreenCardBody(
    val attributes: ReportAttributes,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    // The second argument is not used; the last one selects the content.
    constructor(attributes: ReportAttributes, ignored: Int, kind: Int) : this(attributes, kind)

    // Composable body, run through its compiled (Composer, Int) form.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The cast lets the composable lambda be called with the composer and changed flags that
     * Compose passed to this object, so Content runs inside the caller's composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Every branch reads the shared attributes. Most rows appear only when their value is non-null
     * or their list is non-empty, so a sparse report gives a short card.
     */
    @Composable
    private fun Content() {
        // kind picks one section; every value not matched below, including negatives and
        // anything above 7, falls through to SandboxCard.
        when (kind) {
            3 -> {
                val url = attributes.url
                val categories = attributes.categories
                if (url != null) {
                    CopyableField("URL", url)
                }
                val finalUrl = attributes.finalUrl
                // Final URL is shown only when it exists and differs from url: url "a" with
                // finalUrl "a" gives no row, while finalUrl "b" adds one.
                val distinctFinalUrl = if (finalUrl == null || finalUrl == attributes.url) null else finalUrl
                if (distinctFinalUrl != null) {
                    CopyableField("Final URL", distinctFinalUrl)
                }
                val title = attributes.title
                if (title != null) {
                    KeyValueRow("Page title", title)
                }
                val lastHttpResponseCode = attributes.lastHttpResponseCode
                if (lastHttpResponseCode != null) {
                    // The response code appears as its plain decimal string, for example 404
                    // becomes "404".
                    KeyValueRow("HTTP status", lastHttpResponseCode.toString())
                }
                val lastHttpResponseContentLength = attributes.lastHttpResponseContentLength
                if (lastHttpResponseContentLength != null) {
                    // Content length goes through the same formatFileSize helper that the Size row
                    // uses in kind 1.
                    KeyValueRow("Content length", formatFileSize(lastHttpResponseContentLength))
                }
                // Keyed on categories, the distinct list is rebuilt only when the map changes.
                // Repeated labels collapse, so the values "phishing", "phishing" and "malware"
                // give two tags.
                val list = remember(categories) { categories.values.distinct() }
                if (list.isNotEmpty()) {
                    Text(
                        "Categories",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    TagFlow(
                        list,
                        MaterialTheme.colorScheme.secondaryContainer,
                        MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
                // Threat names use the danger colors from LocalExpressiveColors, where categories
                // use the secondary container colors.
                if (attributes.threatNames.isNotEmpty()) {
                    Text(
                        "Threat names",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    val threatNames = attributes.threatNames
                    val expressiveColors = LocalExpressiveColors.current
                    TagFlow(threatNames, expressiveColors.dangerContainer, expressiveColors.onDangerContainer)
                }
            }
            4 -> {
                // Every redirection entry is listed with no cap. Each may wrap to two lines before
                // the ellipsis.
                for (redirection in attributes.redirectionChain) {
                    Text(
                        "\u2022 " + redirection,
                        fontFamily = FontFamily.Monospace,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            5 -> {
                // Only the first 40 links are drawn. With 55 links, 40 bullets appear and nothing
                // marks the other 15.
                for (link in attributes.outgoingLinks.take(40)) {
                    Text(
                        "\u2022 " + link,
                        fontFamily = FontFamily.Monospace,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            0 -> {
                // Each YARA result gets its own full-width Surface, and an empty list draws
                // nothing.
                for (yaraResult in attributes.crowdsourcedYaraResults) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    ) {
                        YaraResultContent(yaraResult)
                    }
                }
            }
            7 -> {
                // Map keys are skipped, and verdicts appear in the map's iteration order.
                for ((_, sandboxVerdict) in attributes.sandboxVerdicts) {
                    val category = sandboxVerdict.category
                    // The match ignores case and accepts substrings, so "Malicious" and
                    // "likely_malicious" both count. A null category counts as not malicious.
                    val isMalicious = category != null && category.contains("malicious", ignoreCase = true)
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.medium,
                        color = if (isMalicious) {
                            // The danger color is read only for malicious verdicts; the rest use
                            // the neutral surface color.
                            LocalExpressiveColors.current.dangerContainer
                        } else {
                            MaterialTheme.colorScheme.surfaceContainerHighest
                        },
                    ) {
                        // isMalicious is passed along so the inner content knows which background
                        // it sits on.
                        SandboxVerdictContent(sandboxVerdict, isMalicious)
                    }
                }
            }
            1 -> {
                val meaningfulName = attributes.meaningfulName
                val trid = attributes.trid
                val names = attributes.names
                if (meaningfulName != null) {
                    KeyValueRow("Name", meaningfulName)
                }
                val typeDescription = attributes.typeDescription
                if (typeDescription != null) {
                    KeyValueRow("Type", typeDescription)
                }
                val typeExtension = attributes.typeExtension
                if (typeExtension != null) {
                    KeyValueRow("Extension", "." + typeExtension)
                }
                // Size is the only row here with no null check, so it always appears.
                KeyValueRow("Size", formatFileSize(attributes.size))
                val magic = attributes.magic
                if (magic != null) {
                    KeyValueRow("Magic", magic)
                }
                if (attributes.typeTags.isNotEmpty()) {
                    // Type tags use TagFlow's default colors and have no heading, only a 2 dp gap.
                    Spacer(Modifier.height(2.dp))
                    TagFlow(attributes.typeTags)
                }
                if (attributes.tags.isNotEmpty()) {
                    Text(
                        "Tags",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Tags use the tertiary container colors, which sets them apart from the type
                    // tags above.
                    TagFlow(
                        attributes.tags,
                        MaterialTheme.colorScheme.tertiaryContainer,
                        MaterialTheme.colorScheme.onTertiaryContainer,
                    )
                }
                if (trid.isNotEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "TrID analysis",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // At most five TrID entries are drawn, each against a maximum of 100. If
                    // probability is fractional, toInt truncates it, so 87.9 shows as 87.
                    for (tridResult in trid.take(5)) {
                        StatBar(
                            tridResult.fileType,
                            tridResult.probability.toInt(),
                            100,
                            MaterialTheme.colorScheme.secondary,
                        )
                    }
                }
                // The block appears only when there are two or more names. The heading counts
                // every name, but at most eight are listed, so 12 names give "Other known names
                // (12)" with eight bullets.
                if (names.size > 1) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "Other known names (" + names.size + ")",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    for (name in names.take(8)) {
                        Text(
                            "\u2022 " + name,
                            fontFamily = FontFamily.Monospace,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Kinds 2 and 6 hand the whole attributes object to separate composables instead of
            // building rows here.
            2 -> FileIdentityCard(attributes)
            6 -> YaraCard(attributes)
            else -> SandboxCard(attributes)
        }
    }
}
