package com.ixletor.vstb7.player.ad

/**
 * A companion ad of an ad: where its resource is and which API renders it.
 */
data class CompanionAd(
    val companionAdURL: String,
    val targetAPI: String
)
