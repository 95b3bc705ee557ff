/*
 * Turns an untyped custom action result into a Boolean callback completion.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

internal class BooleanResultHandler(private val callback: Callback<Boolean, Error>)
    : (Any) -> Unit {
    override operator fun invoke(result: Any) {
        // Any result that is not a Boolean falls back to false, and the error slot is always null.
        val b = (result as? Boolean) ?: false
        callback.complete(b, null)
    }
}
