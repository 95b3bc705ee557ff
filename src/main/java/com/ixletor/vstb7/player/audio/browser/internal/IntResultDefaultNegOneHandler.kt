/*
 * Hands an untyped custom action result to an Int callback, never with an error.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

internal class IntResultDefaultNegOneHandler(private val callback: Callback<Int, Error>)
    : (Any) -> Unit {
    override operator fun invoke(result: Any) {
        // Any result that is not an Int, such as a Long or a String, becomes -1.
        val i = (result as? Int) ?: -1
        callback.complete(i, null)
    }
}
