/*
 * Renders a captured JsonObject through JsonDetailList whenever the composer needs that group
 * executed. The five variant branches, 0 through 3 and the fallback, contain the same call with
 * the same fixed arguments, so the result depends only on the JSON and the changed flags.
 */
package com.cyteria.vtscansuite.ui.results

import androidx.compose.runtime.ComposerImpl
import kotlinx.serialization.json.JsonObject

class ResultsScreenKtExternalSyntheticLambda4(json: JsonObject, variant: Int) : Function2<Any?, Any?, Any?> {
    val variant: Int = variant
    val json: JsonObject = json

    /**
     * The o argument must be a ComposerImpl and o1 an Int, otherwise the casts throw before any
     * branch runs.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        val composer = o as ComposerImpl
        val changed = o1 as Int
        when (variant) {
            0 -> {
                // If the low two bits of the flags equal 2 and the composer allows skipping,
                // skipToGroupEnd keeps the earlier output; otherwise JsonDetailList redraws from
                // json.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JsonDetailList(json, 0, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JsonDetailList(json, 0, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JsonDetailList(json, 0, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JsonDetailList(json, 0, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    JsonDetailList(json, 0, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
