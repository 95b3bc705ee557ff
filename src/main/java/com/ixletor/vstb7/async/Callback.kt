package com.ixletor.vstb7.async

/**
 * Receives the outcome of an asynchronous call: a value on success or an error on failure.
 */
fun interface Callback<S, F> {
    fun complete(result: S?, error: F?)
}
