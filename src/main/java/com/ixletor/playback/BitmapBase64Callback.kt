package com.ixletor.playback

import android.graphics.Bitmap
import com.facebook.react.bridge.Promise

/**
 * Converts a bitmap to a base64 encoded string and resolves the promise with it.
 */
internal class BitmapBase64Callback(private val promise: Promise) : (Bitmap) -> Unit {
    /**
     * Each instance holds one promise, so it answers a single snapshot request.
     */
    override fun invoke(bitmap: Bitmap) {
        convertAndResolve(bitmap)
    }

    private fun convertAndResolve(bitmap: Bitmap) {
        val base64: String? = convertBitmapToBase64(bitmap)
        promise.resolve(base64)
    }
}
