/*
 * Fetches a VAST document as text over HTTP and hands it to a callback without blocking the
 * caller. Each call launches its own coroutine on Dispatchers.Default and suspends until the
 * request result arrives. The callback then gets either the body with a null error, or null with
 * an Error built from the failure message.
 */
package com.ixletor.vstb7.player.triton.internal.vast.util

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.http.callWith
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 Download a VAST document from a remote URL.

 @param vastURL The URL of the VAST document.
 @param callback Completion handler to process the downloaded VAST document.
 */

fun downloadVASTDocument(vastURL: String, callback: Callback<String, Error>) {
    val vastClient = FoundationFactory.defaultPlatformHttpClient()
    // The callback therefore runs on a background thread, so callers that touch the UI must switch
    // threads themselves.
    CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
        when (val result = vastClient
                .callWith<Unit, String> {
                    this.url(vastURL)
                }
                .awaitResult()) {
            is Result.Success -> {
                val vastDocument = result.value
                callback.complete(vastDocument, null)
            }
            is Result.Failure -> {
                // A failure with no message gives an empty string, so the log and the Error still
                // receive text.
                val response = result.value.message.orEmpty()
                defaultPlayerLogger.trace {
                    "VAST document fetch failure result: $response"
                }
                val qpError: Error = Error
                        .create(264962, response)
                callback.complete(null, qpError)
            }
        }
    }
}
