package com.cyteria.vtscansuite.ui.dashboard

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Submits the value held in [input] to [function]: trimmed non-blank text that is then cleared (kind 0),
 * the raw text (kind 1) or a selected [Uri] when present (other kinds).
 */
class DashboardScreenInputAction : () -> Any? {
    val kind: Int
    val input: MutableState<Any?>
    val function: (Any?) -> Unit

    constructor(input: MutableState<Any?>, function: (Any?) -> Unit) {
        // This constructor always yields id 2, the Uri variant. Ids 0 and 1 need the
        // three-argument form.
        kind = 2
        this.input = input
        this.function = function
    }

    constructor(function: (Any?) -> Unit, input: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.function = function
        this.input = input
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Blank text is left in place and nothing is sent. Otherwise the trimmed text is
                // sent and the field cleared, for example "  abc " sends "abc".
                if (!(input.value as String).isBlank()) {
                    function((input.value as String).trim())
                    input.value = ""
                }
            }

            // Unlike id 0, the text is passed untrimmed and may be null.
            1 -> function(input.value as String?)

            else -> {
                val value = input.value as Uri?
                if (value != null) {
                    function(value)
                }
            }
        }
        return Unit
    }
}
