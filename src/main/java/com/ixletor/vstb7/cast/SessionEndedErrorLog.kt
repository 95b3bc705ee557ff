package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when a [CastSession] ends with an error.
 *
 * @property errorCode error code after ending session.
 */
internal class SessionEndedErrorLog(private val errorCode : Int) : Function0<String> {
    /**
     * The code is formatted into the text only when invoked.
     */
    override fun invoke(): String = "Cast session ended with error: $errorCode"
}
