package com.cyteria.vtscansuite.ui.dashboard

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Submits the value held in [visible] to [function]: trimmed non-blank text that is then cleared (class id 0),
 * the raw text (class id 1) or a selected [Uri] when present (other ids).
 */
class DashboardScreenInputAction : () -> Any? {
    val classId: Int
    val visible: MutableState<Any?>
    val function: (Any?) -> Unit

    constructor(visible: MutableState<Any?>, function: (Any?) -> Unit) {
        // This constructor always yields id 2, the Uri variant. Ids 0 and 1 need the
        // three-argument form.
        classId = 2
        this.visible = visible
        this.function = function
    }

    constructor(function: (Any?) -> Unit, visible: MutableState<Any?>, classId: Int) {
        this.classId = classId
        this.function = function
        this.visible = visible
    }

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // Blank text is left in place and nothing is sent. Otherwise the trimmed text is
                // sent and the field cleared, for example "  abc " sends "abc".
                if (!(visible.value as String).isBlank()) {
                    function((visible.value as String).trim())
                    visible.value = ""
                }
            }

            // Unlike id 0, the text is passed untrimmed and may be null.
            1 -> function(visible.value as String?)

            else -> {
                val value = visible.value as Uri?
                if (value != null) {
                    function(value)
                }
            }
        }
        return Unit
    }
}
