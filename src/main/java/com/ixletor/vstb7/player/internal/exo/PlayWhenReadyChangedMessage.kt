/*
 * Builds the info log text written for every play-when-ready change, showing the new flag and its
 * numeric reason.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PlayWhenReadyChangedMessage(private val playWhenReady: Boolean, private val reason: Int) :
    () -> String {

    override fun invoke() = "Play When Ready was Changed? $playWhenReady, reason: $reason"
}
