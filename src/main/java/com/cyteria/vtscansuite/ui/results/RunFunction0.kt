package com.cyteria.vtscansuite.ui.results

class RunFunction0(val function: Function0<*>, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Every kind simply runs the wrapped function
        when (kind) {
            // Any return value of function is discarded; invoke always yields Unit.
            0 -> function.invoke()
            else -> function.invoke()
        }
    }
}
