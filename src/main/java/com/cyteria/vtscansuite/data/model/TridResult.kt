/*
 * Decodes a file type and probability; JSON key file_type fills fileType, and absent fields take
 * their defaults.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TridResult(
    @SerialName("file_type") val fileType: String = "",
    val probability: Double = 0.0,
)
