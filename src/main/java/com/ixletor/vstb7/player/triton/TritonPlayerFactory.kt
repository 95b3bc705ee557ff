package com.ixletor.vstb7.player.triton

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.audio.browser.internal.AudioControllerAdapter
import com.ixletor.vstb7.player.triton.internal.TritonAudioStreamPlayer
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import com.ixletor.vstb7.player.triton.model.TritonAudioPlaybackSessionConfig
import com.ixletor.vstb7.player.triton.model.TritonAudioStreamConnectionConfig

public class TritonPlayerFactory internal constructor() {
    public companion object {

        /**
         * Create a new TritonAudioPlayer for streaming a single audio stream.
         *
         * @param streamConnectionConfig audio stream connection configuration.
         * @param playbackSessionConfig  audio stream playback session configuration.
         * @param logger the Logger instance to use for log output
         *
         * @return the player instance.
         */
        @JvmStatic
        public fun createTritonAudioPlayer(
            streamConnectionConfig: TritonAudioStreamConnectionConfig,
            playbackSessionConfig: TritonAudioPlaybackSessionConfig,
            playerNotificationProperties: PlayerNotificationProperties,
            logger: Logger = defaultPlayerLogger
        ): TritonPlayer =
            TritonAudioStreamPlayer(streamConnectionConfig, playbackSessionConfig, playerNotificationProperties, logger);


        /**
         * Create singleton connection to Audio Player Service
         */
        @JvmStatic
        public fun prepareAudioPlayerService() {
            // Only the side effect matters and the returned instance is discarded. Calling this
            // ahead of time sets up the shared audio service connection, and later getInstance
            // calls return that same singleton.
            AudioControllerAdapter.getInstance();
        }
    }
}
