package com.ixletor.vstb7.streamconcurrency

import android.os.HandlerThread
import android.os.Process
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.streamconcurrency.internal.logger
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Utilities to create (in a minimalistic way) and use Playback Tasks related to Stream Concurrency operation
 * for various Player operations.
 */

/**
 * Coroutine scope for player's stream concurrency service.
 */
var coroutineScope: CoroutineScope? = null

/**
 * Handler that runs the periodic stream concurrency heartbeat.
 *
 * To start the heartbeat checks, use [startStreamConcurrencyHeartbeatSync]
 */
private var streamConcurrencyHeartbeatSyncHandler: StreamConcurrencyHeartbeatSyncHandler? = null

/**
 * Handler thread to run [streamConcurrencyHeartbeatSyncHandler]
 */
private var streamConcurrencyHeartbeatSyncHandlerThread: HandlerThread? = null

/**
 * Flag to track the state of stream concurrency heartbeat sync.
 */
@Volatile
private var isStreamConcurrencyHeartbeatSyncStarted: Boolean = false

/**
 * Stream Concurrency service instance which is used to monitor the current state.
 *
 * This will be configured during one of the [configureStreamConcurrencyTasks] or
 * [configureHeartBeatTask] calls.
 */
private var preferredStreamConcurrencyService: StreamConcurrencyService? = null

/**
 * Platform Client instance which is used to perform the execution.
 *
 * This will be configured during one of the [configureStreamConcurrencyTasks] or
 * [configureHeartBeatTask] calls.
 */
private var preferredPlatformClient: PlatformClient? = null

/**
 * Interval duration in milliseconds between consecutive runs of the Stream Concurrency service.
 *
 * To change the interval duration, use one of the [configureStreamConcurrencyTasks] or
 * [configureHeartBeatTask] function.
 */
private var preferredStreamConcurrencySyncIntervalMs: Long = 5_000

/**
 * Used to determine whether playback is paused.
 * This ensures a new stream is put when the player resumes playback.
 */
private var isPlaybackPaused = false

/**
 * Tracks if the playback state has changed during the active session.
 * We are using this to monitor any state changes that may signal whether we are in the same session as before or not.
 */
private var isPlaybackStateChanged = false

// Whether the heartbeat is the only stream concurrency task configured for the player.
private var isOnlyStreamConcurrencyHeartbeatNeeded = true

/**
 * Tracks the hashcodes of the players for which Stream Concurrency reset has been completed.
 */
private var streamConcurrencyResetCompleted: MutableList<Int> = mutableListOf()

/**
 * Observes changes to the playback state. When a new state is set, it triggers the `isPlaybackStateChanged` flag
 * to notify other parts of the code that the playback state has changed.
 */
private var playbackStateChangeObserver: PlaybackState
        by Delegates.observable(PlaybackState.IDLE) { _, oldValue, newValue ->
            // Set `true` when the new value differs from the old value
            isPlaybackStateChanged = oldValue != newValue
        }

/**
 * Configures the stream concurrency heartbeat and stops it when the [ComposablePlayer] stops.
 *
 * @param streamConcurrencyService The [StreamConcurrencyService] argument to be used in Heartbeat
 * @param platformClient The [PlatformClient] argument to be used in Heartbeat
 * @param streamConcurrencySyncIntervalMs Interval between consecutive runs of
 * [StreamConcurrencyService], set to the default value `5_000ms`
 */
fun ComposablePlayer.configureHeartBeatTask(
    streamConcurrencyService: StreamConcurrencyService,
    platformClient: PlatformClient,
    streamConcurrencySyncIntervalMs: Long = 5_000L,
) {
    // Reset runs only once per player hash code, and it clears every module-level field, including
    // coroutineScope. It must therefore run before the scope is created and before the preferred
    // values are stored.
    if (!streamConcurrencyResetCompleted.contains(this.hashCode())) {
        resetStreamConcurrency(this)
    }
    if (coroutineScope == null) {
        // A fresh scope is needed whenever a reset has just nulled it. Otherwise the existing
        // scope is shared by all configure calls.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    // These values must be stored before the heartbeat starts, because
    // startStreamConcurrencyHeartbeatSync reads them rather than taking parameters.
    preferredStreamConcurrencyService = streamConcurrencyService
    preferredPlatformClient = platformClient
    preferredStreamConcurrencySyncIntervalMs = streamConcurrencySyncIntervalMs

    // When called from configureStreamConcurrencyTasks, the flag is already false, so nothing
    // starts here. The heartbeat then starts from the STARTED branch of the state change step.
    if (isOnlyStreamConcurrencyHeartbeatNeeded && !isStreamConcurrencyHeartbeatSyncStarted) {
        startStreamConcurrencyHeartbeatSync(this)
    }

    // This stop applies whether or not other tasks are configured. Only the STARTED branch of
    // configureStateChangeTask restarts it.
    addStateChangeStep { playerState ->
        when (playerState.playbackState) {
            PlaybackState.STOPPING -> {
                if (isStreamConcurrencyHeartbeatSyncStarted) {
                    stopStreamConcurrencyHeartbeatSync()
                }
            }

            else -> { /* do nothing */
            }
        }
    }
}

/**
 * Adds a preLoad step that puts the stream on each [ComposablePlayer] preLoad.
 *
 * The player is aborted if [StreamConcurrencyService.putStream] fails with an error of the
 * concurrency category.
 *
 * @param streamConcurrencyService        Stream Concurrency Service to be used for the preLoad Step
 * @param platformClient                  Platform Client to be used for the preLoad Step
 */
fun ComposablePlayer.configurePreLoadTask(
    streamConcurrencyService: StreamConcurrencyService,
    platformClient: PlatformClient,
) {
    if (!streamConcurrencyResetCompleted.contains(this.hashCode())) {
        resetStreamConcurrency(this)
    }

    if (coroutineScope == null) {
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    addPreLoadStep {
        logger.trace { "preload stream put" }
        putStreamAndHandleResult(streamConcurrencyService, platformClient, this)
    }
}

/**
 * Configures the player to pause or resume based on playback state changes for stream concurrency.
 */
fun ComposablePlayer.configureStateChangeTask(
    streamConcurrencyService: StreamConcurrencyService,
    platformClient: PlatformClient,
) {
    if (!streamConcurrencyResetCompleted.contains(this.hashCode())) {
        resetStreamConcurrency(this)
    }

    if (coroutineScope == null) {
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    // Assigning the observer updates isPlaybackStateChanged. The same state reported twice in a
    // row therefore leaves the stream untouched.
    addStateChangeStep { playerState ->
        // Update the playback state observer with the current playback state
        playbackStateChangeObserver = playerState.playbackState

        // Return if the playback state hasn't changed to manage the stream concurrency
        if (!isPlaybackStateChanged) {
            return@addStateChangeStep
        }

        // Stream calls are no longer limited to the heartbeat
        isOnlyStreamConcurrencyHeartbeatNeeded = false
        // Any real state change marks this player as using more than the heartbeat. From then on,
        // STARTED may restart the heartbeat.
        when (playerState.playbackState) {
            PlaybackState.PAUSED -> {
                logger.trace { "stream deleted when playback state changed to ${this.playbackState}" }

                // Delete the stream if the player is paused and stop the heartbeat.
                streamConcurrencyService.deleteStream(platformClient)
                if (isStreamConcurrencyHeartbeatSyncStarted) {
                    stopStreamConcurrencyHeartbeatSync()
                }
                // The stream is already deleted at this point. This flag makes STARTED put it
                // again and stops IDLE from deleting it a second time.
                isPlaybackPaused = true
            }

            PlaybackState.IDLE -> {
                // Delete the stream if the player is transitioning to `IDLE` from a non-paused state
                if (!isPlaybackPaused) {
                    logger.trace { "stream deleted when playback state changed to ${this.playbackState}" }
                    streamConcurrencyService.deleteStream(platformClient)
                    if (isStreamConcurrencyHeartbeatSyncStarted) {
                        stopStreamConcurrencyHeartbeatSync()
                    }
                }
            }

            PlaybackState.STARTED -> {
                // Restart the heartbeat if it was stopped and other stream concurrency tasks are configured.
                if (!isOnlyStreamConcurrencyHeartbeatNeeded && !isStreamConcurrencyHeartbeatSyncStarted) {
                    // The heartbeat restarts only when it was stopped and other tasks are
                    // configured. A heartbeat-only setup is never restarted here.
                    startStreamConcurrencyHeartbeatSync(this)
                }

                // Put the stream again if playback was paused
                if (isPlaybackPaused) {
                    logger.trace { "stream put when playback state changed to ${this.playbackState}" }
                    putStreamAndHandleResult(streamConcurrencyService, platformClient, this)
                    // The flag is cleared after the put whatever its result, so the next STARTED
                    // does not put again.
                    isPlaybackPaused = false
                }
            }

            else -> { /* do nothing */
            }
        }
    }
}

/**
 * Refer to [configurePreLoadTask], [configureStateChangeTask], [configureHeartBeatTask].
 *
 * @param streamConcurrencyService Stream Concurrency Service to be used
 * for all the Steps and the heartbeat Task
 * @param platformClient Platform Client to be used for all the Steps and the heartbeat Task
 * @param streamConcurrencySyncIntervalMs Interval between consecutive runs of
 * [StreamConcurrencyService], set to the default value `5_000ms`
 */
fun ComposablePlayer.configureStreamConcurrencyTasks(
    streamConcurrencyService: StreamConcurrencyService,
    platformClient: PlatformClient,
    streamConcurrencySyncIntervalMs: Long = 5_000L,
) {
    // Running the reset here records this player's hash code. As a result, the three nested
    // configure calls below skip the reset and keep isOnlyStreamConcurrencyHeartbeatNeeded false.
    if (!streamConcurrencyResetCompleted.contains(this.hashCode())) {
        resetStreamConcurrency(this)
    }

    if (coroutineScope == null) {
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    // Other stream concurrency tasks are configured, so the heartbeat is not the only one.
    isOnlyStreamConcurrencyHeartbeatNeeded = false

    // Adds preloading stream actions before playback starts.
    configurePreLoadTask(streamConcurrencyService, platformClient)

    // Starts the heartbeat task to keep the stream alive.
    configureHeartBeatTask(
        streamConcurrencyService,
        platformClient,
        streamConcurrencySyncIntervalMs
    )

    // Configures the player to pause or resume playback on state changes for stream concurrency.
    configureStateChangeTask(streamConcurrencyService, platformClient)
}

/**
 * An utility that handles result of `putStream` call and aborts the player if necessary.
 *
 * @param streamConcurrencyService Stream Concurrency Service to be used for `putStream` call
 * @param platformClient Platform Client to be used for `putStream` call
 * @param player A reference to the player, in case an `abort` call is needed
 */
internal suspend fun putStreamAndHandleResult(
    streamConcurrencyService: StreamConcurrencyService,
    platformClient: PlatformClient,
    player: ComposablePlayer,
) {
    // Only Success and Failure are handled. Success is only logged.
    when (val result = streamConcurrencyService.putStream(platformClient)) {
        is Result.Success -> {
            logger.trace { "putStream succeeded" }
        }

        is Result.Failure -> {
            logger.error { "putStream failed with ${result.value}" }
            // Abort playback for errors of this category
            if (result.value.doesBelongToCategory(131072)) {
                player.abort(result.value)
            }
        }
    }
}

/**
 * Resets stream concurrency playback logic and adds the player's hashcode
 * to indicate that initialization is complete for this player.
 * @param player The player whose stream concurrency is to be reset.
 */
private fun resetStreamConcurrency(player: ComposablePlayer) {
    // This restores the same defaults the fields are declared with, so each new player starts from
    // a known state.
    isPlaybackPaused = false
    preferredStreamConcurrencySyncIntervalMs = 5_000
    preferredStreamConcurrencyService = null
    preferredPlatformClient = null
    // Every caller recreates the scope right after this reset when it finds it null.
    coroutineScope?.cancel()
    coroutineScope = null
    isPlaybackStateChanged = false
    playbackStateChangeObserver = PlaybackState.IDLE
    isOnlyStreamConcurrencyHeartbeatNeeded = true
    isStreamConcurrencyHeartbeatSyncStarted = false
    streamConcurrencyHeartbeatSyncHandler = null
    streamConcurrencyHeartbeatSyncHandlerThread?.quit()
    streamConcurrencyHeartbeatSyncHandlerThread = null
    // The recorded hash code makes later configure calls for the same player skip this reset.
    streamConcurrencyResetCompleted.add(player.hashCode())
    logger.trace { "Stream Concurrency reset completed for player ${player.hashCode()}" }
}

private fun startStreamConcurrencyHeartbeatSync(player: ComposablePlayer) {
    // The background-priority thread is started before the handler is built, because the handler
    // needs its looper.
    streamConcurrencyHeartbeatSyncHandlerThread =
        HandlerThread(ComposablePlayer::class.java.simpleName, Process.THREAD_PRIORITY_BACKGROUND)
            .apply { start() }
            .also { isStreamConcurrencyHeartbeatSyncStarted = true }
    // A handler is built only when both the service and the client were configured. Otherwise it
    // stays null and no heartbeat is scheduled.
    streamConcurrencyHeartbeatSyncHandler =
        preferredStreamConcurrencyService?.takeIf { preferredPlatformClient != null }?.let {
            StreamConcurrencyHeartbeatSyncHandler(
                streamConcurrencyHeartbeatSyncHandlerThread!!.looper,
                streamConcurrencyService = it,
                platformClient = preferredPlatformClient!!,
                streamConcurrencySyncIntervalMs = preferredStreamConcurrencySyncIntervalMs,
                player = player
            )
        }
    logger.trace { "Starting Stream Concurrency Heartbeat" }
    streamConcurrencyHeartbeatSyncHandler?.scheduleNextHeartbeat()
}

private fun stopStreamConcurrencyHeartbeatSync() {
    logger.trace { "Stopping Stream Concurrency Heartbeat" }
    // Quitting the looper discards any pending heartbeat messages. A thread that is no longer
    // alive is skipped.
    streamConcurrencyHeartbeatSyncHandlerThread?.takeIf {
        it.isAlive
    }?.apply {
        quit()
    }
    // Clearing these fields makes the next start create a fresh thread and handler instead of
    // reusing a quit one.
    streamConcurrencyHeartbeatSyncHandlerThread = null
    streamConcurrencyHeartbeatSyncHandler = null
    isStreamConcurrencyHeartbeatSyncStarted = false
}
