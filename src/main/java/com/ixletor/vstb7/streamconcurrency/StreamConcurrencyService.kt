package com.ixletor.vstb7.streamconcurrency

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformClient

/**
 * The StreamConcurrencyService interface defines a set of APIs that can be used to allow other
 * components within the application to register and unregister the stream concurrency.
 */

interface StreamConcurrencyService {
    /**
     * putStream will send a request to the backend to start tracking the user's current stream
     * concurrency.
     *
     * @param [client] an instance of [PlatformClient].
     *
     * @param [heartbeatToken] an optional [String], containing the token issued by the backend to identify the current stream, if one exists.
     *
     * @return [Result.Value] if the operation succeeds, otherwise the appropriate [Error].
     */
    suspend fun putStream(
        client: PlatformClient,
        heartbeatToken: String? = null
    ): Result<Unit, Error>

    /**
     * deleteStream will send a request to the backend to stop tracking the user's current stream
     * concurrency, freeing up a stream for use elsewhere.
     *
     * @param [client] an instance of [PlatformClient].
     *
     * @return [Result.Value] if the operation succeeds, otherwise the appropriate [Error].
     */
    suspend fun deleteStream(
        client: PlatformClient
    ): Result<Unit, Error>
}
