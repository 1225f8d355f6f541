/*
 * Waits 1.4 seconds and then calls onContinue, but only when content is shown and a key is saved.
 */
package com.cyteria.vtscansuite.ui.intro

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun finishIntro(showContent: MutableState<Boolean>, apiKeySaved: Boolean, onContinue: () -> Unit) {
    if (showContent.value && apiKeySaved) {
        delay(1400L)
        onContinue()
    }
}
