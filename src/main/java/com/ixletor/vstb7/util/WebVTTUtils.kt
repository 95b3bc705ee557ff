/*
 * Supplies the shared constants, logger and helpers that the WebVTT thumbnail parser relies on.
 * These cover header detection, regex patterns for MM:SS.fraction and HH:MM:SS.fraction cue lines
 * each followed by an http(s) URL line, time-to-millisecond conversion and timeline compaction.
 * Parsed entries are kept as inclusive millisecond ranges, which customBinarySearch and
 * getThumbnailURL then query by playback position.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger
import java.util.concurrent.TimeUnit

const val WEBVTT_DOCUMENT_RETRIEVAL_FAILURE: Int = 3585
const val WEBVTT_EXTENDED_TIME_FORMAT: String =
    "(?m)^(\\d{2}:\\d{2}:\\d{2}\\.\\d+) +--> +(\\d{2}:\\d{2}:\\d{2}\\.\\d+)\\s*(^https?:\\/\\/.*)"
const val WEBVTT_EXTENDED_TIME_FORMAT_PATTERN: String = "^(\\d{2}:\\d{2}:\\d{2}\\.\\d+)"
const val WEBVTT_HEADER: String = "WEBVTT"
/**
 * Here two digits followed by a colon must be followed by a dot, so an HH:MM:SS line never matches
 * at its start, and the two passes in parse do not pick up the same cue twice.
 */
const val WEBVTT_TIME_FORMAT: String =
    "(?m)^(\\d{2}:\\d{2}\\.\\d+) +--> +(\\d{2}:\\d{2}\\.\\d+)\\s*(^https?:\\/\\/.*)"

val defaultWebVTTLogger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
    tag("QP_WEBVTT_UTILS")
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

//Binary search algorithm which specially modified to find WebVTT thumbnail
//Returns WebVTTThumbnailMetadata index if matches the criteria else last found index
internal fun customBinarySearch(
    positionMs: Long,
    thumbnails: List<WebVTTThumbnailMetadata>
): Int {

    //Return if value greater than very last item
    if (thumbnails.last().thumbnailTimeRange.last < positionMs) {
        // The position lies past the end of the last range.
        return -1
    }

    var low = 0
    var high = thumbnails.size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1
        val midVal = thumbnails[mid]

        // Narrows to the first index whose range end is at least positionMs. For ranges 0..100 and
        // 100..200 with position 150, the loop ends with high = 0, so index 1 is checked and
        // returned.
        if (midVal.thumbnailTimeRange.last < positionMs) {
            low = mid + 1
        } else {
            high = mid - 1
        }
    }
    //Try return from higher index to check
    // if the value matches with upper boundary or not
    val newIndex = high + 1
    return if (newIndex < thumbnails.size && thumbnails[newIndex].thumbnailTimeRange.contains(positionMs)) {
        newIndex
    } else if (high != -1) {
        high
    } else {
        0
    }
}

internal fun isWebVTTHeaderLine(webVTTThumbnailContent: String): Boolean {
    //Check if webVTTContent contains header on first line
    val stringReader = webVTTThumbnailContent.byteInputStream().reader()
    val bufferedReader = stringReader.buffered()

    val firstLine = bufferedReader.readLine()
    // The header may appear anywhere in the first line; empty content makes readLine return null,
    // so the result is false.
    return firstLine != null && firstLine.contains(WEBVTT_HEADER)
}

internal fun isISOExtendedLocalTimeFormat(webVTTThumbnailContent: String): Boolean {
    var isExtendedLocalFormat = false
    val regex = WEBVTT_EXTENDED_TIME_FORMAT_PATTERN.toRegex()
    val stringReader = webVTTThumbnailContent.byteInputStream().reader()
    val bufferedReader = stringReader.buffered()

    // Reads every line with no early exit; the result is true if any line starts with an
    // HH:MM:SS.fraction time.
    bufferedReader.forEachLine { line ->
        if (regex.containsMatchIn(line)) {
            isExtendedLocalFormat = true
        }
    }

    return isExtendedLocalFormat
}

internal fun parseExtendedTimeStringFormatToMilliseconds(time: String): Long {
    // For example, "01:00:02.500" splits into 1, 0, 2 and 500 and gives 3602500.
    val decomposedTime = time.split(":", ".")
    val hour = decomposedTime[0].toLong()
    val minute = decomposedTime[1].toLong()
    val second = decomposedTime[2].toLong()
    val millis = decomposedTime[3].toLong()
    return (
            TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(
                second
            ) + millis
            )
}

internal fun parseTimeStringFormatToMilliseconds(time: String): Long {
    // For example, "01:02.500" gives 60000 + 2000 + 500 = 62500.
    val decomposedTime = time.split(":", ".")
    val minute = decomposedTime[0].toLong()
    val second = decomposedTime[1].toLong()
    val millis = decomposedTime[2].toLong()
    return (TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(second) + millis)
}

internal fun maybeCompactTimelineWithAds(timeline: List<WebVTTThumbnailMetadata>): List<WebVTTThumbnailMetadata> {
    // Rebuilds the timeline so that each thumbnail starts where the previous one ended
    // while keeping its own duration, which removes any gaps between thumbnails.
    val compactWebVTTList = mutableListOf<WebVTTThumbnailMetadata>()
    // Compaction starts at 0, so ranges 10..20 and 50..60 become 0..10 and 10..20.
    var lastEndTime = 0L

    timeline.forEach { vtt ->
        val newEndTime = lastEndTime + (vtt.thumbnailTimeRange.last - vtt.thumbnailTimeRange.first)
        val newRange = lastEndTime..newEndTime
        compactWebVTTList.add(WebVTTThumbnailMetadata(newRange, vtt.thumbnailURL))
        lastEndTime = newEndTime
    }
    return compactWebVTTList
}

internal fun getThumbnailURL(positionMs: Long, thumbnails: List<WebVTTThumbnailMetadata>): String? {
    // Scans linearly, and the ranges are inclusive, so at a shared boundary such as 10 the earlier
    // entry wins; the result is null if no range contains the position.
    return thumbnails.firstOrNull {
        it.thumbnailTimeRange.contains(positionMs)
    }?.thumbnailURL
}
