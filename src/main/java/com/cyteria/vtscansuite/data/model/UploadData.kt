/*
 * Serializable type and id pair; decoding fails when either field is missing.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadData(
    val type: String,
    val id: String,
)
