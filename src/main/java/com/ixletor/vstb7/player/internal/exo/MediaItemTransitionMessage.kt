/*
 * Builds log text for a media item transition, showing only the numeric reason.
 */
package com.ixletor.vstb7.player.internal.exo

internal class MediaItemTransitionMessage(private val reason: Int) : () -> String {

    override fun invoke() = "Media Item Transitioned for reason: $reason"
}
