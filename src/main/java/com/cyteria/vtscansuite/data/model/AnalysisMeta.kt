package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable metadata that maps the url_info field to urlInfo, which is null when the field is
 * absent.
 */
@Serializable
data class AnalysisMeta(
    @SerialName("url_info")
    val urlInfo: UrlInfo? = null
)
