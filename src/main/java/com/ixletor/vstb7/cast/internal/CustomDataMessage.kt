package com.ixletor.vstb7.cast.internal

import org.json.JSONObject

/**
 * Logs a custom data message for a cast asset.
 *
 * @property json The JSON object containing custom data.
 */
internal class CustomDataMessage(private val json: JSONObject) : () -> String {
    /**
     * Returns a string representation of the custom data for the cast asset.
     *
     * @return The string representation of the custom data for the cast asset.
     */
    override fun invoke(): String {
        // The JSON is rendered when invoke runs, not when the message is created.
        return "Custom Data attached to cast asset: $json"
    }
}
