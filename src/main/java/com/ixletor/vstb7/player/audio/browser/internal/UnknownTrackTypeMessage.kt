/*
 * Formats the unknown-type log text on demand; ActiveTrackNotifier's UNKNOWN branch uses it.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal fun unknownTrackTypeMessage(activeVariant: Any?) = {
    "Active track of unknown type just got selected: $activeVariant"
}
