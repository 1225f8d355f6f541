/*
 * Requires id when decoded; type falls back to "analysis" if omitted.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UrlSubmitData(
    val id: String,
    val type: String = "analysis",
)
