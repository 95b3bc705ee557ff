/*
 * Presents a content stream that has promos spliced into its timeline as an ad-composed player,
 * reporting the promos as ad breaks and ads while hiding their time from position and duration.
 * Construction groups promos that chain back to back into breaks, builds per-promo ad info, sums
 * all break time and registers an internal listener on the content player. That listener drives
 * everything after: LOADED seeds the first break and promo, progress updates start and end breaks
 * and promos, switch the context between MAIN and PROMO and feed a background progress ticker, and
 * errors or STOPPING reset the session. Caller listeners are wrapped in proxies that shift
 * positions the same way, and seeks go through a playback policy handler.
 */
package com.ixletor.vstb7.player.internal.promo

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.MediaSessionCompat
import android.widget.FrameLayout

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdEventListener
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdInsertionType
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy
import com.ixletor.vstb7.player.ad.AdProgressInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.ad.om.OpenMeasurementEventObserver
import com.ixletor.vstb7.player.ad.util.findAdBreakDurationsPriorTo
import com.ixletor.vstb7.player.ad.util.findAllAdBreaksDuration
import com.ixletor.vstb7.player.ad.util.policyLogger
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
import com.ixletor.vstb7.player.promo.Promo
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.util.AppLifecycleEventCallback
import com.ixletor.vstb7.util.AppProcessLifecycleObserver

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Grouping and sequence numbering walk the promos in list order, so promos of one break must be
 * adjacent and ascending in the list for them to be grouped together.
 */
internal class PromoPlayer(
	val contentPlayer: Player,
	promos: List<Promo>,
	val adPlaybackPolicy: AdPlaybackPolicy? = null,
	val playbackPolicyHandler: PlaybackPolicyHandler? = null,
	val playbackPolicyHandlerListener: PlaybackPolicyHandler.Listener? = null,
	internal val logger: Logger = defaultPlayerLogger
) : AdComposedPlayer {

	private val promoInfoList = ArrayList<AdInfo>()
	private val promoBreakInfoList = ArrayList<AdBreakInfo>()
	/**
	 * Sum of all break durations. Window durations reported here and by the proxies are reduced by
	 * it.
	 */
	private val vodSessionPromosDuration: Long
	private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
	/**
	 * The promo and break being tracked. Both are seeded by prepareSession and cleared by
	 * releaseSession.
	 */
	internal var activePromoInfo: AdInfo? = null
	internal var activePromoBreakInfo: AdBreakInfo? = null
	private var promoPlaybackPolicyHandler: PlaybackPolicyHandler? = null
	private var internalPlayerContext = PlayerContext.MAIN
	private val playerListenerProxies = ArrayList<PlayerListenerProxy>()
	/**
	 * Whether startPromo and startPromoBreak have run without a matching end yet. These flags keep
	 * start events from firing on every progress update.
	 */
	private var isPromoStarted = false
	private var isPromoBreakStarted = false
	private var isInitialPlayback = true
	/**
	 * End offset of the last started break, or -1.0 before any break has started in this session.
	 */
	private var previousActivePromoBreakTimeOffset = -1.0
	private var promoPlaybackProgressHandlerThread: HandlerThread? = null
	private var promoPlaybackProgressHandler: PromoPlaybackProgressHandler? = null

	/**
	 * Tells the policy handler that playback was interrupted when the app returns to the
	 * foreground during a promo. It is registered in init and unregistered in releaseSession.
	 */
	private val appLifecycleEventCallback = object : AppLifecycleEventCallback {
		override fun onAppForeground() {
			policyLogger.trace { "App moved to foreground" }
			if (isPlayingAd) {
				promoPlaybackPolicyHandler?.playbackInterrupted()
			}
		}
	}

	private val internalPlayerListener = object : Player.Listener {

		override fun onError(error: Error) {
			logger.trace { "Player error: $error" }
			releaseSession()
		}

		// Negative positions and times when the content player itself reports an ad are ignored.
		// Example with one break at 10000 ms of 30000 ms holding promos at 10000 and 25000 of
		// 15000 ms each: at 10000 the break and the first promo start, at 25000 the first promo
		// ends, and at 40000 the break ends.
		override fun onProgressUpdate(currentPlayerPositionMs: Long, currentPlayerWindowDurationMs: Long) {
			if (currentPlayerPositionMs < 0 || contentPlayer.isPlayingAd) return
			val activePromoBreakInfo = activePromoBreakInfo
			// A break starts only once the position reaches it, so a first break past 0 waits.
			if (activePromoBreakInfo != null && currentPlayerPositionMs >= activePromoBreakInfo.adBreakStartTimeOffsetMs) {
				if (!isPromoBreakStarted) {
					startPromoBreak(activePromoBreakInfo)
					isPromoBreakStarted = true
				}
				val activePromoInfo = activePromoInfo
				if (activePromoInfo != null) {
					if (!isPromoStarted) {
						startPromo(activePromoInfo)
						isPromoStarted = true
					}
					// The promo's progress is refreshed on each update before its end is checked,
					// so the last tick still carries the remaining time.
					updatePromoPlaybackProgress(currentPlayerPositionMs)
					if (currentPlayerPositionMs >= (activePromoInfo.adStartTimeOffsetMs + activePromoInfo.durationMs)) {
						endPromo(activePromoInfo)
						isPromoStarted = false
					}
				}
				if (currentPlayerPositionMs >= (activePromoBreakInfo.adBreakStartTimeOffsetMs + activePromoBreakInfo.durationMs)) {
					endPromoBreak(activePromoBreakInfo)
					isPromoBreakStarted = false
				}
			}
			// When no break or promo is running, the next one containing the playhead is looked up
			// for later updates.
			if (!isPromoBreakStarted) {
				setNextActivePromoBreak(currentPlayerPositionMs)
			}
			if (!isPromoStarted) {
				setNextActivePromo(currentPlayerPositionMs)
			}
		}

		override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
			when (playbackState) {
				PlaybackState.LOADED -> {
					prepareSession()
				}
				PlaybackState.STOPPING -> {
					releaseSession()
				}
				else -> {/* NO OP */}
			}
		}

		private fun setNextActivePromoBreak(currentPlayerPositionMs: Long) {
			// The lookup runs only in MAIN, only after a break has started and only once the
			// playhead is past that break's end. A playhead between breaks matches nothing and
			// leaves the current value unchanged.
			if (internalPlayerContext == PlayerContext.MAIN && previousActivePromoBreakTimeOffset != -1.0 && currentPlayerPositionMs > previousActivePromoBreakTimeOffset) {
				promoBreakInfoList.firstOrNull { isInPromoBreak(currentPlayerPositionMs, it) }?.let { activePromoBreakInfo = it}
			}
		}

		private fun setNextActivePromo(currentPlayerPositionMs: Long) {
			// Promos are picked only during a break and only while no promo is set.
			if (internalPlayerContext == PlayerContext.PROMO && activePromoInfo == null) {
				promoInfoList.firstOrNull { isInPromo(currentPlayerPositionMs, it) }?.let { activePromoInfo = it }
			}
		}
	}

	override var drmDelegate: DRMDelegate? = null
	override var adEventListener: AdEventListener? = null
	override val adListeners = ArrayList<WeakReference<AdEventListener>>()
	override var omEventObserver: OpenMeasurementEventObserver? = null
	override val adInsertionType: AdInsertionType = AdInsertionType.SSAI
	/**
	 * Both are read from the content player once at construction. Later assignments are kept on
	 * this object only.
	 */
	override var preferredAudioMimeTypes: Array<String>? = contentPlayer.preferredAudioMimeTypes
	override var preferredVideoMimeTypes: Array<String>? = contentPlayer.preferredVideoMimeTypes

	override val playbackState: PlaybackState
		get() = contentPlayer.playbackState
	override val bufferingState: BufferingState
		get() = contentPlayer.bufferingState
	override val seekingState: SeekingState
		get() = contentPlayer.seekingState
	override val playerView: FrameLayout?
		get() = contentPlayer.playerView
	override val subtitleView: FrameLayout?
		get() = contentPlayer.subtitleView
	override var subtitleBottomMarginPosition: Int
		get() = contentPlayer.subtitleBottomMarginPosition
		set(value) {
			contentPlayer.subtitleBottomMarginPosition = value
		}
	/**
	 * The content player must itself be an AdComposedPlayer, or this cast throws
	 * ClassCastException.
	 */
	override val adPlayerViews: List<FrameLayout>?
		get() = (contentPlayer as AdComposedPlayer).adPlayerViews
	override var resizeMode: ResizeMode
		get() = contentPlayer.resizeMode
		set(value) {
			contentPlayer.resizeMode = value
		}
	override val playbackProperties: PlaybackProperties
		get() = contentPlayer.playbackProperties
	override val playerAdapter: PlayerAdapter
		get() = contentPlayer.playerAdapter
	override val captionSettingsSelector: CaptionSettingsSelector
		get() = playerAdapter.captionSettingSelector
	override val rawPlayer: Any?
		get() = contentPlayer.rawPlayer
	override val mediaSessionToken: MediaSessionCompat.Token?
		get() = contentPlayer.mediaSessionToken
	override val contentURL: String?
		get() = contentPlayer.contentURL
	override val playerContext: PlayerContext
		get() = internalPlayerContext
	override val currentTimeInWindowMs: Long
		get() {
			// Example: if the breaks before a raw position of 50000 ms add up to 30000 ms, 20000
			// is reported. A result below 0 is clamped to 0.
			val sum = findAdBreakDurationsPriorTo(contentPlayer.currentTimeInWindowMs, promoBreakInfoList)
			val currentContentWindowTimeSansAds = contentPlayer.currentTimeInWindowMs - sum
			return if (currentContentWindowTimeSansAds < 0) 0 else currentContentWindowTimeSansAds
		}
	override val currentWindowDurationMs: Long
		get() = contentPlayer.currentWindowDurationMs - vodSessionPromosDuration
	override val currentEpochTimeMs: Long
		get() = contentPlayer.currentEpochTimeMs
	override fun getCuePoints(): MutableList<Long> =
		promoBreakInfoList.map { it.adBreakStartTimeOffsetMs.toLong() }.toMutableList()
	override val currentOffsetFromLiveEdgeMs: Long
		get() = contentPlayer.currentOffsetFromLiveEdgeMs
	override var audioVolume: Float
		get() = contentPlayer.audioVolume
		set(value) {
			contentPlayer.audioVolume = value
		}
	override var audioVolumeMuted: Boolean
		get() = contentPlayer.audioVolumeMuted
		set(value) {
			contentPlayer.audioVolumeMuted = value
		}

	@get:Throws(InterruptedException::class)
	override var playbackRateFactor: Float
		get() = contentPlayer.playbackRateFactor
		set(value) {
		contentPlayer.playbackRateFactor = value
	}

	init {
		// Order matters: promo info looks up the built breaks, and the total duration needs the
		// full break list.
		createPromoBreakInfoList(promos)
		creatingPromoInfo(promos)
		vodSessionPromosDuration = findAllAdBreaksDuration(promoBreakInfoList)
		contentPlayer.addListener(internalPlayerListener)
		// A supplied handler wins. Otherwise adPlaybackPolicy is required, and if both are null,
		// error() throws IllegalStateException.
		promoPlaybackPolicyHandler = playbackPolicyHandler ?: DefaultAdCuePointPlaybackPolicyHandler(contentPlayer, adPlaybackPolicy ?: error("Required value was null."))
		playbackPolicyHandlerListener?.let { promoPlaybackPolicyHandler?.listener = it }
		AppProcessLifecycleObserver.registerAppLifecycleEventCallback(appLifecycleEventCallback)
	}

	private fun createPromoBreakInfoList(promos: List<Promo>) {
		val promoTimeToPromoContentTimePositionList = promoTimeToPromoContentTimePosition(promos)
		var sequence = 0
		var totalAds = 0
		var durationMs = 0.0
		var adBreakStartTimeOffsetMs = 0.0
		var adBreakId: String? = null
		var promoStartIndex = 0
		// Each outer index that equals promoStartIndex opens a scan that extends the break while
		// the next promo starts exactly where the break ends (exact Double equality). A gap closes
		// the break, using the outer promo's id, and makes the gap promo the next start. Example:
		// A(0,10000), B(10000,5000), C(60000,20000) gives break A at 0 of 15000 ms with 2 ads,
		// then C at 60000 of 20000 ms.
		promos.forEachIndexed { index, promo ->
			if (promoStartIndex == index) {
				for (i in promoStartIndex until promos.size) {
					val internalPromo = promos[i]
					if (adBreakId == null) {
						adBreakId = internalPromo.id
						adBreakStartTimeOffsetMs = internalPromo.startTimeOffsetMs
						durationMs = internalPromo.durationMs
						totalAds++
						sequence = 1
					} else if ((internalPromo.startTimeOffsetMs == adBreakStartTimeOffsetMs + durationMs)) {
						durationMs += internalPromo.durationMs
						totalAds++
						sequence++
					} else {
						val adBreakInfo = toAdBreakInfo(
							promo,
							promoTimeToPromoContentTimePositionList[index],
							adBreakStartTimeOffsetMs,
							durationMs,
							totalAds,
							sequence
						)
						promoBreakInfoList.add(adBreakInfo)
						sequence = 0
						totalAds = 0
						adBreakStartTimeOffsetMs = 0.0
						durationMs = 0.0
						promoStartIndex = i
						adBreakId = null
						break
					}
				}
			}
		}
		// A break still open when the list runs out is added here, with the id of its first promo.
		// An empty promo list adds nothing.
		adBreakId?.let {
			val adBreakInfo = AdBreakInfo(
				it,
				promoTimeToPromoContentTimePositionList[promoStartIndex],
				sequence,
				adBreakStartTimeOffsetMs,
				-1.0,
				durationMs,
				totalAds,
				Int.MIN_VALUE
			)
			promoBreakInfoList.add(adBreakInfo)
		}
	}

	private fun creatingPromoInfo(promos: List<Promo>) {
		var adBreakContentTimePositionIndex = 0
		// The index persists across promos. An exact break-start match resets the sequence to 1,
		// and a promo strictly inside a break counts up. Example: A gets 1, B inside A's break
		// gets 2, and C at the next break start gets 1. A promo that matches no break gets a null
		// break and repeats the last sequence.
		promos.forEach { promo ->
			var internalAdBreakInfo: AdBreakInfo? = null
			for (mainAdBreakInfo in promoBreakInfoList) {
				if ((promo.startTimeOffsetMs == mainAdBreakInfo.adBreakStartTimeOffsetMs)) {
					internalAdBreakInfo = mainAdBreakInfo
					adBreakContentTimePositionIndex = 0
					break
				}
				else if (promo.startTimeOffsetMs > mainAdBreakInfo.adBreakStartTimeOffsetMs && promo.startTimeOffsetMs < mainAdBreakInfo.adBreakStartTimeOffsetMs + mainAdBreakInfo.durationMs) {
					internalAdBreakInfo = mainAdBreakInfo
					adBreakContentTimePositionIndex++
					break
				}
			}
			val sequence = adBreakContentTimePositionIndex + 1
			promoInfoList.add(toAdInfo(promo, sequence, internalAdBreakInfo))
		}
	}

	private fun getRemainingTime(playhead: Long, startTimeInMs: Double, durationInMs: Double): Double {
		// Remaining time is clamped to between 0 and the duration. With a start of 10000 and a
		// duration of 15000: a playhead of 5000 gives 15000, 20000 gives 5000 and 30000 gives 0.
		return maxOf(0.0, minOf(startTimeInMs + durationInMs - playhead, durationInMs))
	}

	private fun getVODSessionCuePoints(): List<Long> {
		return promoBreakInfoList.map { it.adBreakStartTimeOffsetMs.toLong() }
	}

	private fun isInPromo(playheadMs: Long, promoInfo: AdInfo): Boolean {
		// Both checks use half-open intervals, so a playhead exactly at the end lies outside.
		return promoInfo.adStartTimeOffsetMs <= playheadMs && playheadMs < promoInfo.adStartTimeOffsetMs + promoInfo.durationMs
	}

	private fun isInPromoBreak(playheadMs: Long, promoBreakInfo: AdBreakInfo): Boolean {
		return promoBreakInfo.adBreakStartTimeOffsetMs <= playheadMs && playheadMs < promoBreakInfo.adBreakStartTimeOffsetMs + promoBreakInfo.durationMs
	}

	/**
	 * A promo at 0.0 is PREROLL, and a first promo past 0.0 is MIDROLL. A later promo stays
	 * PREROLL while it chains exactly onto the previous one. Once a gap produces MIDROLL, the flag
	 * keeps every later non-zero promo MIDROLL.
	 */
	private fun promoTimeToPromoContentTimePosition(promos: List<Promo>): List<AdContentTimePosition> {
		var previousAdBreakIsPreroll = false
		val promoTimeToPromoContentTimePositions = ArrayList<AdContentTimePosition>()
		// Since each index equals the current list size, add(index, …) appends in order. Example:
		// A(0) is PREROLL; B(10000), chained onto A, is PREROLL; C(60000), after a gap, is
		// MIDROLL; and D, chained onto C, stays MIDROLL because of the flag.
		promos.forEachIndexed { index, curPromo ->
			when {
				curPromo.startTimeOffsetMs == 0.0 -> promoTimeToPromoContentTimePositions.add(index, AdContentTimePosition.PREROLL)
				else -> {
					val previousPromo = promos.getOrNull(index - 1)
					if (previousPromo == null || previousAdBreakIsPreroll || previousPromo.startTimeOffsetMs + previousPromo.durationMs != curPromo.startTimeOffsetMs) {
						previousAdBreakIsPreroll = true
						promoTimeToPromoContentTimePositions.add(index, AdContentTimePosition.MIDROLL)
					} else {
						promoTimeToPromoContentTimePositions.add(index, AdContentTimePosition.PREROLL)
					}
				}
			}
		}
		return promoTimeToPromoContentTimePositions
	}

	private fun registerProxyListener(listener: Player.Listener) {
		// The proxy holds the caller's listener weakly, while the content player holds the proxy.
		// Once the caller drops its listener, the proxy forwards nothing.
		PlayerListenerProxy(WeakReference(listener), vodSessionPromosDuration, promoBreakInfoList).let {
			playerListenerProxies.add(it)
			contentPlayer.addListener(it)
		}
	}

	/**
	 * -1.0 marks that no break has started, which blocks the next-break lookup until
	 * prepareSession sets a break again. A running break's progress thread is quit and the context
	 * goes back to MAIN, so the break starts again after the next load.
	 */
	private fun releaseSession() {
		activePromoInfo = null
		activePromoBreakInfo = null
		previousActivePromoBreakTimeOffset = -1.0
		stopPromoPlaybackProgressReporting()
		internalPlayerContext = PlayerContext.MAIN
		isPromoStarted = false
		isPromoBreakStarted = false
		AppProcessLifecycleObserver.unregisterAppLifecycleEventCallback(appLifecycleEventCallback)
	}

	private fun startPromo(promoInfo: AdInfo) {
		logger.trace { "Promo started: $promoInfo" }
		setAdPlaybackPolicyAdTrackingEvent(AdTrackingEvent.AD_STARTED_EVENT)
		// Main.immediate runs the callbacks at once when already on the main thread and posts them
		// otherwise. The tracking event is set before that in either case.
		coroutineScope.launch(Dispatchers.Main.immediate) {
			adEventListener?.onAdStart(promoInfo)
			forEachAdListener { it.onAdStart(promoInfo) }
		}
	}

	private fun updatePromoPlaybackProgress(currentPlayerPositionMs: Long) {
		activePromoInfo?.let {
			// This is the time left in the promo. Example: start 10000, duration 15000 and
			// position 12000 give 13000. Without a progress handler (no listeners), nothing
			// happens.
			val totalPromoDuration = it.durationMs - currentPlayerPositionMs + it.adStartTimeOffsetMs
			promoPlaybackProgressHandler?.updateProgress(it, totalPromoDuration.toLong())
		}
	}

	private fun endPromo(promoInfo: AdInfo) {
		logger.trace { "Promo ended: $promoInfo" }
		setAdPlaybackPolicyAdTrackingEvent(AdTrackingEvent.AD_ENDED_EVENT)
		// Pending ticks are dropped before the end callbacks, so no progress follows the end
		// event.
		cancelPromoPlaybackProgress()
		coroutineScope.launch(Dispatchers.Main.immediate) {
			runEndPromo(promoInfo)
		}
	}

	private fun startPromoBreak(promoBreakInfo: AdBreakInfo) {
		logger.trace { "Promo break started: $promoBreakInfo" }
		// The recorded end unlocks the next-break lookup once the playhead passes it. Context
		// switches to PROMO before listeners hear of the break, so isPlayingAd is already true in
		// their callbacks.
		previousActivePromoBreakTimeOffset = promoBreakInfo.adBreakStartTimeOffsetMs + promoBreakInfo.durationMs
		setAdPlaybackPolicyAdTrackingEvent(AdTrackingEvent.AD_BREAK_STARTED_EVENT)
		internalPlayerContext = PlayerContext.PROMO
		startPromoPlaybackProgressReporting()
		coroutineScope.launch(Dispatchers.Main.immediate) {
			adEventListener?.onAdBreakStart(promoBreakInfo)
			forEachAdListener { it.onAdBreakStart(promoBreakInfo) }
		}
	}

	private fun endPromoBreak(promoBreakInfo: AdBreakInfo) {
		logger.trace { "Promo break ended: $promoBreakInfo" }
		setAdPlaybackPolicyAdTrackingEvent(AdTrackingEvent.AD_BREAK_ENDED_EVENT)
		stopPromoPlaybackProgressReporting()
		internalPlayerContext = PlayerContext.MAIN
		coroutineScope.launch(Dispatchers.Main.immediate) {
			runEndPromoBreak(promoBreakInfo)
		}
	}

	private fun unregisterProxyListener(listener: Player.Listener) {
		// The listener's proxy and every proxy whose listener was collected are removed.
		playerListenerProxies.filter { it.getPlayerListenerRef().get() == null || it.getPlayerListenerRef().get() == listener }.forEach {
			contentPlayer.removeListener(it)
			playerListenerProxies.remove(it)
		}
	}

	private fun setAdPlaybackPolicyAdTrackingEvent(promoTimelineEvent: AdTrackingEvent) {
		logger.trace { "Ad tracking event: $promoTimelineEvent" }
		// The handler's property is assigned only when it changes, so repeated events do not
		// reassign it.
		if (promoPlaybackPolicyHandler?.adTrackingEvent != promoTimelineEvent) {
			promoPlaybackPolicyHandler?.adTrackingEvent = promoTimelineEvent
		}
	}

	private fun startPromoPlaybackProgressReporting() {
		// With no ad listener there is nothing to report, so no thread starts, the handler stays
		// null and later progress updates are no-ops.
		if (adEventListener == null && adListeners.isEmpty()) return
		promoPlaybackProgressHandlerThread = HandlerThread(PromoPlaybackProgressHandler::class.java.simpleName, 10).apply { start() }
		promoPlaybackProgressHandler = promoPlaybackProgressHandlerThread?.run {
			val looper = looper
			// getLooper returns null if the thread is not alive, which leaves the handler null.
			if (looper != null)
				PromoPlaybackProgressHandler(looper)
	 		else null
		}
	}

	private fun stopPromoPlaybackProgressReporting() {
		if (promoPlaybackProgressHandlerThread?.isAlive ?: false) {
			// quit drops any pending ticks. Clearing the references afterwards makes later
			// updateProgress and cancelProgress calls no-ops.
			promoPlaybackProgressHandlerThread?.quit()
		}
		promoPlaybackProgressHandlerThread = null
		promoPlaybackProgressHandler = null
	}

	private fun cancelPromoPlaybackProgress() {
		promoPlaybackProgressHandler?.cancelProgress()
	}

	private fun prepareSession() {
		val sessionCuePoints = getVODSessionCuePoints()
		if (sessionCuePoints.isNotEmpty()) {
			adEventListener?.onAdCuePointsAvailable(sessionCuePoints.toLongArray())
			forEachAdListener { it.onAdCuePointsAvailable(sessionCuePoints.toLongArray()) }
		}
		// Both lists are indexed directly, so an empty promo list makes a LOADED state throw
		// IndexOutOfBoundsException.
		activePromoBreakInfo = promoBreakInfoList[0]
		activePromoInfo = promoInfoList[0]
	}

	private fun toAdBreakInfo(
		promo: Promo,
		adContentTimePosition: AdContentTimePosition,
		adBreakStartTimeOffsetMs: Double,
		durationMs: Double,
		totalAds: Int,
		adSequencePosition: Int
	): AdBreakInfo {
		return AdBreakInfo(
			promo.id,
			adContentTimePosition,
			adSequencePosition,
			adBreakStartTimeOffsetMs,
			-1.0,
			durationMs,
			totalAds,
			Int.MIN_VALUE
		)
	}

	private fun toAdInfo(promo: Promo, sequence: Int, adBreakInfo: AdBreakInfo?): AdInfo {
		return AdInfo(
			promo.id,
			sequence,
			promo.startTimeOffsetMs,
			promo.durationMs,
			getRemainingTime(contentPlayer.currentTimeInWindowMs, promo.startTimeOffsetMs, promo.durationMs),
			promo.isSkippable!!,
			promo.skipOffsetMs,
			adBreakInfo = adBreakInfo
		)
	}

	override fun setPreferredBitrateThresholds(audioThreshold: Int, videoThreshold: Int) {
		contentPlayer.setPreferredBitrateThresholds(audioThreshold, videoThreshold)
	}

	override fun setPreferredPeakBitrateThreshold(type: TrackVariantInfo.Type, threshold: Int) {
		contentPlayer.setPreferredPeakBitrateThreshold(type, threshold)
	}

	override fun setPreferredTrackVariant(type: TrackVariantInfo.Type, variantInfo: TrackVariantInfo) {
		contentPlayer.setPreferredTrackVariant(type, variantInfo)
	}

	override fun availableTrackVariants(type: TrackVariantInfo.Type): Array<TrackVariantInfo> {
		return contentPlayer.availableTrackVariants(type)
	}

	override fun availableMimeType(type: TrackVariantInfo.Type): Array<String> {
		return contentPlayer.availableMimeType(type)
	}

	@Suppress("DuplicatedCode")
	override fun seekForward() {
		playbackProperties.preferredSeekForwardIncrementMs?.also {
			// This uses the raw content position, including promo time, and routes through seek so
			// the policy handler resolves it. Without a configured increment, nothing happens.
			val currentTimeMs: Long = contentPlayer.currentTimeInWindowMs + it
			if (currentTimeMs <= contentPlayer.currentWindowDurationMs) {
				seek(currentTimeMs, SeekPreference.EXACT)
			}
		}
	}

	@Suppress("DuplicatedCode")
	override fun seekBack() {
		playbackProperties.preferredSeekBackIncrementMs?.also {
			val currentTimeMs: Long = contentPlayer.currentTimeInWindowMs - it
			if (currentTimeMs >= 0) {
				seek(currentTimeMs, SeekPreference.EXACT)
			}
		}
	}

	override fun activeTrackVariant(type: TrackVariantInfo.Type): TrackVariantInfo {
		return contentPlayer.activeTrackVariant(type)
	}

	override fun skipAd() {
		// Seeks the content player straight to the active promo's end, bypassing the policy
		// handler. Without an active promo the end is 0 and nothing happens.
		val adEndTimeMs = activePromoInfo?.let { it.adStartTimeOffsetMs + it.durationMs }?.toLong() ?: 0
		if (adEndTimeMs > 0) {
			contentPlayer.seek(adEndTimeMs)
		}
	}

	override fun abort(error: Error) {
		contentPlayer.abort(error)
	}

	override val isPlayingAd: Boolean
		get() = playerContext == PlayerContext.PROMO

	override fun discardAdBreak() {
		activePromoBreakInfo?.also {
			// Lands one second past the break end. Example: start 10000 plus duration 15000 seeks
			// to 26000.
			val adBreakEndTimeMs = it.adBreakStartTimeOffsetMs + it.durationMs + 1000
			contentPlayer.seek(adBreakEndTimeMs.toLong())
		}
	}

	override fun getThumbnail(timeMs: Long, thumbnailHandler: (Bitmap) -> Unit) {
		contentPlayer.getThumbnail(timeMs, thumbnailHandler)
	}

	override fun addAuxiliaryListener(listener: Player.AuxiliaryListener) {
		contentPlayer.addAuxiliaryListener(listener)
	}

	override fun play() {
		// load and play share this flag, so whichever runs first hands the initial start time to
		// the policy handler, and the flip sets the flag to false for good.
		if (isInitialPlayback) {
			playbackProperties.initialStartTimeMs?.also {
				promoPlaybackPolicyHandler?.resolveSeekIntent(it)
			}
			isInitialPlayback = !isInitialPlayback
		}
		contentPlayer.play()
	}

	override val isLive: Boolean
		get() = contentPlayer.isLive

	override fun stop() {
		contentPlayer.stop()
	}

	override fun addListener(listener: Player.Listener) {
		registerProxyListener(listener)
	}

	override fun seekToLiveEdge() {
		contentPlayer.seekToLiveEdge()
	}

	override fun pause() {
		contentPlayer.pause()
	}

	override fun seek(ms: Long, seekPreference: SeekPreference?) {
		// Every seek goes through the policy handler, which decides where playback actually moves.
		promoPlaybackPolicyHandler?.resolveSeekIntent(ms, seekPreference)
	}

	override fun removeListener(listener: Player.Listener) {
		unregisterProxyListener(listener)
	}

	override fun send(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, metadata: StreamTimelineMetadata?) {
		contentPlayer.send(streamTimelineEvent, suggestedAction, metadata)
	}

	override fun removeAuxiliaryListener(listener: Player.AuxiliaryListener) {
		contentPlayer.removeAuxiliaryListener(listener)
	}

	override fun load() {
		if (isInitialPlayback) {
			playbackProperties.initialStartTimeMs?.also {
				promoPlaybackPolicyHandler?.resolveSeekIntent(it)
			}
			isInitialPlayback = !isInitialPlayback
		}
		contentPlayer.load()
	}

	/**
	 * Runs on the progress HandlerThread. Each message with what 0 is one tick, and progress and
	 * progressInfo are written by updateProgress on the caller's thread and read here.
	 */
	inner class PromoPlaybackProgressHandler(looper: Looper) : Handler(looper) {

		private var progress: Long = 0
		lateinit var progressInfo: AdProgressInfo

		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			when {
				// While paused, nothing is reported and the tick is retried after one second.
				contentPlayer.playbackState == PlaybackState.PAUSED -> {
					sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(1))
				}
				// A negative progress value ends the chain without another tick.
				progress >= 0 -> {
					coroutineScope.launch {
						// progress holds remaining whole seconds, so 13 becomes 13000 ms in the
						// reported info.
						val currentProgressInfo = progressInfo.copy(currentAdProgressMs = TimeUnit.SECONDS.toMillis(progress))
						logger.trace { "Promo playback progress: $currentProgressInfo" }
						adEventListener?.onAdPlaybackProgress(currentProgressInfo)
						forEachAdListener { it.onAdPlaybackProgress(currentProgressInfo) }
						// The next tick is scheduled only after listeners were notified on main. It
						// replaces any pending tick, so only one chain runs.
						removeMessages(0)
						sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(1))
					}
				}
			}
		}

		fun updateProgress(adInfo: AdInfo, totalPromoDuration: Long) {
			// Milliseconds truncate to whole seconds, so 13999 gives 13.
			progress = TimeUnit.MILLISECONDS.toSeconds(totalPromoDuration)
			progressInfo = adInfo.adBreakInfo.let {
				if (it != null) {
					// With a break, the info carries the break's duration and ad count. Without
					// one, the break fields are -1 and Int.MIN_VALUE.
					AdProgressInfo(
						it.durationMs.toLong(),
						it.totalAds,
						adInfo.sequence,
						adInfo.durationMs.toLong(),
						adInfo.durationMs.toLong()
					)
				} else {
					AdProgressInfo(
						-1L,
						Int.MIN_VALUE,
						adInfo.sequence,
						adInfo.durationMs.toLong(),
						adInfo.durationMs.toLong()
					)
				}
			}
			// A pending tick is replaced, so each update does not start one more chain.
			coroutineScope.launch {
				removeMessages(0)
				sendEmptyMessage(0)
			}
		}

		fun cancelProgress() {
			// Drops only ticks still queued on the looper; a tick already handed to a coroutine
			// still reports.
			removeMessages(0)
		}
	}

	private class PlayerListenerProxy(
		private val playerListenerRef: WeakReference<Player.Listener>,
		private val promoDuration: Long,
		private val promoBreakInfoList: List<AdBreakInfo>
	) : Player.Listener {

		fun getPlayerListenerRef(): WeakReference<Player.Listener> {
			return playerListenerRef
		}

		override fun onProgressUpdate(currentPlayerPositionMs: Long, currentPlayerWindowDurationMs: Long) {
			// This applies the same shift as currentTimeInWindowMs, subtracting the breaks before
			// the position and clamping at 0, while the window loses the total promo time.
			val currentStreamPosAdjusted = maxOf(currentPlayerPositionMs - findAdBreakDurationsPriorTo(currentPlayerPositionMs, promoBreakInfoList), 0)
			val currentWindowDurationAdjusted = currentPlayerWindowDurationMs - promoDuration
			playerListenerRef.get()?.onProgressUpdate(currentStreamPosAdjusted, currentWindowDurationAdjusted)
		}

		override fun onError(error: Error) {
			// Every other callback is forwarded unchanged. Once the listener has been collected,
			// events are dropped silently.
			playerListenerRef.get()?.onError(error)
		}

		override fun onPlayerViewAvailable(playerView: FrameLayout) {
			playerListenerRef.get()?.onPlayerViewAvailable(playerView)
		}

		override fun onEventReceived(
			streamTimelineEvent: StreamTimelineEvent,
			suggestedAction: Action,
			metadata: StreamTimelineMetadata?
		) {
			playerListenerRef.get()?.onEventReceived(streamTimelineEvent, suggestedAction, metadata)
		}

		override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
			playerListenerRef.get()?.onStateChange(playbackState, bufferingState, seekingState)
		}

		override fun onStreamEnded() {
			playerListenerRef.get()?.onStreamEnded()
		}

		override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {
			playerListenerRef.get()?.onActiveTrackVariantChanged(variantInfo)
		}
	}
}
