package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when the initialization of a [CastManager] succeeded with no errors.
 */
internal object InitSucceededLog : Function0<String> {
    /**
     * Passed to the logger as a function, so the text is built only when invoked.
     */
    override fun invoke(): String = "CastManager initialization succeeded"
}
