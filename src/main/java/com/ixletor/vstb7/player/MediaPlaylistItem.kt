package com.ixletor.vstb7.player

import android.media.MediaMetadata
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType

/**
 * One item of a player's playlist: the content, and optionally its DRM, ads and download.
 */
data class MediaPlaylistItem(
    val baseConfiguration: BaseConfiguration,
    val drmConfiguration: DRMConfiguration? = null,
    val adsConfiguration: AdsConfiguration? = null,
    val downloadConfiguration: DownloadConfiguration? = null,
    val tag: Any? = null,
) {

    /**
     * The content of the item.
     */
    data class BaseConfiguration(
        val contentURL: String,
        val mediaType: MediaType,
        val mediaId: String? = null,
        val mediaMetadata: MediaMetadata? = null,
        val customMetadata: String? = null,
    )

    /**
     * The DRM licence of the item.
     */
    data class DRMConfiguration(
        val drmScheme: DRMScheme,
        val licenseURL: String,
        val licenseHeaders: Map<String, String>? = null,
    )

    /**
     * The ads of the item.
     */
    data class AdsConfiguration(val adRequest: AdRequest) {

        /**
         * The ad tag URL, or the parts an ad tag URL is built from.
         */
        data class AdRequest(
            val adTagUrl: String? = null,
            val adsId: String? = null,
            val apiKey: String? = null,
            val contentUrl: String? = null,
            val streamActivityMonitorId: String? = null,
            val manifestSuffix: String? = null,
            val adTagParameters: Map<String, String>? = null,
            val loadMediaTimeoutMs: Long? = null,
            val format: MediaType? = null,
            val videoId: String? = null,
            val contentSourceId: String? = null,
            val assetKey: String? = null,
            val authToken: String? = null,
        )
    }

    /**
     * The download the item plays from.
     */
    data class DownloadConfiguration(val downloadID: String)

    class Builder(private val baseConfiguration: BaseConfiguration) {
        private var drmConfiguration: DRMConfiguration? = null
        private var adsConfiguration: AdsConfiguration? = null
        private var downloadConfiguration: DownloadConfiguration? = null

        fun drmConfiguration(drmConfiguration: DRMConfiguration?) = apply { this.drmConfiguration = drmConfiguration }
        fun adsConfiguration(adsConfiguration: AdsConfiguration?) = apply { this.adsConfiguration = adsConfiguration }
        fun downloadConfiguration(downloadConfiguration: DownloadConfiguration?) =
            apply { this.downloadConfiguration = downloadConfiguration }

        fun build() = MediaPlaylistItem(baseConfiguration, drmConfiguration, adsConfiguration, downloadConfiguration)
    }
}
