package com.ixletor.vstb7.player

import android.os.HandlerThread
import android.os.Looper
import android.os.Process

/**
 * These resources are process-wide. Every player built takes the same looper.
 */
object PlayerGlobalResources {

     private var internalPlaybackLooper: Looper? = null
     private var playbackThread: HandlerThread? = null

    internal val playbackLooper: Looper?
        get() = internalPlaybackLooper


    /**
     * Creates a single playback thread that is shared across all the players.
     * Thread priority is set to THREAD_PRIORITY_AUDIO.
     *
     */
    fun acquirePlayerResources() {
        // Repeated calls reuse the existing thread, so only one playback thread exists between
        // release calls.
        if (internalPlaybackLooper == null) {
            playbackThread = HandlerThread("QPPlayer:Playback", Process.THREAD_PRIORITY_AUDIO)
                  .apply {
                      start()
                  }
            // HandlerThread.getLooper() blocks until the started thread has prepared its looper.
            internalPlaybackLooper = playbackThread?.looper
        }
    }

    /**
     * releases the player global resources
     *
     */
    fun releasePlayerResources() {
        playbackThread?.let {
            // quit() drops messages still pending on the playback thread.
            if (it.isAlive) playbackThread?.quit()
        }
        // Clearing both fields lets the next acquire create a fresh thread.
        internalPlaybackLooper = null
        playbackThread = null
    }
}
