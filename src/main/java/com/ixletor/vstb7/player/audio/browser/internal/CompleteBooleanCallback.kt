package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

/**
 * Represents a function which complete a Boolean callback.
 */
internal class CompleteBooleanCallback(private val callback: Callback<Boolean, Error>) : (Any) -> Unit {

    override fun invoke(result: Any) {
       // A null or non-Boolean result completes as false; the error is always null.
       callback.complete(result as? Boolean ?: false, null)
    }

}
