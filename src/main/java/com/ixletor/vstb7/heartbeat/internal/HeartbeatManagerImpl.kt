/*
 * Keeps a player's heartbeat requests and its stream-concurrency record in step with playback. The
 * manager registers pre-load, state-change and heartbeat steps on the ComposablePlayer. Playback
 * state changes start or stop a HandlerThread whose HeartbeatSyncHandler posts delayed messages;
 * each message launches one heartbeat request, and a successful response rewrites the shared live,
 * program and 360-degree data and the token. Stream-record inserts and deletes either run directly
 * or wait in streamConcurrencyCallProcessor, which is drained one call per heartbeat step or
 * flushed all at once when sync stops. On each heartbeat step, live timeline checks read the
 * shared data and send timeline events to the player or stop it.
 */
package com.ixletor.vstb7.heartbeat.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.HeartbeatFactory
import com.ixletor.vstb7.heartbeat.HeartbeatManager
import com.ixletor.vstb7.heartbeat.HeartbeatService
import com.ixletor.vstb7.heartbeat.StreamConcurrencyService
import com.ixletor.vstb7.heartbeat.internal.action.BlackoutActionHandler
import com.ixletor.vstb7.heartbeat.internal.action.HeartbeatActionHandler
import com.ixletor.vstb7.heartbeat.internal.live.event.overflow.OverflowEventHandler
import com.ixletor.vstb7.heartbeat.internal.live.event.regular.RegularEventHandler
import com.ixletor.vstb7.heartbeat.internal.live.model.InternalProgramInfo
import com.ixletor.vstb7.heartbeat.internal.live.model.Live360DegreeStreamData
import com.ixletor.vstb7.heartbeat.internal.live.model.LiveStreamData
import com.ixletor.vstb7.heartbeat.internal.live.programswitch.LiveProgramSwitchHandler
import com.ixletor.vstb7.heartbeat.internal.live.threesixtydegree.Live360DegreeStreamHandler
import com.ixletor.vstb7.heartbeat.internal.model.LiveEventFinalizerID
import com.ixletor.vstb7.heartbeat.model.HeartbeatResponse
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.BlackoutMetadata
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.util.iso8601UTCDateToEpochTime
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The constructor's liveStreamData, internalProgramInfo and live360DegreeStreamData objects are
 * mutated in place, both by sanitizeHeartbeatManagerState and by every heartbeat response that
 * carries the matching fields.
 */
internal class HeartbeatManagerImpl(
  internal val context: HeartbeatManagerContext,
  heartbeatToken: String,
  override val player: ComposablePlayer,
  private val liveStreamData: LiveStreamData,
  private val internalProgramInfo: InternalProgramInfo,
  private val live360DegreeStreamData: Live360DegreeStreamData
) : HeartbeatManager {
    /**
     * Log message logged when the Heartbeat Manager is initialized.
     */
    internal object InitializingMessage: () -> String {
        override fun invoke(): String = "Initializing Heartbeat Manager"
    }

    /**
     * Log message logged when a playback ended event is received.
     */
    internal object PlaybackEndedMessage: () -> String {
        override fun invoke(): String = "Stopping heartbeat on playback ended"
    }


  /**
   * Sent with every heartbeat and every putStream. updateHeartbeatToken or a response's
   * heartbeatToken replaces it, and the following request uses the new value.
   */
  override var heartbeatToken: String = heartbeatToken
  /**
   * When true, deleteStreamRecordOnPlaybackInactive does nothing, and a pause leaves
   * isStreamConcurrencyDeletedRecordNext set.
   */
  override var multiStreamMode = context.heartbeatConfiguration.multiStreamMode
  /**
   * A missing configuration value counts as false, so insertStreamRecord then uses the putStream
   * variant without a content id.
   */
  private val trackViewersCount = context.heartbeatConfiguration.trackViewersCount ?: false
  /**
   * Reacts to stream end even when no state-change step reports it: it stops sync first, then
   * deletes the record only if one was inserted.
   */
  private val internalPlayerListener = object : Player.Listener {
    override fun onStreamEnded() {
      context.logger.trace { "Stream ended" }
      // The delete is launched after stopHeartbeatSync cancels the scope; the getter gives a
      // fresh scope for it.
      stopHeartbeatSync()
      if (isStreamConcurrencyDeletedRecordNext) {
        coroutineScope.launch {
          deleteStreamRecordOnPlaybackInactive()
        }
      }
    }
  }
  /**
   * Only the latest assignment matters. Each write sets isPlaybackStateChanged to whether the
   * value differed from the previous one, so writing STARTED twice in a row reports no change the
   * second time.
   */
  private var playbackStateChangeObserver: PlaybackState by Delegates.observable(
    PlaybackState.IDLE
  ) { _, oldValue, newValue ->
    isPlaybackStateChanged = oldValue != newValue
  }
  /**
   * SupervisorJob keeps one failing child coroutine from cancelling its siblings. The scope is
   * replaced, not reused, once stopHeartbeatSync cancels it.
   */
  private var internalCoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)
  /**
   * Every use goes through this getter, so code that runs after a cancel (flushes, the delete in
   * onStreamEnded, the next heartbeat) launches on a new active scope instead of a cancelled one.
   */
  private val coroutineScope: CoroutineScope
    get() {
      if (!internalCoroutineScope.isActive) {
        internalCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
      }
      return internalCoroutineScope
    }
  /**
   * Held while the sync thread starts and while one queued stream call is taken, so those two
   * steps never run at the same time.
   */
  private val mutex = Mutex()

  /**
   * Null when no stream-concurrency URL is configured; every insert and delete path then skips its
   * network call.
   */
  override var streamConcurrencyService =
    context.heartbeatConfiguration.streamConcurrencyEndPointURL?.let {
      HeartbeatFactory.createStreamConcurrencyService(
        streamConcurrencyEndPointURL = it,
        platformAuthorizer = context.platformAuthorizer
      )
    }
  /**
   * Built once from the context. If it is null, heartbeat() yields null, and neither sendHeartbeat
   * nor invokeSync reschedules.
   */
  override var heartbeatService: com.ixletor.vstb7.heartbeat.HeartbeatService? =
    HeartbeatFactory.createHeartbeatService(
      contentId = context.contentId,
      deviceId = context.deviceId,
      heartbeatEndPointUrl = context.heartbeatConfiguration.heartbeatEndPointURL,
      platformAuthorizer = context.platformAuthorizer,
      headers = context.headers,
      catalogType = context.catalogType,
      primaryContentId = context.primaryContentId
    )
  /**
   * Written only through playbackStateChangeObserver's observer; read by playerStateChangeStep to
   * ignore repeated reports of the same state.
   */
  internal var isPlaybackStateChanged = false
  /**
   * True after an insert that did not fail, meaning a record exists and a delete is due next. A
   * delete that did not fail resets it to false, and so does a pause outside multi-stream mode.
   */
  internal var isStreamConcurrencyDeletedRecordNext = false
  /**
   * A live thread means sync is running; isHeartbeatSyncStarted reads only this.
   */
  private var heartbeatSyncHandlerThread: HandlerThread? = null
  private var heartbeatSyncHandler: HeartbeatSyncHandler? = null

  // Additional handlers/helpers
  private var live360DegreeStreamHandler: Live360DegreeStreamHandler? =
    null

  private var liveProgramSwitchHandler: LiveProgramSwitchHandler? = null

  private var programBoundaryCheckerImpl: ProgramBoundaryCheckerImpl? =
    null

  // A queue will be used to hold on to stream concurrency calls
  private val streamConcurrencyCallProcessor = ArrayDeque<suspend () -> Unit>()

  init {
    context.logger.trace { "Initializing heartbeat manager" }

    // Runs before the handlers are built, so they and the boundary checker see epoch times paired
    // with the original ISO-8601 strings.
    sanitizeHeartbeatManagerState()

    // Without valid 360-degree data the handler stays null and handle360DegreeStream does nothing.
    if (Live360DegreeStreamHandler.assertValid360DegreeStreamData(live360DegreeStreamData, context.logger)) {
      live360DegreeStreamHandler =
        Live360DegreeStreamHandler()
    }

    liveProgramSwitchHandler =
        LiveProgramSwitchHandler(context.logger)

    // The checker gets a copy, so later changes to internalProgramInfo reach it only through
    // updateProgramInfo in applyResponse.
    if (internalProgramInfo.programStartTime?.first != null) {
      programBoundaryCheckerImpl = ProgramBoundaryCheckerImpl(
        internalProgramInfo.copy()) { programInfo ->
          player.send(StreamTimelineEvent.LIVE_PROGRAM_START, Action.NONE, programInfo)
      }
    }

    // These three steps are the only way the player drives this manager; each one calls a suspend
    // function in this class.
    player.addPreLoadStep {
      preLoadStep()
    }

    player.addStateChangeStep {
      playerStateChangeStep()
    }

    player.addHeartBeatStep {
      heartbeatStep()
    }

    player.addListener(internalPlayerListener)
  }

  /**
   * The launch returns at once, so loading is not held up by the network call; an insert failure
   * instead aborts the player inside insertStreamRecord.
   */
  private suspend fun preLoadStep() {
    coroutineScope.launch {
      insertStreamRecordOnPlaybackActive()
    }
  }

  private suspend fun playerStateChangeStep() {
    playbackStateChangeObserver = player.playbackState
    // Repeated reports of an unchanged state end here, so a second STARTED does not queue a second
    // insert.
    if (!isPlaybackStateChanged) return
    when (player.playbackState) {
      PlaybackState.IDLE -> {
        if (isStreamConcurrencyDeletedRecordNext) {
          // Awaited inline here, unlike PAUSED, so the delete finishes before stopHeartbeatSync
          // cancels the scope.
          deleteStreamRecordOnPlaybackInactive()
        }
        stopHeartbeatSync()
        context.logger.trace { "Stopped heartbeat, playback state: ${player.playbackState}" }
      }
      PlaybackState.PAUSED -> {
        if (isStreamConcurrencyDeletedRecordNext) {
          // Queued rather than awaited. The stopHeartbeatSync call just below flushes the queue on
          // a fresh scope, so the delete still runs right away.
          streamConcurrencyCallProcessor.addFirst(::deleteStreamRecordOnPlaybackInactive)
          // Marks the record as gone before the delete completes, so the next STARTED queues a new
          // insert. In multi-stream mode the flag stays true and no insert is queued.
          if (!multiStreamMode) isStreamConcurrencyDeletedRecordNext = false
        }
        stopHeartbeatSync()
        context.logger.trace { "Stopped heartbeat, playback state: ${player.playbackState}" }
      }
      PlaybackState.STARTED -> {
        if (!isStreamConcurrencyDeletedRecordNext) {
          // The insert is taken from the queue on a later heartbeat step, one call per step.
          streamConcurrencyCallProcessor.addFirst(::insertStreamRecordOnPlaybackActive)
        }
        // A paused-then-resumed player gets a new thread because the old one was quit and nulled
        // on pause.
        if (!isHeartbeatSyncStarted()) {
          mutex.withLock { startHeartbeatSync(player) }
        }
      }
      PlaybackState.STOPPING -> {
        if (isStreamConcurrencyDeletedRecordNext) {
          // Same order as IDLE: the awaited delete comes before the scope is cancelled.
          deleteStreamRecordOnPlaybackInactive()
        }
        stopHeartbeatSync()
        context.logger.trace { "Stopped heartbeat, playback state: ${player.playbackState}" }
      }
      else -> {}
    }
  }

  /**
   * Timeline events are checked before the queue is touched, and the playhead reaches the boundary
   * checker last, after any queued call has been launched.
   */
  private suspend fun heartbeatStep() {
    checkForStreamTimelineEvents()
    mutex.withLock {
      // Launches at most one queued call per step. For example, with an insert and a delete both
      // queued, two steps are needed unless a stop flushes them first.
      processStreamConcurrencyCalls()
    }
    programBoundaryCheckerImpl?.updatePlayheadPosition(player.currentEpochTimeMs)
  }

  private fun checkForStreamTimelineEvents() {
    // Non-live playback raises no timeline events at all.
    if (player.isLive) {
      handle360DegreeStream()
      // A null eventType means channel playback. Any event type other than "overflow" or "regular"
      // gets no event handling, though 360-degree checks still run.
      if (liveStreamData.eventType == null) {
        handleChannelProgramEnd()
      } else if (liveStreamData.eventType == "overflow") {
        handleOverflowLiveEvent()
      } else if (liveStreamData.eventType == "regular") {
        handleRegularLiveEvent()
      }
    }
  }

  /**
   * Invokes the stream concurrency service's deleteStream within a coroutine and emits its result.
   */
  private fun deleteStreamRecord(streamConcurrencyService: StreamConcurrencyService): Flow<Result<Unit, Error>> {
    return flow<Result<Unit, Error>> {
      // Running in the scope's context ties the request to the scope's job, so cancelling the
      // scope also cancels a delete that is still running.
      val error = withContext(coroutineScope.coroutineContext) {
        streamConcurrencyService.deleteStream(
          deviceId = context.deviceId
        )
      }
      emit(error)
    }.flowOn(Dispatchers.Default)
  }

  /**
   * Deletes the stream record, unless multi-stream mode is enabled.
   */
  internal suspend fun deleteStreamRecordOnPlaybackInactive() {
    // In multi-stream mode the record is kept, and the flag is left unchanged.
    if (!multiStreamMode) {
      streamConcurrencyService?.let {
        withContext(coroutineScope.coroutineContext) {
          deleteStreamRecord(it).collect { result ->
            if (result !is Result.Failure) {
              // Only an explicit Failure keeps the flag set; a later IDLE, STOPPING or stream end
              // then tries the delete again.
              isStreamConcurrencyDeletedRecordNext = false
            }
          }
        }
      }
    }
  }

  /**
   * The callback maps availability to one of two events. When and how often it fires is decided by
   * Live360DegreeStreamHandler.
   */
  private fun handle360DegreeStream() {
    live360DegreeStreamHandler
      ?.handleStream(player.currentEpochTimeMs, live360DegreeStreamData, context.logger) { available ->
        if (available) {
          player.send(StreamTimelineEvent.LIVE_360_AVAILABLE, Action.NONE)
        } else {
          player.send(StreamTimelineEvent.LIVE_360_UNAVAILABLE, Action.NONE)
        }
      }
  }

  private fun handleChannelProgramEnd() {
        // The callback first stops the player if asked, then sends LIVE_PROGRAM_END with the
        // action matching the finalizer id; other ids only take effect through willStopPlayer.
        liveProgramSwitchHandler?.handleProgramSwitch(player.currentEpochTimeMs, liveStreamData, context.heartbeatConfiguration
    ) { programEndFinalizerId, willStopPlayer ->
      if (willStopPlayer) {
        player.stop()
      }

      when (programEndFinalizerId) {
        LiveEventFinalizerID.PROGRAM_END_ACTION_START_PLAYBACK -> {
          player.send(StreamTimelineEvent.LIVE_PROGRAM_END, Action.START_PLAYBACK)
        }
        LiveEventFinalizerID.PROGRAM_END_ACTION_NONE -> {
          player.send(StreamTimelineEvent.LIVE_PROGRAM_END, Action.NONE)
        }
        else -> {}
      }
    }
  }

  private fun handleOverflowLiveEvent() {
    // Maps each overflow finalizer id to one timeline event. Ids that match no branch send
    // nothing.
    OverflowEventHandler.handleEvent(
      player.currentEpochTimeMs,
      liveStreamData,
      context.heartbeatConfiguration,
      context.logger
    ) { overflowEventFinalizerId ->
      when (overflowEventFinalizerId) {
        LiveEventFinalizerID.EVENT_START_ACTION_START_PLAYBACK -> {
          player.send(StreamTimelineEvent.LIVE_EVENT_START, Action.START_PLAYBACK)
        }
        LiveEventFinalizerID.EVENT_END_ACTION_STOP_PLAYBACK -> {
          player.send(StreamTimelineEvent.LIVE_EVENT_END, Action.STOP_PLAYBACK)
        }
        LiveEventFinalizerID.OVERFLOW_EVENT_END_ACTION_NONE -> {
          // For this id the manager stops the player itself, and the event carries Action.NONE;
          // the STOP_PLAYBACK variant below leaves stopping to whoever handles the event.
          player.stop()
          player.send(StreamTimelineEvent.OVERFLOW_EVENT_END, Action.NONE)
        }
        LiveEventFinalizerID.OVERFLOW_EVENT_END_ACTION_STOP_PLAYBACK -> {
          player.send(StreamTimelineEvent.OVERFLOW_EVENT_END, Action.STOP_PLAYBACK)
        }
        else -> {}
      }
    }
  }

  private fun handleRegularLiveEvent() {
    // Same pattern as the overflow handler, limited to two end-of-event ids.
    RegularEventHandler.handleEvent(
      player.currentEpochTimeMs,
      liveStreamData,
      context.heartbeatConfiguration,
      context.logger
    ) { regularEventFinalizerId ->
      when (regularEventFinalizerId) {
        LiveEventFinalizerID.EVENT_END_ACTION_NONE -> {
          player.stop()
          player.send(StreamTimelineEvent.LIVE_EVENT_END, Action.NONE)
        }
        LiveEventFinalizerID.EVENT_END_ACTION_STOP_PLAYBACK -> {
          player.send(StreamTimelineEvent.LIVE_EVENT_END, Action.STOP_PLAYBACK)
        }
        else -> {}
      }
    }
  }

  /**
   * Returns null when no putStream result came back at all; in that case the flag is still set to
   * true below, because only a Failure counts as an error.
   */
  internal suspend fun insertStreamRecord(streamConcurrencyService: StreamConcurrencyService): Result<Unit, Error>? {
    var maybeError: Result<Unit, Error>? = null

    val primaryContentId = context.primaryContentId
    // With a primary content id, the first put sends device, content, catalog type, primary id and
    // token.
    if (primaryContentId != null) {
      maybeError = streamConcurrencyService.putStream(
        context.deviceId,
        context.contentId,
        context.catalogType,
        primaryContentId,
        heartbeatToken
      )
    }

    // The plain put runs only when the first put returned nothing. For example, with
    // primaryContentId null and trackViewersCount false, only putStream(deviceId, heartbeatToken)
    // is sent.
    if (maybeError == null) {
      maybeError = if (!trackViewersCount) {
        streamConcurrencyService.putStream(
          deviceId = context.deviceId,
          heartbeatToken = heartbeatToken
        )
      } else {
        streamConcurrencyService.putStream(
          deviceId = context.deviceId,
          contentId = context.contentId,
          heartbeatToken = heartbeatToken
        )
      }
    }

    if (maybeError is Result.Failure) {
      context.logger.trace { "Failed to insert stream record: $maybeError" }
      // Any insert Failure aborts playback with this fixed error, whichever putStream produced it.
      player.abort(
        Error.create(
          4194828,
          "Aborted player load because of failure when inserting stream record for ${context.deviceId}"
        )
      )
    } else {
      context.logger.trace { "Inserted stream record for ${context.deviceId}" }
      isStreamConcurrencyDeletedRecordNext = true
    }

    return maybeError
  }

  /**
   * Returns without a call when no stream-concurrency service is configured; the insert result
   * itself is not returned here.
   */
  internal suspend fun insertStreamRecordOnPlaybackActive() {
    streamConcurrencyService?.let {
      withContext(coroutineScope.coroutineContext) {
        insertStreamRecord(it)
      }
    }
  }

  private fun isHeartbeatSyncStarted(): Boolean {
    // A thread that was quit is no longer alive, so sync counts as stopped even before the
    // reference is nulled.
    return heartbeatSyncHandlerThread?.isAlive ?: false
  }

  private fun maybeFlushRemainingStreamConcurrencyCalls() {
    if (streamConcurrencyCallProcessor.size > 0) {
      // The snapshot lets the queue be cleared right away while the launched coroutine still runs
      // every call, in queue order.
      val copy = streamConcurrencyCallProcessor.toList()
      coroutineScope.launch {
        copy.forEach { streamConcurrencyCall -> streamConcurrencyCall() }
      }
      streamConcurrencyCallProcessor.clear()
      context.logger.trace { "Flushed remaining stream concurrency calls" }
    }
  }

  private fun processStreamConcurrencyCalls() {
    val streamConcurrencyCall = try {
      // An empty ArrayDeque makes removeFirst throw NoSuchElementException; that case is logged
      // here and nothing is launched.
      streamConcurrencyCallProcessor.removeFirst()
    } catch (e: Exception) {
      context.logger.error { "Failed to process stream concurrency calls: $e" }
      null
    }
    if (streamConcurrencyCall != null) {
      coroutineScope.launch {
        streamConcurrencyCall()
      }
    }
  }

  /**
   * Each time pair whose string is present and not blank is replaced with the same string plus its
   * epoch value. Null or blank strings are left as they are.
   */
  private fun sanitizeHeartbeatManagerState() {
    live360DegreeStreamData.streamStartTime?.let {
      if (!it.first.isNullOrBlank()) {
        live360DegreeStreamData.streamStartTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }
    live360DegreeStreamData.streamEndTime?.let {
      if (!it.first.isNullOrBlank()) {
        live360DegreeStreamData.streamEndTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }

    liveStreamData.streamStartTime?.let {
      if (!it.first.isNullOrBlank()) {
        liveStreamData.streamStartTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }
    liveStreamData.streamEndTime?.let {
      if (!it.first.isNullOrBlank()) {
        liveStreamData.streamEndTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }

    // The program id is always overwritten with the context's content id, whatever value it had
    // before.
    internalProgramInfo.programId.let {
      internalProgramInfo.programId = context.contentId
    }

    internalProgramInfo.programStartTime?.let {
      if (!it.first.isNullOrBlank()) {
        internalProgramInfo.programStartTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }
    internalProgramInfo.programEndTime?.let {
      if (!it.first.isNullOrBlank()) {
        internalProgramInfo.programEndTime = Pair(it.first!!, iso8601UTCDateToEpochTime(it.first!!))
      }
    }
  }


  private fun startHeartbeatSync(player: Player) {
    heartbeatSyncHandlerThread =
      HandlerThread(
        HeartbeatManagerImpl::class.java.simpleName,
        Process.THREAD_PRIORITY_BACKGROUND
      ).also { it.start() }
    // A HandlerThread's looper is read only after the thread has been started, which also() above
    // does.
    val looper = heartbeatSyncHandlerThread!!.looper

    heartbeatSyncHandler = HeartbeatSyncHandler(looper, player, this)
    // The first heartbeat goes out one full interval after start, not at once.
    heartbeatSyncHandler!!.scheduleNextHeartbeat()
    context.logger.trace { "Started heartbeat sync" }
  }

  /**
   * Called from state changes, the stream-end listener, heartbeat failures and response actions,
   * so it may run on the heartbeat coroutine as well as on the player's thread.
   */
  internal fun stopHeartbeatSync() {
    context.logger.trace { "Stopping heartbeat sync" }
    // This also cancels in-flight heartbeat requests launched from this scope. It comes before the
    // flush, so the flushed calls launch on a fresh scope (see coroutineScope) and are not cancelled.
    coroutineScope.cancel()

    try {
      maybeFlushRemainingStreamConcurrencyCalls()
    } catch (ex: Exception) {
      context.logger.error { "Failed to flush stream concurrency calls: $ex" }
    }

    heartbeatSyncHandlerThread?.let { thread ->
      if (thread.isAlive) {
        // Quitting the looper discards the pending delayed message, which ends the heartbeat
        // chain.
        thread.quit()
      }
    }

    // Nulling both references lets the next STARTED build a new thread and handler.
    heartbeatSyncHandlerThread = null
    heartbeatSyncHandler = null
  }

  /**
   * Takes effect from the next heartbeat or stream-record insert; a request already in flight
   * keeps the old token.
   */
  override fun updateHeartbeatToken(heartbeatToken: String) {
    this.heartbeatToken = heartbeatToken
  }

    /**
     * Runs the heartbeat sync and handles the responses of the heartbeat service.
     */
  internal class HeartbeatSyncHandler(
    looper: Looper,
    player: Player,
    private val heartbeatManager: HeartbeatManagerImpl
  ) :
    Handler(looper) {
    /**
     * A weak reference, so the handler does not keep the player alive; once the player is
     * collected, sendHeartbeat stops rescheduling.
     */
    private val playerRef = WeakReference(player)
    /**
     * Counts consecutive failures only, since every success resets it to zero before handling the
     * response.
     */
    private var failureCount = 0
        /**
         * Logs a specific type of failure for the heartbeat sync.
         * If the failure is caused by server error,
         * it will be logged using this message.
         */
        internal class FailureServerErrorMessage(
            private val serverError: Boolean
        ): () -> String {
            override fun invoke(): String = "Heartbeat failure due to Server Error?: $serverError"
        }

        /**
         * Logs a specific type of failure for the heartbeat sync.
         * If the failure is caused by maximum failed attempts reached,
         * it will be logged using this message.
         */
        internal class FailureMaxReachedMessage(
            private val maxReached: Boolean
        ): () -> String {
            override fun invoke(): String = "Heartbeat failure due to Maximum Failures Reached?:$maxReached"
        }

        /**
         * Logged when the heartbeat sync is stopped and playback is aborted.
         */
        internal object StopSyncMessage: () -> String {
            override fun invoke(): String = "Stopping Heartbeat sync and aborting playback."
        }

        /**
         * Logged when the next heartbeat is scheduled after a failure response.
         */
        internal object ScheduleFailureMessage: () -> String {
            override fun invoke(): String = "Scheduling next heartbeat on failure response"
        }

        /**
         * Logged when the next heartbeat is scheduled after a success response.
         */
        internal object ScheduleSuccessMessage: () -> String {
            override fun invoke(): String = "Scheduling next heartbeat on Success response"
        }

        /**
         * Handles blackout metadata: on an error it stops the heartbeat sync and
         * aborts playback, then it sends the blackout event to the player.
         */
        internal class BlackoutHandler(
            private val player: Player,
            private val syncHandler: HeartbeatSyncHandler
        ) {

            fun handleBlackout(blackoutMetadata: BlackoutMetadata, error: Error?) {
                if (error != null) {
                    syncHandler.heartbeatManager.stopHeartbeatSync()
                    player.abort(error)
                }
                player.send(StreamTimelineEvent.BLACKOUT, Action.NONE, blackoutMetadata)
            }
        }

        /**
         * Sends the heartbeat to the service and logs the results.
         */
        internal suspend fun invokeSync(
            player: Player,
            eventPlayer: Player
        ) {
            // A bookmark is only sent for non-live playback and when the configuration asks for it.
            val assetBookmark = if (!player.isLive && heartbeatManager.context.heartbeatConfiguration.recordBookmark) {
                player.currentTimeInWindowMs
            } else {
                null
            }

            // A null result, from a missing service, matches neither branch below, so no next
            // heartbeat is scheduled.
            val result = heartbeatManager.heartbeatService?.heartbeat(
                heartbeatToken = heartbeatManager.heartbeatToken,
                offsetMs = assetBookmark
            )

            heartbeatManager.context.logger.trace(ResponseMessage(result))

            when (result) {
                is Result.Success -> {
                    // Reset the failure count on success
                    failureCount = 0

                    val response = result.value

                    // A successful result may carry no body; scheduling still goes ahead.
                    response?.let {
                        applyResponse(it)
                        handleResponse(it, player)
                    }

                    heartbeatManager.context.logger.trace(ScheduleSuccessMessage)
                    scheduleNextHeartbeat()
                }
                is Result.Failure -> {
                    failureCount++

                    handleFailure(
                        e = result.value,
                        player = eventPlayer
                    )
                }
                else -> Unit
            }
        }

        /**
         * Logs the response from the heartbeat service.
         */
        internal class ResponseMessage(
            private val result: Result<HeartbeatResponse?, Error>?
        ): () -> String {
            override fun invoke(): String = "Heartbeat service response: $result"
        }

        /**
         * Logged when the next heartbeat sync is scheduled.
         */
        internal object ScheduleSyncMessage: () -> String {
            override fun invoke(): String = "Scheduling next Heartbeat sync"
        }

    /**
     * Every message triggers a heartbeat, whatever its what value; only scheduleNextHeartbeat
     * posts messages here.
     */
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      sendHeartbeat()
    }

    fun scheduleNextHeartbeat() {
      heartbeatManager.context.logger.trace { "Scheduling next heartbeat" }
      // Each call posts one delayed message, and each message produces at most one request, so
      // only one request is outstanding per chain.
      sendEmptyMessageDelayed(
        0,
        heartbeatManager.context.heartbeatConfiguration.heartbeatSyncIntervalMs
      )
    }

    /**
     * The looper only times the delay; the request itself runs on the manager's Default-dispatcher
     * scope.
     */
    private fun sendHeartbeat() {
      val player = playerRef.get() ?: return
      heartbeatManager.coroutineScope.launch {
        val result = heartbeatManager.heartbeatService?.heartbeat(
          heartbeatToken = heartbeatManager.heartbeatToken,
          offsetMs = if (!player.isLive && heartbeatManager.context.heartbeatConfiguration.recordBookmark) {
            player.currentTimeInWindowMs
          } else {
            null
          }
        )
        // The failure count is increased before handleFailure reads it, so the first failure is
        // judged with a count of 1.
        if (result is Result.Failure<HeartbeatResponse?, Error>) {
          failureCount++
          handleFailure(result.value, player)
        } else if (result is Result.Success<HeartbeatResponse?, Error>) {
          failureCount = 0
          result.value?.let { applyResponse(it) }
          result.value?.let { handleResponse(it, player) }
          // Rescheduling happens only after a response arrives, so a slow server stretches the gap
          // between heartbeats beyond the configured interval.
          scheduleNextHeartbeat()
        }
      }
    }

    /**
     * Only fields present in the response overwrite shared data, and times are stored as string
     * plus epoch pairs, the same shape sanitizeHeartbeatManagerState produces.
     */
    private fun applyResponse(response: HeartbeatResponse) {
      response.liveStartTime?.let {
        heartbeatManager.liveStreamData.streamStartTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
      response.liveEndTime?.let {
        heartbeatManager.liveStreamData.streamEndTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
      response.programId?.let {
        heartbeatManager.internalProgramInfo.programId = it
      }
      response.programStartTime?.let {
        heartbeatManager.internalProgramInfo.programStartTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
      response.programEndTime?.let {
        heartbeatManager.internalProgramInfo.programEndTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
      response.programBlackout?.let {
        heartbeatManager.internalProgramInfo.isBlackout = it
      }
      // The checker receives a fresh copy after every response, even one with no program fields.
      heartbeatManager.programBoundaryCheckerImpl?.updateProgramInfo(heartbeatManager.internalProgramInfo.copy())

      response.heartbeatToken?.let {
        heartbeatManager.heartbeatToken = it
      }
      response.live360StartTime?.let {
        heartbeatManager.live360DegreeStreamData.streamStartTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
      response.live360EndTime?.let {
        heartbeatManager.live360DegreeStreamData.streamEndTime = Pair(it, iso8601UTCDateToEpochTime(it))
      }
    }

    private fun handleFailure(e: Error, player: Player) {
      // Only this one error code counts as a server error; every other code relies on the failure
      // limit.
      val isServerError = e.errorCode == 131334
      heartbeatManager.context.logger.trace { "Heartbeat failure, server error: $isServerError" }

      // For example, with a maximum of 3, failures one and two reschedule, and the third stops
      // sync and aborts. A maximum of 0 or less stops on the first failure.
      val failureMaxReached =
        failureCount >= heartbeatManager.context.heartbeatConfiguration.heartbeatMaxAllowedFailures
      heartbeatManager.context.logger.trace { "Heartbeat failure, max failures reached: $failureMaxReached" }

      if (isServerError || failureMaxReached) {
        // stop sync
        heartbeatManager.context.logger.trace { "Stopping heartbeat sync after failure" }
        // Sync stops before the abort, so no further heartbeat is scheduled while the player
        // handles the error.
        heartbeatManager.stopHeartbeatSync()
        player.abort(e)
      } else {
        // reschedule
        heartbeatManager.context.logger.trace { "Rescheduling heartbeat after failure" }
        scheduleNextHeartbeat()
      }
    }

    /**
     * The heartbeat action is handled before the blackout action; both may stop sync and abort for
     * the same response.
     */
    private fun handleResponse(response: HeartbeatResponse, c: Player) {
      // Heartbeat Action
      response.heartbeatAction?.let { heartbeatAction ->
        HeartbeatActionHandler.handleAction(heartbeatAction, heartbeatManager.context.logger) { error ->
          heartbeatManager.stopHeartbeatSync()
          c.abort(error)
        }
      }
      // Blackout Action
      response.blackoutAction?.let { blackoutAction ->
        BlackoutActionHandler.handleAction(
          blackoutAction, response.blackoutUrl,
          heartbeatManager.context.logger
        ) { blackoutMetadata, error ->
          if (error != null) {
            heartbeatManager.stopHeartbeatSync()
            c.abort(error)
          }
          // The blackout event is sent even after an abort, carrying whatever metadata the handler
          // supplied.
          c.send(StreamTimelineEvent.BLACKOUT, Action.NONE, blackoutMetadata)
        }
      }
    }
  }


    /**
     * Logged when the stream record was inserted.
     */
    internal class StreamInsertedMessage(
        private val manager: HeartbeatManagerImpl
    ): () -> String {

        override fun invoke(): String =
            "Heartbeat stream record inserted when playback state ${manager.player.playbackState}"
    }

    /**
     * Collects the result of deleting the stream record and logs it.
     */
    internal class DeleteResultCollector(
        private val manager: HeartbeatManagerImpl
    ) : FlowCollector<Result<Unit, Error>> {

        /**
         * Each emitted delete result goes straight to handleResult, so this collector can be
         * passed to Flow.collect.
         */
        override suspend fun emit(value: Result<Unit, Error>) {
            handleResult(result = value)
        }

        suspend fun handleResult(result: Result<Unit, Error>) {
            when (result) {
                is Result.Success -> {
                    manager.context.logger.trace(RecordDeletedMessage(manager))
                    // Clears the flag only on success, matching
                    // deleteStreamRecordOnPlaybackInactive.
                    manager.isStreamConcurrencyDeletedRecordNext = false
                }
                is Result.Failure -> manager.context.logger.trace(DeleteErrorMessage(error = result.value))
            }
        }

        /**
         * Logged when the stream record was deleted.
         */
        internal class RecordDeletedMessage(
            private val manager: HeartbeatManagerImpl
        ): () -> String {

            override fun invoke(): String =
                "Heartbeat stream record deleted when playback state ${manager.player.playbackState}"
        }

        /**
         * Logs the error of a failed stream record delete.
         */
        internal class DeleteErrorMessage(
            private val error: Error
        ): () -> String {

            override fun invoke(): String = "$error"
        }
    }

    /**
     * Logged when inserting the stream record in the preload step failed.
     */
    internal class PreloadFailureMessage(
        private val result: Result<Unit, Error>
    ): () -> String {
        /**
         * The result must be a Failure, because the cast fails on any other Result.
         */
        override fun invoke(): String = "Failed to insert stream record in preload step: ${(result as Result.Failure).value}"
    }

    /**
     * Logged when one of the remaining stream concurrency calls failed during the flush.
     */
    internal class FlushFailureMessage(
        private val throwable: Throwable
    ): () -> String {
        override fun invoke(): String = "maybeFlushRemainingStreamConcurrencyCalls failed: $throwable"
    }

    private suspend fun invokeDeleteStream(
        service: StreamConcurrencyService
    ): Result<Unit, Error> {
        // Returns the service's result as it is, without touching the flag or using the manager's
        // scope.
        return service.deleteStream(deviceId = context.deviceId)
    }

    private suspend fun invokeStreamEnded() {
        deleteStreamRecordOnPlaybackInactive()
    }

    private suspend fun invokeFlush(calls: List<suspend () -> Unit>) {
        // Each call gets its own try, so one throwing call is logged and the remaining calls still
        // run in order.
        for (call in calls) {
            try {
                call()
            } catch (throwable: Throwable) {
                context.logger.error(throwable, FlushFailureMessage(throwable))
            }
        }
    }
}
