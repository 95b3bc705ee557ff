/*
 * Lazily formats a log line from a Result, which must be a Result.Failure or the cast throws.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Result

internal class AuthFailureLogMessage(
    private val result: Result<*, *>
) : () -> String {

    override fun invoke(): String =
        "Authorization Failure: ${(result as Result.Failure<*, *>).value}"
}
