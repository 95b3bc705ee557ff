package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastManager] initialization succeeded when you try to
 * register another callback.
 */
internal object RegisterInitSuccessLog : Function0<String> {
    /**
     * Passed to the logger as a function, so the text is built only when invoked.
     */
    override fun invoke(): String {
        return "CastManager initialization successful"
    }
}
