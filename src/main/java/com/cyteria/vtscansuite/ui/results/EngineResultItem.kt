/*
 * Draws one row of a lazy engine-results list by looking up the EngineResult at the given index
 * and rendering it with the shared colors.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cyteria.vtscansuite.data.model.EngineResult
import com.cyteria.vtscansuite.ui.theme.ExpressiveColors

/**
 * Items of the engine results list.
 */
internal class EngineResultItem(
    private val items: List<EngineResult>,
    private val colors: ExpressiveColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size; otherwise the list lookup throws
        // IndexOutOfBoundsException.
        EngineRow(items[index], colors)
    }
}
