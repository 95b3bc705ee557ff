/*
 * Listens to a server-sent-event stream of sideband metadata, turns each event into a
 * StreamSidebandMetadata and passes cue points to streamSBMHandler, either at once or when
 * playback reaches their stream position. start() stores the callback and opens the connection.
 * Each success result resets the retry state, strips the data: token, parses the JSON with Moshi
 * and sends track, speech, ad and sweeper events to handleCuePoint. Cue points with a non-zero
 * normalized position wait in cuePointEventsCollector until maybeProcessSidebandMetadata is called
 * with that exact position. Failures are retried on the main looper with a growing delay up to the
 * retry limit, after which the error goes to the callback.
 */
package com.ixletor.vstb7.player.triton.internal.sbm

import android.os.Handler
import android.os.Looper
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.HttpServerSentEventClient
import com.ixletor.vstb7.http.defaultLogger
import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadata
import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadataEvent
import com.ixletor.vstb7.player.triton.internal.sbm.util.normalizeTimestamp
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * maxSidebandMetadataConnectionRetries limits how many delayed reconnects follow consecutive
 * failures, and sidebandMetadataConnectionDelayMs, after normalizeTimestamp, scales the random
 * initial retry delay.
 */
internal class SidebandMetadataEventHandler(sidebandMetadataURL: String,
                                           private val maxSidebandMetadataConnectionRetries : Int,
                                           private val sidebandMetadataConnectionDelayMs: Long,
                                           val streamSBMHandler : (StreamSidebandMetadata?) -> Unit) {

    companion object {

        internal const val SIDEBAND_METADATA_PROTOCOL_DATA_TOKEN: String = "data:"

        internal const val DEFAULT_RETRY_DELAY_RANGE_LOWER_BOUNDARY_SEC : Int = 1
        internal const val DEFAULT_RETRY_DELAY_RANGE_UPPER_BOUNDARY_SEC: Int = 5

        /**
         * Doubling of the retry delay stops once the delay is at or above this many seconds.
         */
        internal const val MAX_FAILED_SIDEBAND_METADATA_CONNECTION_RETRY_DELAY_SEC = 60
    }

    /**
     * Set by start() and completed only after the retry limit is used up.
     */
    private var callback: Callback<Unit, Error>? = null
    private var failedConnectionRetry = 0
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var httpSSEClient = HttpServerSentEventClient(eventsURL = sidebandMetadataURL)
    private var moshi = Moshi.Builder().build()
    /**
     * Maps a normalized stream position to its pending cue point, so a later event with the same
     * position replaces the earlier one.
     */
    private val cuePointEventsCollector = mutableMapOf<Long, StreamSidebandMetadata>();

    internal var sidebandMetadataConnectionStatus = SidebandMetadataConnectionStatus.CLOSED
        private set
    /**
     * Held in seconds, because scheduleFailedConnectionRetry converts it with TimeUnit.SECONDS.
     */
    private var currentConnectionRetryDelay: Long = computeInitialSidebandMetadataConnectionRetryDelay()

    enum class SidebandMetadataConnectionStatus {
        OPENING, OPENED, CLOSED
    }

    /**
     * Picks uniformly from an inclusive range of one to five times the normalized interval, so a
     * normalized value of 2 gives a delay between 2 and 10 seconds.
     */
    private fun computeInitialSidebandMetadataConnectionRetryDelay(): Long {
        val sidebandMetadataRetryIntervalMs = sidebandMetadataConnectionDelayMs.normalizeTimestamp()

        // Random initial delay within the default range, scaled by the configured interval
        return (sidebandMetadataRetryIntervalMs * DEFAULT_RETRY_DELAY_RANGE_LOWER_BOUNDARY_SEC..
                sidebandMetadataRetryIntervalMs * DEFAULT_RETRY_DELAY_RANGE_UPPER_BOUNDARY_SEC).random()
    }

    private fun establishSSEConnection() {

        // Prevents a second connection when start() or a retry runs while one is already opening
        // or open.
        if (sidebandMetadataConnectionStatus ==  SidebandMetadataConnectionStatus.OPENING ||
            sidebandMetadataConnectionStatus == SidebandMetadataConnectionStatus.OPENED) {
            return
        }

        sidebandMetadataConnectionStatus = SidebandMetadataConnectionStatus.OPENING

        httpSSEClient.enqueue {

            when (it) {
                is Result.Success -> {

                    //Success
                    sidebandMetadataConnectionStatus = SidebandMetadataConnectionStatus.OPENED
                    // Resetting the count and delay here means the next run of failures starts the
                    // backoff again from a fresh random delay instead of the doubled one.
                    failedConnectionRetry = 0
                    currentConnectionRetryDelay = computeInitialSidebandMetadataConnectionRetryDelay()

                    val sidebandMetadata = sanitizeEventMetadata(it.value)

                    parseEventMetadata(sidebandMetadata)?.let { streamSidebandMetadata ->

                        val streamSBMetadataEventName = streamSidebandMetadata.name.lowercase()

                        // Only these four event kinds become cue points, and any other parsed
                        // event is dropped.
                        if (streamSBMetadataEventName == StreamSidebandMetadataEvent.TRACK.eventName ||
                             streamSBMetadataEventName == StreamSidebandMetadataEvent.SPEECH.eventName ||
                             streamSBMetadataEventName == StreamSidebandMetadataEvent.AD.eventName ||
                             streamSBMetadataEventName == StreamSidebandMetadataEvent.SWEEPER.eventName) {

                            handleCuePoint(streamSidebandMetadata,
                                streamSBMetadataEventName)
                            }
                    }

                }

                is Result.Failure -> {

                    defaultLogger.debug {"FAILED to establish Sideband Metadata connection: ${it.value}\n"}

                    //Failed
                    sidebandMetadataConnectionStatus = SidebandMetadataConnectionStatus.CLOSED

                    // The count goes up once per scheduled retry, so with a limit of 3 the fourth
                    // failure in a row reports the error instead of retrying.
                    if (failedConnectionRetry < maxSidebandMetadataConnectionRetries)
                    {
                        failedConnectionRetry++
                        val nextDelay : Long = getNextSidebandMetadataConnectionRetryDelay()

                        defaultLogger.debug { "Schedule failed connection for failure $failedConnectionRetry " +
                                "for max retries $maxSidebandMetadataConnectionRetries with delay " +
                                "$nextDelay seconds" }

                        scheduleFailedConnectionRetry(nextDelay)
                    }
                    else {
                        val e = Error.create(264961,
                            it.value)

                        callback?.complete(Unit, e)
                    }
                }

            }
        }
    }

    /**
     * With an initial delay of 15, retry 1 waits 15 seconds, retry 2 waits 30 and retry 3 waits
     * 60. Later retries stay at 60 because the delay is no longer below the cap.
     */
    private fun getNextSidebandMetadataConnectionRetryDelay(): Long {

        //Skip doubling on first retry
        if(failedConnectionRetry != 1 && currentConnectionRetryDelay < MAX_FAILED_SIDEBAND_METADATA_CONNECTION_RETRY_DELAY_SEC) {
            // After that: double the delay while it is below the maximum
            currentConnectionRetryDelay *= 2
        }

        return currentConnectionRetryDelay
    }

    private fun handleCuePoint(it: StreamSidebandMetadata, cuePointName: String) {

        // The uppercased name is used only in log messages.
        val cuePoint = cuePointName.uppercase(Locale.getDefault())

        defaultLogger.debug { "$cuePoint Cue Point metadata: $it" }

        // This key must equal the value later passed to maybeProcessSidebandMetadata for the cue
        // point to fire.
        val streamPosition = it.timestampMs.normalizeTimestamp()

        defaultLogger.debug { "$cuePoint Cue Point Stream Position (Sec): $streamPosition" }

        // A zero position skips the collector and goes to the handler immediately.
        if (streamPosition == 0L) {
            defaultLogger.debug { "FOUND $cuePoint CUE POINT sideband metadata: $it\n\n for player stream position: $streamPosition" }
            streamSBMHandler(it)
        }
        else {
            cuePointEventsCollector[streamPosition] = it
        }

    }

    private fun parseEventMetadata(eventMetadataJSON: String): StreamSidebandMetadata? {
        // Moshi returns null for a JSON null payload, which the caller's let skips, while
        // malformed JSON makes it throw.
        return moshi.adapter(StreamSidebandMetadata::class.java).fromJson(eventMetadataJSON)
    }

    private fun sanitizeEventMetadata(eventMetadata: String): String {
        // Removes every occurrence of the token, not only a leading one.
        return eventMetadata.replace(SIDEBAND_METADATA_PROTOCOL_DATA_TOKEN, "")
    }

    /**
     * Retries are posted to the main looper, so each reconnect attempt starts on the main thread.
     */
    private val failedConnectionRetryHandler = Handler(Looper.getMainLooper())

    private fun scheduleFailedConnectionRetry(getNextSidebandMetadataConnectionRetryDelay: Long) {

        failedConnectionRetryHandler.postDelayed({

            defaultLogger.trace { "Retrying failed Sideband Metadata end point connection" }
            // Before each reconnect attempt the handler receives null.
            streamSBMHandler(null)
            establishSSEConnection()

        }, TimeUnit.SECONDS.toMillis(getNextSidebandMetadataConnectionRetryDelay))
    }

    internal fun maybeProcessSidebandMetadata(playerCurrentStreamPosition : Long) {

        defaultLogger.debug { "Playback Session Stream Position (Sec):  $playerCurrentStreamPosition" }

        // A cue point fires only when this exact position is passed in, and positions skipped
        // between calls stay in the map until stop().
        cuePointEventsCollector[playerCurrentStreamPosition]?.let {
            cuePointEventsCollector.remove(playerCurrentStreamPosition)
            defaultLogger.debug { "FOUND CUE POINT sideband metadata: $it\n\n for player stream position:  $playerCurrentStreamPosition" }
            streamSBMHandler(it)
        }
    }

    internal fun start(callback: Callback<Unit, Error>) {
        this.callback = callback
        establishSSEConnection()
    }

    internal fun stop() {
        // Closes the event stream and drops queued cue points so they cannot fire after stopping.
        // Resetting to CLOSED lets a later start() connect again.
        httpSSEClient.release()
        cuePointEventsCollector.clear()
        // Cancels every delayed retry still queued, so none reconnects after stopping.
        failedConnectionRetryHandler.removeCallbacksAndMessages(null)
        sidebandMetadataConnectionStatus = SidebandMetadataConnectionStatus.CLOSED
    }
}
