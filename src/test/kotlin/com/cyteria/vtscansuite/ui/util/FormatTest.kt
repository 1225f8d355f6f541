package com.cyteria.vtscansuite.ui.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatTest {
    @Test
    fun sizesAndAndroguardValuesReadAsShown() {
        assertEquals(listOf("512 B", "1.5 KB", "3.0 MB"), listOf(512L, 1536L, 3L * 1024 * 1024).map(::formatFileSize))
        assertEquals(listOf("34", "34", null, "[1,2]"), listOf(JsonPrimitive("34"), JsonPrimitive(34), JsonNull, JsonArray(listOf(JsonPrimitive(1), JsonPrimitive(2)))).map { it.asDisplayString() })
        assertEquals(null, (null as JsonPrimitive?).asDisplayString())
    }
}
