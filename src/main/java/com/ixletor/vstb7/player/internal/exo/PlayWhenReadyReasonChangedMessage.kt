/*
 * Builds log text for a play-when-ready start with an unhandled reason; its output matches
 * PlayWhenReadyChangedMessage word for word.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PlayWhenReadyReasonChangedMessage(private val playWhenReady: Boolean, private val reason: Int) :
    () -> String {

    override fun invoke() = "Play When Ready was Changed? $playWhenReady, reason: $reason"
}
