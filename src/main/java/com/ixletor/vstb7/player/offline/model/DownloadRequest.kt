/*
 * Holds a download request as an immutable value. Its Builder collects the plain fields plus
 * simple track preferences and turns those preferences into a DownloadStreamPreference only when
 * build() is called. Until then the preferences are kept as a bit rate and two language lists;
 * build() wraps each in a TrackVariantInfo whose other fields keep the TrackVariantInfo Builder
 * placeholders.
 */
package com.ixletor.vstb7.player.offline.model

import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.util.UUID

/**
 * A request to download a stream.
 */
data class DownloadRequest(
    val id: String,
    val mediaURL: String,
    val mediaType: MediaType,
    val drmScheme: DRMScheme,
    val drmLicenseURL: String,
    val expiration: Long,
    val metadata: String,
    val downloadStreamPreference: DownloadStreamPreference
) {

    class Builder {
        /**
         * The random UUID is drawn once per Builder. Every request built from the same builder
         * without calling id() shares that id, while separate builders give different ids.
         */
        private var id: String = UUID.randomUUID().toString()
        private var mediaURL: String = ""
        private var mediaType: MediaType = MediaType.DASH
        private var drmScheme: DRMScheme = DRMScheme.NONE
        private var drmLicenseURL: String = ""
        private var expiration: Long = 0L
        private var metadata: String = ""
        private var preferredVideoBitrate: Int = -1
        private val preferredAudioLanguages = mutableListOf<String>()
        private val preferredTextLanguages = mutableListOf<String>()

        fun id(id: String) = apply { this.id = id }
        fun mediaURL(mediaURL: String) = apply { this.mediaURL = mediaURL }
        fun mediaType(mediaType: MediaType) = apply { this.mediaType = mediaType }
        fun drmScheme(drmScheme: DRMScheme) = apply { this.drmScheme = drmScheme }
        fun drmLicenseURL(drmLicenseURL: String) = apply { this.drmLicenseURL = drmLicenseURL }
        fun expiration(expiration: Long) = apply { this.expiration = expiration }
        fun metadata(metadata: String) = apply { this.metadata = metadata }
        fun preferredVideoBitrate(bitRate: Int) = apply { this.preferredVideoBitrate = bitRate }
        fun addPreferredAudioLanguage(languageCode: String) = apply { preferredAudioLanguages.add(languageCode) }
        fun addPreferredTextLanguage(languageCode: String) = apply { preferredTextLanguages.add(languageCode) }

        /**
         * Example: addPreferredAudioLanguage("en") followed by addPreferredAudioLanguage("fr")
         * gives two AUDIO variants in that order, and duplicates are kept. With no
         * preferredVideoBitrate call, the video variant has bit rate -1. map creates new arrays,
         * so languages added after build() never reach the returned request.
         */
        fun build() = DownloadRequest(
            id, mediaURL, mediaType, drmScheme, drmLicenseURL, expiration, metadata,
            DownloadStreamPreference(
                TrackVariantInfo.videoBuilder().bitRate(preferredVideoBitrate).build(),
                preferredAudioLanguages.map { TrackVariantInfo.Builder().type(TrackVariantInfo.Type.AUDIO).languageCode(it).build() }.toTypedArray(),
                preferredTextLanguages.map { TrackVariantInfo.Builder().type(TrackVariantInfo.Type.TEXT).languageCode(it).build() }.toTypedArray()
            )
        )
    }
}
