package com.ixletor.vstb7.player.ad

/**
 * Control over the ad request of a playing stream.
 */
interface AdControllable {
    fun replaceAdTagParameters(adTagParameters: Map<String, String>?) {}
}
