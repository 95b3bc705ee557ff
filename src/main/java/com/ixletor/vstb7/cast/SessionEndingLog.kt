package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] is about to end.
 */
internal object SessionEndingLog : Function0<String> {
    /**
     * Passed to the logger as a function, so the text is built only when invoked.
     */
    override fun invoke(): String = "Cast session is ending"
}
