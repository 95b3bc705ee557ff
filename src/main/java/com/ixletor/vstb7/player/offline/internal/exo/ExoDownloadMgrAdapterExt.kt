/*
 * Extension helpers for the download adapter that build an ExoPlayer DownloadHelper for a request,
 * prepare it, choose which video, audio and text tracks to download, fetch an offline DRM license
 * and release helpers again. prepareContent drops any helper cached under the request's media URL,
 * builds a new one through downloadHelperFor, which stores it in preparedDownloadHelpers, then
 * suspends in prepareAsync until the helper's callback fires. chooseStreams reads mapped track
 * info, so it is meant for a prepared helper. disposeContent releases and forgets the cached
 * helper for the same URL.
 */
@file:JvmName("ExoDownloadMgrAdapterExt")

package com.ixletor.vstb7.player.offline.internal.exo

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.TrackGroupArray
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.internal.exo.util.buildDRMSessionManager
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Added to the matched track bitrate when setting the max video bitrate, so the cap sits just
 * above that track's own bitrate.
 */
internal const val ONE_KILO_BYTE = 1024

internal fun addAudioStreams(request: DownloadRequest, helper: DownloadHelper) {
    // An empty list of preferred variants yields an empty vararg, and no audio language is added.
    val streamCodes = request
        .downloadStreamPreference
        .preferredAudioVariants
        .map { streamInfo -> streamInfo.languageCode }
        .toTypedArray()

    helper.addAudioLanguagesToSelection(*streamCodes)
}

internal fun addTextStreams(request: DownloadRequest, helper: DownloadHelper) {
    val streamCodes = request
        .downloadStreamPreference
        .preferredTextVariants
        .map { streamInfo -> streamInfo.languageCode }
        .toTypedArray()
    // The true flag also asks for text tracks whose language is undetermined.
    helper.addTextLanguagesToSelection(true, *streamCodes)
}

internal fun ExoDownloadManagerAdapter.addVideoStreamSelections(
    context: Context,
    request: DownloadRequest,
    helper: DownloadHelper,
) {
    // Starts from the default selector parameters, so the optional bitrate cap is the only change
    // made here.
    val videoPreferences = DownloadHelper
        .getDefaultTrackSelectorParameters(context)
        .buildUpon()

    val preferredBitrate = request.downloadStreamPreference.preferredVideoVariant.bitRate
    // -1 means no preferred video bitrate
    if (preferredBitrate != -1) {
        // Example: preferred 2,000,000 with tracks at 1,500,000 and 2,400,000 gives differences
        // 500,000 and 400,000, so 2,400,000 wins and the cap becomes 2,401,024.
        val actualNetBitrate = getClosestBitrateFor(preferredBitrate, helper)
        downloadLogger.trace { "choosing max bitrate as $actualNetBitrate for preferred value $preferredBitrate" }
        videoPreferences.setMaxVideoBitrate(
            actualNetBitrate + ONE_KILO_BYTE
        )
    }

    val selectorParams = videoPreferences.build()
    // The same parameters are added to every period.
    for (i in 0 until helper.periodCount) {
        helper.addTrackSelection(i, selectorParams)
    }
}

internal fun ExoDownloadManagerAdapter.chooseStreams(
    context: Context,
    request: DownloadRequest,
    helper: DownloadHelper,
) {
    printStreamInfo(helper)

    // Clear existing track selection, we are going to set a new one.
    for (i in 0 until helper.periodCount) {
        helper.clearTrackSelections(i)
    }
    // Clearing runs first, so these additions replace any earlier selection instead of adding to
    // it.
    addVideoStreamSelections(context, request, helper)
    addAudioStreams(request, helper)
    addTextStreams(request, helper)
}

internal fun ExoDownloadManagerAdapter.printStreamInfo(helper: DownloadHelper) {
    downloadLogger.trace { "===== stream_info ====" }
    if (helper.periodCount <= 0) {
        downloadLogger.trace { "media has no periods." }
        return
    }
    // Only the first period's tracks are logged.
    val mappedTrackInfo = helper.getMappedTrackInfo(0)
    for (i in 0 until mappedTrackInfo.rendererCount) {
        val trackType = mappedTrackInfo.getRendererType(i)
        val trackGroups = mappedTrackInfo.getTrackGroups(i)

        if (trackGroups.length != 0) {
            printTrackGroupInfo(
                getRendererLabelFor(trackType),
                trackGroups
            )
        }
    }
    downloadLogger.trace { "===== stream_info-end ====" }
}

internal fun ExoDownloadManagerAdapter.printTrackGroupInfo(
    trackLabel: String,
    trackGroupArray: TrackGroupArray,
) {
    if (trackGroupArray.isEmpty) {
        downloadLogger.trace {
            "$trackLabel: No Mapped Streams"
        }
        return
    }
    for (i in 0 until trackGroupArray.length) {
        val group = trackGroupArray[i]
        for (j in 0 until group.length) {
            val trackFormat = group.getFormat(j)
            downloadLogger.trace {
                "$trackLabel: " + Format.toLogString(trackFormat)
            }
        }
    }
}

/**
 * Scans the renderers of period 0 and lets the first video renderer that has track groups decide.
 * If there are no periods or no such renderer, the preferred bitrate comes back unchanged, but the
 * trace below fires only in the no-period case.
 */
internal fun ExoDownloadManagerAdapter.getClosestBitrateFor(
    preferredBitrate: Int,
    helper: DownloadHelper,
): Int {
    if (helper.periodCount > 0) {
        val trackInfo = helper.getMappedTrackInfo(0)
        for (i in 0 until trackInfo.rendererCount) {
            val trackType = trackInfo.getRendererType(i)
            val trackGroups = trackInfo.getTrackGroups(i)

            if (trackGroups.length != 0 && trackType == C.TRACK_TYPE_VIDEO) {
                return getClosesBitrateInTrackGroupFor(preferredBitrate, trackGroups)
            }
        }
    }
    if (helper.periodCount <= 0) {
        downloadLogger.trace { "no periods found, sending back the preferredBitrate" }
    }
    return preferredBitrate
}

/**
 * Any renderer type other than the four listed is logged as a warning and labelled UNKNOWN.
 */
internal fun ExoDownloadManagerAdapter.getRendererLabelFor(rendererType: Int): String {
    return when (rendererType) {
        C.TRACK_TYPE_DEFAULT -> "DEFAULT"
        C.TRACK_TYPE_AUDIO -> "AUDIO"
        C.TRACK_TYPE_VIDEO -> "VIDEO"
        C.TRACK_TYPE_TEXT -> "TEXT"
        else -> {
            downloadLogger.warn {
                "Unsupported Track Type $rendererType"
            }
            "UNKNOWN"
        }
    }
}

/**
 * Returns the bitrate of the track nearest to the preferred value across all groups. Because the
 * comparison is strict, a tie keeps the track found first. With no tracks the preferred bitrate is
 * returned.
 */
internal fun getClosesBitrateInTrackGroupFor(
    preferredBitrate: Int,
    trackGroupArray: TrackGroupArray,
): Int {
    var actualNetBitrate = preferredBitrate
    var diffBetweenActualAndPreferred = Int.MAX_VALUE
    for (i in 0 until trackGroupArray.length) {
        val group = trackGroupArray[i]
        for (j in 0 until group.length) {
            val trackBitRate = group
                .getFormat(j)
                .bitrate

            val actualDiff = abs(trackBitRate - preferredBitrate)
            if (actualDiff < diffBetweenActualAndPreferred) {
                actualNetBitrate = trackBitRate
                diffBetweenActualAndPreferred = actualDiff
            }
        }
    }
    return actualNetBitrate
}

internal fun ExoDownloadManagerAdapter.disposeContent(downloadRequest: DownloadRequest) {
    disposeDownloadHelper(downloadRequest)
}

internal fun ExoDownloadManagerAdapter.disposeDownloadHelper(downloadRequest: DownloadRequest) {
    // Helpers are keyed by media URL, so requests that share a URL share one slot.
    val downloadHelper = preparedDownloadHelpers[downloadRequest.mediaURL]
    if (downloadHelper != null) {
        downloadLogger.trace { "disposing helper ${downloadRequest.mediaURL}" }
        downloadHelper.release()
        preparedDownloadHelpers.remove(downloadRequest.mediaURL)
    }
}

/**
 * Turns the callback-based prepare into a suspending call that returns the prepared helper or
 * throws the IOException passed to onPrepareError. If the coroutine is cancelled, the helper is
 * released.
 */
@Throws(IOException::class)
internal suspend fun DownloadHelper.prepareAsync() = suspendCancellableCoroutine<DownloadHelper> {
    it.invokeOnCancellation {
        release()
    }
    val callback = object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper) {
            it.resume(helper)
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            it.resumeWithException(e)
        }
    }
    prepare(callback)
}

internal suspend fun ExoDownloadManagerAdapter.prepareContent(
    context: Context,
    downloadRequest: DownloadRequest,
): DownloadHelper {
    // Runs on the IO dispatcher. Disposing first releases a helper left over from an earlier
    // preparation of the same URL before a new one replaces it.
    return withContext(Dispatchers.IO) {
        disposeDownloadHelper(downloadRequest)
        val downloadHelper = downloadHelperFor(context, downloadRequest)
        downloadHelper.prepareAsync()
    }
}

internal suspend fun ExoDownloadManagerAdapter.downloadHelperFor(
    context: Context,
    downloadRequest: DownloadRequest,
): DownloadHelper {
    val uri = Uri.parse(downloadRequest.mediaURL)
    val dataSourceFactory = downloadDataSourceFactory
    val renderersFactory = renderersFactory
    // The DRM session manager is built for every request but passed only to the streaming branch
    // below.
    val drmSessionManager =
        buildDRMSessionManager(
            appContext = context,
            contentURL = downloadRequest.mediaURL,
            drmScheme = downloadRequest.drmScheme,
            licenseURL = downloadRequest.drmLicenseURL ?: "",
            downloadID = downloadRequest.id,
            drmRequestDelegate = drmDelegate,
            downloadManager = this,
            logger = downloadLogger
        )

    val mediaItem = MediaItem.fromUri(uri)
    // The helper is created on the main dispatcher via the adapter's coroutineScope and awaited
    // here.
    val downloadHelperDeferred = coroutineScope.async(Dispatchers.Main) {
        when (downloadRequest.mediaType) {
            // Streaming types use the adapter's renderers factory, download data source factory
            // and DRM session manager. OTHER uses the context-only overload, which takes none of
            // them.
            MediaType.DASH, MediaType.SMOOTH_STREAMING, MediaType.HLS -> {
                DownloadHelper.forMediaItem(
                    mediaItem,
                    DownloadHelper.getDefaultTrackSelectorParameters(context),
                    renderersFactory,
                    dataSourceFactory,
                    drmSessionManager
                )
            }
            MediaType.OTHER -> DownloadHelper.forMediaItem(context, mediaItem)
        }
    }
    val downloadHelper = downloadHelperDeferred.await()
    downloadLogger.trace { "prepared helper for ${downloadRequest.mediaURL}" }
    // The entry is written before preparation, so it exists even if prepareAsync later fails or is
    // cancelled, until disposeDownloadHelper removes it.
    preparedDownloadHelpers[downloadRequest.mediaURL] = downloadHelper
    return downloadHelper
}

/**
 * Uses a license handler chosen by media type and DRM scheme. On success it returns the encoded
 * key set ID bytes. Only DrmSessionException becomes a Failure with the fixed error code. Any
 * other exception propagates to the caller.
 */
internal suspend fun ExoDownloadManagerAdapter.downloadLicense(
    downloadRequest: DownloadRequest,
    downloadHelper: DownloadHelper,
): Result<ByteArray, Error> =
    withContext(Dispatchers.IO) {
        val licenseHandler = licenseHandlerFactory.createLicenseHandler(
            downloadRequest.mediaType,
            downloadRequest.drmScheme
        )
        try {
            val encodedLicenseKeySetID = licenseHandler.downloadLicense(
                downloadRequest,
                downloadHelper,
            )
            Result.Success(encodedLicenseKeySetID)
        } catch (e: DrmSession.DrmSessionException) {
            downloadLogger.trace { "license_failure" }
            Result.Failure(
                Error(
                    errorCode = 8389125,
                    errorMessage = "Unable to Obtain License for the Download Candidate",
                    exception = e
                )
            )
        }
    }
