package com.ixletor.vstb7.player.ad.util

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.defaultLogger
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition

/**
 * Calculates elapsed ad pod duration based on current playhead position.
 *
 * Some assets may have Pre-roll and mid-roll ads. The goal of this function
 * is to compute ad duration of elapsed ad pods based on current playhead position
 *
 * @param playheadPositionMs The playhead position to compare.
 * @param timeline A list of ad breaks in the stream.
 * @return The accumulated ad duration elapsed prior to the given playhead position.
 */
fun findAdBreakDurationsPriorToPlayheadPosition(playheadPositionMs: Long, timeline: List<AdBreakInfo>): Long {
    // A zero playhead returns 0 even when a preroll exists; any other position counts the whole
    // preroll, however far into it the playhead is.
    if (playheadPositionMs == 0L) {
        return 0L
    }

    var adBreakDurationsTotal: Long = 0
    findPrerollAdBreak(timeline)?.apply {
        adBreakDurationsTotal = durationMs.toLong()
    }

    // Pre- and postrolls are left out here because the preroll was already added above.
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    // Each midroll's stream position falls back to its raw content offset when the mapping has no
    // entry for it.
    midRolls.forEach { adBreak ->
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        // Equality also occurs when no earlier break added an offset, so this log can appear for a
        // midroll that was mapped.
        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }

        val adBreakEndPosition = adBreak.durationMs + adBreakPosition

        // Example with the mapping above: playhead 85000 is inside the break spanning 70000 to
        // 100000, so the total is 10000 for the preroll plus 15000 elapsed, giving 25000. A
        // playhead exactly at a break's end takes this first branch and counts the full duration.
        if (adBreakEndPosition <= playheadPositionMs) {
            adBreakDurationsTotal += adBreak.durationMs.toLong()
        } else if (playheadPositionMs >= adBreakPosition && playheadPositionMs <= adBreakEndPosition) {
            // playhead is inside this ad break: count only the elapsed part
            adBreakDurationsTotal += playheadPositionMs - adBreakPosition.toLong()
        }
    }

    return adBreakDurationsTotal
}

fun findAdBreakDurationsPriorTo(contentPositionMs: Long, timeline: List<AdBreakInfo>): Long {
    if (contentPositionMs == 0L) {
        return 0L
    }

    var adBreakDurationsTotal: Long = 0
    findPrerollAdBreak(timeline)?.apply {
        adBreakDurationsTotal = durationMs.toLong()
    }

    // find the total of all breaks that end before current content position
    timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }.forEach { adBreak ->
        if (adBreak.adBreakStartTimeOffsetMs + adBreak.durationMs < contentPositionMs) {
            adBreakDurationsTotal += adBreak.durationMs.toLong()
        }
    }

    return adBreakDurationsTotal
}

/**
 * Sums every break type, including pre- and postrolls. An empty timeline gives 0.
 */
fun findAllAdBreaksDuration(timeline: List<AdBreakInfo>) : Long {

    var adBuckDurationsTotal : Long = 0 // duration total in ms

    timeline.forEach { adBreak ->
        adBuckDurationsTotal += adBreak.durationMs.toLong()
    }

    return adBuckDurationsTotal
}

fun hasPrerollAdBreak(timeline: List<AdBreakInfo>): Boolean {
    return findPrerollAdBreak(timeline) != null
}

fun findPrerollAdBreak(timeline: List<AdBreakInfo>): AdBreakInfo? {
    // Only the first preroll in the list is returned.
    return timeline.find { it.contentTimePosition == AdContentTimePosition.PREROLL }
}

/**
 * Returns the first mid-roll ad break whose stream start position lies between the given playhead
 * position and the playhead position plus the look-ahead window (both inclusive).
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @param lookAheadAdBreakStartPositionMs The look-ahead window in milliseconds.
 * @return The matching mid-roll ad break, or null if there is none.
 */
fun findClosestMidrollAdBreakForPlayhead(absolutePlayheadPositionMs: Long,
                                         timeline: List<AdBreakInfo>,
                                         lookAheadAdBreakStartPositionMs: Long): AdBreakInfo? {
    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    for (adBreak in midRolls) {
        // The stream position is truncated to whole milliseconds before the window test.
        val adBreakPosition = (adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs).toLong()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toLong()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }

        // Both window ends are inclusive, and the first match in list order wins, not the nearest.
        // Example: playhead 65000 with a 5000 look-ahead matches a break at 70000.
        if (absolutePlayheadPositionMs <= adBreakPosition &&
            adBreakPosition <= absolutePlayheadPositionMs + lookAheadAdBreakStartPositionMs) {
            return adBreak
        }
    }
    return null
}

/**
 * Returns the stream start positions of all mid-roll ad breaks that start at or before the given playhead position.
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of ad breaks representing the full ad schedule.
 * @return A list of start positions of mid-roll ad breaks that start at or before the given playhead position.
 */
fun findMidrollAdBreakStartPositionsPriorTo(absolutePlayheadPositionMs: Long,
                                            timeline: List<AdBreakInfo>): List<Double> {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    val adBreakStartPositions = mutableListOf<Double>()
    midRolls.forEach { adBreak ->
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }

        // Includes a break starting exactly at the playhead. Results keep list order.
        if (adBreakPosition <= absolutePlayheadPositionMs) {
            adBreakStartPositions.add(adBreakPosition)
        }
    }
    return adBreakStartPositions
}

/**
 * Returns the start time of the mid-roll ad break that occurs just before the given playhead position.
 *
 * This function returns the start time of the mid-roll ad break the playhead is currently in, or
 * otherwise the start time of the last mid-roll ad break that ended before the playhead.
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @return The start time (in milliseconds) of the closest mid-roll ad break before the playhead,
 * or 0 if no such ad break exists.
 */
fun findMidrollAdBreakStartPriorTo(absolutePlayheadPositionMs: Long, timeline: List<AdBreakInfo>): Long {
    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)
    var sameOrPreviousMidrollBreak = 0L
    for (adBreak in timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }) {
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }


        // This value is the break's end in stream time, not its start.
        val midrollBreakStartPosition = adBreak.durationMs + adBreakPosition

        // Inside means the half-open range [start, end), so the break's end already counts as past
        // it.
        if (adBreakPosition <= absolutePlayheadPositionMs && absolutePlayheadPositionMs < midrollBreakStartPosition) {
            return adBreakPosition.toLong()
        }

        // A break whose end equals the playhead passes neither test and is not recorded. Later
        // matches overwrite earlier ones, so the last past break in list order wins.
        if (midrollBreakStartPosition < absolutePlayheadPositionMs) {
            sameOrPreviousMidrollBreak = adBreakPosition.toLong()
        }
    }
    // 0 means no break contains the playhead and none has ended before it.
    return sameOrPreviousMidrollBreak
}

/**
 * Returns the start time of the first mid-roll ad break that occurs before the given playhead position.
 *
 * This function filters the timeline to find mid-roll ad breaks that start before the provided
 * playhead position and returns the one that occurs earliest in the timeline.
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @return The start time (in milliseconds) of the first mid-roll ad break before the playhead,
 * or 0 if no such ad break exists.
 */
fun findFirstMidrollAdBreakStartPositionPriorTo(absolutePlayheadPositionMs: Long,
                                                timeline: List<AdBreakInfo>): Double {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    for (adBreak in midRolls) {
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }


        val midrollBreakStartPosition = adBreak.durationMs + adBreakPosition
        // Returns the first break in list order that has ended before the playhead or contains it,
        // so later breaks are never examined once one matches.
        if (midrollBreakStartPosition < absolutePlayheadPositionMs ||
            adBreakPosition <= absolutePlayheadPositionMs && absolutePlayheadPositionMs < midrollBreakStartPosition) {
            return adBreakPosition
        }
    }
    return 0.0
}

/**
 * Returns the start time (in milliseconds) of the last mid-roll ad break that occurs before the given playhead position.
 *
 * This function filters the timeline to find mid-roll ad breaks that start before the provided
 * playhead position and returns the one that occurs last in the timeline, excluding any ad breaks
 * that have already been watched.
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @param watchedMidrollAdBreaks A list of [AdBreakInfo] representing ad breaks that have already been watched.
 * @return The start time (in milliseconds) of the last mid-roll ad break before the playhead that has not been watched,
 * or 0.0 if no such ad break exists.
 */
public fun findLastMidrollAdBreakStartPositionPriorTo(absolutePlayheadPositionMs: Long,
                                                      timeline: List<AdBreakInfo>,
                                                      watchedMidrollAdBreaks: List<AdBreakInfo>): Double {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreakStartPositions = mutableListOf<Double>()
    var lastMidRollAdBreakStartPosition: Double = 0.0
    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    midRolls.forEach { adBreak ->
        if (watchedMidrollAdBreaks.any { watched -> watched.adBreakStartTimeOffsetMs == adBreak.adBreakStartTimeOffsetMs }.not()) {
            val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
                ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

            if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
                // This is likely an issue situation
                defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
            }


            val midrollBreakStartPosition = adBreak.durationMs + adBreakPosition
            if (midrollBreakStartPosition < absolutePlayheadPositionMs ||
                adBreakPosition <= absolutePlayheadPositionMs && absolutePlayheadPositionMs < midrollBreakStartPosition) {
                adBreakStartPositions.add(adBreakPosition)
            }
        }
    }
    // The last match in list order is returned, and 0.0 stands for no match.
    if (adBreakStartPositions.isNotEmpty()) {
        lastMidRollAdBreakStartPosition = adBreakStartPositions.last()
    }
    return lastMidRollAdBreakStartPosition
}

/**
 * Returns true if the given playhead position is currently within a mid-roll ad break.
 *
 * This function checks whether the provided playhead position falls between the start time
 * and end time of any mid-roll ad break in the given ad schedule timeline.
 *
 * @param absolutePlayheadPositionMs The current playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @return `true` if the playhead is within a mid-roll ad break, `false` otherwise.
 */
fun isInAdBreak(absolutePlayheadPositionMs: Long, timeline: List<AdBreakInfo>): Boolean {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    midRolls.forEach { adBreak ->
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }


        val adBreakEndPosition = adBreak.durationMs + adBreakPosition

        // Only midrolls are checked, so a playhead inside a preroll or postroll yields false.
        if (adBreakPosition <= absolutePlayheadPositionMs &&
            absolutePlayheadPositionMs < adBreakEndPosition) {
            return true
        }
    }
    return false
}

/**
 * Returns the end time (in milliseconds) of the mid-roll ad break that occurs before the given absolute playhead position,
 * if the playhead is currently inside that ad break.
 *
 * This fun iterates over all mid-roll ad breaks in the provided timeline.
 * If the absolute playhead position falls within a mid-roll ad break
 * it returns the end time of the break.
 *
 * If the playhead is not within any mid-roll ad break, this function returns 0L.
 *
 * @param absolutePlayheadPositionMs The absolute playhead position in milliseconds.
 * @param timeline A list of ad breaks to search through.
 * @return The end time of the mid-roll ad break the playhead is currently within, or 0L if not in any ad break.
 */
fun findMidrollAdBreakEndPriorToIfInAdBreak(absolutePlayheadPositionMs: Long,
                                            timeline: List<AdBreakInfo>): Long {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    for (adBreak in midRolls) {
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }

        val midrollBreakEndPosition = adBreak.durationMs + adBreakPosition

        if (adBreakPosition <= absolutePlayheadPositionMs && absolutePlayheadPositionMs < midrollBreakEndPosition) {
            // The end is truncated to whole milliseconds. 0L stands for not being inside any
            // midroll.
            return midrollBreakEndPosition.toLong()
        }
    }
    return 0L
}


/**
 * Returns a list of end positions for all mid-roll ad breaks that start at or after the given absolute playhead position.
 * @param absolutePlayheadPositionMs The absolute playhead position in milliseconds.
 * @param timeline The list of AdBreakInfo representing the ad schedule.
 * @param midrollAdBreaks The list of AdBreakInfo objects of type MIDROLL to consider.
 * @param skipFirst If true, the first ad break in midrollAdBreaks will be skipped.
 * @param skipLast If true, the last ad break in midrollAdBreaks will be skipped.
 * @return The list of doubles representing end positions of qualifying mid-roll ad breaks.
 */
public fun findMidrollAdBreakEndPositionsAfter(absolutePlayheadPositionMs: Long,
                                               timeline: List<AdBreakInfo>,
                                               midrollAdBreaks: List<AdBreakInfo>,
                                               skipFirst: Boolean = false,
                                               skipLast: Boolean = false): List<Double> {
    // skipFirst takes precedence: with both flags set only the first break is dropped.
    val processedMidrollAdBreaks = when {
        skipFirst -> midrollAdBreaks.drop(1)
        skipLast -> midrollAdBreaks.dropLast(1)
        else -> midrollAdBreaks
    }
    if (processedMidrollAdBreaks.isEmpty()) {
        return emptyList()
    }

    // The mapping is built from the full timeline, because a stream position depends on every
    // earlier break, including ones not in midrollAdBreaks.
    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    val endPositions = mutableListOf<Double>()
    processedMidrollAdBreaks.forEach { midRollAdBreak ->
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[midRollAdBreak.adBreakStartTimeOffsetMs]
            ?: midRollAdBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == midRollAdBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${midRollAdBreak.adBreakStartTimeOffsetMs} " }
        }

        val adBreakEndPosition = adBreakPosition + midRollAdBreak.durationMs

        // A break starting exactly at the playhead is included.
        if (adBreakPosition >= absolutePlayheadPositionMs) {
            endPositions.add(adBreakEndPosition)
        }
    }
    return endPositions
}

/**
 * Returns the mid-roll ad breaks that start before [absolutePlayheadInitialPositionMs] and that
 * either contain [absolutePlayheadTargetPositionMs] or start after it.
 *
 * @param absolutePlayheadInitialPositionMs The initial playhead position in milliseconds.
 * @param absolutePlayheadTargetPositionMs The target playhead position in milliseconds.
 * @param timeline A list of [AdBreakInfo] representing the full ad schedule.
 * @return A list of the matching mid-roll ad breaks.
 *
 * @see isInAdBreak
 * @see findMidrollAdBreakEndPriorToIfInAdBreak
 * @see findMidrollAdBreakStartPositionsPriorTo
 * @see findMidrollAdBreakStartPriorTo
 */
fun findMidrollAdBreaksAfter(absolutePlayheadInitialPositionMs: Long,
                             absolutePlayheadTargetPositionMs: Long,
                             timeline: List<AdBreakInfo>): List<AdBreakInfo> {
    val midRolls = timeline.filter { it.contentTimePosition == AdContentTimePosition.MIDROLL }

    val adBreaksContentToStreamStartPositionMap = getAdBreaksContentToStreamStartPositionMapping(timeline)

    val midrollAdBreaks = mutableListOf<AdBreakInfo>()
    midRolls.forEach { adBreak ->
        val adBreakPosition = adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs]
            ?: adBreak.adBreakStartTimeOffsetMs.toDouble()

        if (adBreakPosition == adBreak.adBreakStartTimeOffsetMs.toDouble()) {
            // This is likely an issue situation
            defaultLogger.error { "adBreak.adBreakStartTimeOffsetMs is null at ${adBreak.adBreakStartTimeOffsetMs} " }
        }


        val adBreakEndPosition = adBreak.durationMs + adBreakPosition

        // Half-open test, so a target equal to a break's end counts as past that break.
        val isInAdBreak = adBreakPosition <= absolutePlayheadTargetPositionMs &&
                absolutePlayheadTargetPositionMs < adBreakEndPosition

        // Breaks that ended at or before the target are dropped. What remains either contains the
        // target or starts after it.
        if (!isInAdBreak && adBreakPosition <= absolutePlayheadTargetPositionMs) {
            // ignore: this ad break is in the past
            return@forEach
        }
        // Example with the mapping above: moving from 200000 back to 50000 returns the breaks at
        // 70000 and 160000, since both start after the target and before the initial position.
        if (adBreakPosition < absolutePlayheadInitialPositionMs) {
            midrollAdBreaks.add(adBreak)
        }
    }
    return midrollAdBreaks
}

/**
 * Converts each break's content offset into its stream position by adding the durations of all
 * breaks seen earlier in the list, so the list must be in playback order. Example: a 10000 ms
 * preroll, a midroll at content 60000 lasting 30000 and one at content 120000 lasting 20000 map to
 * 0, 70000 and 160000. Keys are content offsets, so two breaks with the same offset keep only the
 * later entry.
 */
fun getAdBreaksContentToStreamStartPositionMapping(timeline: List<AdBreakInfo>): Map<Double, Double> {
    val adBreaksContentToStreamStartPositionMap = mutableMapOf<Double, Double>()
    var lastOffset = 0.0
    timeline.forEach { adBreak ->
        when(adBreak.contentTimePosition) {
            AdContentTimePosition.PREROLL -> {
                adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs] = adBreak.adBreakStartTimeOffsetMs
                // The preroll sets the running offset rather than adding to it, so the running
                // offset must start at 0 and a preroll must come first in the list.
                lastOffset = adBreak.durationMs.toDouble()
            }

            AdContentTimePosition.MIDROLL -> {
                adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs] = adBreak.adBreakStartTimeOffsetMs + lastOffset
                lastOffset += adBreak.durationMs
            }

            AdContentTimePosition.POSTROLL -> {
                adBreaksContentToStreamStartPositionMap[adBreak.adBreakStartTimeOffsetMs] = adBreak.adBreakStartTimeOffsetMs + lastOffset
                lastOffset += adBreak.durationMs
            }

            else -> {
                // ignore this case
            }
        }
    }
    return adBreaksContentToStreamStartPositionMap
}

/**
 * Tagged so that policy log lines can be filtered. Each line is prefixed with its call site.
 */
val policyLogger: Logger = FoundationFactory.defaultPlatformFactory()
    .loggerWith {
        tag("ADS_PLAYBACK_POLICY")
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
        prefixCallSiteInfo(true)
    }
