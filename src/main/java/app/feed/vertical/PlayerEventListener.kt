/*
 * Reacts to ExoPlayer state and error callbacks for a PlayerFragment. It toggles the fragment's
 * loading bar and search button, keeps the screen awake once playback is ready, and loops finished
 * videos. After any error that is not a network connection failure or timeout, it prepares the
 * player again. All view access goes through the nullable binding, so a callback that arrives
 * after the view is gone changes no views.
 */
package app.feed.vertical

import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.miriria.feed.vertical.PlayerFragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import logging.Logger
import exceptions.FeedException

/**
 * Listens to player state changes and errors while playing video
 *
 */
class PlayerEventListener(private val fragment: PlayerFragment) : Player.Listener {

    /**
     * Only READY and ENDED change the UI or player; IDLE and the other states do nothing visible.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {

            }
            Player.STATE_BUFFERING -> {
                fragment.player?.currentPosition
            }
            // Setting playWhenReady here means a prepared video starts on its own, with no
            // separate play call.
            Player.STATE_READY -> {

                //remove loading animation
                fragment.binding?.loadingBar?.isVisible = false
                fragment.binding?.searchButton?.visibility = View.INVISIBLE
                //play video
                fragment.player?.playWhenReady = true
                //keep the screen on.
                fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            // Loops the video: seekTo(0) with playWhenReady set to true restarts playback from the
            // start, and the fragment is told through onVideoEnded.
            Player.STATE_ENDED -> {
                //restart the video from the beginning.
                fragment.apply {
                    onVideoEnded()
                    player?.seekTo(0)
                    player?.playWhenReady = true
                    binding?.searchButton?.visibility = View.INVISIBLE
                    onVideoEnded()
                    player?.seekTo(0)
                    player?.playWhenReady = true
                }
            }
            else -> {

            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        Logger.log("onPlaybackStateChanged -> onPlayerError")

        // The FeedException copies the playback error's message and stack trace, so the log shows
        // where the error arose.
        val exception = FeedException(error.message)
        exception.stackTrace = error.stackTrace
        Logger.log("Error: %s", exception.toString())

        // Connection failures and timeouts are left as they are. Every other error code calls
        // prepare(), so the player tries to load its current media again.
        when (error.errorCode) {
            //no retry on network connection errors.
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {}
            else ->
                //Retry player preparation on error by default.
                fragment.player?.prepare()
        }

    }

    /**
     * Shows the loading bar on any change of the error, including when it is cleared to null.
     * Reaching READY hides the bar again.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        fragment.binding?.loadingBar?.isVisible = true
    }

    /**
     * Hides the search button when playback starts; stopping playback leaves the button's
     * visibility unchanged.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.binding?.searchButton?.visibility = View.INVISIBLE
        }
    }
}
