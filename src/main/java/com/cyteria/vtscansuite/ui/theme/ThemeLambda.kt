/*
 * Packs two parameterless actions into one class: kind picks the branch of invoke, and target and
 * flag carry the data each branch uses. The constructor is private, so instances come only from
 * the companion factories, which keeps target's type matched to the kind.
 */
package com.cyteria.vtscansuite.ui.theme

import android.app.Activity
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/**
 * A capturing unit lambda (() -> Unit) with several variants.
 *
 * kind:
 *   0 → sets the system bars' appearance to match the theme
 *   1 → calls the callback with the inverted value
 */
internal class ThemeLambda : () -> Unit {

    companion object {
        const val KIND_SYSTEM_BARS = 0
        const val KIND_TOGGLE = 1

        fun systemBars(darkTheme: Boolean, view: View): ThemeLambda =
            ThemeLambda(KIND_SYSTEM_BARS, view, darkTheme)
        fun toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit): ThemeLambda =
            ThemeLambda(KIND_TOGGLE, onCheckedChange, checked)
    }

    private val kind: Int
    /**
     * Holds a View for KIND_SYSTEM_BARS and a (Boolean) -> Unit for KIND_TOGGLE; invoke casts it
     * according to the kind.
     */
    private val target: Any?
    private val flag: Boolean

    private constructor(kind: Int, target: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    override fun invoke() {
        when (kind) {
            KIND_SYSTEM_BARS -> {
                val view = target as View
                // Throws ClassCastException if the view's context is a wrapper rather than the
                // Activity itself.
                val activity = view.context as Activity
                val controller = WindowInsetsControllerCompat(activity.window, view)
                // Light bar appearance means dark icons, so a dark theme (flag true) sets both
                // properties to false.
                controller.isAppearanceLightStatusBars = !flag
                controller.isAppearanceLightNavigationBars = !flag
            }
            KIND_TOGGLE -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Unit
                // Passes the opposite of the captured state; for example, checked false calls
                // onCheckedChange(true).
                callback(!flag)
            }
        }
    }
}
