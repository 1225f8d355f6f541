/*
 * Lists a report's file hashes as copyable fields. SHA-256 comes first and is always shown, and
 * each other hash appears only when the report carries it.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.Composable

import com.cyteria.vtscansuite.data.model.ReportAttributes
import com.cyteria.vtscansuite.ui.components.CopyableField

@Composable
internal fun ResultsHashesContent(
    attributes: ReportAttributes,
    fallbackSha256: String
) {
    // When the attributes lack SHA-256, the caller's value is used instead, so this field is
    // present even for a sparse report.
    CopyableField(
        "SHA-256",
        attributes.sha256 ?: fallbackSha256
    )
    // Each remaining hash is skipped when null, and the order of these calls is the order shown on
    // screen.
    attributes.sha1?.let { CopyableField("SHA-1", it) }
    attributes.md5?.let { CopyableField("MD5", it) }
    attributes.ssdeep?.let { CopyableField("SSDEEP", it) }
    attributes.tlsh?.let { CopyableField("TLSH", it) }
    attributes.vhash?.let { CopyableField("VHASH", it) }
    attributes.authentihash?.let { CopyableField("Authentihash", it) }
    attributes.permhash?.let { CopyableField("Permhash", it) }
}
