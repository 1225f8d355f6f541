/*
 * Models a VirusTotal file or URL report and decodes it in two passes. The response is first read
 * into FileReportData, which keeps the attributes object untouched as JSON. It then decodes the
 * typed ReportAttributes from that copy with a private lenient Json. Every typed field below has a
 * default or is nullable, so a report that lacks any of them still decodes to empty lists, empty
 * maps, zero or null. SavedScan embeds the whole response, so a saved report carries its raw
 * attributes and gets its typed view again whenever it is read back.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A file or URL object of the VirusTotal API v3: `{"data": {"id", "type", "attributes"}}`.
 */
@Serializable
data class FileReportResponse(
    val data: FileReportData,
)

/**
 * The typed view is computed once, in the initializer, each time a FileReportData is built,
 * whether from a network answer or a stored SavedScan. If a typed field has the wrong JSON type,
 * construction throws a SerializationException and the whole report fails to decode, even though
 * rawAttributes could have held it.
 */
@Serializable
data class FileReportData(
    val id: String,
    val type: String = "",
    /** The attributes object as VirusTotal sent it, every field kept (the report's "Additional data"). */
    @SerialName("attributes") val rawAttributes: JsonObject = JsonObject(emptyMap()),
) {
    /** The fields the app reads, decoded from [rawAttributes]. */
    @Transient
    val attributes: ReportAttributes = attributesJson.decodeFromJsonElement(ReportAttributes.serializer(), rawAttributes)
}

/**
 * ignoreUnknownKeys lets ReportAttributes list only the keys it reads. Without it, any other
 * attribute that rawAttributes keeps would make the typed decode fail. This instance is separate
 * from the injected Json, so it needs the setting of its own.
 */
private val attributesJson = Json { ignoreUnknownKeys = true }

/**
 * The attributes the app reads; keys VirusTotal sends that are not listed here are ignored.
 */
@Serializable
data class ReportAttributes(
    @SerialName("last_analysis_results") val lastAnalysisResults: Map<String, EngineResult> = emptyMap(),
    @SerialName("last_analysis_stats")
    @Serializable(with = `AnalysisStats$$serializer`::class) val lastAnalysisStats: AnalysisStats? = null,
    @SerialName("popular_threat_classification") val popularThreatClassification: PopularThreatClassification? = null,
    val androguard: AndroguardInfo? = null,
    @SerialName("sandbox_verdicts") val sandboxVerdicts: Map<String, SandboxVerdict> = emptyMap(),
    @SerialName("crowdsourced_yara_results") val crowdsourcedYaraResults: List<YaraResult> = emptyList(),
    @SerialName("signature_info") val signatureInfo: JsonObject? = null,
    @SerialName("pe_info") val peInfo: JsonObject? = null,
    val exiftool: JsonObject? = null,
    @SerialName("first_submission_date") val firstSubmissionDate: Long? = null,
    @SerialName("last_submission_date") val lastSubmissionDate: Long? = null,
    @SerialName("last_analysis_date") val lastAnalysisDate: Long? = null,
    @SerialName("creation_date") val creationDate: Long? = null,
    @SerialName("times_submitted") val timesSubmitted: Int? = null,
    @SerialName("unique_sources") val uniqueSources: Int? = null,
    val reputation: Int? = null,
    @SerialName("total_votes")
    @Serializable(with = `Votes$$serializer`::class) val totalVotes: Votes? = null,
    val sha256: String? = null,
    val sha1: String? = null,
    val md5: String? = null,
    val ssdeep: String? = null,
    val tlsh: String? = null,
    val vhash: String? = null,
    val authentihash: String? = null,
    val permhash: String? = null,
    val url: String? = null,
    @SerialName("last_final_url") val finalUrl: String? = null,
    val title: String? = null,
    @SerialName("last_http_response_code") val lastHttpResponseCode: Int? = null,
    @SerialName("last_http_response_content_length") val lastHttpResponseContentLength: Long? = null,
    val categories: Map<String, String> = emptyMap(),
    @SerialName("threat_names") val threatNames: List<String> = emptyList(),
    @SerialName("redirection_chain") val redirectionChain: List<String> = emptyList(),
    @SerialName("outgoing_links") val outgoingLinks: List<String> = emptyList(),
    @SerialName("meaningful_name") val meaningfulName: String? = null,
    val trid: List<TridResult> = emptyList(),
    val names: List<String> = emptyList(),
    @SerialName("type_description") val typeDescription: String? = null,
    @SerialName("type_extension") val typeExtension: String? = null,
    val size: Long = 0,
    val magic: String? = null,
    @SerialName("type_tags") val typeTags: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
)

/**
 * One entry of lastAnalysisResults, keyed there by a string. Missing fields decode to empty
 * strings or null, so an entry with neither category nor result still decodes.
 */
@Serializable
data class EngineResult(
    @SerialName("engine_name") val engineName: String = "",
    val category: String = "",
    val result: String? = null,
    @SerialName("engine_version") val engineVersion: String? = null,
    val method: String? = null,
)

/**
 * Both lists hold ThreatCount pairs and are empty when the report omits them; the label is null
 * then.
 */
@Serializable
data class PopularThreatClassification(
    @SerialName("suggested_threat_label") val suggestedThreatLabel: String? = null,
    @SerialName("popular_threat_name") val popularThreatName: List<ThreatCount> = emptyList(),
    @SerialName("popular_threat_category") val popularThreatCategory: List<ThreatCount> = emptyList(),
)

/**
 * A missing value decodes to an empty string and a missing count to zero.
 */
@Serializable
data class ThreatCount(
    val value: String = "",
    val count: Int = 0,
)

/**
 * The version fields arrive as strings or numbers, so they are kept as JSON.
 */
@Serializable
data class AndroguardInfo(
    @SerialName("Package") val packageName: String? = null,
    @SerialName("main_activity") val mainActivity: String? = null,
    @SerialName("AndroidVersionCode") val internalVersionCode: JsonElement? = null,
    @SerialName("MinSdkVersion") val minSdkVersion: JsonElement? = null,
    @SerialName("TargetSdkVersion") val targetSdkVersion: JsonElement? = null,
    @SerialName("Activities") val activities: List<String> = emptyList(),
    @SerialName("Services") val services: List<String> = emptyList(),
    @SerialName("Receivers") val receivers: List<String> = emptyList(),
    @SerialName("Providers") val providers: List<String> = emptyList(),
    @SerialName("Libraries") val libraries: List<String> = emptyList(),
    @SerialName("permission_details") val permissionDetails: Map<String, JsonElement> = emptyMap(),
)

/**
 * Every field is optional; confidence is null rather than zero when absent, and the two lists are
 * empty.
 */
@Serializable
data class SandboxVerdict(
    val category: String? = null,
    @SerialName("sandbox_name") val sandboxName: String? = null,
    @SerialName("malware_classification") val malwareClassification: List<String> = emptyList(),
    @SerialName("malware_names") val malwareNames: List<String> = emptyList(),
    val confidence: Int? = null,
)

/**
 * Every field is nullable, so a partial rule entry still decodes.
 */
@Serializable
data class YaraResult(
    @SerialName("rule_name") val ruleName: String? = null,
    @SerialName("ruleset_name") val rulesetName: String? = null,
    val description: String? = null,
    val author: String? = null,
    val source: String? = null,
)

/**
 * A report the user saved; isUrl tells which VirusTotal collection its id belongs to.
 */
@Serializable
data class SavedScan(
    val id: String,
    val isUrl: Boolean,
    val label: String,
    val savedAt: Long,
    val report: FileReportResponse,
)
