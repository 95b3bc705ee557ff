/*
 * Turns an ad event code into the matching dispatcher and hands it to forEachAdEventListener.
 */
package com.ixletor.vstb7.player.internal

/**
 * Codes 401 to 405 mean break start, break end, ad start, ad end and error; any other code is
 * silently dropped.
 */
internal fun CorePlayer.dispatchAdEvent(eventCode: Int, eventData: Any?) = when (eventCode) {
    401 -> forEachAdEventListener(AdBreakStartDispatcher(eventData))
    402 -> forEachAdEventListener(AdBreakEndDispatcher(eventData))
    403 -> forEachAdEventListener(AdStartDispatcher(eventData))
    404 -> forEachAdEventListener(AdEndDispatcher(eventData))
    405 -> forEachAdEventListener(AdErrorDispatcher(eventData))

    else -> {/* Ignored */}
}
