/*
 * Declares two hooks through which video-view touch events and ad clicks are passed to an
 * implementer.
 */
package com.ixletor.vstb7.player.ad.brightcove

import android.view.MotionEvent

interface PALSessionClient {
    fun onVideoViewTouch(motionEvent: MotionEvent)
    fun sendAdClick()
}
