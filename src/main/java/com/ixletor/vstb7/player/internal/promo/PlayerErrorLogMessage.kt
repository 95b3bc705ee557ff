/*
 * Builds the text "Player error: " followed by the error's string form.
 */
package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.error.Error

internal class PlayerErrorLogMessage(private val error: Error) : () -> String {
    override fun invoke(): String = "Player error: $error"
}
