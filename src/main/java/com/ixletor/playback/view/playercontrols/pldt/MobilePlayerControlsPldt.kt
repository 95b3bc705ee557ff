/*
 * Runs a mobile playback control overlay on top of a PlaybackView and keeps it in step with a
 * Player. A Player.Listener drives most updates: state changes swap the play and pause buttons,
 * and progress ticks move the seekbar, the live badge, the skip button and the up-next panels.
 * Taps, drags and buttons call back into the Player to seek, play, pause, resize or jump to the
 * live edge. One java.util.Timer, replaced on each hidePlayerControls call, hides the control
 * container on the UI thread. Track, episode, up-next and speed panels block the normal controls
 * while any is visible. Selections and back presses go to React Native JavaScript as device
 * events.
 */
package com.ixletor.playback.view.playercontrols.pldt

import com.ixletor.playback.convertToReadableTimeFormat

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.github.rubensousa.previewseekbar.PreviewBar
import com.google.android.gms.cast.framework.CastButtonFactory
import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.databinding.PlayerControlViewMobilePldtBinding
import com.ixletor.playback.model.ResourceMetaData
import com.ixletor.playback.model.SkipMetaData
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.PlayerUtils
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.invisible
import com.ixletor.playback.utils.isVisible
import com.ixletor.playback.utils.pxToDp
import com.ixletor.playback.utils.visible
import com.ixletor.playback.view.PlaybackView
import com.ixletor.playback.view.playercontrols.adapters.HorizontalVideoListAdapter
import com.ixletor.playback.view.playercontrols.adapters.pldt.AudioAndTextTrackListAdapter
import com.ixletor.playback.view.playercontrols.pldt.components.PlaybackSpeedController
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.ResizeMode
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize

import java.util.Timer
import java.util.TimerTask

/**
 * Construction does all the wiring at once through the init block. By then playbackView must
 * already contain R.id.controller_parent, because the lazy binding is first read inside init and
 * its findViewById result is force-unwrapped.
 */
class MobilePlayerControlsPldt(
    private val context: Context,
    val mPlayer: Player,
    val playbackView: PlaybackView,
) {
    companion object {
        /**
         * Upper end of the brightness scale, used as the seekbar max and in the drag mapping.
         * setWindowBrightness divides by 255, so 128 becomes about 0.502 window brightness.
         */
        const val MAX_BRIGHTNESS = 255
        const val MIN_BRIGHTNESS = 0
    }

    /**
     * Bound on first access, which happens inside init. If R.id.controller_parent is missing, the
     * !! throws there.
     */
    internal val controllerBinding: PlayerControlViewMobilePldtBinding by lazy {
        PlayerControlViewMobilePldtBinding.bind(playbackView.findViewById<View>(R.id.controller_parent)!!)
    }
    /**
     * Only the most recent hide task and timer are kept. stopTimer cancels this timer before
     * hidePlayerControls schedules a new one, so a pending hide is dropped whenever another show
     * or hide call arrives.
     */
    private var mTimerTask: TimerTask? =null
    private var mTimer: Timer? = null
    /**
     * Filled by onTrackAvailabilityChanged and read when the audio/subtitle panel opens. The text
     * list gets an extra "Off" entry appended.
     */
    private var mAudioTrackList: MutableList<TrackVariantInfo>? = null
    private var mTextTrackList: MutableList<TrackVariantInfo>? = null
    private var mTextTrackAdapter: AudioAndTextTrackListAdapter? = null
    private var mAudioTrackAdapter: AudioAndTextTrackListAdapter? = null
    private var mHorizontalVideoListAdapter: HorizontalVideoListAdapter? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Brightness on the 0..255 scale. It starts from the system SCREEN_BRIGHTNESS setting and
     * changes on drags or seekbar moves before being applied to the window.
     */
    private var mCurrentBrightness = 0F
    /**
     * Volume in STREAM_MUSIC steps, kept between the stream's min and max by the touch and seekbar
     * handlers before setSystemVolume applies it.
     */
    private var mCurrentVolume = 0F
    /**
     * Passed to the track adapters as their selected language code when each adapter is first
     * built.
     */
    private var mSelectedAudioTrackLanguageCode: String? = null
    private var mSelectedTrackLanguageCode: String? = null
    /**
     * Set true by showPlayerControls and false only when a hide task actually runs on the UI
     * thread. Ad handling, double-tap and the skip button read it.
     */
    internal var mIsControlsVisible = true
    /**
     * Gates the up-next panels. Showing or dismissing a panel sets it false, and configureUpNext
     * sets it true again once progress falls below the threshold.
     */
    private var mCanShowUpNext = true
    private var mPauseOnScrub = true
    /**
     * Set by the lock button and cleared by the unlock button. Both also collapse the brightness
     * and volume panels.
     */
    internal  var mIsControlsLocked: Boolean = false
    /**
     * Keeps the rating overlay to at most once per instance, no matter how many times the player
     * reports LOADED.
     */
    internal var isRatingShown: Boolean = false
    /**
     * False while the user drags the seekbar and until two seconds after release. Progress ticks
     * skip updateSeekbar while it is false, so player positions do not overwrite the thumb.
     */
    private var mIsScrubComplete = true
    /**
     * Half the device display width in pixels, e.g. 540 on a 1080-pixel-wide display. Double-taps
     * with x above it seek forward; all others seek back.
     */
    private val mScreenCenterPoint = (Resources.getSystem().displayMetrics.widthPixels) / 2
    private var mAppTheme: AppTheme? = playbackView.appTheme
    private var mResourceMetaData: ResourceMetaData? = playbackView.resourceMetaData
    private var mSkipMetaData: SkipMetaData? = null
    /**
     * Computed once at construction and never updated. Missing metadata or a null contentType
     * gives false, because the nullable equals matches "LIVE" only against a non-null value.
     */
    internal var isLive = mResourceMetaData?.contentType.equals("LIVE", true)

    /**
     * Registered with the Player by the playerListener() method of the same name, on both the live
     * and on-demand setup paths.
     */
    private val playerListener = object: Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {

        }

        override fun onStateChange(
            state: PlaybackState,
            bufferingState: BufferingState,
            seekingState: SeekingState
        ) {
            // These three branches run only while no option panel is visible. A state change that
            // arrives while a panel is open leaves the play/pause buttons as they were.
            if (state == PlaybackState.LOADED && !isPlayerOptionsAreShowing()) {
                showPlayerControls()
                // The rating shows on the first LOADED only. Later LOADED events just bring the
                // controls back.
                if (isRatingShown == false) {
                    showRatingView()
                }
            } else if (state == PlaybackState.PAUSED && !isPlayerOptionsAreShowing()) {
                controllerBinding.exoPause.invisible()
                controllerBinding.exoPlay.visible()
            } else if (state == PlaybackState.STARTED && !isPlayerOptionsAreShowing()) {
                controllerBinding.exoPause.visible()
                controllerBinding.exoPlay.invisible()
            }
        }

        override fun onError(error: com.ixletor.vstb7.error.Error) {
            
        }

        // Called on each progress tick; the order inside matters. Ad handling returns early, the
        // live badge is checked, the seekbar moves unless a scrub is in progress, and on-demand
        // content then updates the forward icon, up-next and skip state.
        override fun onProgressUpdate(
            currentTimeInWindowMs: Long,
            currentWindowDurationMs: Long
        ) {
            // During an ad with visible controls, the rating and controls are hidden at once and
            // nothing else runs for this tick. Once a hide task has run, the flag is false and
            // later ad ticks fall through.
            if (mPlayer.isPlayingAd && mIsControlsVisible) {
                hideRating()
                hidePlayerControls(0, false)
                return
            }
            if (mPlayer.isLive == true) {
                checkForLivePlayback()
            }
            if (mIsScrubComplete) {
                updateSeekbar(currentTimeInWindowMs, currentWindowDurationMs)
            }
            if (!isLive) {
                if (!isPlayerOptionsAreShowing()) {
                    // The forward icon shows only while more than the 10-second forward step
                    // remains. For example, at 95,000 ms of 100,000 only 5,000 ms remain, so it is
                    // hidden.
                    if (currentWindowDurationMs - currentTimeInWindowMs > 10000) {
                        controllerBinding.seekFwdIcon.visible()
                    } else {
                        controllerBinding.seekFwdIcon.invisible()
                    }
                }
                if (!playbackView.isDownloadedContentPlayback) {
                    // Progress is computed as a percentage in Double, e.g. 4,500 of 5,000 ms gives
                    // 90.0. A zero duration yields NaN or infinity instead of throwing.
                    configureUpNext(currentTimeInWindowMs.toDouble() / (currentWindowDurationMs) * 100)
                }
                // setSkipOption must run before showOrHideSkipOption, because the second only
                // reads the mSkipMetaData the first has just picked or cleared.
                setSkipOption(currentTimeInWindowMs, currentWindowDurationMs)
                showOrHideSkipOption()
            }
        }

        override fun onEventReceived(
            streamTimelineEvent: StreamTimelineEvent,
            suggestedAction: Action,
            streamTimelineMetadata: StreamTimelineMetadata?
        ) {
            
        }

        override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {

        }

        override fun onPlayerViewAvailable(playerView: FrameLayout) {
            
        }

        override fun onStreamEnded() {

        }

        override fun onTrackAvailabilityChanged() {
            mTextTrackList = mPlayer.availableTrackVariants(TrackVariantInfo.Type.TEXT).toMutableList()
            // toSet drops tracks that are equal as whole objects. distinctBy then keeps the first
            // track for each language code, so two AUDIO variants tagged "en" collapse to one
            // entry.
            mAudioTrackList = mPlayer.availableTrackVariants(TrackVariantInfo.Type.AUDIO).toMutableList().toSet().toMutableList()
            mAudioTrackList = mAudioTrackList?.distinctBy { it.languageCode }?.toMutableList()

            // With no tracks of either kind, the audio/subtitle button is left untouched and no
            // click handler is installed.
            if (mTextTrackList.isNullOrEmpty() && mAudioTrackList.isNullOrEmpty()) {
                return
            }
            // A single subtitle track without a language code offers nothing to choose
            if (mTextTrackList?.size == 1 && mTextTrackList!![0]?.languageCode.isNullOrEmpty()) {
                // The early return also skips audio setup, even if several audio languages exist.
                return
            }
            // Synthetic "Off" text track appended at the end of the list. The text adapter is
            // given the list reversed, so "Off" appears first in the subtitle picker.
            var offTrack = TrackVariantInfo("", TrackVariantInfo.Type.TEXT, "", "", 0, 0, "Off", 0)
            mTextTrackList?.add(mTextTrackList!!.size,  offTrack)

            // This can run on every availability change. Each run re-applies the panel background
            // and replaces the button's click listener.
            initAudioAndTextTrackSelection()
        }

        override fun onAudioVolumeChanged(volume: Float) {
            super.onAudioVolumeChanged(volume)
        }
    }

    /**
     * Order of setup: the cast button is bound, then the live or on-demand path runs (each
     * registers the player listener and play/pause handlers), then the controls common to both.
     */
    init {
        CastButtonFactory.setUpMediaRouteButton(context, controllerBinding.mediaRouteButton)
        if (isLive) {
            setupLiveVideoControls()
        } else {
            initViews()
        }
        initMobileControls()
    }

    /**
     * When the offset from the live edge exceeds playbackView.liveOffset, the live badge is
     * removed and go-to-live is offered. Otherwise the badge returns and the button hides.
     */
    private fun checkForLivePlayback() {
        // Compares the distance behind the live edge with playbackView.liveOffset. With liveOffset
        // 30,000 and an offset of 45,000 ms, the live icon is removed and the go-to-live button
        // appears.
        if (mPlayer.currentOffsetFromLiveEdgeMs > playbackView.liveOffset) {
            controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            controllerBinding.goToLiveBtn.visible()
        } else {
            controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_live_pldt,
                0,
                0,
                0
            )
            controllerBinding.goToLiveBtn.gone()
        }
    }


    /**
     * Live setup gives the go-to-live button a rounded primaryDark gradient and puts the live icon
     * on the position text. It removes the seek icons and skips the episode, speed and skip-button
     * setup done by initViews.
     */
    private fun setupLiveVideoControls() {
        setGradientBackground(
            mAppTheme?.primaryDark,
            mAppTheme?.primaryDark,
            controllerBinding.goToLiveBtn,
            64f
        )
        controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_live_pldt,
            0,
            0,
            0
        )
        controllerBinding.goToLiveBtn.setOnClickListener {
            mPlayer.seekToLiveEdge()
        }
        controllerBinding.seekFwdIcon.gone()
        controllerBinding.seekRwdIcon.gone()
        playerListener()
        setPlayerTheme()
        handlePlayPause()
    }


    /**
     * Runs for both live and on-demand content, after the content-specific setup.
     */
    private fun initMobileControls() {
        if (playbackView.showChromeCast) {
            controllerBinding.mediaRouteButton.visible()
        } else {
            controllerBinding.mediaRouteButton.gone()
        }

        progressBarListener()
        handleForwardRewindClick()
        handlePlayerControlsTap()
        handlePlayerLock()
        // setVideoAspect toggles the mode, so this first call flips the player's current resize
        // mode: FIT becomes ZOOM and any other mode becomes FIT. Each tap on the expand button
        // flips it again.
        setVideoAspect()
        initBrightnessControl()
        initVolumeControl()
        controllerBinding.videoExpandCollapse.setOnClickListener {
            setVideoAspect()
        }

        controllerBinding.backArrow.setOnClickListener {
            emitBackPress(playbackView.reactContext)
        }
    }
    /**
     * Collapses the brightness panel and shows its icon again. hideVolumeControls does the same
     * for volume. Both run before most panels open and inside every hide task.
     */
    internal  fun hideBrightnessControls() {
        controllerBinding.brightnessControlIcon.visible()
        controllerBinding.brightnessControlLayout.root.gone()
    }

    internal  fun hideVolumeControls() {
        controllerBinding.volumeControllerIcon.visible()
        controllerBinding.volumeControlLayout.root.gone()
    }

    private fun showLockDescription() {
        setGradientBackground(
            mAppTheme?.secondaryDark,
            mAppTheme?.secondaryLight,
            controllerBinding.playerControlLockDecLayout.root,
            15f
        )
        controllerBinding.playerControlLockDecLayout.root.visible()
    }

    /**
     * Locking hides the controls at once, even when paused, and shows the unlock button, which
     * hideUnLockIcon removes five seconds later. Unlocking clears the flag and shows the controls
     * with the usual auto-hide.
     */
    private fun handlePlayerLock() {
        controllerBinding.controlsLock.setOnClickListener {
            hideBrightnessControls()
            hideVolumeControls()
            mIsControlsLocked = true
            hidePlayerControls(0, true)

            // playerControlLockStatus is a String flag on the PlaybackView. The lock description
            // and the "onPlayerControlLock" event happen only while it is "false", i.e. on the
            // first lock, after which it is set to "true".
            if (playbackView.playerControlLockStatus == "false") {
                showLockDescription()
                playbackView.playerControlLockStatus = "true"
                emitEvent("onPlayerControlLock", "true")
            }
            controllerBinding.controlsUnlock.visible()
            hideUnLockIcon()
        }
        controllerBinding.controlsUnlock.setOnClickListener {
            hideBrightnessControls()
            hideVolumeControls()
            mIsControlsLocked = false
            controllerBinding.controlsUnlock.gone()
            showPlayerControls()
        }
    }

    /**
     * Seek icons step 10,000 ms either way and also show the controls, which restarts the 5-second
     * auto-hide. Live content gets no click handlers.
     */
    private fun handleForwardRewindClick() {
        if (isLive) {
            controllerBinding.seekFwdIcon.gone()
            controllerBinding.seekRwdIcon.gone()
        } else {
            controllerBinding.seekFwdIcon.setOnClickListener {
                showPlayerControls()
                // The target is not clamped here. Rewinding at 3,000 ms passes -7,000 ms to
                // Player.seek, and forwarding near the end passes a value past the duration.
                mPlayer.seek(mPlayer.currentTimeInWindowMs + 10000)
            }

            controllerBinding.seekRwdIcon.setOnClickListener {
                showPlayerControls()
                mPlayer.seek(mPlayer.currentTimeInWindowMs - 10000)
            }
        }
    }

    private fun handlePlayerControlsTap() {
        // The seek animations are shown only while playing; each is set gone when its animation
        // ends, so double-taps need only make it visible and start it.
        controllerBinding.seekFwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                controllerBinding.seekFwd.gone()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })

        controllerBinding.seekRwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                controllerBinding.seekRwd.gone()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })

        // Every touch on the controller parent goes to a GestureDetector backed by
        // PlayerControlsGestureListener. Returning true consumes each event, including
        // ACTION_DOWN, which the view needs in order to keep receiving the rest of the gesture.
        controllerBinding.controllerParent.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector: GestureDetector =
                GestureDetector(context, PlayerControlsGestureListener(this@MobilePlayerControlsPldt))

            override fun onTouch(p0: View, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return true
            }
        })
    }
    /**
     * A null position does nothing. Otherwise the controls hide immediately (unless paused) and a
     * 10-second seek goes toward the tapped side. On a 1080-pixel-wide display, x = 700 seeks
     * forward.
     */
    internal fun handlePlayerDoubleTap(clickedPosition: Float?) {
        clickedPosition?.let { x ->
            hidePlayerControls(0, false)
            if (x > mScreenCenterPoint) {
                // The animation restarts only if it is not already running, but the seek runs on
                // every tap, so three quick taps on the right add 30 seconds.
                if (!controllerBinding.seekFwd.isAnimating) {
                    controllerBinding.seekFwd.visible()
                    controllerBinding.seekFwd.playAnimation()
                }
                mPlayer.seek(mPlayer.currentTimeInWindowMs + 10000)
            } else {
                if (!controllerBinding.seekRwd.isAnimating) {
                    controllerBinding.seekRwd.visible()
                    controllerBinding.seekRwd.playAnimation()
                }
                mPlayer.seek(mPlayer.currentTimeInWindowMs - 10000)
            }
        }
    }


    private fun setVideoAspect() {
        if (mPlayer.resizeMode == ResizeMode.FIT) {
            controllerBinding.videoExpandCollapse.background =
                ContextCompat.getDrawable(context, R.drawable.ic_video_zoom_in)
            mPlayer.resizeMode = ResizeMode.ZOOM
        } else {
            controllerBinding.videoExpandCollapse.background =
                ContextCompat.getDrawable(context, R.drawable.ic_video_expand)
            mPlayer.resizeMode = ResizeMode.FIT
        }
    }

    /**
     * True when the current mSkipMetaData covers the position. m_st and m_ed are multiplied by
     * 1000 before comparing with milliseconds, so m_st 30 and m_ed 90 cover 30,000 up to, but not
     * including, 90,000 ms.
     */
    private fun isActiveSkipData(currentPosition: Long): Boolean {
        return mSkipMetaData?.m_st?.let { startTime ->
            currentPosition >= startTime * 1000 && currentPosition < mSkipMetaData!!.m_ed * 1000
        } ?: false
    }

    /**
     * The segment list is rescanned only when there is skip metadata and the current segment no
     * longer covers the position. If segments overlap, the last match in list order wins. With no
     * match, or at or past the total duration, the current segment is cleared.
     */
    private fun setSkipOption(currentPosition: Long, totalDuration: Long) {
        val resourceMetaData = mResourceMetaData
        if (resourceMetaData?.skipMetadata != null && !isActiveSkipData(currentPosition)) {
            val list = resourceMetaData.skipMetadata ?: emptyList()
            var shouldHide = true
            for (i in list) {
                if (currentPosition >= i.m_st * 1000 && currentPosition < i.m_ed * 1000) {
                    mSkipMetaData = i
                    shouldHide = false
                }
            }
            if (shouldHide || currentPosition >= totalDuration) {
                mSkipMetaData = null
            }
        }
    }

    /**
     * When a segment first becomes current and nothing else is in the way, the controls show, the
     * skip button gets the segment's name and focus, and its tag holds the segment for the click
     * handler. While the segment stays current, later ticks only keep the brightness icon and
     * panel hidden.
     */
    private fun showOrHideSkipOption() {
        if (mSkipMetaData != null) {
            if (!controllerBinding.skipOptionContainer.root.isVisible() && !isPlayerOptionsAreShowing() &&
                !controllerBinding.exoProgress.isShowingPreview()
            ) {
                showPlayerControls()
                controllerBinding.skipOptionContainer.skipButton.isFocusable = true
                controllerBinding.skipOptionContainer.skipLabel.text = mSkipMetaData?.name
                controllerBinding.skipOptionContainer.root.visible()
                controllerBinding.skipOptionContainer.skipButton.tag = mSkipMetaData
                controllerBinding.skipOptionContainer.skipButton.requestFocus()
            }
            controllerBinding.brightnessControlIcon.gone()
            controllerBinding.brightnessControlLayout.root.gone()
        } else {
            controllerBinding.skipOptionContainer.root.gone()
            controllerBinding.skipOptionContainer.skipButton.isFocusable = false
        }
    }

    /**
     * upNextThreshold is in percent and must be non-null whenever metadata exists, since it is
     * read with !!. With a threshold of 90, the panel appears at 92%. After it has been shown or
     * dismissed, seeking back to 50% re-arms it for the next crossing.
     */
    private fun configureUpNext(progressPercentage: Double) {
        if (mCanShowUpNext && mResourceMetaData != null) {
            if (progressPercentage >= mResourceMetaData?.upNextThreshold!!) {
                // A null or "movie" category (any case) gets the suggested-movies list; every
                // other category gets the single-episode countdown.
                if (mResourceMetaData?.category == null ||
                    mResourceMetaData?.category.equals("movie", true)
                ) {
                    configureSuggestedMovies()
                } else {
                    configureEpisodeUpNext()
                }
            }
        } else if (mResourceMetaData != null) {
            if (progressPercentage < mResourceMetaData?.upNextThreshold!!) {
                mCanShowUpNext = true
            }
        }
    }

    /**
     * Does nothing when there is no episodeUpNextData, and then leaves mCanShowUpNext true so the
     * check repeats on every tick above the threshold. Otherwise it fills the card, hides the
     * other list, shows the container and starts a 10-second countdown ending in "upNextSelected".
     */
    private fun configureEpisodeUpNext() {
        playbackView.episodeUpNextData?.let { upNextData ->
            hidePlayerControls(0, true)
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.resourceTitle.text =
                upNextData.title
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextImage.clipToOutline =
                    true
            }
            // The premium tag is shown only when the item is premium and the view allows premium
            // tags. It is never hidden again here.
            if (upNextData.isPremium == true && playbackView.showPremiumTag == true) {
                setPremiumTagBG(controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag)
                controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.visible()
            }
            // Close buttons and tap-outside-to-close are wired only on non-TV devices. On TV, the
            // panel leaves only through the countdown or selecting the card.
            if (!PlayerUtils.PlayerUtils.isTV(context)) {
                controllerBinding.episodeUpNextLayout.upnextClose.visible()
                controllerBinding.episodeUpNextLayout.upnextClose.setOnClickListener {
                    closeUpNext()
                }
                controllerBinding.episodeUpNextContainer.setOnClickListener {
                    closeUpNext()
                }
            }
            controllerBinding.horizontalListLayout.root.gone()
            controllerBinding.episodeUpNextContainer.visible()
            mCanShowUpNext = false
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.requestFocus()

            Glide.with(context).load(upNextData.imageUrl)
                .into(controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextImage)
            // Pointing left and right focus at the card itself keeps D-pad focus from leaving the
            // card horizontally.
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage
                .nextFocusLeftId = controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.id
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage
                .nextFocusRightId = controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.id
            // The counter shows whole seconds left, truncated, so a tick at 9,400 ms shows 9.
            // onFinish sends the resource id as if the card had been chosen.
            countDownTimer = object : CountDownTimer(10000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    controllerBinding.episodeUpNextLayout.episodeUpNextCounter.text =
                        String.format(
                            context.getString(R.string.up_next_in),
                            (millisUntilFinished / 1000)
                        )
                }

                override fun onFinish() {
                    mCanShowUpNext = false
                    emitUpNextResource(
                        playbackView.reactContext,
                        upNextData.resourceId
                    )
                    controllerBinding.episodeUpNextContainer.gone()
                    countDownTimer?.cancel()
                }
            }.start()
            // Selecting the card stops the countdown first, so onFinish cannot send a second
            // "upNextSelected" for the same item.
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.setOnClickListener {
                mCanShowUpNext = false
                countDownTimer?.cancel()
                emitUpNextResource(playbackView.reactContext, upNextData.resourceId)
                controllerBinding.episodeUpNextContainer.gone()
            }
        }

    }
    private fun closeUpNext() {
        countDownTimer?.cancel()
        controllerBinding.episodeUpNextContainer.gone()
        mCanShowUpNext = false
    }


    /**
     * An empty or missing upNextData shows nothing and leaves mCanShowUpNext true, so the check
     * repeats on later ticks. mHorizontalVideoListAdapter is shared with showEpisodeList:
     * whichever of the two runs first builds it from its own list, and later calls of either only
     * call notifyDataSetChanged.
     */
    private fun configureSuggestedMovies() {
        playbackView.upNextData?.let {
            if (it.isNotEmpty()) {
                hidePlayerControls(0, true)
                controllerBinding.horizontalListLayout.horizontalVideoListView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()
                if (mHorizontalVideoListAdapter == null) {
                    mHorizontalVideoListAdapter = HorizontalVideoListAdapter(
                        mAppTheme,
                        playbackView.upNextData!!,
                        playbackView.showPremiumTag
                    )
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter =
                        mHorizontalVideoListAdapter
                } else {
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
                }

                // Replaces the shared adapter's click listener on each showing, so items report
                // the "suggestedMovies" type to JavaScript. emitUpNextData sends only the selected
                // position.
                mHorizontalVideoListAdapter?.setOnClickListener { upNextData ->
                    mCanShowUpNext = false
                    emitUpNextData(
                        playbackView.reactContext,
                        upNextData,
                        "suggestedMovies"
                    )
                    controllerBinding.horizontalListLayout.root.gone()
                }
                if (!PlayerUtils.PlayerUtils.isTV(context)) {
                    controllerBinding.horizontalListLayout.upnextClose.visible()
                    controllerBinding.horizontalListLayout.upnextClose.setOnClickListener {
                        controllerBinding.horizontalListLayout.root.gone()
                        mCanShowUpNext = false
                    }
                    controllerBinding.horizontalListLayout.horizontalVideoListContainer.setOnClickListener {
                        controllerBinding.horizontalListLayout.root.gone()
                        mCanShowUpNext = false
                    }
                }
                controllerBinding.horizontalListLayout.root.visible()
                mCanShowUpNext = false
            }
        }

    }

    /**
     * Installs the episodes button handler once. Each click collapses brightness and volume, and
     * is ignored while another option panel is visible. An empty or missing episode list does
     * nothing.
     */
    private fun showEpisodeList() {
        controllerBinding.buttonEpisodes.setOnClickListener {
            hideBrightnessControls()
            hideVolumeControls()
            if (isPlayerOptionsAreShowing()) {
                return@setOnClickListener
            }
            playbackView.episodeList?.let {
                if (it.isNotEmpty()) {
                    hidePlayerControls(0, true)
                    controllerBinding.horizontalListLayout.horizontalVideoListView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()
                    if (mHorizontalVideoListAdapter == null) {
                        mHorizontalVideoListAdapter = HorizontalVideoListAdapter(
                            mAppTheme,
                            playbackView.episodeList!!,
                            playbackView.showPremiumTag
                        )
                        controllerBinding.horizontalListLayout.horizontalVideoListView.adapter =
                            mHorizontalVideoListAdapter
                    } else {
                        controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
                    }

                    // Episode clicks report the type "episodeList" and, unlike the
                    // suggested-movies path, leave mCanShowUpNext unchanged.
                    mHorizontalVideoListAdapter?.setOnClickListener { upNextData ->
                        emitUpNextData(
                            playbackView.reactContext,
                            upNextData,
                            "episodeList"
                        )
                        controllerBinding.horizontalListLayout.root.gone()
                    }
                    if (!PlayerUtils.PlayerUtils.isTV(context)) {
                        controllerBinding.horizontalListLayout.upnextClose.visible()
                        controllerBinding.horizontalListLayout.upnextClose.setOnClickListener {
                            controllerBinding.horizontalListLayout.root.gone()
                        }
                        controllerBinding.horizontalListLayout.horizontalVideoListContainer.setOnClickListener {
                            controllerBinding.horizontalListLayout.root.gone()
                        }
                    }
                    // On TV the list appears one second later through a Handler on the click's
                    // thread, which is the main thread. On other devices it appears at once.
                    if (PlayerUtils.PlayerUtils.isTV(context)) {
                        Handler().postDelayed({
                            controllerBinding.horizontalListLayout.root.visible()
                        }, 1000)
                    } else {
                        controllerBinding.horizontalListLayout.root.visible()
                    }
                }
            }
        }
    }

    /**
     * Only on-demand content gets the speed button. A PlaybackSpeedController is constructed with
     * the binding and player. The click hides the controls even when paused and opens the themed
     * panel.
     */
    private fun showPlaybackSpeedController() {
        if (!isLive) {
            controllerBinding.buttonPlaybackSpeed.visible()
            PlaybackSpeedController(controllerBinding, mPlayer, context)
            controllerBinding.buttonPlaybackSpeed.setOnClickListener {
                hidePlayerControls(0, true)
                hideBrightnessControls()
                hideVolumeControls()
                setGradientBackground(
                    mAppTheme?.secondaryDark,
                    mAppTheme?.secondaryLight,
                    controllerBinding.playbackController.parent,
                    15f
                )
                controllerBinding.playbackController.root.visible()
            }
        }
    }

    /**
     * Sends "upNextSelected" with the resource id as its payload. A null context sends nothing,
     * and any exception from the bridge is logged, not thrown.
     */
    private fun emitUpNextResource(reactContext: ReactContext?, resourceId: String?) {
        if (reactContext != null) {
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("upNextSelected", resourceId)
            } catch (e: Exception) {
                Log.e("ReactNative", "Caught Exception emitUpNextResource : " + e.message)
            }
        }
    }

    /**
     * Sends "upNextListSelected" with a map of type and selectedPosition. A null upNextData throws
     * at the !!, inside the try, so it is only logged and nothing is sent.
     */
    internal fun emitUpNextData(reactContext: ReactContext?, upNextData: UpNextData?, type: String) {
        try {
            val params: WritableMap = Arguments.createMap()
            params.putString("type", type)
            params.putInt("selectedPosition", upNextData!!.selectedPosition)

            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    ?.emit("upNextListSelected", params)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: emitUpNextData" + e.message)
        }
    }

    private fun emitSelectedSkipOption(reactContext: ReactContext?, skipType: String?) {
        if (reactContext != null) {
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("skipOptionSelected", skipType)
            } catch (e: Exception) {
                Log.e("ReactNative", "Caught Exception: " + e.message)
            }
        }
    }

    /**
     * scrubHandler is declared after the init block, so it is initialized only after init has run.
     * This accessor is read only from onScrubStop, which fires after construction.
     */
    fun getScrubHandler() = scrubHandler

    /**
     * On-demand setup. The order registers the player listener before the theme, play/pause,
     * episodes, speed and skip button are configured.
     */
    private fun initViews() {
        playerListener()
        setPlayerTheme()
        handlePlayPause()
        showEpisodeList()
        showPlaybackSpeedController()
        initSkipButton()
        if (!playbackView.isDownloadedContentPlayback) {
            // The episodes button is shown for "tvepisode" or "webepisode" categories (any case)
            // when not playing downloaded content. A "TVOD" purchase type hides it; a null
            // purchase type does not, because the null-safe equals returns false.
            if ((mResourceMetaData?.category
                    ?.equals("tvepisode", true) == true) ||
                mResourceMetaData?.category
                    ?.equals("webepisode", true) == true
            ) {
                if (!mResourceMetaData?.purchaseType.equals("TVOD", true)) {
                    controllerBinding.buttonEpisodes.visible()
                }
            }
        }
    }

    /**
     * Handler on the Looper of the thread that constructs this object; it delays the end-of-scrub
     * flag reset.
     */
    private val scrubHandler = Handler()

    private fun progressBarListener() {
        // Thumbnail previews are on only when the view asks for key frames and the content is not
        // a download.
        controllerBinding.exoProgress.setPreviewEnabled(playbackView.showKeyFrames && !playbackView.isDownloadedContentPlayback)
        controllerBinding.exoProgress.setKeyTimeIncrement(1000)
        controllerBinding.exoProgress.addOnScrubListener(object : PreviewBar.OnScrubListener {
            override fun onScrubStart(previewBar: PreviewBar?) {
                if (controllerBinding.exoProgress.isPreviewEnabled() && previewBar != null) {
                    val keyFrameTime = previewBar.getProgress().toLong()
                    var bitmap: Bitmap? = null
                    mPlayer.getThumbnail(keyFrameTime) { thumbnail ->
                        bitmap = thumbnail
                    }
                    controllerBinding.keyframeImage.setImageBitmap(bitmap)
                }
            }

            // Each move marks a scrub in progress and notes whether the controls were visible
            // beforehand. It hides the centre buttons and, with mPauseOnScrub, pauses a playing
            // player, showing the controls without auto-hide only if they were already visible.
            override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {
                mIsScrubComplete = false
                val playerControlsShowing = mIsControlsVisible

                hideCenterControls()
                if (mPlayer.playbackState != PlaybackState.PAUSED && mPauseOnScrub == true) {
                    pause(mIsControlsVisible)
                }
                handleControlsOnScrubMove(playerControlsShowing)
                if (controllerBinding.exoProgress.isPreviewEnabled()) {
                    var bitmap: Bitmap? = null
                    mPlayer.getThumbnail(progress.toLong()) { thumbnail ->
                        bitmap = thumbnail
                    }
                    controllerBinding.keyframeImage.setImageBitmap(bitmap)
                }
            }

            // For two seconds after release, progress ticks still skip the seekbar, so the thumb
            // stays at the released position and does not jump back to the pre-seek time.
            override fun onScrubStop(previewBar: PreviewBar?) {
                getScrubHandler().postDelayed({
                    mIsScrubComplete = true
                }, 2000)

                // With a progress value, the controls are set to hide after two seconds even if
                // paused. The centre buttons return, the player seeks, and the seekbar is moved
                // straight to the target using the current duration.
                previewBar?.getProgress()?.toLong()?.let {
                    hidePlayerControls(2000, true)
                    showCenterControls()
                    mPlayer.seek(it)
                    updateSeekbar(it, mPlayer.currentWindowDurationMs)
                }
                // Playback resumes whenever the player is paused at release, including when it was
                // already paused before the scrub began.
                if (mPlayer.playbackState == PlaybackState.PAUSED) {
                    play(false)
                }
            }
        })
    }

    private fun hideCenterControls() {
        controllerBinding.exoPlay.gone()
        controllerBinding.exoPause.gone()
        controllerBinding.seekRwdIcon.gone()
        controllerBinding.seekFwdIcon.gone()
        controllerBinding.seekRwdIcon.gone()
        controllerBinding.brightnessControlLayout.root.gone()
    }

    /**
     * Picks play or pause from the player state, returns the seek icons only for non-live
     * playback, and always shows the brightness panel again.
     */
    private fun showCenterControls() {
        if (mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPlay.visible()
            controllerBinding.exoPause.invisible()
        } else {
            controllerBinding.exoPause.visible()
            controllerBinding.exoPlay.invisible()
        }
        if (!mPlayer.isLive) {
            controllerBinding.seekRwdIcon.visible()
            controllerBinding.seekFwdIcon.visible()
        }
        controllerBinding.brightnessControlLayout.root.visible()
    }

    /**
     * Uses the visibility captured before this move's pause call. Controls that were hidden come
     * back with the normal 5-second auto-hide.
     */
    private fun handleControlsOnScrubMove(playerControlsShowing: Boolean) {
        if (playerControlsShowing == false) {
            showPlayerControls()
        }
    }

    /**
     * The skip button uses a pill background in the theme's primaryDark. It acts only when it
     * carries a segment tag and the controls are visible. It seeks two seconds past the segment
     * end (m_ed 90 seeks to 92,000 ms), then drops focus, hides the controls and reports data.t.
     */
    private fun initSkipButton() {
        setSkipButtonBG(Color.parseColor(mAppTheme?.primaryDark))
        // Pressing up on the progress bar moves D-pad focus to the skip button.
        controllerBinding.exoProgress.nextFocusUpId = controllerBinding.skipOptionContainer.skipButton.id
        controllerBinding.skipOptionContainer.skipButton.setOnClickListener {
            if (it.tag != null && mIsControlsVisible) {
                hideBrightnessControls()
                val data = it.tag as SkipMetaData
                mPlayer.seek((data.m_ed * 1000) + 2000)
                controllerBinding.skipOptionContainer.skipButton.isFocusable = false
                hidePlayerControls(0, false)
                emitSelectedSkipOption(playbackView.reactContext, data.t)
            }
        }
    }

    /**
     * The brightness panel opens from its icon. The start value comes from the system setting; if
     * that setting is missing, the start value is 0.
     */
    private fun initBrightnessControl() {
        controllerBinding.brightnessControlIcon.setOnClickListener {
            hideRating()
            controllerBinding.brightnessControlIcon.gone()
            controllerBinding.brightnessControlLayout.root.visible()
            showPlayerControls()
        }
        controllerBinding.brightnessControlLayout.brightnessSeekbar.max = MAX_BRIGHTNESS
        controllerBinding.brightnessControlLayout.brightnessSeekbar.setPadding(0, 0, 0, 0)
        try {
            mCurrentBrightness =
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                ).toFloat()
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        controllerBinding.brightnessControlLayout.brightnessSeekbar.progress =
            mCurrentBrightness.toInt()
        controllerBinding.brightnessControlLayout.brightnessControlContainer.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    // Maps the finger's y within the container, from top to bottom, onto 255 down
                    // to 0, clamped to that range. In a 400-pixel container, y = 100 gives 255 −
                    // 63.75 = 191.25.
                    var temp: Float =
                        MAX_BRIGHTNESS - (event.y * MAX_BRIGHTNESS / controllerBinding
                            .brightnessControlLayout.brightnessControlContainer.height)
                    if (temp >= MAX_BRIGHTNESS)
                        temp = MAX_BRIGHTNESS.toFloat()
                    else if (temp <= MIN_BRIGHTNESS)
                        temp = MIN_BRIGHTNESS.toFloat()
                    mCurrentBrightness = temp
                }
                // The value is applied only on lift. Setting the seekbar progress afterwards also
                // fires onProgressChanged, which truncates mCurrentBrightness to the integer and
                // shows the controls with auto-hide.
                MotionEvent.ACTION_UP -> {
                    setWindowBrightness()
                    controllerBinding.brightnessControlLayout.brightnessSeekbar.progress =
                        mCurrentBrightness.toInt()
                }
            }
            return@setOnTouchListener true
        }
        controllerBinding.brightnessControlLayout.brightnessSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for both user and programmatic changes. Each call restarts the 5-second
            // auto-hide and stores the progress clamped to 0..255.
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                showPlayerControls()
                mCurrentBrightness = when {
                    progress >= MAX_BRIGHTNESS ->
                        MAX_BRIGHTNESS.toFloat()
                    progress <= MIN_BRIGHTNESS ->
                        MIN_BRIGHTNESS.toFloat()
                    else ->
                        progress.toFloat()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // After the seekbar is released, the brightness is applied and the controls are set to
            // hide after two seconds.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setWindowBrightness()
                hidePlayerControls(2000)
            }
        })
    }

    /**
     * Only the current activity's window brightness changes, as a 0..1 fraction (191 becomes about
     * 0.749). Reassigning the attributes is what applies it. With no React context or activity,
     * nothing happens.
     */
    private fun setWindowBrightness() {
        try {
            val layoutParams = playbackView.reactContext?.currentActivity?.window?.attributes
            val light = mCurrentBrightness / 255
            if (layoutParams != null) {
                layoutParams.screenBrightness = light
            }
            playbackView.reactContext?.currentActivity?.window?.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works on STREAM_MUSIC. The lower bound comes from getStreamMinVolume on API 28 and above and
     * is 0 below that. The seekbar max equals the stream's max steps.
     */
    private fun initVolumeControl() {
        controllerBinding.volumeControllerIcon.setOnClickListener {
            controllerBinding.volumeControllerIcon.gone()
            controllerBinding.volumeControlLayout.root.visible()
            showPlayerControls()
        }
        controllerBinding.volumeControlLayout.volumeSeekbar.setPadding(0, 0, 0, 0)
        var maxVolume = 0
        var minVolume = 0
        try {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                minVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
            }
            controllerBinding.volumeControlLayout.volumeSeekbar.max = maxVolume
            mCurrentVolume =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        controllerBinding.volumeControlLayout.volumeSeekbar.progress = mCurrentVolume.toInt()
        controllerBinding.volumeControlLayout.volumeControlContainer.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    // Same top-to-bottom mapping as brightness, scaled to the stream's max. With a
                    // max of 15 in a 300-pixel container, y = 60 gives 15 − 3 = 12, clamped to the
                    // min..max range.
                    var temp: Float = maxVolume - (event.y * maxVolume / controllerBinding
                        .volumeControlLayout.volumeControlContainer.height)
                    if (temp >= maxVolume)
                        temp = maxVolume.toFloat()
                    else if (temp <= minVolume)
                        temp = minVolume.toFloat()
                    mCurrentVolume = temp
                }
                // The volume is applied on lift. Syncing the seekbar then fires onProgressChanged,
                // which stores the clamped integer and shows the controls.
                MotionEvent.ACTION_UP -> {
                    setSystemVolume()
                    controllerBinding.volumeControlLayout.volumeSeekbar.progress =
                        mCurrentVolume.toInt()
                }
            }
            return@setOnTouchListener true
        }
        controllerBinding.volumeControlLayout.volumeSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                showPlayerControls()
                var volumeProgress = progress
                if (progress >= maxVolume) {
                    volumeProgress = maxVolume
                } else if (progress <= minVolume) {
                    volumeProgress = minVolume
                }
                mCurrentVolume = volumeProgress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setSystemVolume()
                hidePlayerControls(2000)
            }
        })
    }

    /**
     * The fractional volume is truncated, so 12.7 sets step 12. Flags of 0 mean no system volume
     * UI appears.
     */
    private fun setSystemVolume() {
        try {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume.toInt(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paints a vertical gradient from primaryColor at the bottom to secondaryColor at the top.
     * Nothing changes if either colour is null, and a null radius means square corners.
     * Color.parseColor throws IllegalArgumentException for an unparseable colour string.
     */
    private fun setGradientBackground(
        primaryColor: String?,
        secondaryColor: String?,
        view: View,
        cornerRadius: Float?
    ) {
        if (primaryColor != null && secondaryColor != null) {
            val gradientDrawable =
                GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        Color.parseColor(primaryColor),
                        Color.parseColor(secondaryColor)
                    )
                )
            gradientDrawable.cornerRadius = cornerRadius ?: 0f
            view.background = gradientDrawable
        }
    }

    private fun setPremiumTagBG(v: View) {
        val gradientDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                    Color.parseColor(mAppTheme?.primaryDark),
                    Color.parseColor(mAppTheme?.primaryLight)
                )
            )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // top-right and bottom-left corners get the 10-pixel rounding.
        gradientDrawable.cornerRadii = floatArrayOf(0F, 0F, 10F, 10F, 0F, 0F, 10F, 10F)
        v.background = gradientDrawable
    }

    /**
     * The audio/subtitle button appears when either list has entries. Both adapters are built on
     * the first click and only refreshed on later clicks. The panel opens even if only one list
     * exists, and the click is ignored while another option panel is visible.
     */
    private fun initAudioAndTextTrackSelection() {
        if (!mTextTrackList.isNullOrEmpty() || !mAudioTrackList.isNullOrEmpty()) {
            controllerBinding.buttonAudioSubtitles.visible()
            setGradientBackground(
                mAppTheme?.secondaryDark,
                mAppTheme?.secondaryLight,
                controllerBinding.audioTextTrack.parent,
                15f
            )
            controllerBinding.buttonAudioSubtitles.setOnClickListener {
                hideBrightnessControls()
                hideVolumeControls()
                if (isPlayerOptionsAreShowing()) {
                    return@setOnClickListener
                }
                hidePlayerControls(0, true)
                mTextTrackList?.let { trackList ->
                    if (trackList.isNotEmpty()) {
                        if (mTextTrackAdapter == null) {
                            mTextTrackAdapter = AudioAndTextTrackListAdapter(
                                trackList.reversed(),
                                mPlayer,
                                mSelectedTrackLanguageCode
                            )
                            controllerBinding.audioTextTrack.textTrackListview.adapter =
                                mTextTrackAdapter
                            controllerBinding.audioTextTrack.audioTrackListview.adapter =
                                mTextTrackAdapter
                        } else {
                            controllerBinding.audioTextTrack.textTrackListview.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                mAudioTrackList?.let { trackList ->
                    if (trackList.isNotEmpty()) {
                        if (mAudioTrackAdapter == null) {

                            mAudioTrackAdapter = AudioAndTextTrackListAdapter(
                                trackList,
                                mPlayer,
                                mSelectedAudioTrackLanguageCode
                            )
                            controllerBinding.audioTextTrack.audioTrackListview.adapter =
                                mAudioTrackAdapter
                        } else {
                            controllerBinding.audioTextTrack.audioTrackListview.adapter?.notifyDataSetChanged()
                        }
                    }
                }
                controllerBinding.audioTextTrack.root.visible()
            }
        }

    }


    /**
     * Fills the rating text from the R.string.rating format and the advisory, then slides the
     * rating layout in from its slide_right animation.
     */
    private fun showRating() {
        controllerBinding.ratingLayout.rating.text = context.getString(R.string.rating, mResourceMetaData?.rating)
        controllerBinding.ratingLayout.advisory.text = mResourceMetaData?.advisory
        controllerBinding.ratingLayout.ratingBar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        val slideRight = AnimationUtils.loadAnimation(context, R.anim.slide_right)
        controllerBinding.ratingLayout.root.startAnimation(slideRight)
        controllerBinding.ratingLayout.root.visible()
    }

    /**
     * For live content the title falls back to episodeTitle when empty. For on-demand content, a
     * non-empty title goes in the title view and the episode title in its own view. An empty title
     * puts episodeTitle in the title view and leaves the episode view untouched.
     */
    private fun setPlayerHeaderInfo() {
        controllerBinding.backArrow.visible()
        if (isLive) {
            val ratingInfo =
                playbackView.resourceMetaData?.title.takeUnless { it.isNullOrEmpty() }
                    ?: playbackView.resourceMetaData?.episodeTitle
            controllerBinding.title.text = ratingInfo
        } else {
            val title = playbackView.resourceMetaData?.title
            val ratingInfo = if (title.isNullOrEmpty()) {
                playbackView.resourceMetaData?.episodeTitle
            } else {
                controllerBinding.episodeTitle.text =
                    playbackView.resourceMetaData?.episodeTitle
                title
            }
            controllerBinding.title.text = ratingInfo
        }
    }

    private fun setPlayerTheme() {
        setSeekbarTheme()
    }

    /**
     * Played portion uses the theme's primaryLight and the scrubber uses primaryDark; both go
     * through Color.parseColor.
     */
    private fun setSeekbarTheme() {
        controllerBinding.exoProgress.setPlayedColor(Color.parseColor(mAppTheme?.primaryLight))
        controllerBinding.exoProgress.setScrubberColor(Color.parseColor(mAppTheme?.primaryDark))
    }

    private fun stopTimer() {
        mTimer?.cancel()
        mTimer?.purge()
    }

    /**
     * Ignored during ads and while any option panel is visible. By default a hide is scheduled
     * five seconds out, replacing any earlier pending hide.
     */
    fun showPlayerControls(hideControlsAutomatically: Boolean = true) {
        if (!mPlayer.isPlayingAd) {
            if (isPlayerOptionsAreShowing()) {
                return
            }
            controllerBinding.controllerContainer.visible()
            controllerBinding.controllerContainer.animate().alpha(1.0f)
            mIsControlsVisible = true
            if (hideControlsAutomatically) {
                hidePlayerControls(5000)
            }
        }
    }

    /**
     * Only the latest call's delay counts, because the previous timer is cancelled first. For
     * example, show at 0 s (hide at 5 s), then a slider release at 3 s (2,000 ms delay) hides at 5
     * s. The task runs on the timer's thread and posts to the UI thread, where a paused player
     * keeps its controls unless hideOnPauseState is true.
     */
    internal fun hidePlayerControls(hideDelay: Long, hideOnPauseState: Boolean = false) {
        stopTimer()
        mTimer = Timer()
        mTimerTask = object :  TimerTask() {
            override fun run() {
                UiThreadUtil.runOnUiThread {
                    if (mPlayer.playbackState != PlaybackState.PAUSED || hideOnPauseState) {
                        controllerBinding.controllerContainer.animate().alpha(0.0f)
                        hideBrightnessControls()
                        hideVolumeControls()
                        controllerBinding.controllerContainer.invisible()
                        mIsControlsVisible = false
                    }
                }
            }
        }
        mTimer?.schedule(
            mTimerTask,
            hideDelay
        )
    }

    /**
     * Cancels the pending control-hide timer, then hides the unlock button and lock description
     * after five seconds on a separate timer. That timer is not stored, so later stopTimer calls
     * do not cancel it.
     */
    internal fun hideUnLockIcon(){
        stopTimer()
        Timer().schedule(object : TimerTask() {
            override fun run() {
                UiThreadUtil.runOnUiThread {
                    controllerBinding.controlsUnlock.gone()
                    controllerBinding.playerControlLockDecLayout.root.gone()
                }
            }
        }, 5000)
    }

    /**
     * With no rating, only the header is filled. Otherwise the rating slides in, is marked shown,
     * and a RatingHideTimerTask built from the timer and this instance is scheduled 15 seconds
     * later.
     */
    private fun showRatingView() {
        if (mResourceMetaData?.rating.isNullOrEmpty()) {
            setPlayerHeaderInfo()
        } else {
            showRating()
            isRatingShown = true
            val timer = Timer()
            timer.schedule(RatingHideTimerTask(timer, this), 15000)
        }

    }

    /**
     * Acts only while the rating is visible. The layout is set gone right after the slide-left
     * animation starts, and the header text is filled when that animation ends.
     */
    internal fun hideRating() {
        if (controllerBinding.ratingLayout.root.visibility == View.VISIBLE) {
            val slideLeft = AnimationUtils.loadAnimation(context, R.anim.slide_left)
            slideLeft.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    setPlayerHeaderInfo()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
            controllerBinding.ratingLayout.root.startAnimation(slideLeft)
            controllerBinding.ratingLayout.root.gone()
        }
    }

     /**
      * True while any of the four option panels is visible. This check blocks showPlayerControls,
      * the state-driven button swaps and the opening of another panel.
      */
     internal  fun isPlayerOptionsAreShowing(): Boolean {
        return controllerBinding.audioTextTrack.root.isVisible() ||
                controllerBinding.episodeUpNextContainer.isVisible() ||
                controllerBinding.horizontalListLayout.root.isVisible() ||
                controllerBinding.playbackController.root.isVisible()
    }

    internal fun hidePlayerControlOptions() {
        controllerBinding.audioTextTrack.root.gone()
        controllerBinding.episodeUpNextContainer.gone()
        controllerBinding.horizontalListLayout.root.gone()
        controllerBinding.playbackController.root.gone()
    }

    /**
     * Sends "onNativeBackPress" with a null payload for JavaScript to handle the back action.
     * Nothing is sent without a React context.
     */
    private fun emitBackPress(reactContext: ReactContext?) {
        if (reactContext != null) {
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("onNativeBackPress", null)
            } catch (e: Exception) {
                Log.e("ReactNative", "Caught Exception: " + e.message)
            }
        }
    }

    private fun emitEvent(key: String, value: String) {
        try {
            val reactContext = playbackView.reactContext
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    ?.emit(key, value)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * Gives 15,000 ms for "movie", 1,000 ms for "trailer" (any case) and 10,000 ms for every other
     * category, including a null one.
     */
    private fun getTimeIncrementByCategory(): Long {
        return when {
            mResourceMetaData?.category.equals("movie", true) -> {
                15000
            }

            mResourceMetaData?.category.equals("trailer", true) -> {
                1000
            }

            else -> {
                10000
            }
        }
    }
    /**
     * For live content, the position text shows "-" plus the formatted offset once playback is
     * more than liveOffset behind the edge, and is empty otherwise, leaving room for the live
     * icon. On-demand content shows the formatted position.
     */
    private fun updateSeekbar(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
        if (mPlayer.isLive == true) {
            if (mPlayer.currentOffsetFromLiveEdgeMs > playbackView.liveOffset) {
                controllerBinding.exoPosition.text = "-"+convertToReadableTimeFormat(mPlayer.currentOffsetFromLiveEdgeMs)
            } else {
                controllerBinding.exoPosition.text = ""
            }
        } else {
            controllerBinding.exoPosition.text =
                convertToReadableTimeFormat(currentTimeInWindowMs)
        }
        controllerBinding.exoProgress.setDuration(currentWindowDurationMs)
        controllerBinding.exoProgress.setPosition(currentTimeInWindowMs)

        // Keep the skip button aligned with the seekbar thumb
        val progressPercentage = currentTimeInWindowMs.toDouble()/currentWindowDurationMs * 100.0f
        // The skip button's left padding follows the thumb. At 2,500 of 10,000 ms the percentage
        // truncates to 25; on an 800-pixel bar that gives 200. With a 120-pixel button and a
        // thumbOffset of 16, the start offset is 44, so the padding is 156. A zero duration gives
        // NaN, which toInt turns into 0.
        val suggestedMarginToBeAdded: Int =
            ((progressPercentage.toInt() * controllerBinding.exoProgress.getWidth()) / 100).coerceAtLeast(0)
        val startOffset: Int =
            controllerBinding.skipOptionContainer.skipButton.width.div(2) - controllerBinding.exoProgress.thumbOffset
        controllerBinding.skipOptionContainer.skipButtonParent.setPadding(
            suggestedMarginToBeAdded - startOffset,
            0,
            0,
            0
        )
    }

    /**
     * Gives the skip button a rounded rectangle in the given colour, with the corner radius taken
     * from context.pxToDp(130).
     */
    private fun setSkipButtonBG(backgroundColor: Int) {
        val drawable = GradientDrawable()
        drawable.shape =
            GradientDrawable.RECTANGLE
        drawable.cornerRadius = context.pxToDp(130).toFloat()
        drawable.setColor(backgroundColor)
        controllerBinding.skipOptionContainer.skipButton.background = drawable
    }

    /**
     * Adds the shared listener to the player. It is called exactly once per instance, from either
     * the live or the on-demand setup.
     */
    private fun playerListener() {
        mPlayer.addListener(playerListener)
    }

    private fun handlePlayPause() {
        controllerBinding.exoPlay.setOnClickListener {
            play()
        }
        controllerBinding.exoPause.setOnClickListener {
            pause()
        }
    }

    /**
     * The button swap happens before mPlayer.play() and does not wait for a state callback. The
     * scrub-release path passes false so it keeps its own 2-second hide instead of the 5-second
     * one.
     */
    private fun play(showControls: Boolean = true) {
        if (showControls) {
            showPlayerControls()
        }
        controllerBinding.exoPlay.invisible()
        controllerBinding.exoPause.visible()
        mPlayer.play()
    }

    /**
     * Does nothing when already paused. Controls shown here get no auto-hide, and a paused player
     * also keeps them through hide tasks that lack hideOnPauseState.
     */
    private fun pause(showControls: Boolean = true) {
        if (mPlayer.playbackState != PlaybackState.PAUSED) {
            if (showControls) {
                showPlayerControls(false)
            }
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
            mPlayer.pause()
        }
    }


    fun setCuePointsToSeekbar(cuePoints: LongArray) {
    }

    /**
     * Pairs each listed control option with a fixed Int code: 1, 2 and 3.
     */
    enum class PlayerControlOptions(val type: Int) {
        SUBTITLES(1),
        VIDEO_QUALITY(2),
        EPISODES(3)
    }
}
