package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] has been successfully started.
 *
 * @property sessionId session Id of the session which started successfully.
 */
internal class SessionStartedLog(private val sessionId : String) : Function0<String> {
    /**
     * The session ID is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session has been successfully started (session ID: $sessionId)"
}
