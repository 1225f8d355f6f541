/*
 * Implements the repository by chaining API calls and returning every outcome as a Result. An
 * upload or URL submission yields an analysis id, awaitAnalysis polls that analysis until it
 * completes, and then the report is fetched. A file's report is fetched by its locally computed
 * SHA-256, and a URL's by the id the analysis names. onPhase fires before each step. Everything
 * runs inside call, which turns HTTP, parse and network errors into readable messages but lets
 * cancellation through.
 */
package com.cyteria.vtscansuite.data.repository

import com.cyteria.vtscansuite.data.model.AnalysisResponse
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.remote.RateLimitException
import com.cyteria.vtscansuite.data.remote.VirusTotalApi
import com.cyteria.vtscansuite.domain.repository.ScanPhase
import com.cyteria.vtscansuite.domain.repository.VirusTotalRepository
import com.cyteria.vtscansuite.scan.sha256
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

// The public API allows 4 requests a minute, so an analysis is polled every 15 s, for 10 minutes.
private const val POLL_INTERVAL_MS = 15_000L
/**
 * 40 polls × 15 s = 600 s, after which awaitAnalysis gives up.
 */
private const val MAX_POLLS = 40

@Singleton
class VirusTotalRepositoryImpl @Inject constructor(
    private val api: VirusTotalApi,
    private val json: Json
) : VirusTotalRepository {

    override suspend fun getFileReport(apiKey: String, sha256: String): Result<FileReportResponse> =
        call { api.getFile(apiKey, sha256) }

    override suspend fun uploadFile(
        apiKey: String,
        file: File,
        onPhase: (ScanPhase, String?) -> Unit
    ): Result<FileReportResponse> = call {
        onPhase(ScanPhase.UPLOADING, null)
        val body = file.asRequestBody("application/octet-stream".toMediaType())
        val analysisId = api.uploadFile(apiKey, MultipartBody.Part.createFormData("file", file.name, body)).data.id
        onPhase(ScanPhase.ANALYZING, analysisId)
        awaitAnalysis(apiKey, analysisId)
        onPhase(ScanPhase.FETCHING, analysisId)
        // The report is looked up by the file's own hash, not the analysis id, so the file must
        // still exist and be unchanged when this line runs.
        api.getFile(apiKey, file.sha256())
    }

    override suspend fun scanUrl(
        apiKey: String,
        url: String,
        onPhase: (ScanPhase, String?) -> Unit
    ): Result<FileReportResponse> = call {
        onPhase(ScanPhase.SUBMITTING, null)
        val analysisId = api.submitUrl(apiKey, url).data.id
        onPhase(ScanPhase.ANALYZING, analysisId)
        val analysis = awaitAnalysis(apiKey, analysisId)
        onPhase(ScanPhase.FETCHING, analysisId)
        // error throws IllegalStateException, which call returns as a failure carrying this
        // message.
        val urlId = analysis.meta.urlInfo?.id ?: error("VirusTotal did not name the URL's report.")
        api.getUrl(apiKey, urlId)
    }

    override suspend fun getReport(apiKey: String, id: String, isUrl: Boolean): Result<FileReportResponse> =
        call { if (isUrl) api.getUrl(apiKey, id) else api.getFile(apiKey, id) }

    private suspend fun awaitAnalysis(apiKey: String, analysisId: String): AnalysisResponse {
        // Any status other than "completed" counts as unfinished. An HTTP error on a single poll
        // ends the whole scan through call.
        repeat(MAX_POLLS) {
            val analysis = api.getAnalysis(apiKey, analysisId)
            if (analysis.data.attributes.status == "completed") return analysis
            delay(POLL_INTERVAL_MS)
        }
        error("VirusTotal did not finish the analysis in time.")
    }

    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of reporting a failed scan. This catch
        // must stay before the Exception catch, which would otherwise swallow it.
        throw e
    } catch (e: HttpException) {
        Result.failure(
            when (e.code()) {
                429 -> RateLimitException("VirusTotal's request quota is used up. Wait a minute and try again.")
                401 -> IOException("Your API key is missing or invalid.")
                else -> IOException(errorMessage(e))
            }
        )
    } catch (e: SerializationException) {
        Result.failure(IOException("VirusTotal sent an answer that could not be read.", e))
    } catch (e: IOException) {
        Result.failure(IOException("Could not reach VirusTotal (${e.message ?: e.javaClass.simpleName}).", e))
    } catch (e: Exception) {
        Result.failure(e)
    }

    // VirusTotal explains an error as {"error": {"code", "message"}}.
    private fun errorMessage(e: HttpException): String = runCatching {
        val body = e.response()?.errorBody()?.string().orEmpty()
        // A missing key, non-object or unparseable body throws inside runCatching and falls back
        // to the status code, e.g. "VirusTotal answered HTTP 500.".
        val message = json.parseToJsonElement(body).jsonObject["error"]!!.jsonObject["message"]!!.jsonPrimitive.content
        "VirusTotal: $message"
    }.getOrElse { "VirusTotal answered HTTP ${e.code()}." }
}
