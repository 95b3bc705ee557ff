/*
 * Builds the castMedia log message with the request map's string form.
 */
package com.ixletor.cast

import com.facebook.react.bridge.ReadableMap

internal class CastMediaLog(private val request: ReadableMap): () -> String {
    override fun invoke(): String = "castMedia::$request"
}
