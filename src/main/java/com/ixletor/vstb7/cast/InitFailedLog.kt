package com.ixletor.vstb7.cast

/**
 * A function that returns a string used when the initialization of a [CastManager] failed for some reason.
 */
internal class InitFailedLog(private val exception: Exception) : Function0<String> {
    /**
     * The exception is formatted into the text only when invoked.
     */
    override fun invoke(): String = "CastManager initialization failed because of $exception"
}
