package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] is about to start.
 */
internal object SessionStartingLog : Function0<String> {
    /**
     * Passed to the logger as a function, so the text is built only when invoked.
     */
    override fun invoke(): String = "Cast session is attempting to start"
}
