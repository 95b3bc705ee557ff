package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] is being resumed.
 *
 * @property sessionId session Id which is currently being resumed.
 */
internal class SessionResumingLog(private val sessionId : String) : Function0<String> {
    /**
     * The session ID is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session is attempting to resume (session ID: $sessionId)"
}
