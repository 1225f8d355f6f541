package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

/** The answer to an upload, `POST /files`: `{"data": {"type": "analysis", "id"}}`. */
@Serializable
data class UploadResponse(val data: UploadData)

/** The answer to a URL submission, `POST /urls`. */
@Serializable
data class UrlSubmitResponse(val data: UrlSubmitData)

/** An analysis, `GET /analyses/{id}`; for a URL, meta.url_info.id names its report. */
@Serializable
data class AnalysisResponse(
    val data: AnalysisData,
    val meta: AnalysisMeta = AnalysisMeta(),
)
