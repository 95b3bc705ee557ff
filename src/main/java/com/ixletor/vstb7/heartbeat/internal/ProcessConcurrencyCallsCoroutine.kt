/*
 * Runs the given suspend block directly in the caller's coroutine.
 */
package com.ixletor.vstb7.heartbeat.internal

internal suspend fun processConcurrencyCalls(block: suspend () -> Unit) {
    block()
}
