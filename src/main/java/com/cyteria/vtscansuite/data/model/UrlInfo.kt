/*
 * Holds an optional id and url; each becomes null when absent from decoded input.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UrlInfo(
    val id: String? = null,
    val url: String? = null,
)
