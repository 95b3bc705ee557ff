package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] has been suspended.
 *
 * @property reason code indicating the reason the session was suspended.
 */
internal class SessionSuspendedLog(private val reason : Int) : Function0<String> {
    /**
     * The reason is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session has been suspended (reason: $reason)"
}
