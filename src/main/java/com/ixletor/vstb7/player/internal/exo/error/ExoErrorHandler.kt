/*
 * Turns ExoPlayer playback failures into the app's Error values through playbackError, choosing a
 * numeric code, a message and the throwable to attach. There are two ways in.
 * PlaybackException.toError maps on errorCode, using single values and inclusive ranges.
 * ExoPlaybackException.toError dispatches on type to the source, renderer and unexpected
 * converters, which narrow further by exception subclass and cause. For DRM content that reaches
 * the generic branch, getCodecErrorInfo scans the exception's text for renderer and mime names and
 * appends codec and device details. isRecoverable treats codes 525 and 520 as recoverable.
 */
@file:SuppressLint("WrongConstant")

package com.ixletor.vstb7.player.internal.exo.error

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.performance.DevicePerformanceClassifier
import com.ixletor.vstb7.player.internal.exo.ima.custom.ssai.StreamManagerInitException
import com.ixletor.vstb7.player.internal.exo.util.isNetworkConnected
import com.ixletor.vstb7.player.internal.exo.util.maxSupportedSecuredDecoders
import com.ixletor.vstb7.player.playbackError
import kotlin.text.toHexString
import java.io.IOException
import java.net.HttpRetryException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The two CT_ values are what getCodecErrorInfo stores under CODEC_TYPE.
 */
const val CT_VIDEO = "Video"
const val CT_AUDIO = "Audio"
/**
 * The i_ keys name the ",key:value" pairs appended to DRM error messages.
 */
const val DEVICE_CAPABILITIES = "i_dc"
const val VIDEO_DECODER_COUNT = "i_vd"
const val CODEC_USED = "i_cc"
const val CODEC_TYPE = "i_ct"
/**
 * Renderer class names searched for in the exception's string form to tell a video failure from an
 * audio one.
 */
const val MEDIA_CODEC_VIDEO_RENDERER = "MediaCodecVideoRenderer"
const val MEDIA_CODEC_AUDIO_RENDERER = "MediaCodecAudioRenderer"

/**
 * The first matching branch wins. The range branches use `in` over the library's integer
 * constants, so every code between the two bounds, bounds included, maps to the same result.
 */
fun convertExceptionToError(
    exception: PlaybackException,
    appContext: Context,
    isDrmContent: Boolean = false
) : Error {
    // Every branch shares this message. Codec info is appended straight after it with no
    // separator, because that text already starts with a comma.
    val ctxErrorMsg = "Internal Error Code: ${exception.errorCode}, Internal Error Code Name: ${exception.errorCodeName}"
    return when (exception.errorCode) {

        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
            // The same library code becomes 66063 when the device reports a connection and 66062
            // when it doesn't.
            if (isNetworkConnected(appContext))
                playbackError(66063, ctxErrorMsg, exception)
            else
                playbackError(66062, ctxErrorMsg, exception)
        }
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
            playbackError(66050, ctxErrorMsg, exception) // Timed-out when making network call to the server.
        }

        in PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE..PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> {
            playbackError(131585, ctxErrorMsg, exception) // Unknown source error.
        }

        // Unsupported scheme, revoked device and unspecified DRM errors all map to 523; only the
        // ctxErrorMsg text tells them apart.
        PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> {
            playbackError(523, ctxErrorMsg, exception)
        }

        PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> {
            playbackError(523, ctxErrorMsg, exception)
        }

        PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> {
            playbackError(523, ctxErrorMsg, exception)
        }

        PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> {
            playbackError(515, ctxErrorMsg, exception)
        }

        PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> {
            playbackError(519, ctxErrorMsg, exception)
        }

        in PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR..PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> {
            playbackError(517, ctxErrorMsg, exception) // DRM Failure Occurred.
        }

        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
            playbackError(525, ctxErrorMsg, exception) // Playback fell behind the available live window
        }

        in PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED..PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> {
            playbackError(131585, ctxErrorMsg, exception) // Unknown source error
        }

        // Cleartext-not-permitted lies outside the IO range above, so it reaches this branch and
        // gets 66049.
        PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> {
            playbackError(66049, ctxErrorMsg, exception)
        }
        else -> {
            // Anything unmatched with a StreamManagerInitException cause becomes 535 with that
            // exception's message, falling back to ctxErrorMsg when the message is null.
            if(exception.cause is StreamManagerInitException) {
               playbackError(535, (exception.cause as StreamManagerInitException)?.message ?: ctxErrorMsg, exception)
            } else {
                // Non-DRM content, or a failure while gathering codec details, yields null, which
                // becomes "" so the message stays unchanged.
                val codecInfoTag = getCodecErrorInfo(exception, isDrmContent) ?: ""
                playbackError(520, ctxErrorMsg + codecInfoTag, exception)
            }
        }
    }
}

/**
 * Subclass checks run in order; any other IOException becomes 131585 with the caller's context
 * appended.
 */
fun convertSourceExceptionToError(exception: IOException, extraErrorContext: String): Error {
    return when (exception) {
        is BehindLiveWindowException -> {
            convertBehindLiveWindowExceptionToError(exception, extraErrorContext)
        }
        is HttpDataSource.HttpDataSourceException -> {
            convertHttpDataSourceExceptionToError(exception, extraErrorContext)
        }
        else -> {
            playbackError(
                131585,
                "Failed to fetch Media Source. $extraErrorContext",
                exception
            )
        }
    }
}

/**
 * Only decoder-initialization and DRM-session exceptions get specific handling; every other
 * renderer exception becomes 520.
 */
fun convertRendererExceptionToError(exception: Exception, extraErrorContext: String): Error {
    return if (exception is MediaCodecRenderer.DecoderInitializationException) {
        convertDecoderInitializationExceptionToError(exception, extraErrorContext)
    } else if (exception is DrmSession.DrmSessionException) {
        convertDRMSessionExceptionToError(exception, extraErrorContext)
    } else playbackError(520, "Error Occurred while rendering Content. $extraErrorContext", exception)
}

fun convertUnExpectedExceptionToError(
    exception: Exception,
    extraErrorContext: String
): Error {
    return playbackError(520, "Unexpected Error Occurred. $extraErrorContext", exception)
}

fun convertBehindLiveWindowExceptionToError(
    exception: BehindLiveWindowException, extraErrorContext: String
): Error {
    return playbackError(525, "Playback fell behind the available live window. $extraErrorContext", exception)
}

/**
 * The branch order matters: a response-code or content-type exception becomes 131585 even when it
 * carries a cause.
 */
fun convertHttpDataSourceExceptionToError(
    dataSourceException: HttpDataSource.HttpDataSourceException, extraErrorContext: String
): Error {
    return when {
        dataSourceException is HttpDataSource.InvalidResponseCodeException || dataSourceException is HttpDataSource.InvalidContentTypeException -> {
            playbackError(131585, "Invalid Response Code (or) ContentType received. $extraErrorContext", dataSourceException) // Unknown source error
        }
        // A null cause, or a Throwable that isn't an Exception, skips this branch and ends in the
        // generic 131585 error.
        dataSourceException.cause is Exception -> {
            val cause = dataSourceException.cause as Exception
            when {
                // In these nested branches the Error wraps the cause rather than the outer
                // data-source exception.
                cause is SocketTimeoutException || cause is HttpRetryException -> {
                    playbackError(66050, "Timed-out when making network call to the server. $extraErrorContext", cause) // Timed-out when making network call to the server
                }
                cause is SSLPeerUnverifiedException || cause is SSLHandshakeException -> {
                    playbackError(66049, "SSL Negotiation Failed. $extraErrorContext", cause)
                }
                else -> {
                    playbackError(66049, "Unexpected Network Exception. $extraErrorContext", cause)
                }
            }

        }
        else -> {
            playbackError(131585, "Unknown Source Error Occurred. $extraErrorContext", dataSourceException)
        }
    }
}

fun convertDRMSessionExceptionToError(drmSessionException: DrmSession.DrmSessionException, extraErrorContext: String): Error {
    // A null cause falls through to the 517 branch. Worked example for the HTTP branch: a timeout
    // gives 66050 (0x10202); clearing the low 16 bits leaves 0x10000, and or-ing 0x205 gives
    // 0x10205 = 66053. Likewise 131585 (0x20201) becomes 131589, so the low part always equals
    // 517.
    return drmSessionException.cause.let { cause ->
        if(cause is ErrorfulException) {
            playbackError(cause.errorCode, "${cause.message}. $extraErrorContext", cause)
        } else if(cause is HttpDataSource.HttpDataSourceException) {
            /* Convert the HTTP Data Source Exception to ExceptionalError */
            val exceptionalError = convertHttpDataSourceExceptionToError(cause, extraErrorContext)
            /*
            * Use the helper function implemented for the generic HttpDataSource Exception and
            * replace the lower 16 bits of its error code with `0x205`, the DRM Failure.
            * */
            playbackError(exceptionalError.errorCode and 0xFFFF.inv() or 0x205, "DRM Failure Occurred. $extraErrorContext", cause)
        }
        else {
            playbackError(517, "Unknown DRM Error Occurred. $extraErrorContext", drmSessionException)
        }
    }
}

fun convertDecoderInitializationExceptionToError(
    decoderException: MediaCodecRenderer.DecoderInitializationException, extraErrorContext: String
): Error {
    // Every path here returns 523; only the message and the attached throwable differ. With no
    // codec name available, the message explains why the decoder couldn't be set up.
    return if (decoderException.codecInfo?.name == null) {
        if (decoderException.cause is MediaCodecUtil.DecoderQueryException) {
            /*
            * This happens when there's a failure while trying to query the device's media decoders.
            * */
            playbackError(523, "Unable to Query Device Decoders. $extraErrorContext", decoderException.cause as MediaCodecUtil.DecoderQueryException)
        } else if (decoderException.secureDecoderRequired) {
            playbackError(523, "Unable to get Secure decoder for \"${decoderException.mimeType}\" mime type: $extraErrorContext", decoderException)
        } else {
            playbackError(
                523,
                "Device Hardware unable to process \"${decoderException.mimeType}\" mime type: $extraErrorContext",
                decoderException
            )
        }
    } else {
        // When a codec name exists and the cause is a CodecException, the Error wraps that cause
        // and its message comes from extractCodecExceptionMessage.
        if (decoderException.cause is MediaCodec.CodecException) {
            val exceptionToHandle = (decoderException.cause as MediaCodec.CodecException)
            playbackError(
                523,
                "${extractCodecExceptionMessage(exceptionToHandle)} $extraErrorContext",
                exceptionToHandle
            )
        } else {
            playbackError(523, "Decoder Initialization Failure. $extraErrorContext", decoderException)
        }
    }
}

/**
 * The message source depends on the API level: from 23 the numeric errorCode picks a fixed text,
 * on 21 and 22 the codec's diagnosticInfo string is used, and below that the localized message or
 * a fixed fallback.
 */
fun extractCodecExceptionMessage(codecException: MediaCodec.CodecException): String {
    return when {
        Util.SDK_INT >= 23 -> {
            when (codecException.errorCode) {
                // Unable to allocate the required resources to decode.
                1100 -> {
                    "Unable to allocate required resources."
                }
                // The resource manager reclaimed the codec.
                1101 -> {
                    "Resource manager reclaimed the media resource used by the codec."
                }
                else -> {
                    "Vendor Specific Codec Error."
                }
            }
        }
        Util.SDK_INT >= 21 -> {
            codecException.diagnosticInfo
        }
        else -> {
            codecException.localizedMessage ?: "Unknown Codec Exception."
        }
    }
}

// Builds the codec and device details appended to the error message of DRM content
fun getCodecErrorInfo(exception: PlaybackException, isDrmContent: Boolean): String? {
    // Returning null here makes convertExceptionToError append nothing for non-DRM content.
    if (!isDrmContent) {
        return null
    }
    return try {
        // All details come from the exception's toString text, so they can only be found if the
        // renderer name and mime type appear in it.
        val codecMap = exception.toString()
        val map = mutableMapOf<String, String>().apply {
            val codecType = getCodecType(codecMap)
            codecType?.let { this[CODEC_TYPE] = codecType }
            // Only video failures are searched for a mime type; audio or unknown types leave out
            // the codec and decoder-count entries.
            val hEVC = if (codecType == CT_VIDEO) getVideoCodecDetails(codecMap) else null
            hEVC?.let { this[CODEC_USED] = it }
            hEVC?.let { this[VIDEO_DECODER_COUNT] = (maxSupportedSecuredDecoders(it)).toString() }
            // Device capabilities are added unconditionally, so a successful run for DRM content
            // always returns a non-empty string.
            this[DEVICE_CAPABILITIES] = DevicePerformanceClassifier.getDeviceCapabilities().toString()
        }
        var codecInfo = ""
        // mutableMapOf keeps insertion order, giving for example
        // ",i_ct:Video,i_cc:video/avc,i_vd:<count>,i_dc:<capabilities>".
        map.forEach {
            codecInfo += ",${it.key}:${it.value}"
        }
        codecInfo
    } catch (e:Exception) {
        null
    }
}

fun getCodecType(exceptionString: String) : String? {
    return when {
        // Video is checked first, so text naming both renderers counts as video.
        exceptionString.contains(MEDIA_CODEC_VIDEO_RENDERER) -> CT_VIDEO
        exceptionString.contains(MEDIA_CODEC_AUDIO_RENDERER) ->  CT_AUDIO
        else -> null
    }
}

fun getVideoCodecDetails(exceptionString: String) : String? {
    return when {
        // H.264 ("video/avc") is checked before H.265 ("video/hevc"); text holding neither gives
        // null.
        exceptionString.contains(MimeTypes.VIDEO_H264) -> MimeTypes.VIDEO_H264
        exceptionString.contains(MimeTypes.VIDEO_H265) -> MimeTypes.VIDEO_H265
        else -> null
    }
}

/**
 * Thin extension over convertExceptionToError, mapping by errorCode rather than by type.
 */
fun PlaybackException.toError(appContext: Context, isDrmContent: Boolean = false) =
    convertExceptionToError(this, appContext, isDrmContent)

/**
 * Each branch reads only the accessor that matches type, because the library's typed accessors
 * throw when the type differs.
 */
fun ExoPlaybackException.toError(extraErrorContext: String) = when (type) {
    ExoPlaybackException.TYPE_SOURCE -> {
        convertSourceExceptionToError(sourceException, extraErrorContext)
    }
    ExoPlaybackException.TYPE_RENDERER -> {
        convertRendererExceptionToError(rendererException, extraErrorContext)
    }
    ExoPlaybackException.TYPE_UNEXPECTED -> {
        convertUnExpectedExceptionToError(unexpectedException, extraErrorContext)
    }
    else -> {
        // Any other type, such as a remote error, gets this fixed code and wraps the exception
        // itself.
        playbackError(4194824, "Error whose cause could not be identified. $extraErrorContext", this)
    }
}

/**
 * The result depends only on error, not on the receiver: componentErrorCode is compared by hex
 * string against the hex forms of 525 and 520.
 */
fun PlaybackException.isRecoverable(error: Error) =
    error.componentErrorCode.toHexString() in setOf(525.toHexString(), 520.toHexString())
