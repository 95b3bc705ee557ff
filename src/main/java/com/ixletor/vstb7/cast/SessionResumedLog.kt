package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] has been successfully resumed.
 */
internal object SessionResumedLog : Function0<String> {
    /**
     * Passed to the logger as a function, so the text is built only when invoked.
     */
    override fun invoke(): String = "Cast session has been successfully resumed"
}
