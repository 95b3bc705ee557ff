/*
 * Reads the handler's progressInfo at invoke time and returns its toString.
 */
package com.ixletor.vstb7.player.internal.promo

internal class HandlerProgressInfoLogMessage(private val handler: PromoPlayer.PromoPlaybackProgressHandler) : () -> String {
    override fun invoke(): String = handler.progressInfo.toString()
}
