/*
 * Mirrors a Cast receiver's playback as a local player. Control calls, track and bitrate
 * preferences and volume go straight to one CastPlayerAdapter, which is built in init. The adapter
 * reports back through the nested listener object, which maps numeric event codes to a playback,
 * buffering and seeking triple. That triple is stored in currentState and sent to weakly held
 * Player.Listener objects. Receiver messages passed to handleReceiverMessagesForPlayback record ad
 * breaks and their total length. That data shapes progress events and, for non-live streams, the
 * position getter, the duration getter and seek; ad events go to adEventListener and to
 * adListeners.
 */
package com.ixletor.vstb7.cast

import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.ixletor.vstb7.cast.internal.CastPlayerAdapter
import com.ixletor.vstb7.cast.internal.setAudioVolume
import com.ixletor.vstb7.cast.model.CastAsset
import com.ixletor.vstb7.cast.model.MessageName
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.PlayerContext
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import java.lang.ref.WeakReference

/**
 * Player that drives playback on a Cast receiver through a [CastPlayerAdapter].
 */
class CastPlayer(private val currentCastSession: CastSession, private val logger: Logger) : AdComposedPlayer {

  /**
   * Keeps the three state axes in one value, so each state change replaces all three together.
   */
  data class PlayerStateInfo(
      val playbackState: PlaybackState,
      val bufferingState: BufferingState,
      val seekingState: SeekingState
  )

  /**
   * Only AD_BREAKS messages append to this list, and this class never clears it. Readers copy it
   * with toList() before passing it to advertBreakDurationsPriorTo.
   */
  val adBreaks: MutableList<AdInfo> = mutableListOf()

  /**
   * Must be declared above the init block, which passes it to the CastPlayerAdapter constructor.
   * Kotlin runs initializers in textual order, so declaring it below init would hand the adapter a
   * null listener.
   */
  private val playerAdapterListener = object : CastPlayerAdapter.RemoteMediaEventListener {
    // Event codes are the ones reported by the cast player adapter.
    override fun onEvent(eventType: Int, latitude: Long, longitude: Long, elevation: Long,
        input_latitude: String, input_longitude: String) {
      logger.trace { "Event type: $eventType" }
      // Codes with no branch here fall into the empty else branch, leaving currentState unchanged
      // and notifying no listener.
      when (eventType) {
        101, 110 -> setPlayerState(PlaybackState.IDLE, BufferingState.INACTIVE, SeekingState.INACTIVE)
        102 -> setPlayerState(PlaybackState.LOADED, BufferingState.INACTIVE, SeekingState.INACTIVE)
        103, 107, 109 -> setPlayerState(PlaybackState.STARTED, BufferingState.INACTIVE, SeekingState.INACTIVE)
        104 -> {
          // These fields are written before the per-listener loop, so the stored times are updated
          // even with no live listener.
          this@CastPlayer.timeInWindowMs = latitude
          this@CastPlayer.windowDurationMs = longitude
          this@CastPlayer.epochTimeMs = elevation
          forEachListener {
            // Both values are recomputed for each listener from the stored fields. With
            // timeInWindowMs 120000, 30000 of earlier breaks and a 3600000 window holding 60000 of
            // ads, each listener gets 90000 and 3540000. Unlike the currentTimeInWindowMs getter,
            // this path subtracts ad time without checking isLive.
            val seekDuration = advertBreakDurationsPriorTo(this@CastPlayer.timeInWindowMs, adBreaks.toList())
            val timeInWindow = this@CastPlayer.timeInWindowMs - seekDuration
            val totalWindowDuration = this@CastPlayer.windowDurationMs - vodSessionAdsDuration
            // Clamps to 0 when ad time exceeds the raw position, so 10000 minus 30000 is reported
            // as 0.
            it.onProgressUpdate(if (timeInWindow < 0) 0 else timeInWindow, totalWindowDuration)
          }
        }
        105 -> setPlayerState(PlaybackState.STOPPING, BufferingState.INACTIVE, SeekingState.INACTIVE)
        // Buffering and seeking are flagged while playback stays STARTED. The next matching event
        // sets both flags back to INACTIVE.
        106 -> setPlayerState(PlaybackState.STARTED, BufferingState.ACTIVE, SeekingState.INACTIVE)
        108 -> setPlayerState(PlaybackState.STARTED, BufferingState.INACTIVE, SeekingState.ACTIVE)
        else -> {
        }
      }
    }

    /**
     * Adapter errors are forwarded to listeners without changing currentState.
     */
    override fun onError(error: Error) {
      forEachListener { it.onError(error) }
    }

    // Event codes are the ones reported for the remote media session.
    override fun onRemoteMediaEvent(eventType: Int, latitude: Long, longitude: Long, elevation: Long,
        input_latitude: String, input_longitude: String) {
      logger.trace { "Remote event: $eventType" }

      when (eventType) {
        1, 6 -> setPlayerState(PlaybackState.STARTED, BufferingState.INACTIVE, SeekingState.INACTIVE)
        2 -> setPlayerState(PlaybackState.PAUSED, BufferingState.INACTIVE, SeekingState.INACTIVE)
        // Listeners receive the IDLE state change first and onStreamEnded after it.
        3 -> {
          setPlayerState(PlaybackState.IDLE, BufferingState.INACTIVE, SeekingState.INACTIVE)
          forEachListener { it.onStreamEnded() }
        }
        // Reaches the same IDLE state as code 3 but without calling onStreamEnded.
        4 -> setPlayerState(PlaybackState.IDLE, BufferingState.INACTIVE, SeekingState.INACTIVE)
        5 -> {
          setPlayerState(PlaybackState.STARTED, BufferingState.ACTIVE, SeekingState.INACTIVE)
        }
        // Code 7 is the only path in this class into LOADING.
        7 -> setPlayerState(PlaybackState.LOADING, BufferingState.INACTIVE, SeekingState.INACTIVE)
        else -> {
        }
      }
    }
  }

  private var currentState: PlayerStateInfo =
      PlayerStateInfo(PlaybackState.IDLE, BufferingState.INACTIVE, SeekingState.INACTIVE)

  /**
   * Assigned once in init and never reassigned in this class; playerAdapter returns this same
   * instance.
   */
  private var castPlayerAdapter: CastPlayerAdapter

  /**
   * Weak references let registered listeners be garbage collected without a call to
   * removeListener. Cleared entries are skipped during dispatch and pruned by the remove methods.
   */
  private val listeners: MutableList<WeakReference<Player.Listener>> = mutableListOf()
  private val auxiliaryListeners: MutableList<WeakReference<Player.AuxiliaryListener>> = mutableListOf()
  // Time values start out as unset.
  private var timeInWindowMs: Long = -9223372036854775807L
  private var windowDurationMs: Long = -9223372036854775807L
  private var offsetFromLiveEdgeMs: Long = -9223372036854775807L
  private var epochTimeMs: Long = -9223372036854775807L
  /**
   * Running sum of every break duration received through AD_BREAKS; for VOD it is subtracted from
   * the raw window duration.
   */
  private var vodSessionAdsDuration: Long = 0

  init {
    castPlayerAdapter = CastPlayerAdapter(currentCastSession, playerAdapterListener, logger)
  }

  /**
   * Muted means the adapter volume is exactly 0f. Unmuting sets 1f rather than restoring the
   * volume held before muting. The setter writes through playerAdapter, which is the same adapter
   * object.
   */
  override var audioVolumeMuted: Boolean
    get() = castPlayerAdapter.audioVolume == 0f
    set(value) {
      if (value) {
        playerAdapter.audioVolume = 0f
      } else {
        playerAdapter.audioVolume = 1f
      }
    }

  override var audioVolume: Float
    get() = castPlayerAdapter.audioVolume
    set(value) {
      // Uses the setAudioVolume extension from the internal package, whereas the mute setter
      // assigns the adapter property directly.
      castPlayerAdapter.setAudioVolume(value)
    }

  override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
    // Duplicates are found with == against live referents only, so adding the same listener
    // several times stores it once.
    if (!isAuxiliaryPlayerListenerRegistered(listener)) {
      auxiliaryListeners.add(WeakReference(listener))
    }
  }

  override fun addListener(listener: Player.Listener) {
    // Applies the same duplicate check as addAuxiliaryListener, against the main listener list.
    if (!isPlayerListenerRegistered(listener)) {
      listeners.add(WeakReference(listener))
    }
  }

  override var subtitleBottomMarginPosition: Int = 0
    set(value) {
      castPlayerAdapter.setSubtitleBottomMarginPosition(value)
    }

  override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo)
      = castPlayerAdapter.setPreferredTrackVariant(type, variantInfo)

  override fun setPreferredBitrateThresholds(minBitrate: Int, maxBitrate: Int) {
    castPlayerAdapter.setPreferredBitrateThresholds(minBitrate, maxBitrate)
  }

  override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, peakBitrate: Int) {
    castPlayerAdapter.setPreferredPeakBitrateThreshold(type, peakBitrate)
  }

  override val contentURL: String
    get() = castPlayerAdapter.contentURL

  override var drmDelegate: DRMDelegate? = null
  override val bufferingState: BufferingState
    get() = currentState.bufferingState
  override val playbackState: PlaybackState
    get() = currentState.playbackState

  override val seekingState: SeekingState
    get() = currentState.seekingState

  override val playerContext: PlayerContext
    get() = castPlayerAdapter.playerContext

  override var playbackRateFactor: Float
    get() = castPlayerAdapter.playbackRate
    set(value) = castPlayerAdapter.setPlaybackRate(speed = value)

  override fun getThumbnail(positionMs: Long, thumbnailHandler: (Bitmap) -> Unit) {
  }

  override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
    // Matches are collected first and removed afterwards, because removing from the list inside
    // forEach would throw ConcurrentModificationException. Entries whose referent has been
    // collected are dropped in the same pass.
    val toBeRemoved = mutableListOf<WeakReference<Player.AuxiliaryListener>>()
    auxiliaryListeners.forEach {
      if (it.get() == null || it.get() == listener) {
        toBeRemoved.add(it)
      }
    }
    auxiliaryListeners.removeAll(toBeRemoved)
  }

  override fun removeListener(listener: Player.Listener) {
    // Uses the same two-pass removal as removeAuxiliaryListener, and also prunes cleared
    // references.
    val toBeRemoved = mutableListOf<WeakReference<Player.Listener>>()
    listeners.forEach {
      if (it.get() == null || it.get() == listener) {
        toBeRemoved.add(it)
      }
    }
    listeners.removeAll(toBeRemoved)
  }

  override fun load() {
    castPlayerAdapter.load()
  }


  override fun stop() {
    castPlayerAdapter.stop()
  }

  override fun pause() {
    castPlayerAdapter.pause()
  }

  override fun play() {
    castPlayerAdapter.play()
  }

  override fun seekBack() {
    castPlayerAdapter.seekBack()
  }

  override fun seekForward() {
    castPlayerAdapter.seekForward()
  }

  override fun seekToLiveEdge() {
    castPlayerAdapter.seekToLiveEdge()
  }

  override val currentTimeInWindowMs: Long
    get() = if (!isLive) {
      // For VOD the raw adapter position includes ad time: 120000 with 30000 of earlier breaks
      // reads as 90000, and a negative result is clamped to 0. Live positions are returned
      // unchanged.
      val seekDuration = advertBreakDurationsPriorTo(timeInWindowMs, adBreaks.toList())
      val timeInWindow = timeInWindowMs - seekDuration
      if (timeInWindow < 0) 0 else timeInWindow
    } else {
      timeInWindowMs
    }

  override val currentEpochTimeMs: Long
    get() = epochTimeMs
  override val currentWindowDurationMs: Long
    get() = if (!isLive) windowDurationMs - vodSessionAdsDuration else windowDurationMs
  override val currentOffsetFromLiveEdgeMs: Long
    get() = offsetFromLiveEdgeMs

  override fun send(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action,
      metadata: StreamTimelineMetadata?) {
  }

  override fun abort(error: Error) {
    // The adapter is disposed before listeners hear the error, so listener code runs after
    // dispose() has already been called on it.
    castPlayerAdapter.dispose()
    forEachListener { it.onError(error) }
  }

  override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> = castPlayerAdapter
      .availableTrackVariants(type)


  override fun availableMimeType(type: TrackVariantInfo.Type) = castPlayerAdapter.availableMimeType(type)

  override var omEventObserver: OpenMeasurementEventObserver? = null
  override fun activeTrackVariant(type: TrackVariantInfo.Type) = castPlayerAdapter.activeTrackVariant(type)

  override val captionSettingsSelector: CaptionSettingsSelector
    get() = castPlayerAdapter.captionSettingSelector

  override val adInsertionType: AdInsertionType?
    get() = null

  override val adPlayerViews: List<FrameLayout> = emptyList()

  override fun seek(position: Long, seekPreference: SeekPreference?) {
    var newPosition = position
    if (!isLive) {
      // The ad offset is measured at the target, adding breaks until the offset stops growing.
      // For example, with 30000 of breaks before the target, seek(120000) sends 150000.
      val breaks = adBreaks.toList()
      // The offset starts from the breaks before the raw target. Each pass then queries again at
      // the shifted target, to take in breaks that the shift itself moves past. The loop ends once
      // two consecutive passes return the same offset.
      var offset = advertBreakDurationsPriorTo(position, breaks)
      do {
        val previous = offset
        offset = advertBreakDurationsPriorTo(position + previous, breaks)
      } while (offset != previous)
      newPosition = position + offset
    }
    // A non-null preference is only logged; the receiver always receives a plain position.
    seekPreference?.let {
      logger.warn { "SeekPreferences are not applicable for casting." }
    }
    castPlayerAdapter.seek(newPosition)
  }

  override val playbackProperties: PlaybackProperties
    get() = PlaybackProperties()
  override var preferredVideoMimeTypes: Array<String>?
    get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.VIDEO)
    set(value) {
      // Assigning null makes no adapter call, so the stored preference stays as it was.
      value?.let {
        playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.VIDEO, it)
      }
    }
  override var preferredAudioMimeTypes: Array<String>?
    get() = playerAdapter.getPreferredMimeTypes(TrackVariantInfo.Type.AUDIO)
    set(value) {
      // As with video, assigning null skips the adapter call.
      value?.let {
        playerAdapter.setPreferredMimeTypes(TrackVariantInfo.Type.AUDIO, it)
      }
    }

  override val isPlayingAd: Boolean
    get() = castPlayerAdapter.isPlayingAd

  override val isLive: Boolean
    get() = castPlayerAdapter.isLive

  override val adListeners: MutableList<WeakReference<AdEventListener>> = mutableListOf()
  override var adEventListener: AdEventListener? = null

  override var resizeMode: ResizeMode = ResizeMode.FIT

  override val rawPlayer: Any?
    get() = null

  override val subtitleView: FrameLayout?
    get() = castPlayerAdapter.subtitleView

  override val mediaSessionToken: MediaSessionCompat.Token?
    get() = castPlayerAdapter.mediaSessionToken

  override val playerAdapter: PlayerAdapter
    get() = castPlayerAdapter

  override val playerView: FrameLayout?
    get() = castPlayerAdapter.playerView

  private fun isAuxiliaryPlayerListenerRegistered(listener: Player.AuxiliaryListener): Boolean {
    auxiliaryListeners.forEach { playerListener ->
      playerListener.get()?.let {
        if (it == listener) return true
      }
    }
    return false
  }

  private fun isPlayerListenerRegistered(listener: Player.Listener): Boolean {
    listeners.forEach { playerListener ->
      playerListener.get()?.let {
        if (it == listener) return true
      }
    }
    return false
  }

  private fun setPlayerState(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
    // Listeners are notified before currentState is replaced, so the state getters still return
    // the previous state inside onStateChange. No equality check is made, so a repeated identical
    // event notifies listeners again.
    val playerStateInfo = PlayerStateInfo(playbackState, bufferingState, seekingState)
    forEachListener {
      it.onStateChange(playbackState, bufferingState, seekingState)
    }
    currentState = playerStateInfo
  }

  /**
   * Payloads are cast without checks. AD_BREAKS needs a list of maps and the other ad messages
   * need a map, or the cast throws ClassCastException. Message names with no branch are ignored.
   */
  internal fun handleReceiverMessagesForPlayback(msgName: MessageName, msgPayLoad: Any? = null) {
    when (msgName) {
      MessageName.AD_BREAKS -> {
        if (msgPayLoad != null) {
          // Each call appends. A repeated AD_BREAKS message adds its breaks and their durations
          // again, since nothing here removes or de-duplicates entries.
          val adInfoList = toAdInfo(msgPayLoad as List<Map<String, Any>>)
          adInfoList.forEach {
            adBreaks.add(it)
            vodSessionAdsDuration += it.durationMs.toLong()
          }
          logger.debug { "Ad Breaks: $adInfoList" }
        }
      }

      MessageName.AD_BREAK_START -> {
        // Break start and end notify even when the payload is null, passing null info. The
        // single-ad messages below notify only when parsing gives a non-null result.
        val adBreakInfo = if (msgPayLoad != null) toAdBreakInfo(msgPayLoad as Map<String, Any>) else null
        logger.debug { "Ad Break Started: $adBreakInfo" }
        // The single adEventListener is called first, then forEachAdListener.
        adEventListener?.onAdBreakStart(adBreakInfo)
        forEachAdListener { adEventListener -> adEventListener.onAdBreakStart(adBreakInfo) }
      }

      MessageName.AD_START -> {
        val adInfo = if (msgPayLoad != null) toAdInfo(msgPayLoad as Map<String, Any>) else null
        adInfo?.let {
          logger.debug { "Ad Started: $it" }
          adEventListener?.onAdStart(it)
          forEachAdListener { adEventListener -> adEventListener.onAdStart(it) }
        }
      }

      MessageName.AD_PROGRESS_UPDATE -> {
        val adProgressInfo = if (msgPayLoad != null) toAdProgressInfo(msgPayLoad as Map<String, Any>) else null
        adProgressInfo?.let {
          logger.debug { "Ad Progress Update: $it" }
          adEventListener?.onAdPlaybackProgress(it)
          forEachAdListener { adEventListener -> adEventListener.onAdPlaybackProgress(it) }
        }
      }

      MessageName.AD_END -> {
        val adInfo = if (msgPayLoad != null) toAdInfo(msgPayLoad as Map<String, Any>) else null
        adInfo?.let {
          logger.debug { "Ad Ended: $it" }
          adEventListener?.onAdEnd(it)
          forEachAdListener { adEventListener -> adEventListener.onAdEnd(it) }
        }
      }

      MessageName.AD_BREAK_END -> {
        val adBreakInfo = if (msgPayLoad != null) toAdBreakInfo(msgPayLoad as Map<String, Any>) else null
        logger.debug { "Ad Break Ended: $adBreakInfo" }
        adEventListener?.onAdBreakEnd(adBreakInfo)
        forEachAdListener { adEventListener -> adEventListener.onAdBreakEnd(adBreakInfo) }
      }

      MessageName.AD_ERROR -> {
        // A null payload makes the !! throw NullPointerException before any listener is called.
        adEventListener?.onAdError(msgPayLoad!! as Error)
        forEachAdListener { adEventListener -> adEventListener.onAdError(msgPayLoad!! as Error) }
      }

      else -> {
      }
    }
  }

  /**
   * Releases the adapter without notifying listeners or resetting currentState, unlike abort,
   * which also reports an error.
   */
  fun dispose() {
    castPlayerAdapter.dispose()
  }

  /**
   * Passes the asset and Cast metadata to the adapter. State changes reach listeners only through
   * later adapter events handled by playerAdapterListener.
   */
  fun loadMedia(castAsset: CastAsset, mediaMetadata: MediaMetadata) {
    castPlayerAdapter.loadMedia(castAsset, mediaMetadata)
  }

  // Iterates over a snapshot so listeners may add or remove themselves while being notified.
  private fun forEachListener(action: (listener: Player.Listener) -> Unit) =
      listeners.toTypedArray().forEach {
        // Entries whose referent has been collected return null and are skipped, but stay in the
        // list.
        it.get()?.apply {
          action(this)
        }
      }

}
