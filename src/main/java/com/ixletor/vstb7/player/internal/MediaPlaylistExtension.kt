/*
 * Converts between the player's MediaPlaylistItem and ExoPlayer's MediaItem in both directions,
 * and maps the player's media types, DRM schemes and transition reasons to ExoPlayer values.
 * toExoMediaItem sets the URI, MIME type, media id and metadata, then adds DRM and ads
 * configuration when the item has them. Ads without a tag URL get one from maybeBuildAdTagURL.
 * toMediaPlaylistItem reverses the conversion, reading the custom metadata from the metadata
 * extras under PARAM_CUSTOM_METADATA, the key toExoplayerMetadata writes. The lookup functions at
 * the end are plain mappings with fallbacks for unknown input.
 */
package com.ixletor.vstb7.player.internal

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import com.ixletor.vstb7.player.MediaPlaylistItem
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.google.android.exoplayer2.util.Assertions
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.CustomImaServerSideAdInsertionUriBuilder
import java.util.UUID

/**
 * Fills one builder step by step from the base configuration, then DRM, then ads, and builds it
 * once at the end.
 */
internal fun MediaPlaylistItem.toExoMediaItem(): MediaItem {
    val mediaItemBuilder = MediaItem.Builder()
        .apply {
            setUri(Uri.parse(baseConfiguration.contentURL))
        }
        .apply {
            setMimeType(
                getExoMimeType(baseConfiguration.mediaType)
            )
        }
        .apply {
            // Media id precedence is the explicit mediaId, then the media id key of the attached
            // metadata, then DEFAULT_MEDIA_ID when neither is present.
            when {
                baseConfiguration.mediaId != null -> {
                    setMediaId(baseConfiguration.mediaId!!)
                }

                baseConfiguration.mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null -> {
                    setMediaId(
                        baseConfiguration.mediaMetadata!!.getString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                        ) ?: DEFAULT_MEDIA_ID
                    )
                }

                else -> {
                    setMediaId(DEFAULT_MEDIA_ID)
                }
            }
        }
        .apply {
            // setMediaMetadata returns the builder, so the takeIf passes whenever metadata exists;
            // without metadata an empty platform object is converted instead, so the item still
            // gets extras with a duration of 0 and any customMetadata.
            baseConfiguration.mediaMetadata?.takeIf {
                setMediaMetadata(it.toExoplayerMetadata(baseConfiguration.customMetadata)) != null
            } ?: android.media.MediaMetadata.Builder().build()
                .let { setMediaMetadata(it.toExoplayerMetadata(baseConfiguration.customMetadata)) }

        }

    // Multi-session is always on, and null license headers are replaced by an empty map so the
    // builder always receives a map.
    drmConfiguration?.apply {
        val drmBuilder = MediaItem.DrmConfiguration
            .Builder(getExoUUID(drmScheme))
            .setLicenseUri(Uri.parse(licenseURL))
            .setMultiSession(true)
        if(licenseHeaders == null){
            drmBuilder.setLicenseRequestHeaders(emptyMap())
        }else{
            drmBuilder.setLicenseRequestHeaders(licenseHeaders)
        }
        drmBuilder.build()
            .let { mediaItemBuilder.setDrmConfiguration(it) }
    }

    // When no ad tag URL is given, one is built from the ad request
    adsConfiguration?.apply {

        // setAdsConfiguration returns the builder, so the predicate holds for any present
        // adTagUrl, which is then used unchanged and maybeBuildAdTagURL is not called.
        adRequest.adTagUrl?.takeIf {
            MediaItem.AdsConfiguration.Builder(Uri.parse(it)).build()
                .let { adTagUrl -> mediaItemBuilder.setAdsConfiguration(adTagUrl) } != null
        } ?: MediaItem.AdsConfiguration.Builder(
            Uri.parse(maybeBuildAdTagURL(adRequest))
        ).build().let { adTagUrl -> mediaItemBuilder.setAdsConfiguration(adTagUrl) }
    }

    return mediaItemBuilder.build()
}

internal fun List<MediaPlaylistItem>.toExoMediaItems(): List<MediaItem> =
    map { it.toExoMediaItem() }

internal fun List<MediaItem>.toMediaPlaylistItems(): List<MediaPlaylistItem> =
    map { it.toMediaPlaylistItem() }

internal fun MediaItem.toMediaPlaylistItem(): MediaPlaylistItem {

    val customMetadata = this.mediaMetadata.extras?.getString(PARAM_CUSTOM_METADATA)
    // contentURL is the URI's text form, and mediaMetadata goes back through toAndroidMediaItem,
    // so metadata with no fields becomes null here.
    val baseConfiguration = MediaPlaylistItem.BaseConfiguration(
        contentURL = "${this.localConfiguration?.uri}",
        mediaType = getMediaType(this.localConfiguration?.mimeType),
        mediaId = this.mediaId,
        mediaMetadata = this.mediaMetadata.toAndroidMediaItem(),
        customMetadata = customMetadata,
    )
    MediaPlaylistItem.Builder(baseConfiguration)
        .also {
            // DRM is only added when a license URI is present
            this.localConfiguration?.drmConfiguration?.let { drmInfo ->
                if (drmInfo.licenseUri != null) {
                    // The ExoPlayer scheme UUID maps back through getDRMScheme, so an unrecognised
                    // UUID is read as Widevine.
                    val drmConfiguration = MediaPlaylistItem.DRMConfiguration(
                        drmScheme = getDRMScheme(drmInfo.scheme),
                        licenseURL = "${drmInfo.licenseUri}",
                        licenseHeaders = drmInfo.licenseRequestHeaders
                    )
                    it.drmConfiguration(drmConfiguration)
                }
            }
        }
        .also {
            // Ads are only added when an ads configuration is present
            this.localConfiguration?.adsConfiguration?.let { adsConfig ->
                val adRequest = MediaPlaylistItem.AdsConfiguration.AdRequest(
                    "${adsConfig.adTagUri}"
                )

                // Only the ad tag URI is carried back: an item whose ad URL was built from
                // separate ad request fields returns with that generated URL as its tag.
                it.adsConfiguration(
                    MediaPlaylistItem.AdsConfiguration(adRequest)
                )
            }
        }
        .build()
        .let {
            // This return inside let returns the built item from toMediaPlaylistItem itself.
            return it
        }

}

private const val DEFAULT_MEDIA_ID = ""
/**
 * Extras key shared by toExoplayerMetadata, which writes the custom metadata, and
 * toMediaPlaylistItem, which reads it.
 */
internal const val PARAM_CUSTOM_METADATA = "custom-metadata"

/**
 * Passes each adRequest field to the IMA server-side URI builder only when it is non-null, and
 * returns the built URI as text.
 */
internal fun maybeBuildAdTagURL(adRequest: MediaPlaylistItem.AdsConfiguration.AdRequest): String {
    val imaTagBuilder = CustomImaServerSideAdInsertionUriBuilder()
        .also {
            adRequest.adsId?.let { value -> it.setAdsId(value) }
        }
        .also {
            adRequest.apiKey?.let { value -> it.setApiKey(value) }
        }
        .also {
            adRequest.contentUrl?.let { value -> it.setContentUrl(value) }
        }
        .also {
            adRequest.streamActivityMonitorId?.let { value ->
                it.setStreamActivityMonitorId(value)
            }
        }
        .also {
            adRequest.manifestSuffix?.let { value -> it.setManifestSuffix(value) }
        }
        .also {
            // Ad tag parameters are skipped when empty as well as when null.
            adRequest.adTagParameters?.let { value ->
                if (value.isNotEmpty()) {
                    it.setAdTagParameters(value)
                }
            }
        }
        .also {
            // The timeout is narrowed from Long to Int before it is set.
            adRequest.loadMediaTimeoutMs?.toInt()?.let { value ->
                it.setLoadVideoTimeoutMs(value)
            }
        }
        .also {
            // Stream format codes: 2 for HLS, 0 for DASH
            when (adRequest.format) {
                // Formats other than HLS and DASH go to Assertions.checkArgument(false).
                MediaType.HLS -> {
                    it.setFormat(
                        2
                    )
                }

                // checkArgument(false) throws IllegalArgumentException, so a request with any
                // other format never yields a URL.
                MediaType.DASH -> {
                    it.setFormat(
                        0
                    )
                }

                else -> Assertions.checkArgument(false)
            }
        }
        .also {
            adRequest.videoId?.let { value -> it.setVideoId(value) }
        }
        .also {
            adRequest.contentSourceId?.let { value ->
                it.setContentSourceId(value)
            }
        }
        .also {
            adRequest.assetKey?.let { value -> it.setAssetKey(value) }
        }
        .also {
            adRequest.authToken?.let { value -> it.setAuthToken(value) }
        }.build().toString()

    return imaTagBuilder
}

/**
 * Get a [MediaType] from an exo mimetype
 *
 * @param exoMimeType An exo specific mimetype
 * @return The corresponding [MediaType] or [MediaType.OTHER] in other cases
 */
fun getMediaType(exoMimeType: String?): MediaType {

    // A null or unrecognised MIME type maps to OTHER.
    return when (exoMimeType) {

        MimeTypes.APPLICATION_M3U8 -> MediaType.HLS
        MimeTypes.APPLICATION_MPD -> MediaType.DASH
        MimeTypes.APPLICATION_SS -> MediaType.SMOOTH_STREAMING
        else -> MediaType.OTHER
    }
}

internal fun getExoMimeType(mediaType: MediaType): String? = run {
    // Inverse of getMediaType for the three streaming types; OTHER gives null, which leaves the
    // item's MIME type unset.
    return when (mediaType) {
        MediaType.HLS -> MimeTypes.APPLICATION_M3U8
        MediaType.DASH -> MimeTypes.APPLICATION_MPD
        MediaType.SMOOTH_STREAMING -> MimeTypes.APPLICATION_SS
        else -> null
    }
}

private fun getExoUUID(drmScheme: DRMScheme): UUID = run {
    // Any scheme outside the three listed falls back to the Widevine UUID, and getDRMScheme below
    // applies the same fallback in the other direction.
    return when (drmScheme) {
        DRMScheme.WIDEVINE -> C.WIDEVINE_UUID
        DRMScheme.PLAYREADY -> C.PLAYREADY_UUID
        DRMScheme.CLEARKEY -> C.CLEARKEY_UUID
        else -> C.WIDEVINE_UUID
    }
}

private fun getDRMScheme(exoUUID: UUID): DRMScheme = when {
    exoUUID == C.WIDEVINE_UUID -> DRMScheme.WIDEVINE
    exoUUID == C.PLAYREADY_UUID -> DRMScheme.PLAYREADY
    exoUUID == C.CLEARKEY_UUID -> DRMScheme.CLEARKEY
    else -> DRMScheme.WIDEVINE
}

// Maps an exo media item transition reason to a playlist item transition trigger
internal fun getMediaPlaylistItemTransitionTrigger(exoReason: Int): Int = run {
    // Reasons 0 to 3 map to 100 to 103 by adding 100; any other reason maps to 101, the same value
    // as reason 1.
    return when (exoReason) {
        0 -> 100
        1 -> 101
        2 -> 102
        3 -> 103
        else -> 101
    }
}
