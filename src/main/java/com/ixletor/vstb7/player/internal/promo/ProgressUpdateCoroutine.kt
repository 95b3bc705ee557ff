package com.ixletor.vstb7.player.internal.promo

/**
 * Implementation that updates any registered listeners with the current ad progress.
 *
 * @param this@runProgressUpdate The [PromoPlayer] that registered the listeners.
 * @param handler The [PromoPlayer.PromoPlaybackProgressHandler] that triggered the update.
 */
internal suspend fun PromoPlayer.runProgressUpdate(handler: PromoPlayer.PromoPlaybackProgressHandler) {
    // The log text reads handler.progressInfo only if and when it is invoked.
    logger.trace(HandlerProgressInfoLogMessage(handler = handler))

    // Send the promotional ad progress update to the registered listeners:
    adEventListener?.onAdPlaybackProgress(handler.progressInfo)
    // Each listener gets handler.progressInfo as read at its own call. The next tick is queued
    // only after all listeners return.
    forEachAdListener(action = HandlerProgressNotifier(handler = handler))

    // Queue the next tick update:
    handler.sendEmptyMessage(0)
}
