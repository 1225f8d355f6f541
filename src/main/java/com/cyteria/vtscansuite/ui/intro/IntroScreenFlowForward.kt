package com.cyteria.vtscansuite.ui.intro

import kotlinx.coroutines.flow.FlowCollector

// Emits the given value into the collector.
suspend fun <T> forward(collector: FlowCollector<T>, value: T) {
    // Suspends until the collector accepts the value. Call only from the flow's own coroutine.
    collector.emit(value)
}
