package com.ixletor.vstb7.player.internal.exo.ima.sdk

import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint

/**
 * Interface which defines functionality and properties of IMA stream manager expected by the SDK.
 */
internal interface IMAStreamManagerBridge {
  /**
   * Returns current list of cue points.
   */
  fun getCuePoints(): List<AdCuePoint>

  /**
   * Returns the content time in milliseconds for the given stream time.
   */
  fun getContentTimeForStreamTimeMs(streamTimeMs: Long): Long

  /**
   * Returns the stream time in milliseconds for the given content time.
   */
  fun getStreamTimeForContentTimeMs(contentTimeMs: Long): Long

  /**
   * Returns nearest previous cue point for given stream time if such exists, null otherwise.
   */
  fun getPreviousCuePointForStreamTimeMs(streamTimeMs: Long): AdCuePoint?

  /**
   * Replaces current ad tag query parameters (macros) with specified values.
   */
  fun replaceAdTagParameters(adTagParameters: Map<String, String>)
}
