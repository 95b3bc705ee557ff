/*
 * Holds the five ad playback rule codes, starting from fixed defaults. setAdPlaybackRules replaces
 * all five at once, and the getters expose the current values.
 */
package com.ixletor.vstb7.player.ad.cuepoint.policy

import com.ixletor.vstb7.player.ad.AdPlaybackPolicy

class DefaultAdCuePointPlaybackPolicy : AdPlaybackPolicy {

  private var innerFastForwardRule = 102
  private var innerRewindRule = 203
  private var innerInterruptRule = 302
  /**
   * Defaults to 401, one of the codes AutoseekPolicyRuleHandler handles. Because
   * maybeLoadPrerollAds skips prerolls on resume only for 400 and 402, prerolls play by default.
   */
  private var innerAutoSeekRule = 401
  private var innerRepeatRule = 500

  override val interruptRule: Int
    get() = innerInterruptRule
  
  override val repeatRule: Int
    get() = innerRepeatRule
  
  override val fastForwardRule: Int
    get() = innerFastForwardRule

  override val rewindRule: Int
    get() = innerRewindRule

  override val autoSeekRule: Int
    get() = innerAutoSeekRule

  override fun setAdPlaybackRules(fastForwardRule: Int, rewindRule: Int, interruptRule: Int, autoSeekRule: Int, repeatRule: Int) {
    innerFastForwardRule = fastForwardRule
    innerRewindRule = rewindRule
    innerInterruptRule = interruptRule
    innerAutoSeekRule = autoSeekRule
    innerRepeatRule = repeatRule
  }
}
