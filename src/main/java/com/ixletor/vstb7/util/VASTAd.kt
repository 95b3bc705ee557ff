package com.ixletor.vstb7.util

/**
 * One ad read from a VAST document by [VASTAdParser].
 */
data class VASTAd internal constructor(
    val adTitle: String?,
    val impressionTrackingURLs: List<String>,
    val vastAdTagURL: String?,
    val videoDuration: String?,
    val videoClickThroughURL: String?,
    val videoClickTrackingURLs: List<String>,
    val mediaFiles: List<VASTMediaFile>,
    val companions: List<VASTCompanion>,
    val errorURI: String?
)
