package com.ixletor.vstb7.pal

import android.view.MotionEvent
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error

/**
 * PALSession
 *
 * PALSession facilitates the nonce request and propagation of video view-touch, click,
 * playback-start, and playback-end events.
 */
interface PALSession {
    /**
     * Initialize the PALSession
     *
     * @return (Result<String, Error>)
     */
    suspend fun initialize(): Result<String, Error>

    /**
     * Sends the view-touch event
     *
     * @param motionEvent (MotionEvent)
     */
    fun onVideoViewTouch(motionEvent: MotionEvent)

    /**
     * Sends the click event
     *
     */
    fun sendClick()

    /**
     * Sends the playback-start event
     *
     */
    fun sendPlaybackStart()

    /**
     * Sends the playback-end event
     *
     */
    fun sendPlaybackEnd()
}
