/*
 * Converts player-library models (seek preference, ad overlay scope, track types and formats) into
 * ExoPlayer types and back, checks the timeline for live state, and queries platform DRM and codec
 * support. In the DRM path, captureCurrentDRMSessionContext opens a Widevine MediaDrm, reads its
 * open-session count and releases it. maybeGenerateDRMSessionContextErrorMessage then compares
 * that count with maxSupportedSecuredDecoders. Codec checks either match decoder-name prefixes or
 * look the name up in the platform MediaCodecList. No function keeps state between calls, and each
 * MediaDrm or MediaCodecList is created per call.
 */
package com.ixletor.vstb7.player.internal.exo.util

import android.annotation.TargetApi
import android.content.Context
import android.media.MediaCodecList
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.info.playback.CodecType
import com.ixletor.vstb7.player.internal.exo.defaultAdapterLogger
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.Util

/**
 * Self-contained and utility functions that are either directly or indirectly related to
 * ExoPlayer and its functions.
 */

private const val MEDIA_DRM_PROPERTY_NAME_NUMBER_OF_OPEN_SESSIONS = "numberOfOpenSessions"
/**
 * These are the property key and expected value read in isWidevineL1Available. Only a reported
 * level exactly equal to the L1 value counts as available.
 */
private const val MEDIA_DRM_PROPERTY_NAME_SECURITY_LEVEL = "securityLevel"
private const val MEDIA_DRM_PROPERTY_VALUE_SECURITY_LEVEL_L1 = "L1"

/**
 * The when is exhaustive, so adding a SeekPreference value forces a new branch here.
 */
internal fun SeekPreference.toExoSeekParameters(): SeekParameters =
    when (this) {
        SeekPreference.EXACT -> SeekParameters.EXACT
        SeekPreference.CLOSEST_SYNC -> SeekParameters.CLOSEST_SYNC
    }

// Unknown UI scopes fall back to PURPOSE_OTHER.
internal fun AdOverlayUIScope.toExoAdOverlayInfo(): AdOverlayInfo {
    // Maps scopes 0 to 3 onto four AdOverlayInfo purposes, all wrapping the same view. For
    // example, uiScope 1 yields PURPOSE_CLOSE_AD.
    return when (this.uiScope) {
        0 -> {
            AdOverlayInfo.Builder(view, AdOverlayInfo.PURPOSE_CONTROLS).build()
        }
        1 -> {
            AdOverlayInfo.Builder(view, AdOverlayInfo.PURPOSE_CLOSE_AD).build()
        }
        2 -> {
            AdOverlayInfo.Builder(view, AdOverlayInfo.PURPOSE_OTHER).build()
        }
        3 -> {
            AdOverlayInfo.Builder(view, AdOverlayInfo.PURPOSE_NOT_VISIBLE).build()
        }
        else -> {
            AdOverlayInfo.Builder(view, AdOverlayInfo.PURPOSE_OTHER).build()
        }
    }
}

/**
 * True only when the current item is both live and dynamic, the timeline is not empty, and the
 * current window's duration matches latestWindow's in whole seconds.
 */
internal fun isPlayerInLivePlaybackMode(exoPlayer: ExoPlayer, latestWindow: Timeline.Window): Boolean {

    if (!exoPlayer.isCurrentMediaItemLive ||
        !exoPlayer.isCurrentMediaItemDynamic
    ) {
        return false
    }

    val timeline = exoPlayer.currentTimeline

    return if (timeline.isEmpty) {
        false
    } else {
        // A fresh Window is filled here, so the caller's latestWindow is not overwritten.
        val currentWindow = timeline.getWindow(exoPlayer.currentMediaItemIndex, Timeline.Window())

        defaultAdapterLogger.trace { "Current window duration: ${currentWindow.durationMs}" }
        defaultAdapterLogger.trace { "Latest window duration: ${latestWindow.durationMs}" }

        // Truncating to seconds tolerates sub-second drift. 59500 ms and 59999 ms both become 59 s
        // and match, while 59999 ms and 60000 ms do not.
        currentWindow.durationMs.let { TimeUnit.MILLISECONDS.toSeconds(it) } ==
                latestWindow.durationMs.let { TimeUnit.MILLISECONDS.toSeconds(it) }
    }
}

/**
 * Returns the window at the current media item index, suitable as latestWindow for
 * isPlayerInLivePlaybackMode. Returns null when the timeline has no windows.
 */
internal fun getLatestWindow(player: ExoPlayer): Timeline.Window? {
    val timeline = player.currentTimeline

    defaultAdapterLogger.trace { "Is timeline empty ${timeline.isEmpty}" }

    return if (timeline.isEmpty) {
        null
    } else {
        timeline.getWindow(player.currentMediaItemIndex, Timeline.Window())
    }
}

internal fun isNetworkConnected(appContext: Context): Boolean {
    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A missing active network or null capabilities both fall through to false.
    return connectivityManager.activeNetwork
        ?.let(connectivityManager::getNetworkCapabilities)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}

/**
 * Returns a pair of open Widevine sessions and maximum secure decoder instances for mimeType, or
 * null for any other scheme. The MediaDrm constructor throws UnsupportedSchemeException when
 * Widevine is absent.
 */
@Throws(UnsupportedSchemeException::class)
internal fun captureCurrentDRMSessionContext(
    drm: DRMScheme = DRMScheme.WIDEVINE,
    mimeType: String = "video/avc",
    tunnelingMode: Boolean = false
): Pair<Int, Int>? {

    return when (drm) {
        DRMScheme.WIDEVINE -> {
            val mediaDrm =
                MediaDrm(C.WIDEVINE_UUID)

            val openSessionCount = try {
                when {
                    // API 28 added openSessionCount. Older releases expose the count only as a
                    // string property, which toInt parses.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> mediaDrm.openSessionCount
                    else -> mediaDrm.getPropertyString(MEDIA_DRM_PROPERTY_NAME_NUMBER_OF_OPEN_SESSIONS).toInt()
                }
            } finally {
                // Releases the MediaDrm even when reading the count throws.
                mediaDrm.release()
            }

            // This value is -1 when no secure decoder exists, so any non-negative session count
            // exceeds it in maybeGenerateDRMSessionContextErrorMessage.
            val maxSecuredDecoderCount = maxSupportedSecuredDecoders(mimeType, tunnelingMode)
            Pair(openSessionCount, maxSecuredDecoderCount)
        }
        else -> {
            null
        }
    }
}

/**
 * Builds a message only when open sessions outnumber secure decoder instances, for example 3
 * sessions against a limit of 2. Counts within the limit yield null.
 */
internal fun maybeGenerateDRMSessionContextErrorMessage(): String? {

    val errorMessage = try {
        captureCurrentDRMSessionContext()
    } catch (e: UnsupportedSchemeException) {
        defaultAdapterLogger.trace { "${e.message}" }
        // Returning null skips the let block, so a device without Widevine yields no message
        // instead of throwing.
        null
    }?.let { (numberOfOpenSessions, numberOfMaxSupportedSecuredDecoder) ->
        if (numberOfOpenSessions > numberOfMaxSupportedSecuredDecoder) {
            "The value of currently opened DRM sessions ($numberOfOpenSessions)" +
                    " is greater than the value o maximum supported secured decoders ($numberOfMaxSupportedSecuredDecoder)"
        }
        else {
            null
        }
    }

    return errorMessage
}

internal fun maxSupportedSecuredDecoders(
    codecMimeType: String,
    tunnelingMode: Boolean = false
): Int {
    // The true argument requests a secure decoder for this MIME type and tunneling mode.
    val decoderInfo = MediaCodecUtil.getDecoderInfo(
        codecMimeType,
        true,
        tunnelingMode
    )

    // -1 means no secure decoder or no capabilities were found.
    return decoderInfo?.capabilities?.maxSupportedInstances ?: -1
}

@Throws(UnsupportedSchemeException::class)
internal fun isWidevineL1Available(mimeType: String = "video/avc"): Boolean {

    // MediaDrm exists only from API 18, so older devices report no L1.
    return if (Util.SDK_INT < 18) {
        false
    } else {
        try {
            // Returns false early when no secure decoder exists, before any MediaDrm is opened.
            MediaCodecUtil.getDecoderInfo(mimeType, true, false) ?: return false

            val widevineUUID = C.WIDEVINE_UUID
            val mediaDrm = MediaDrm(widevineUUID)
            // The security level string is read before release, and any value other than the L1
            // constant gives false.
            val securityLevelProperty = mediaDrm.getPropertyString(MEDIA_DRM_PROPERTY_NAME_SECURITY_LEVEL)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm.release()
            } else {
                mediaDrm.release()
            }

            return MEDIA_DRM_PROPERTY_VALUE_SECURITY_LEVEL_L1 == securityLevelProperty

        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // A decoder query failure is rethrown wrapped in IllegalStateException.
            // UnsupportedSchemeException from MediaDrm is not caught and reaches the caller.
            throw IllegalStateException(e)
        }
    }
}

// Decides from the decoder name alone whether it is a software decoder.
internal fun isSoftwareCodec(decoderName: String): Boolean {
    // A name is software if it does not start with arc. and either matches a listed software
    // prefix or exact name, or has neither the omx. nor the c2. prefix. For example,
    // OMX.google.h264.decoder and custom.decoder are software, while OMX.qcom.video.decoder.avc is
    // hardware. Prefix tests ignore case, but the hevcswvdec comparison is exact.
    return !decoderName.startsWith("arc.", ignoreCase = true) &&
            (decoderName.startsWith("omx.google.", ignoreCase = true)
                    || decoderName.startsWith("omx.ffmpeg.", ignoreCase = true)
                    || (decoderName.startsWith("omx.sec.", ignoreCase = true) && decoderName.contains(".sw.", ignoreCase = true))
                    || decoderName == "omx.qcom.video.decoder.hevcswvdec"
                    || decoderName.startsWith("c2.android.", ignoreCase = true)
                    || decoderName.startsWith("c2.google.", ignoreCase = true)
                    || !decoderName.startsWith("omx.", ignoreCase = true) && !decoderName.startsWith("c2.", ignoreCase = true)
            )
}

@TargetApi(Build.VERSION_CODES.Q)
internal fun isSoftwareCodecV29(decoderName: String): Boolean {
    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
    // Matches on canonicalName and takes the first hit. An unmatched name yields false.
    return codecList.codecInfos.firstOrNull {
        decoderName == it.canonicalName
    }?.isSoftwareOnly ?: false
}

internal fun logDecoderInfoV29(logger: Logger) {

    val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
    val codecInfos = codecList.codecInfos

    // Iterates all codecs, encoders included, but logs only decoders.
    for (codecInfo in codecInfos) {
        val codecType = if (codecInfo.isSoftwareOnly) CodecType.SOFTWARE.name else CodecType.HARDWARE.name
        if (!codecInfo.isEncoder) {
            logger.debug { "Decoder: ${codecInfo.canonicalName}, Type: $codecType" }
        }
    }
}

/**
 * Visits every format of every group in index order, passing both indices so the caller can
 * address that exact track. An empty array never calls action.
 */
fun TrackGroupArray.forEachFormat(action: (trackGroupIndex: Int, formatIndex: Int, format: Format) -> Unit) {
    for (trackGroupIndex in 0 until length) {
        get(trackGroupIndex).let { trackGroup ->
            for (formatIndex in 0 until trackGroup.length) {
                action(trackGroupIndex, formatIndex, trackGroup.getFormat(formatIndex))
            }
        }
    }
}

internal fun MappingTrackSelector.MappedTrackInfo.forEachRendererOfType(
    type: TrackVariantInfo.Type,
    action: (Int) -> Unit
) {
    val desiredRendererType = type.toExoTrackType()

    for (rendererIndex in 0 until rendererCount) {
        // Several renderers may share a type, so action can run more than once, or not at all.
        if (desiredRendererType == getRendererType(rendererIndex)) {
            action(rendererIndex)
        }
    }
}

/**
 * Copies a Format into TrackVariantInfo, substituting TrackVariantInfo.UNKNOWN fields where the
 * format's string fields are null. Numeric fields such as bitrate, width and sampleRate pass
 * through unchanged.
 */
fun buildTrackVariantInfo(type: TrackVariantInfo.Type, format: Format) = TrackVariantInfo.Builder()
    .type(type)
    .languageCode((format.language ?: TrackVariantInfo.UNKNOWN.languageCode)!!)
    .mimeType((format.sampleMimeType ?: TrackVariantInfo.UNKNOWN.languageCode)!!)
    .id((format.id ?: TrackVariantInfo.UNKNOWN.id)!!)
    .bitRate(format.bitrate)
    .codecs((format.codecs ?: TrackVariantInfo.UNKNOWN.codecs)!!)
    .channelCount(format.channelCount)
    .sampleRate(format.sampleRate)
    .width(format.width)
    .height(format.height)
    .apply {
        // Only a non-null language tag sets the three-letter code, for example "en" gives "eng".
        // Without a tag, iso3LanguageCode is left unset.
        format.language?.let { languageTag ->
            iso3LanguageCode(Locale.forLanguageTag(languageTag).isO3Language ?: TrackVariantInfo.UNKNOWN.languageCode)
        }
    }
    .build()

fun TrackVariantInfo.Type.toExoTrackType(): Int =
    when (this) {
        // UNKNOWN becomes -1, and the other three map to their C.TRACK_TYPE constants.
        TrackVariantInfo.Type.UNKNOWN -> -1
        TrackVariantInfo.Type.AUDIO -> C.TRACK_TYPE_AUDIO
        TrackVariantInfo.Type.VIDEO -> C.TRACK_TYPE_VIDEO
        TrackVariantInfo.Type.TEXT -> C.TRACK_TYPE_TEXT
    }

fun toVSTB7TrackType(type: Int): TrackVariantInfo.Type =
    when (type) {
        C.TRACK_TYPE_UNKNOWN -> TrackVariantInfo.Type.UNKNOWN
        C.TRACK_TYPE_AUDIO -> TrackVariantInfo.Type.AUDIO
        C.TRACK_TYPE_VIDEO -> TrackVariantInfo.Type.VIDEO
        C.TRACK_TYPE_TEXT -> TrackVariantInfo.Type.TEXT
        else -> {
            TrackVariantInfo.Type.UNKNOWN
        }
    }
