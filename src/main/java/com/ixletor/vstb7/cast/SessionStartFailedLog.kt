package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] fails to start.
 *
 * @property errorCode error code after session start failed.
 */
internal class SessionStartFailedLog(private val errorCode : Int) : Function0<String> {
    /**
     * The code is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session failed to start (error: $errorCode)"
}
