/*
 * Collects the parameters of a server-side ad inserted stream in mutable fields through chained
 * setters, then turns them into an ssai URI whose query holds one parameter per set value. The
 * build step checks that the stream identity is either live or VOD and that a format was chosen.
 * Query keys come from the companion object, which the media source factory uses to read the
 * content URL and format back out.
 */
package com.ixletor.vstb7.player.internal.exo.ima.custom.ssai

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Assertions

/**
 * Builds the `ssai://dai.google.com/...` URI that describes a server-side ad inserted stream
 * (a VOD stream by content source id + video id, or a live stream by asset key), in the form
 * read back by [CustomImaServerSideAdInsertionMediaSource.Factory].
 */
class CustomImaServerSideAdInsertionUriBuilder {

    private var adsId: String? = null
    private var apiKey: String? = null
    private var contentUrl: String? = null
    private var streamActivityMonitorId: String? = null
    private var manifestSuffix: String? = null
    private var adTagParameters: Map<String, String> = emptyMap()
    /**
     * Written on every build, so the URI carries 10000 unless the setter is called.
     */
    private var loadVideoTimeoutMs: Int = DEFAULT_LOAD_VIDEO_TIMEOUT_MS
    /**
     * CONTENT_TYPE_OTHER marks the format as unset, and build rejects it.
     */
    private var format: Int = C.CONTENT_TYPE_OTHER
    private var videoId: String? = null
    private var contentSourceId: String? = null
    private var assetKey: String? = null
    private var authToken: String? = null

    fun setAdsId(adsId: String) = apply { this.adsId = adsId }
    fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
    fun setContentUrl(contentUrl: String) = apply { this.contentUrl = contentUrl }
    fun setStreamActivityMonitorId(id: String) = apply { this.streamActivityMonitorId = id }
    fun setManifestSuffix(manifestSuffix: String) = apply { this.manifestSuffix = manifestSuffix }
    /**
     * toMap copies the map, so later changes to the caller's map do not reach the builder.
     */
    fun setAdTagParameters(adTagParameters: Map<String, String>) = apply { this.adTagParameters = adTagParameters.toMap() }
    fun setLoadVideoTimeoutMs(loadVideoTimeoutMs: Int) = apply { this.loadVideoTimeoutMs = loadVideoTimeoutMs }

    /** @param format [C.CONTENT_TYPE_DASH] (0) or [C.CONTENT_TYPE_HLS] (2). */
    fun setFormat(format: Int) = apply {
        // Any other value throws IllegalArgumentException, so format can only become DASH or HLS.
        Assertions.checkArgument(format == C.CONTENT_TYPE_DASH || format == C.CONTENT_TYPE_HLS)
        this.format = format
    }

    fun setVideoId(videoId: String) = apply { this.videoId = videoId }
    fun setContentSourceId(contentSourceId: String) = apply { this.contentSourceId = contentSourceId }
    fun setAssetKey(assetKey: String) = apply { this.assetKey = assetKey }
    fun setAuthToken(authToken: String) = apply { this.authToken = authToken }

    fun build(): Uri {
        // Empty strings count as unset. For example, asset key "k" alone is live; content source
        // "c" with video "v" and no asset key is VOD; all three set matches neither, and the check
        // below throws IllegalStateException.
        val isLive = !assetKey.isNullOrEmpty() && contentSourceId.isNullOrEmpty() && videoId.isNullOrEmpty()
        val isVod = assetKey.isNullOrEmpty() && !contentSourceId.isNullOrEmpty() && !videoId.isNullOrEmpty()
        Assertions.checkState(isLive || isVod, "Either an asset key, or a content source id with a video id, is needed")
        Assertions.checkState(format != C.CONTENT_TYPE_OTHER, "The stream format must be set")
        val builder = Uri.Builder().scheme(C.SSAI_SCHEME).authority(IMA_AUTHORITY)
        // Only null values are skipped, so a value set to an empty string is still written as an
        // empty parameter.
        fun put(key: String, value: String?) {
            value?.let { builder.appendQueryParameter(key, it) }
        }
        put(ADS_ID, adsId)
        put(API_KEY, apiKey)
        put(ASSET_KEY, assetKey)
        put(AUTH_TOKEN, authToken)
        put(CONTENT_SOURCE_ID, contentSourceId)
        put(VIDEO_ID, videoId)
        put(MANIFEST_SUFFIX, manifestSuffix)
        put(CONTENT_URL, contentUrl)
        put(STREAM_ACTIVITY_MONITOR_ID, streamActivityMonitorId)
        if (adTagParameters.isNotEmpty()) {
            val parameters = Uri.Builder()
            adTagParameters.forEach { (key, value) -> parameters.appendQueryParameter(key, value) }
            // The map is encoded as its own query string, for example a=1&b=2, and stored as the
            // value of a single parameter.
            put(AD_TAG_PARAMETERS, parameters.build().encodedQuery)
        }
        // These two are appended whether or not their setters were called.
        put(LOAD_VIDEO_TIMEOUT_MS, loadVideoTimeoutMs.toString())
        put(FORMAT, format.toString())
        return builder.build()
    }

    /**
     * The media source factory reads its parameters with these same keys.
     */
    companion object {
        internal const val IMA_AUTHORITY = "dai.google.com"
        internal const val DEFAULT_LOAD_VIDEO_TIMEOUT_MS = 10_000
        internal const val ADS_ID = "adsId"
        internal const val API_KEY = "apiKey"
        internal const val ASSET_KEY = "assetKey"
        internal const val AUTH_TOKEN = "authToken"
        internal const val CONTENT_SOURCE_ID = "contentSourceId"
        internal const val VIDEO_ID = "videoId"
        internal const val MANIFEST_SUFFIX = "manifestSuffix"
        internal const val CONTENT_URL = "contentUrl"
        internal const val STREAM_ACTIVITY_MONITOR_ID = "streamActivityMonitorId"
        internal const val AD_TAG_PARAMETERS = "adTagParameters"
        internal const val LOAD_VIDEO_TIMEOUT_MS = "loadVideoTimeoutMs"
        internal const val FORMAT = "format"
    }
}
