package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * If [copied] is true, waits 1.4 s and sets it back to false.
 */
class CopyableFieldHelpReset(
    private val copied: MutableState<Boolean>,
) {
    /**
     * Checks once on entry. If cancelled during the delay, copied stays true.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (copied.value) { delay(1400.milliseconds); copied.value = false }
    }
}
