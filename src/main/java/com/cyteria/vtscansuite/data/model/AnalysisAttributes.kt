package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

/**
 * Serializable attributes of an analysis: a status string and optional stats, both with defaults
 * when the field is missing.
 */
@Serializable
data class AnalysisAttributes(
    val status: String = "",
    @Serializable(with = `AnalysisStats$$serializer`::class) val stats: AnalysisStats? = null
)
