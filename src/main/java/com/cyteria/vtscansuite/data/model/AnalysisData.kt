package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

/**
 * Serializable analysis record: id and type are required, and attributes fall back to an empty
 * default.
 */
@Serializable
data class AnalysisData(
    val id: String,
    val type: String,
    val attributes: AnalysisAttributes = AnalysisAttributes()
)
