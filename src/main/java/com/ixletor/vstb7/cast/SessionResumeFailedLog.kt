package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a resumed [CastSession] fails for some reason.
 *
 * @property errorCode error code while resuming the session.
 */
internal class SessionResumeFailedLog(private val errorCode : Int) : Function0<String> {
    /**
     * The code is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session failed to resume (error: $errorCode)"
}
