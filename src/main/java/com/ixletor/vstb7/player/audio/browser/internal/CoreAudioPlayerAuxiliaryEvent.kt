/*
 * Turns an auxiliary media event code into a listener notification. Each handled code builds a
 * notifier object, often from the payload, and passes it to forEachPlayerListener or
 * forEachAuxiliaryListener. Codes 204 and 206 also pass this player to the notifier. Code 202 only
 * traces FirstFrameLogger through coreAudioPlayerLogger. Any code not listed, such as 209, does
 * nothing.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal fun CoreAudioPlayer.onAuxiliaryEventAction(eventCode: Int, payload: Any?) {

    // Auxiliary media event codes
    when (eventCode) {

        201 -> {
            forEachPlayerListener(TrackAvailabilityNotifier)
        }

        202 -> {
            coreAudioPlayerLogger.trace(FirstFrameLogger)
        }

        203 -> {
            forEachPlayerListener(VideoSizeNotifier(payload))
        }

        204 -> {
            forEachPlayerListener(ActiveTrackNotifier(payload, this))
        }

        205 -> {
            forEachAuxiliaryListener(NetworkInfoNotifier(payload))
        }

        206 -> {
            forEachAuxiliaryListener(StreamInfoNotifier(payload, this))
        }

        207 -> {
            forEachAuxiliaryListener(MetadataInfoNotifier(payload))
        }

        208 -> {
            forEachPlayerListener(AudioVolumeNotifier(payload))
        }

        210 -> {
            forEachPlayerListener(RateChangeNotifier(payload))
        }
        211 -> {
            forEachPlayerListener(PlaylistTransitionNotifier(payload))
        }
        212 -> {
            forEachPlayerListener(PlayerQueueNotifier)
        }
    }
}
