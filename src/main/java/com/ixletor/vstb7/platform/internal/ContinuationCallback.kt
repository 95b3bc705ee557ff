/*
 * Adapts the async Callback used by the user-authorization delegate to a coroutine that expects a
 * Result, so failures resume as Result.Failure values instead of exceptions.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.UserAuthorizationData
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Result<UserAuthorizationData, Error>>
) : Callback<UserAuthorizationData, Error> {

    override fun complete(value: UserAuthorizationData?, error: Error?) {
        // If both are null, this throws IllegalStateException; if both are set, the value wins.
        check(value != null || error != null) { "Either userAuth (or) Error should be non-null" }
        if (value != null) {
            continuation.resume(Result.Success(value))
        } else if (error != null) {
            continuation.resume(Result.Failure(error))
        }
    }
}
