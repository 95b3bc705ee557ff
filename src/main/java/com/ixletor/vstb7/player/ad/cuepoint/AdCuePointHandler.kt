package com.ixletor.vstb7.player.ad.cuepoint

import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.model.PlayerContext

/**
 * To be provided by a player implementation in order to support CUEPOINT Type.
 */
interface AdCuePointHandler {

    /**
     * ad playback policy handler, defines the suitable {@link PlaybackPolicy} to be used
     * @return playback policy handler
     */
    val adPlaybackPolicyHandler: PlaybackPolicyHandler?

    /**
     * get the player context for the AdCuePoint category
     * @return player context
     */
    val adCuePointCategoryPlayerContext: PlayerContext

    /**
     * set the list of AdCuePoints
     * @param adCuePointList the list of cue points to set
     * @param cuePointSetCompletionHandler called with the ad breaks mapped by their start time offset
     */
    fun setAdCuePoints(adCuePointList: List<AdCuePoint>, cuePointSetCompletionHandler: ((Map<Double, AdBreakInfo>) -> Unit))

    /**
     * Call by Player in order to set the ad event real-time listener.
     *
     * @param adEventListenerProxy ad event real-time listener.
     */
    fun setAdEventListenerProxy(adEventListenerProxy: AdEventListener)
}
