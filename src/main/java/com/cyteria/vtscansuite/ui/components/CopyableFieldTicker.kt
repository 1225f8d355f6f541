package com.cyteria.vtscansuite.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Updates [now] with the current time every second, indefinitely.
 */
class CopyableFieldTicker(
    private val now: MutableState<Long>,
) {
    /**
     * Never returns normally. It stops only when its coroutine is cancelled at delay.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            now.value = System.currentTimeMillis()
            delay(1000)
        }
    }
}
