package com.ixletor.vstb7.player.audio.browser.internal

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat

/**
 * [MediaBrowserCompat.CustomActionCallback] that passes the value stored in the result
 * bundle under the custom action's name to [resultCallback].
 *
 * @param resultCallback Invoked with result
 */
class CustomActionResultCallback(private val resultCallback: (Any) -> Unit)
    : MediaBrowserCompat.CustomActionCallback() {
    override fun onResult(action: String?, extras: Bundle?, resultData: Bundle?) {
        // The action name is the key into resultData. If resultData is null or holds no value
        // under that key, resultCallback never runs.
        resultData?.get(action)?.let { resultCallback(it) }
    }
}
