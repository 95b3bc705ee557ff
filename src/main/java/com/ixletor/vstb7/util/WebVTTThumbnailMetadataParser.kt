package com.ixletor.vstb7.util

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.awaitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A class that provides to parse of WebVTT content or document for video thumbnails metadata.
 */
public object WebVTTThumbnailMetadataParser {
    /**
     * Downloads and parses the WebVTT thumbnails related document to get a list of thumbnail URLs in new thread.
     * @param webvttURL WebVTT document URL to be parsed.
     * @param callback A callback for handling thumbnail URLs in the completed or non-completed states.
     */
    public fun downloadAndParseWebVTTContent(
        webvttURL: String,
        callback: Callback<List<WebVTTThumbnailMetadata>, Error>
    ): Unit {
        val httpClient = FoundationFactory.defaultPlatformHttpClient()
        // Each call builds its own scope that nothing holds, so the download cannot be cancelled
        // from here and the callback runs on a Default dispatcher thread, not on the caller's
        // thread.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val call = httpClient.callWith(Unit::class, String::class) {
                url(webvttURL)
            }
            when (val result = call.awaitResult()) {
                is Result.Success -> {
                    // A body whose first line lacks the WEBVTT header parses to null, so the
                    // callback then gets neither data nor an error.
                    val data = parse(result.value)
                    callback.complete(data, null)
                }
                is Result.Failure -> {
                    val message = result.value.message
                    defaultWebVTTLogger.trace { "WebVTT document fetch failure result: ${message}" }
                    val error = Error.create(265729, message ?: com.ixletor.vstb7.error.UNKNOWN_ERROR)
                    callback.complete(null, error)
                }
            }
            return@launch
        }
        return Unit
    }

    /**
     * Parses the WebVTT thumbnails related content to get a list of thumbnail URLs.
     * @param webVTTThumbnailContent A WebVTT content as String to be parsed.
     * @return A List of WebVTTThumbnailMetadata or null if not a valid WebVTT content.
     */
    public fun parse(webVTTThumbnailContent: String): List<WebVTTThumbnailMetadata>? {
        //Check if webVTTContent contains header on first line
        if (!isWebVTTHeaderLine(webVTTThumbnailContent)) return null

        val thumbnailMetadata = mutableListOf<WebVTTThumbnailMetadata>()

        // Cues in mm:ss.fff form. The URL has to begin a line after the timing line, with only
        // whitespace between them.
        val regex = WEBVTT_TIME_FORMAT.toRegex(RegexOption.MULTILINE)
        val result = regex.findAll(webVTTThumbnailContent)
        result.forEach {
            val startTime = parseTimeStringFormatToMilliseconds(it.groupValues[1])
            val endTime = parseTimeStringFormatToMilliseconds(it.groupValues[2])
            thumbnailMetadata.add(
                WebVTTThumbnailMetadata(
                    thumbnailTimeRange = startTime..endTime,
                    it.groupValues[3]
                )
            )
        }

        // Cues in hh:mm:ss.fff form. The short pattern cannot match these lines, since its second
        // field is followed by '.' not ':', so no cue is added twice. The list holds all
        // short-form cues before all extended ones, not in document order.
        val extendedRegex = WEBVTT_EXTENDED_TIME_FORMAT.toRegex(RegexOption.MULTILINE)
        val extendedResult = extendedRegex.findAll(webVTTThumbnailContent)
        extendedResult.forEach {
            val startTime = parseExtendedTimeStringFormatToMilliseconds(it.groupValues[1])
            val endTime = parseExtendedTimeStringFormatToMilliseconds(it.groupValues[2])
            thumbnailMetadata.add(
                WebVTTThumbnailMetadata(
                    thumbnailTimeRange = startTime..endTime,
                    it.groupValues[3]
                )
            )
        }
        // Start times are rebuilt from zero here, so only each cue's length and list order
        // survive.
        return maybeCompactTimelineWithAds(thumbnailMetadata)
    }

    /**
     * Downloads and parses the WebVTT thumbnails related document to get a list of thumbnail URLs.
     * @param webvttURL WebVTT document URL to be parsed.
     * @return A Pair of parsed List of WebVTTThumbnailMetadata or the Error, in case of failure.
     */
    public suspend fun downloadAndParseWebVTTContent(
        webvttURL: String,
    ): Pair<List<WebVTTThumbnailMetadata>?, Error?> = suspendCancellableCoroutine { continuation ->
        downloadAndParseWebVTTContent(webvttURL, Callback<List<WebVTTThumbnailMetadata>, Error> { value, error ->
            continuation.resume(value to error)
        })
    }
}
