/*
 * Decodes an analysis JSON into AnalysisData and checks each stats count, the derived total, and a
 * round trip through the AnalysisStats serializer. Robolectric runs it with a plain Application,
 * not the app's own.
 */
package com.cyteria.vtscansuite.data.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalysisStatsSerializationTest {
    /**
     * Extra JSON fields that the model lacks are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun analysisDecodesItsStatsThroughTheJavaSerializerAndEncodesBack() {
        val data = json.decodeFromString(
            AnalysisData.serializer(),
            """{"id":"a1","type":"analysis","attributes":{"status":"completed","stats":
              {"harmless":60,"malicious":3,"suspicious":1,"undetected":6,"type-unsupported":4,
               "confirmed-timeout":2,"failure":1}}}"""
        )
        val stats = data.attributes.stats!!
        // The input has no "timeout" key, so timeout is 0; the hyphenated keys fill
        // typeUnsupported and confirmedTimeout.
        assertEquals(listOf(60, 3, 1, 6, 4, 0, 2, 1), listOf(stats.harmless, stats.malicious, stats.suspicious,
            stats.undetected, stats.typeUnsupported, stats.timeout, stats.confirmedTimeout, stats.failure))
        // 70 is 60 harmless + 3 malicious + 1 suspicious + 6 undetected; type-unsupported,
        // confirmed-timeout and failure are left out of the total.
        assertEquals(70, stats.total)

        val encoded = json.encodeToString(AnalysisStats.Companion.serializer(), stats)
        assertEquals(stats, json.decodeFromString(AnalysisStats.Companion.serializer(), encoded))
        // A zero timeout is not written back as a "timeout" key.
        assertEquals(false, encoded.contains("\"timeout\""))
    }
}
