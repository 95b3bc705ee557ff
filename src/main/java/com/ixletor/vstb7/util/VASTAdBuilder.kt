/*
 * Collects the fields of one VAST ad through chained calls, each returning this, and turns them
 * into a VASTAd. The parser adds to it as it reads tags, then calls build once the ad is complete.
 */
package com.ixletor.vstb7.util

/**
 * Builds one [VASTAd]; lists grow with each add call, other setters replace. build() checks nothing.
 */
class VASTAdBuilder internal constructor() {

    private var adTitle: String? = null

    /**
     * The lists hold every value added, in the order added, and can be empty when no add call was
     * made.
     */
    private val impressionTrackingURLs = mutableListOf<String>()

    private var vastAdTagURL: String? = null

    private var videoDuration: String? = null

    private var videoClickThroughURL: String? = null

    private val videoClickTrackingURLs = mutableListOf<String>()

    private val mediaFiles = mutableListOf<VASTMediaFile>()

    private val companions = mutableListOf<VASTCompanion>()

    private var errorURI: String? = null

    fun adTitle(adTitle: String): VASTAdBuilder {
        this.adTitle = adTitle
        return this
    }

    fun addImpressionTrackingURL(impressionTrackingURL: String): VASTAdBuilder {
        impressionTrackingURLs.add(impressionTrackingURL)
        return this
    }

    fun vastAdTagURL(vastAdTagURL: String): VASTAdBuilder {
        this.vastAdTagURL = vastAdTagURL
        return this
    }

    fun videoDuration(videoDuration: String): VASTAdBuilder {
        this.videoDuration = videoDuration
        return this
    }

    fun videoClickThroughURL(videoClickThroughURL: String): VASTAdBuilder {
        this.videoClickThroughURL = videoClickThroughURL
        return this
    }

    fun addVideoClickTrackingURL(videoClickTrackingURL: String): VASTAdBuilder {
        videoClickTrackingURLs.add(videoClickTrackingURL)
        return this
    }

    fun addMediaFile(mediaFile: VASTMediaFile): VASTAdBuilder {
        mediaFiles.add(mediaFile)
        return this
    }

    fun addCompanion(companion: VASTCompanion): VASTAdBuilder {
        companions.add(companion)
        return this
    }

    fun errorURI(errorURI: String): VASTAdBuilder {
        this.errorURI = errorURI
        return this
    }

    /**
     * Each list is copied with toList, so later add calls on this builder do not change an ad
     * already built. Calling build again gives a second ad that holds both the earlier and the
     * newer values.
     */
    fun build(): VASTAd {
        return VASTAd(
            adTitle,
            impressionTrackingURLs.toList(),
            vastAdTagURL,
            videoDuration,
            videoClickThroughURL,
            videoClickTrackingURLs.toList(),
            mediaFiles.toList(),
            companions.toList(),
            errorURI
        )
    }
}
