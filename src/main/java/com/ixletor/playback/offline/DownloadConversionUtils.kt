package com.ixletor.playback.offline

import com.ixletor.playback.trackVariantInfoFrom

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.ixletor.util.MapUtil.Companion.getSafeDouble
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.DownloadStreamPreference

/**
 * Keys for maps sent to JavaScript; several share their string with the request keys, so a
 * download comes back under the same field names the request used.
 */
const val DWL_MGR_DOWNLOAD_EXPIRATION = "expiration"
const val DWL_MGR_DOWNLOAD_ID = "id"
const val DWL_MGR_DOWNLOAD_MEDIA_URL = "mediaURL"
const val DWL_MGR_DOWNLOAD_METADATA = "metadata"
const val DWL_MGR_DOWNLOAD_PROGRESS_PERCENT = "progressPercent"
const val DWL_MGR_DOWNLOAD_REQ_DRM_LICENSE_URL = "drmLicenseURL"
const val DWL_MGR_DOWNLOAD_REQ_DRM_SCHEME = "drmScheme"
const val DWL_MGR_DOWNLOAD_REQ_EXPIRATION = "expiration"
const val DWL_MGR_DOWNLOAD_REQ_ID = "id"
const val DWL_MGR_DOWNLOAD_REQ_MEDIA_TYPE = "mediaType"
const val DWL_MGR_DOWNLOAD_REQ_MEDIA_URL = "mediaURL"
const val DWL_MGR_DOWNLOAD_REQ_METADATA = "metadata"
const val DWL_MGR_DOWNLOAD_REQ_STREAM_PREF = "downloadStreamPreference"
const val DWL_MGR_DOWNLOAD_STATE = "state"
const val DWL_MGR_STREAM_PREF_AUDIO_VARIANTS = "preferredAudioVariants"
const val DWL_MGR_STREAM_PREF_TEXT_VARIANTS = "preferredTextVariants"
const val DWL_MGR_STREAM_PREF_VIDEO_BITRATE = "preferredVideoBitrate"

/**
 * Reads all fields first, then fills the builder; mediaURL, mediaType and drmScheme are mandatory,
 * and requireNotNull throws IllegalArgumentException with the given message when one is null,
 * which enqueueDownload turns into a rejected promise.
 */
fun downloadRequestFrom(downloadRequest : ReadableMap): DownloadRequest {
    val builder = DownloadRequest.Builder()

    val mediaURL : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_MEDIA_URL)
    val mediaType : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_MEDIA_TYPE)
    val drmLicenseURL : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_DRM_LICENSE_URL)
    val drmScheme : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_DRM_SCHEME)
    val downloadStreamPreference: ReadableMap? = downloadRequest.getMap(DWL_MGR_DOWNLOAD_REQ_STREAM_PREF)
    val metadata : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_METADATA)
    val id : String? = downloadRequest.getString(DWL_MGR_DOWNLOAD_REQ_ID)
    
    // Falls back to 0.0 when absent; read as a double because JavaScript numbers arrive as
    // doubles.
    val expiration = downloadRequest.getSafeDouble(DWL_MGR_DOWNLOAD_REQ_EXPIRATION, 0.0)
    
    val androidDownloadStreamPref = downloadStreamPreferenceFrom(downloadStreamPreference)

    with(builder) {
        mediaURL(requireNotNull(mediaURL) { "mediaURL cannot be null" })
        // The string goes to valueOf unchanged, with no case adjustment.
        mediaType(MediaType.valueOf(requireNotNull(mediaType) { "mediaType cannot be null" }))
        drmLicenseURL(drmLicenseURL ?: "")
        drmScheme(DRMScheme.valueOf(requireNotNull(drmScheme) { "drmScheme cannot be null" }))
        // toLong truncates toward zero, so 3600.9 becomes 3600.
        expiration(expiration.toLong())

        // Only the bitrate of the video variant reaches the request.
        preferredVideoBitrate(androidDownloadStreamPref.preferredVideoVariant.bitRate)

        // Of each audio and text variant only the language code is kept; other variant fields are
        // dropped here.
        androidDownloadStreamPref.preferredAudioVariants.forEach { audioVariant ->
            addPreferredAudioLanguage(audioVariant.languageCode)
        }

        androidDownloadStreamPref.preferredTextVariants.forEach { textVariant ->
            addPreferredTextLanguage(textVariant.languageCode)
        }
        
        metadata(metadata ?: "")

        // A null or empty id leaves the builder's id unset rather than setting it.
        id?.takeIf { it.isNotEmpty() }?.let { id(it) }
    }

    return builder.build()
}

/**
 * A null map yields the no-argument DownloadStreamPreference; otherwise the bitrate is wrapped in
 * a video-only TrackVariantInfo and both arrays are converted element by element.
 */
fun downloadStreamPreferenceFrom(downloadStreamPref: ReadableMap?): DownloadStreamPreference {
    
    if (downloadStreamPref == null) return DownloadStreamPreference()

    val preferredBitrate : Int = downloadStreamPref.getInt(DWL_MGR_STREAM_PREF_VIDEO_BITRATE)
    val preferredAudioVariants: Array<TrackVariantInfo> = variantsArrayFrom(downloadStreamPref.getArray(DWL_MGR_STREAM_PREF_AUDIO_VARIANTS))
    val preferredTextVariants: Array<TrackVariantInfo> = variantsArrayFrom(downloadStreamPref.getArray(DWL_MGR_STREAM_PREF_TEXT_VARIANTS))
    
    return DownloadStreamPreference(
        TrackVariantInfo.videoBuilder().bitRate(preferredBitrate).build(),
        preferredAudioVariants,
        preferredTextVariants
    )
}

// rendering download objects to javascript
fun toDownloadArrayJS(downloads : Iterable<Download>) : ReadableArray {
    // Input order is kept, since map and forEach both walk the iterable in sequence.
    val jsArrayOfDownloads = Arguments.createArray()
    downloads
        .map { download: Download -> toDownloadJS(download) }
        .forEach { jsArrayOfDownloads.pushMap(it) }
    return jsArrayOfDownloads
}

// rendering individual download objects to javascript
fun toDownloadJS(download: Download): WritableMap {
    // State is sent by its name, and expiration and progress are widened to doubles for the bridge
    // map.
    val jsDownload = Arguments.createMap()

    jsDownload.putString(DWL_MGR_DOWNLOAD_ID, download.id)
    jsDownload.putString(DWL_MGR_DOWNLOAD_MEDIA_URL, download.mediaURL)
    jsDownload.putString(DWL_MGR_DOWNLOAD_STATE, download.state.name)
    jsDownload.putString(DWL_MGR_DOWNLOAD_METADATA, download.metadata)
    jsDownload.putDouble(DWL_MGR_DOWNLOAD_EXPIRATION, download.expiration.toDouble())
    jsDownload.putDouble(DWL_MGR_DOWNLOAD_PROGRESS_PERCENT, download.progressPercent.toDouble())

    return jsDownload
}


/**
 * Used for the audio and text arrays despite the parameter name; null or empty input returns an
 * empty array, otherwise each element is converted through trackVariantInfoFrom in index order.
 */
fun variantsArrayFrom(videoVariants: ReadableArray?): Array<TrackVariantInfo> {
    if (videoVariants == null || videoVariants.size() == 0) return arrayOf()

    val accumulator: ArrayList<TrackVariantInfo> = ArrayList()

    val count = videoVariants.size()
    for (i in 0 until count) {
        val jsv: ReadableMap = videoVariants.getMap(i)
        val v = trackVariantInfoFrom(jsv)
        accumulator.add(v)
    }

    return accumulator.toTypedArray()
}
