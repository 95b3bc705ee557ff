/*
 * Ties a stream concurrency reservation to the lifecycle of a ComposablePlayer. At construction it
 * adds a pre-load step, two state-change steps and a stream-ended listener to the player. These
 * put the stream to reserve it, delete it on pause, idle or end, and start or stop a heartbeat.
 * The heartbeat is a HandlerThread whose handler re-posts itself every sync interval and launches
 * a put on a Main-dispatched coroutine scope. Every put goes through putStreamAndHandleResult,
 * which counts consecutive failures and aborts the player on a server-category error or once the
 * configured failure limit is reached.
 */
package com.ixletor.vstb7.streamconcurrency.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyFactory
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyManager
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * The implementation class of StreamConcurrencyManager interface
 *
 * @property player This is the player attached to the stream concurrency manager
 */
internal class StreamConcurrencyManagerImpl(
    override val player: ComposablePlayer,
    override val platformAuthorizer: PlatformAuthorizer,
    override val streamConcurrencyConfiguration: StreamConcurrencyManager.StreamConcurrencyConfiguration,
    override val heartbeatToken: String? = null
) : StreamConcurrencyManager {

    /**
     * The observable delegate sets this on each state assignment. It is true only when the new
     * playback state differs from the previous one, so configureStateChangeTask ignores repeated
     * reports of the same state.
     */
    internal var isPlaybackStateChanged = false
    /**
     * True between a PAUSED transition and the next STARTED. The stream is deleted on pause, so
     * STARTED must put it again and a following IDLE must not delete it a second time.
     */
    private var isPlaybackPaused = false
    /**
     * Counts consecutive put failures; any successful put resets it to zero.
     */
    private var numberOfStreamPutFailures = 0

    @Volatile
    private var isStreamConcurrencyHeartbeatSyncStarted = false
    private var streamConcurrencyHeartbeatSyncHandlerThread: HandlerThread? = null
    private var streamConcurrencyHeartbeatSyncHandler: StreamConcurrencyHeartbeatSyncHandler? = null
    /**
     * SupervisorJob keeps one failed put or delete coroutine from cancelling the others.
     * Dispatchers.Main means heartbeat puts launched from the background handler run on the main
     * thread.
     */
    private var coroutineScope: CoroutineScope? =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Starts at IDLE, so a first report of IDLE counts as no change.
     */
    private var playbackStateChangeObserver: PlaybackState by Delegates.observable(
        PlaybackState.IDLE
    ) { _, oldValue, newValue ->
        isPlaybackStateChanged = oldValue != newValue
    }

    internal val streamConcurrencyService: StreamConcurrencyService =
        StreamConcurrencyFactory.createStreamConcurrencyService(
            streamConcurrencyConfiguration.streamConcurrencyEndPointURL,
            platformAuthorizer
        )

    private val internalPlayerListener = object : Player.Listener {
        override fun onStreamEnded() {
            logger.trace { "Stream deleted on playback ended" }
            // The delete is launched, not awaited, so the heartbeat stops without waiting for the
            // delete to finish.
            coroutineScope?.launch {
                streamConcurrencyService.deleteStream(streamConcurrencyConfiguration.platformClient)
            }
            val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
            if (isSyncStarted) {
                stopStreamConcurrencyHeartbeatSync()
            }
        }
    }

    init {
        configureStreamConcurrency()
        player.addListener(internalPlayerListener)
    }

    private fun configureStreamConcurrency() {
        configurePreLoadTask()
        configureHeartBeatTask()
        configureStateChangeTask()
    }

    private fun configurePreLoadTask() {
        // The stream is reserved before load only when this is set. Otherwise the first put comes
        // from the heartbeat, one interval after STARTED.
        if (streamConcurrencyConfiguration.reserveStreamOnPlayerLoad) {
            player.addPreLoadStep {
                logger.trace { "preload stream put" }
                putStreamAndHandleResult(
                    streamConcurrencyService,
                    streamConcurrencyConfiguration.platformClient,
                    player,
                    heartbeatToken
                )
            }
        }
    }

    private fun configureHeartBeatTask() {
        // This step reacts to every state report, not only to changes. When STARTED is reported
        // repeatedly, only the started flag keeps a second HandlerThread from being created.
        player.addStateChangeStep { currentPlayer: Player ->
            when (currentPlayer.playbackState) {
                PlaybackState.STARTED -> {
                    val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
                    if (!isSyncStarted) {
                        //start heart beat
                        startStreamConcurrencyHeartbeatSync()
                    }
                }
                // In this step only STOPPING stops the heartbeat; PAUSED, IDLE and stream end stop
                // it from the other step and the listener.
                PlaybackState.STOPPING -> {
                    val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
                    if (isSyncStarted) {
                        stopStreamConcurrencyHeartbeatSync()
                    }
                }
                else -> {}
            }
        }
    }

    private fun configureStateChangeTask() {
        player.addStateChangeStep { currentPlayer: Player ->
            this@StreamConcurrencyManagerImpl.playbackStateChangeObserver =
                currentPlayer.playbackState
            // Returns early when the state equals the previous one. For example, PAUSED reported
            // twice deletes the stream only once.
            if (!isPlaybackStateChanged) return@addStateChangeStep
            when (currentPlayer.playbackState) {
                PlaybackState.STARTED -> {
                    // Same guard as in the heartbeat step, so whichever step handles STARTED
                    // second finds the flag set and does not start another thread.
                    val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
                    if (!isSyncStarted) {
                        //start heart beat
                        startStreamConcurrencyHeartbeatSync()
                    }
                    // Example: STARTED, PAUSED, STARTED. The pause deletes the stream and stops
                    // the heartbeat; the second STARTED restarts the heartbeat, puts the stream
                    // again and clears the flag.
                    if (isPlaybackPaused) {
                        logger.trace { "stream put when playback state changed to ${currentPlayer.playbackState}" }
                        putStreamAndHandleResult(
                            streamConcurrencyService,
                            streamConcurrencyConfiguration.platformClient,
                            player,
                            heartbeatToken
                        )
                        isPlaybackPaused = false
                    }
                }
                PlaybackState.PAUSED -> {
                    logger.trace { "stream deleted when playback state changed to ${currentPlayer.playbackState}" }
                    streamConcurrencyService.deleteStream(streamConcurrencyConfiguration.platformClient)
                    val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
                    if (isSyncStarted) {
                        stopStreamConcurrencyHeartbeatSync()
                    }
                    isPlaybackPaused = true
                }
                // After a pause the stream is already deleted, so IDLE deletes only when no pause
                // came before it; isPlaybackPaused stays true until the next STARTED.
                PlaybackState.IDLE -> {
                    if (!isPlaybackPaused) {
                        logger.trace { "stream deleted when playback state changed to ${currentPlayer.playbackState}" }
                        streamConcurrencyService.deleteStream(streamConcurrencyConfiguration.platformClient)
                        val isSyncStarted = isStreamConcurrencyHeartbeatSyncStarted
                        if (isSyncStarted) {
                            stopStreamConcurrencyHeartbeatSync()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    suspend fun putStreamAndHandleResult(
        streamConcurrencyService: StreamConcurrencyService,
        platformClient: PlatformClient,
        player: ComposablePlayer,
        heartbeatToken: String? = null
    ) {
        // Suspends until putStream returns. The failure value is cast to Error, so a failure
        // carrying any other type throws here.
        when (val result = streamConcurrencyService.putStream(platformClient, heartbeatToken)) {
            is Result.Failure -> {
                numberOfStreamPutFailures++
                val error = result.value as Error
                logger.error { "putStream failed with $error" }
                // 131072 is the server error category
                val isServerError = error.doesBelongToCategory(131072)
                logger.error { "Is Server Error: $isServerError" }
                // Example with a limit of 3: two failures leave the count at 2, and playback
                // continues unless the error is server-category. A third failure gives 3 >= 3 and
                // aborts; a success between failures resets the count to 0.
                val isMaxFailuresReached = numberOfStreamPutFailures >=
                        streamConcurrencyConfiguration.streamConcurrencyMaxAllowedFailures
                logger.trace { "Is Max Failures Reached: $isMaxFailuresReached" }
                if (isServerError || isMaxFailuresReached) {
                    logger.trace { "Stopping Stream Concurrency sync and aborting playback." }
                    // Aborting does not stop the heartbeat itself. This class stops it only on
                    // STOPPING, PAUSED, IDLE or stream end.
                    player.abort(error)
                }
            }
            is Result.Success -> {
                numberOfStreamPutFailures = 0
                logger.trace { "putStream succeeded" }
            }
        }
    }

    private fun startStreamConcurrencyHeartbeatSync() {
        val handlerThreadName = ComposablePlayer::class.java.simpleName
        // run the heartbeat on a background-priority thread
        streamConcurrencyHeartbeatSyncHandlerThread =
            HandlerThread(handlerThreadName, Process.THREAD_PRIORITY_BACKGROUND)
        // The thread must be started before its looper is read below, because getLooper returns
        // null for a thread that is not alive.
        streamConcurrencyHeartbeatSyncHandlerThread?.start()
        isStreamConcurrencyHeartbeatSyncStarted = true
        streamConcurrencyHeartbeatSyncHandler =
            StreamConcurrencyHeartbeatSyncHandler(
                streamConcurrencyHeartbeatSyncHandlerThread!!.looper,
                streamConcurrencyService,
                streamConcurrencyConfiguration.platformClient,
                streamConcurrencyConfiguration.streamConcurrencySyncIntervalMs
            )
        logger.trace { "Starting Stream Concurrency Heartbeat" }
        // The first message is delayed by one interval, so the first heartbeat put waits a full
        // streamConcurrencySyncIntervalMs.
        streamConcurrencyHeartbeatSyncHandler?.scheduleStreamConcurrencyHeartbeatSync()
    }

    private fun stopStreamConcurrencyHeartbeatSync() {
        logger.trace { "Stopping Stream Concurrency Heartbeat" }
        // quit drops the messages still queued on the looper, which cancels the pending heartbeat.
        // A put already launched on the coroutine scope still runs.
        streamConcurrencyHeartbeatSyncHandlerThread?.takeIf { it.isAlive }?.quit()
        streamConcurrencyHeartbeatSyncHandlerThread = null
        streamConcurrencyHeartbeatSyncHandler = null
        // Clearing the flag lets the next STARTED build a fresh thread and handler, because a
        // HandlerThread that has quit cannot be restarted.
        isStreamConcurrencyHeartbeatSyncStarted = false
    }

    /**
     * Handler that periodically sends the stream concurrency heartbeat
     *
     * @param looper Looper to run the handler on
     * @property streamConcurrencyService
     * @property platformClient
     * @property streamConcurrencySyncIntervalMs Time interval between each heartbeat
     *
     * @see Handler
     */
    inner class StreamConcurrencyHeartbeatSyncHandler(
        looper: Looper,
        private val streamConcurrencyService: StreamConcurrencyService,
        private val platformClient: PlatformClient,
        private val streamConcurrencySyncIntervalMs: Long
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Runs on the heartbeat thread but launches the put on the Main scope and reschedules
            // at once. The interval is therefore measured between messages and does not wait for
            // the put to finish.
            coroutineScope?.launch {
                logger.trace { "heartbeat stream put" }
                putStreamAndHandleResult(
                    streamConcurrencyService,
                    streamConcurrencyConfiguration.platformClient,
                    player,
                    heartbeatToken
                )
            }
            scheduleStreamConcurrencyHeartbeatSync()
        }

        internal fun scheduleStreamConcurrencyHeartbeatSync() {
            logger.trace { "Scheduling next Stream Concurrency Heartbeat" }
            // Every heartbeat message uses what = 0, and handleMessage does not read the message
            // contents.
            this.sendEmptyMessageDelayed(0, this.streamConcurrencySyncIntervalMs)
        }
    }
}
