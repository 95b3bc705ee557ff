/*
 * Retries a request after socket timeouts and unknown-host failures, waiting longer before each
 * new attempt. intercept loops over chain.proceed and rethrows any other exception at once. After
 * maxRetryCount retries it gives up and rethrows the last failure.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.http.defaultLogger
import okhttp3.Interceptor
import okhttp3.Response as OkHttpResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class RetryInterceptor(
    private val maxRetryCount: Int,
    private val baseRetryDelayMillis: Long
) : Interceptor {

    /**
     * Backoff is linear: with a base of 500, retries 1, 2 and 3 wait 500, 1000 and 1500 ms.
     */
    private fun Int.calculateRetryDelay(): Long {
        return (this * baseRetryDelayMillis)
    }

    private fun Exception.isRetryableException(): Boolean {
        return this is SocketTimeoutException || this is UnknownHostException
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): OkHttpResponse {
        var retryCount = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: Exception) {
                defaultLogger.trace { "Exception thrown ${e} " }
                // With maxRetryCount 3, up to four attempts are made; 0 disables retries.
                if (e.isRetryableException() && retryCount < maxRetryCount) {
                    retryCount = (retryCount + 1)
                    val retryDelayMillis = retryCount.calculateRetryDelay()
                    // Blocks the calling thread for the whole delay.
                    Thread.sleep(retryDelayMillis)
                    defaultLogger.trace { "Encountered network failure and retrying after $retryDelayMillis milliseconds delay" }
                    continue
                } else {
                    throw e
                }
            }
        }
    }
}
