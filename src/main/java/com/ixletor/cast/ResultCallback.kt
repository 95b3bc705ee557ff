/*
 * Adapts the token fetch's callback to a coroutine. complete forwards to deliver, which resumes
 * the waiting continuation with Success when data is present, otherwise with Failure when an error
 * is present.
 */
package com.ixletor.cast

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.UserAuthorizationData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResultCallback(val continuation: CancellableContinuation<Result<UserAuthorizationData, Error>>) :
    Callback<UserAuthorizationData, Error> {
    fun deliver(data: UserAuthorizationData?, error: Error?) {
        
        // Data is checked first, so it wins when both are set.
        if (data != null) {
            this.continuation.resume(Result.Success(data))
        } else if (error != null) {
            this.continuation.resume(Result.Failure(error))
        }
    }
    
    override fun complete(data: UserAuthorizationData?, error: Error?) = deliver(data, error)
}
