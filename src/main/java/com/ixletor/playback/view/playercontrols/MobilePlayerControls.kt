/*
 * Drives the mobile on-screen playback controls for a Player shown inside a PlaybackView.
 * Construction binds the control layout, wires click, touch, scrub and gesture handlers, and
 * registers a Player.Listener. Progress callbacks from the player update the seekbar, find the
 * active skip segment, trigger up-next suggestions and hide everything while an ad plays. State
 * callbacks swap the play and pause buttons. Shared flags (mIsControlsVisible, mIsScrubComplete,
 * mCanShowUpNext) and one replaceable auto-hide Timer coordinate these paths, and
 * isPlayerOptionsAreShowing keeps most show paths idle while a subtitle, quality, episode or
 * up-next panel is open. User choices are sent to React Native as device events.
 */
package com.ixletor.playback.view.playercontrols

import com.ixletor.playback.convertToReadableTimeFormat

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.github.rubensousa.previewseekbar.PreviewBar
import com.google.android.gms.cast.framework.CastButtonFactory
import com.ixletor.R
import com.ixletor.databinding.PlayerControlViewMobileAhaBinding
import com.ixletor.playback.model.CaptionColorOption
import com.ixletor.playback.model.CaptionTextSizeOption
import com.ixletor.playback.model.SkipMetaData
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.invisible
import com.ixletor.playback.utils.isVisible
import com.ixletor.playback.utils.pxToDp
import com.ixletor.playback.utils.visible
import com.ixletor.playback.utils.PlayerUtils.PlayerUtils
import com.ixletor.playback.view.PlaybackView
import com.ixletor.playback.view.playercontrols.adapters.HorizontalVideoListAdapter
import com.ixletor.playback.view.playercontrols.adapters.MobileVideoQualityListAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.MobileTextTrackColorFormatAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.MobileTextTrackSizeFormatAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.MobileTrackListAdapter
import com.ixletor.playback.view.playercontrols.interfaces.TextTrackVariantSelection
import com.ixletor.vstb7.error.Error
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

import kotlin.jvm.internal.Ref

/**
 * Implements TextTrackVariantSelection so the subtitle, size and colour adapters can report
 * choices back here. Constructing an instance has side effects: the init block registers a
 * listener on mPlayer, so removeListener should be called once the controls are discarded.
 */
class MobilePlayerControls(
    private val context: Context,
    val mPlayer: Player,
    val playbackView: PlaybackView,
) :
    TextTrackVariantSelection {
    /**
     * Up-next gate. It is cleared once a suggestion panel or episode card is shown, closed or
     * chosen. It is set again only when progress drops back below upNextThreshold, for example
     * after seeking backwards, so the panel appears once per pass over the threshold.
     */
    private var mCanShowUpNext = true
    /**
     * Half the display width in pixels, taken from system metrics rather than from this view. A
     * double tap to the right of it seeks forward and one to the left seeks back; on a
     * 1080-pixel-wide display the split is at x = 540.
     */
    private val mScreenCenterPoint = Resources.getSystem().displayMetrics.widthPixels / 2
    /**
     * Read once at construction. Most logic here uses this snapshot, while setPlayerHeaderInfo
     * reads playbackView.resourceMetaData again each time.
     */
    private var mResourceMetaData = playbackView.resourceMetaData
    /**
     * Kotlin's nullable String.equals returns false when the metadata or content type is null, so
     * the controls are treated as live only for a case-insensitive "LIVE". The init block uses
     * this value once to choose between live and on-demand setup.
     */
    var isLive = mResourceMetaData?.contentType.equals("LIVE", ignoreCase = true)
    /**
     * Set by the lock button and cleared by the unlock button.
     */
    var mIsControlsLocked = false
    /**
     * The skip segment that covers the current playback position, or null. setSkipOption chooses
     * it and showOrHideSkipOption uses it to show or hide the skip button.
     */
    private var mSkipMetaData: SkipMetaData? = null
    /**
     * Each panel adapter is created the first time its panel opens; later opens only call
     * notifyDataSetChanged on it.
     */
    private var mVideoQualityListAdapter: MobileVideoQualityListAdapter? = null
    /**
     * Reset to null by prepareTrackList so the next subtitle tap builds a new adapter from the
     * updated track list.
     */
    private var mTextTrackAdapter: MobileTrackListAdapter? = null
    private var mTextTrackSizeFormatAdapter: MobileTextTrackSizeFormatAdapter? = null
    private var mTextTrackColorFormatAdapter: MobileTextTrackColorFormatAdapter? = null
    /**
     * Shared by the episode list and the suggested-movies panel, which use the same horizontal
     * RecyclerView.
     */
    private var mHorizontalVideoListAdapter: HorizontalVideoListAdapter? = null
    /**
     * Text tracks reported by the player, with an "Off" entry appended by prepareTrackList.
     */
    private var mTexTrackList: MutableList<TrackVariantInfo>? = null

    /**
     * Language code of the selected text track. When it is null or empty, the caption size and
     * format sections are hidden.
     */
    private var mSelectedTrackLanguageCode: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from showPlayerControls until the scheduled hide task runs. The skip button only reacts
     * while this is true.
     */
    var mIsControlsVisible = false
    /**
     * Replaced on every hidePlayerControls call after stopTimer cancels the previous one, so at
     * most one tracked hide task is pending.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Brightness on the 0 to 255 scale of MIN_BRIGHTNESS and MAX_BRIGHTNESS. It stays 0 when the
     * system setting cannot be read.
     */
    private var mCurrentBrightness = 0f
    /**
     * Theme colours are strings and are converted with Color.parseColor wherever they are applied.
     */
    private var mAppTheme = playbackView.appTheme
    /**
     * Bound on first access, which happens in the init block's Cast button setup. The !! throws if
     * playbackView has no controller_parent view, so the control layout must already be inflated
     * when this class is constructed.
     */
    internal val controllerBinding: PlayerControlViewMobileAhaBinding by lazy {
        PlayerControlViewMobileAhaBinding.bind(playbackView.findViewById<View>(R.id.controller_parent)!!)
    }

    /**
     * Registered through playerListener from either setupLiveVideoControls or initViews, and
     * unregistered by removeListener.
     */
    private val mPlayerListener: Player.Listener =
        object : Player.Listener {
            override fun onStreamEnded() {}

            // For on-demand content, the forward-seek icon stays visible only while more than 10 s
            // remain, which matches the 10 s forward jump. Example: duration 600000 and position
            // 595000 leave 5000 ms, so the icon turns invisible. The icon is left alone while an
            // option panel is open so the dimmed layout is kept.
            override fun onProgressUpdate(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
                if (!isLive) {
                    if (!isPlayerOptionsAreShowing()) {
                        if (currentWindowDurationMs - currentTimeInWindowMs > 10000L) {
                            controllerBinding.seekFwdIcon.visible()
                        } else {
                            controllerBinding.seekFwdIcon.invisible()
                        }
                    }

                    // Skipped while the user scrubs and for 2 s after release, so progress
                    // callbacks do not move the bar under the user's finger.
                    if (mIsScrubComplete) {
                        updateSeekbar(currentTimeInWindowMs, currentWindowDurationMs)
                    }

                    if (!playbackView.isDownloadedContentPlayback && !mPlayer.isPlayingAd) {
                        // Progress is sent as a percentage, for example 540000 / 600000 × 100 =
                        // 90.0. The division is done in Double, so a zero duration gives NaN or
                        // Infinity instead of throwing.
                        configureUpNext((currentTimeInWindowMs.toDouble() / currentWindowDurationMs) * 100f)
                    }
                    // This order matters: setSkipOption updates mSkipMetaData first, and
                    // showOrHideSkipOption then acts on the new value.
                    setSkipOption(currentTimeInWindowMs, currentWindowDurationMs)
                    showOrHideSkipOption()
                }

                // Runs for both live and on-demand content. During an ad the whole control tree is
                // gone, the rating is hidden and visible controls are hidden at once. After the ad
                // the controls return and the rating is offered again.
                if (mPlayer.isPlayingAd) {
                    controllerBinding.controllerParent.gone()
                    hideRating()
                    if (mIsControlsVisible) {
                        hidePlayerControls(0)
                    }
                } else {
                    controllerBinding.controllerParent.visible()
                    // isRatingShown is only set when a rating exists. Without a rating,
                    // showRatingView falls through to setPlayerHeaderInfo on every progress tick.
                    if (!playbackView.isRatingShown && !mPlayer.isPlayingAd) {
                        showRatingView()
                    }
                }
            }

            // Button state changes only while no option panel is open, so the dimmed panel layout
            // is not undone. LOADED shows the controls, which then auto-hide after 5 s.
            override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
                if (playbackState == PlaybackState.LOADED && !isPlayerOptionsAreShowing()) {
                    showPlayerControls()
                } else if (playbackState == PlaybackState.PAUSED && !isPlayerOptionsAreShowing()) {
                    controllerBinding.exoPause.invisible()
                    controllerBinding.exoPlay.visible()
                } else if (playbackState == PlaybackState.STARTED && !isPlayerOptionsAreShowing()) {
                    controllerBinding.exoPause.visible()
                    controllerBinding.exoPlay.invisible()
                }
            }

            override fun onTrackAvailabilityChanged() {
                // A change in track availability rebuilds the subtitle list and its button
                // handler.
                prepareTrackList()
            }

            override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {}

            override fun onVideoSizeChanged(videoSize: VideoSize) {}

            override fun onPlayerViewAvailable(playerView: FrameLayout) {}

            override fun onError(error: Error) {}

            override fun onEventReceived(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, streamTimelineMetadata: StreamTimelineMetadata?) {
            }
        }

    init {
        // The Cast button is set up first. Then live or on-demand setup runs, and each of them
        // registers the player listener and applies the seekbar theme. Shared controls are wired
        // last.
        CastButtonFactory.setUpMediaRouteButton(context, controllerBinding.mediaRouteButton)
        if (isLive) {
            setupLiveVideoControls()
        } else {
            initViews()
        }
        initMobileControls()
    }

    /**
     * Detaches the listener so later player callbacks no longer reach these views.
     */
    fun removeListener() {
        mPlayerListener?.run {
            mPlayer.removeListener(mPlayerListener)
        }
    }

    /**
     * Rebuilds the text-track list from the player. A single track without a language code returns
     * early, before the "Off" entry is added and before the subtitle button is set up. Otherwise
     * "Off" goes last, so tracks [en, hi] become [en, hi, Off].
     */
    fun prepareTrackList() {
        mTexTrackList =
            mPlayer.availableTrackVariants(
                TrackVariantInfo.Type.TEXT
            ).toMutableList()

        if (mTexTrackList.orEmpty().isNotEmpty()) {
            if (mTexTrackList.orEmpty().size == 1) {
                if (mTexTrackList!![0].languageCode.isNullOrEmpty()) {
                    return
                }
            }
            // The "Off" entry is appended after the real tracks, so it is always the last row of
            // the subtitle list.
            val offOption = TrackVariantInfo("", TrackVariantInfo.Type.TEXT, "", "", 0, 0, "Off", 0)
            mTexTrackList!!.add(mTexTrackList!!.size, offOption)
            // Preselects the language of the track the player currently has active. If there is
            // none, the previous code is kept.
            mPlayer.activeTrackVariant(TrackVariantInfo.Type.TEXT)?.run {
                mSelectedTrackLanguageCode = languageCode
            }
            // Drops the old adapter, because it keeps the list it was built with.
            mTextTrackAdapter = null
            initTextTrackSelection()
        }
    }

    /**
     * Places ad markers at the given millisecond positions. Each marker is flagged as not yet
     * played, and the marker count equals the array size. Null input changes nothing.
     */
    fun setCuePointsToSeekbar(adCuePoints: LongArray?) {
        if (adCuePoints != null) {
            controllerBinding.exoProgress.setAdGroupTimesMs(
                adCuePoints,
                adCuePoints.map {
                    false
                }.toBooleanArray(),
                adCuePoints.size
            )
            // Applies a marker colour only when the theme defines one. Color.parseColor throws on
            // a malformed string.
            mAppTheme?.adMarker?.run {
                controllerBinding.exoProgress.setAdMarkerColor(Color.parseColor(mAppTheme!!.adMarker))
            }
            // Played ad markers are drawn transparent, so a marker disappears once its position
            // has been played.
            playbackView.reactContext?.run {
                controllerBinding.exoProgress.setPlayedAdMarkerColor(
                    ContextCompat.getColor(
                        playbackView.reactContext!!,
                        android.R.color.transparent
                    )
                )
            }
        }
    }

    /**
     * Live setup pins the seekbar at full (position 100 of 100), disables it and shows a "LIVE"
     * label with an icon in the position text. Unlike initViews, it sets up no episode list, skip
     * button or scrub listener.
     */
    private fun setupLiveVideoControls() {
        controllerBinding.exoProgress.setDuration(100)
        controllerBinding.exoProgress.setPosition(100)
        controllerBinding.exoProgress.isEnabled = false
        controllerBinding.exoPosition.text = "LIVE"
        controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live, 0, 0, 0)
        playerListener()
        setPlayerTheme()
        handlePlayPause()
    }

    /**
     * Runs for both live and on-demand content. If the player is already paused at construction,
     * the paused buttons are shown together with the controls.
     */
    private fun initMobileControls() {
        handleForwardRewindClick()
        handlePlayerControlsTap()
        initVideoQualitySelection()
        handlePlayerLock()
        if (mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
            showPlayerControls()
        }
        initBrightnessControl()
        controllerBinding.videoExpandCollapse.setOnClickListener {
            setVideoAspect()
        }
        controllerBinding.backArrow.setOnClickListener {
            hidePlayerControls(0)
            emitBackPress(playbackView.reactContext)
        }
    }

    private fun showLockDescription() {
        // The lock description bubble uses the same gradient and 15-pixel corner radius as the
        // option panels.
        setGradientBackground(
            mAppTheme?.secondaryDark,
            mAppTheme?.secondaryLight,
            controllerBinding.playerControlLockDecLayout.root,
            15f
        )
        controllerBinding.playerControlLockDecLayout.root.visible()
    }

    private fun handlePlayerLock() {
        // Locking cancels any pending auto-hide through hideUnLockIcon, then hides the controls
        // even while paused (hideOnPauseState = true). The unlock icon is shown, and
        // hideUnLockIcon's separate timer removes it and the description 5 s later.
        controllerBinding.controlsLock.setOnClickListener {
            mIsControlsLocked = true
            hideUnLockIcon()
            hidePlayerControls(0, true)
            // The first-lock flag is stored on playbackView as the strings "false" and "true". The
            // description and the onPlayerControlLock event happen only while it is still "false".
            if (playbackView.playerControlLockStatus == "false") {
                showLockDescription()
                playbackView.playerControlLockStatus = "true"
                emitEvent("onPlayerControlLock", "true")
            }

            controllerBinding.controlsUnlock.visible()
        }

        controllerBinding.controlsUnlock.setOnClickListener {
            // Unlocking clears the flag and shows the controls with the usual 5 s auto-hide.
            mIsControlsLocked = false
            controllerBinding.controlsUnlock.gone()
            showPlayerControls()
        }
    }

    private fun handleForwardRewindClick() {
        // Live content hides both seek icons and attaches no handlers to them.
        if (isLive) {
            controllerBinding.seekFwdIcon.gone()
            controllerBinding.seekRwdIcon.gone()
        } else {
            controllerBinding.seekFwdIcon.setOnClickListener {
                // Directly forwarding video after clicking on forward btn
                showPlayerControls()
                mPlayer.seek(mPlayer.currentTimeInWindowMs + 10000)
            }
            controllerBinding.seekRwdIcon.setOnClickListener {
                // Rewind jumps 10 s back. showPlayerControls restarts the 5 s auto-hide on every
                // tap.
                showPlayerControls()
                mPlayer.seek(mPlayer.currentTimeInWindowMs - 10000)
            }
        }
    }

    private fun handlePlayerControlsTap() {
        // The double-tap seek animations remove themselves from the layout when they finish, so
        // each tap makes them visible again before playing.
        controllerBinding.seekFwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                controllerBinding.seekFwd.gone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        controllerBinding.seekRwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                controllerBinding.seekRwd.gone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Every touch on the control parent goes to a GestureDetector whose listener is given this
        // instance. Returning true consumes the event, so views underneath do not receive it.
        controllerBinding.controllerParent.setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(context, MobilePlayerControlsGestureListener(this@MobilePlayerControls))

            override fun onTouch(arg0: View, arg1: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(arg1)
                return true
            }
        })
    }

    /**
     * Double-tap handler. A null position does nothing. The controls are hidden at once, and the
     * tap side relative to mScreenCenterPoint picks a ±10 s seek. A tap during a running animation
     * does not restart it but still seeks, so three quick taps on the right move 30 s forward.
     */
    fun handlePlayerDoubleTap(clickedPosition: Float?) {
        clickedPosition?.run {
            hidePlayerControls(0)
            if (clickedPosition > mScreenCenterPoint) {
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

    /**
     * Toggles between FIT and ZOOM; any mode other than FIT switches to FIT. The icon is changed
     * together with the mode so it matches the current state.
     */
    private fun setVideoAspect() {
        if (mPlayer.resizeMode == ResizeMode.FIT) {
            controllerBinding.videoExpandCollapse.background = ContextCompat.getDrawable(context, R.drawable.ic_video_collapse)
            mPlayer.resizeMode = ResizeMode.ZOOM
        } else {
            controllerBinding.videoExpandCollapse.background = ContextCompat.getDrawable(context, R.drawable.ic_video_expand)
            mPlayer.resizeMode = ResizeMode.FIT
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so this class must be
     * constructed on a thread with a Looper, normally the main thread.
     */
    val scrubHandler = Handler()

    /**
     * False while scrubbing and set back to true 2 s after the scrub stops; onProgressUpdate only
     * updates the seekbar while it is true.
     */
    private var mIsScrubComplete = true
    private var mPauseOnScrub = true

    /**
     * Segment bounds are in seconds and are converted to milliseconds. The start is inclusive and
     * the end exclusive, so m_st = 30 and m_ed = 90 cover 30000 up to 89999 ms. A null bound
     * throws through !!, and no current segment gives false.
     */
    private fun isActiveSkipData(currentPosition: Long): Boolean {
        mSkipMetaData?.run {
            return currentPosition >= (m_st!! * 1000) && currentPosition < (this.m_ed!! * 1000)
        }
        return false
    }

    /**
     * Searches again only when the stored segment no longer covers the position, so a matching
     * segment is not re-scanned on every tick. If segments overlap, the last match in list order
     * wins. When there is no skip metadata at all, mSkipMetaData is left unchanged.
     */
    private fun setSkipOption(currentPosition: Long, totalDuration: Long) {
        if (mResourceMetaData?.skipMetadata != null && !isActiveSkipData(currentPosition)) {
            var isCurrentPlayTimeMatchSkipData = false
            mResourceMetaData?.skipMetadata!!.forEach {
                if (currentPosition >= (it.m_st!! * 1000) && currentPosition < (it.m_ed!! * 1000)) {
                    mSkipMetaData = it
                    isCurrentPlayTimeMatchSkipData = true
                }
            }

            // Cleared when nothing matches, or once the position reaches the total duration.
            if (!isCurrentPlayTimeMatchSkipData || currentPosition >= totalDuration) {
                mSkipMetaData = null
            }
        }
    }

    /**
     * Shows the skip button once per segment. It is shown only if the button is hidden, no option
     * panel is open and the seekbar is not showing a preview. Showing it also brings up the
     * controls with their 5 s auto-hide. The segment is stored in the button tag for the click
     * handler, and the button takes focus for D-pad use. Without a segment the button is removed
     * and loses focusability.
     */
    private fun showOrHideSkipOption() {
        mSkipMetaData?.run {
            if (!controllerBinding.skipOptionContainer.root.isVisible() &&
                !isPlayerOptionsAreShowing() && !controllerBinding.exoProgress.isShowingPreview
            ) {
                showPlayerControls()
                controllerBinding.skipOptionContainer.skipButton.isFocusable = true
                controllerBinding.skipOptionContainer.skipLabel.text = mSkipMetaData?.name
                controllerBinding.skipOptionContainer.root.visible()
                controllerBinding.skipOptionContainer.skipButton.tag = mSkipMetaData
                controllerBinding.skipOptionContainer.skipButton.requestFocus()
            }
        }
            ?: controllerBinding.skipOptionContainer.root.gone().also { controllerBinding.skipOptionContainer.skipButton.isFocusable = false }
    }

    /**
     * upNextThreshold is a percentage compared with progressPercentage. A null category or "movie"
     * shows suggested movies; any other category shows the next-episode card. Example with
     * threshold 95: at 96 % the panel opens. After a seek back to 50 % the gate is re-armed. If
     * the relevant data is missing, the gate stays open and the check repeats every tick.
     */
    private fun configureUpNext(progressPercentage: Double) {
        if (mCanShowUpNext) {
            mResourceMetaData?.run {
                if (progressPercentage >= this.upNextThreshold) {
                    if (mResourceMetaData?.category == null || mResourceMetaData?.category.equals("movie", ignoreCase = true)) {
                        configureSuggestedMovies()
                    } else {
                        configureEpisodeUpNext()
                    }
                }
            }
        } else {
            mResourceMetaData?.run {
                if (progressPercentage < this.upNextThreshold) {
                    mCanShowUpNext = true
                }
            }
        }
    }

    /**
     * Builds the next-episode card only when episodeUpNextData exists. The controls are hidden
     * even while paused. The close button and the background tap are wired only on non-TV devices.
     */
    private fun configureEpisodeUpNext() {
        if (playbackView.episodeUpNextData != null) {
            hidePlayerControls(0, true)
            val upNextData = playbackView.episodeUpNextData!!
            val episodeUpNextLayoutBinding = (controllerBinding.episodeUpNextLayout.episodeUpNextItem)

            episodeUpNextLayoutBinding.run {
                resourceTitle.text = upNextData.title

                // setClipToOutline is only available from API 21, so the call is guarded.
                if (Build.VERSION.SDK_INT >= 21) {
                    upNextImage.setClipToOutline(true)
                }

                // A non-empty tagName takes priority over the generic premium label. The tag is
                // hidden when neither applies, and it is also hidden when the premium tag is
                // disabled.
                if (playbackView.showPremiumTag) {
                    premiumTag.visible()
                    if (!upNextData.tagName.isNullOrEmpty()) { // show tag label if value is defined
                        premiumTag.text = upNextData.tagName
                    } else if (upNextData.isPremium == true) { // show "Premium" label if isPremium is true.
                        premiumTag.text = playbackView.reactContext?.resources?.getString(R.string.premium)
                    } else {
                        premiumTag.gone()
                    }
                    // The gradient is applied even when the tag has just been hidden.
                    setPremiumTagBG(premiumTag)
                } else {
                    premiumTag.gone()
                }
            }

            if (!PlayerUtils.isTV(context)) {
                controllerBinding.episodeUpNextLayout.upnextClose.visible()
                controllerBinding.episodeUpNextLayout.upnextClose.setOnClickListener {
                    closeUpNext()
                }
                controllerBinding.episodeUpNextContainer.setOnClickListener {
                    closeUpNext()
                }
            }

            // The horizontal list shares the overlay area with the card, so it is removed first.
            controllerBinding.horizontalListLayout.root.gone()
            controllerBinding.episodeUpNextContainer.visible()

            // Cleared before the countdown starts so the next progress ticks do not build the card
            // again.
            mCanShowUpNext = false

            episodeUpNextLayoutBinding.upNextItemImage.requestFocus()
            Glide.with(context).load(upNextData.imageUrl).into(episodeUpNextLayoutBinding.upNextImage)

            // Left and right focus point back at the image itself, so D-pad presses cannot move
            // focus off the card.
            episodeUpNextLayoutBinding.upNextItemImage.nextFocusLeftId = episodeUpNextLayoutBinding.upNextItemImage.id
            episodeUpNextLayoutBinding.upNextItemImage.nextFocusRightId = episodeUpNextLayoutBinding.upNextItemImage.id

            // A 10 s countdown that ticks about once per second. The counter uses integer seconds,
            // so 6990 ms remaining shows 6. When it finishes during an ad, the card closes;
            // otherwise the next episode's resource id is sent to React Native.
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    controllerBinding.episodeUpNextLayout.episodeUpNextCounter.text = String.format(context.getString(R.string.up_next_in), millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    mCanShowUpNext = false
                    // If an ad is playing when the countdown finishes, close Up-Next.
                    if (mPlayer.isPlayingAd) {
                        closeUpNext()
                    } else { // Play upNext item
                        emitUpNextResource(playbackView.reactContext, upNextData.resourceId)
                        controllerBinding.episodeUpNextContainer.gone()
                        countDownTimer?.cancel()
                    }
                }
            }.start()

            // Handle click event of up next item image
            episodeUpNextLayoutBinding.upNextItemImage.setOnClickListener {
                mCanShowUpNext = false
                countDownTimer?.cancel()
                emitUpNextResource(playbackView.reactContext, upNextData.resourceId)
                controllerBinding.episodeUpNextContainer.gone()
            }
        }
    }

    /**
     * Stops the countdown, hides the card and keeps up next closed until progress falls below the
     * threshold again. Then the dimmed controls are restored.
     */
    private fun closeUpNext() {
        countDownTimer?.cancel()
        controllerBinding.episodeUpNextContainer.gone()
        mCanShowUpNext = false
        showPlayerControlsOnPlayerOptionClose()
    }

    /**
     * Shows the suggested-movie row only for a non-empty list. The row uses the shared horizontal
     * list view and adapter. The controls are hidden even while paused, and the container takes
     * focus for D-pad navigation.
     */
    private fun configureSuggestedMovies() {
        playbackView.upNextData?.run {
            if (this.isNotEmpty()) {
                hidePlayerControls(0, true)
                // set layout manager
                controllerBinding.horizontalListLayout.horizontalVideoListView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()

                if (mHorizontalVideoListAdapter == null) {
                    mHorizontalVideoListAdapter = HorizontalVideoListAdapter(mAppTheme, this, playbackView.showPremiumTag)
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter = mHorizontalVideoListAdapter
                } else {
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
                }

                // Set click event on up next item
                mHorizontalVideoListAdapter?.run {
                    // Selecting an item sends its selectedPosition to React Native with the type
                    // "suggestedMovies".
                    setOnClickListener { selectedUpNextItem ->
                        mCanShowUpNext = false
                        emitUpNextData(
                            playbackView.reactContext,
                            selectedUpNextItem,
                            "suggestedMovies"
                        )
                        controllerBinding.horizontalListLayout.root.gone()
                    }
                }

                if (!PlayerUtils.isTV(context)) {
                    controllerBinding.horizontalListLayout.upnextClose.visible()
                    // The close button hides the row without restoring the dimmed controls, while
                    // a tap on the container both hides the row and restores them.
                    controllerBinding.horizontalListLayout.upnextClose.setOnClickListener {
                        controllerBinding.horizontalListLayout.root.gone()
                        mCanShowUpNext = false
                    }
                    controllerBinding.horizontalListLayout.horizontalVideoListContainer.setOnClickListener {
                        controllerBinding.horizontalListLayout.root.gone()
                        showPlayerControlsOnPlayerOptionClose()
                    }
                }

                controllerBinding.horizontalListLayout.root.visible()
                // Set after the row is shown so the following ticks do not rebuild it.
                mCanShowUpNext = false
            }
        }
    }

    private fun showEpisodeList() {
        // Only registers the episode button handler. Taps are ignored while another option panel
        // is open, and nothing happens when the episode list is null or empty.
        controllerBinding.buttonEpisodes.setOnClickListener {
            if (isPlayerOptionsAreShowing()) return@setOnClickListener
            playbackView.episodeList?.run {
                if (this.isNotEmpty()) {
                    // Dims the main controls and highlights the episode button before the list
                    // appears.
                    hidePlayerControlsOnPlayerOptionSelection(PlayerControlOptions.EPISODES)

                    // set layout manager
                    controllerBinding.horizontalListLayout.horizontalVideoListView.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()

                    if (mHorizontalVideoListAdapter == null) {
                        mHorizontalVideoListAdapter = HorizontalVideoListAdapter(mAppTheme, this, playbackView.showPremiumTag)
                        controllerBinding.horizontalListLayout.horizontalVideoListView.adapter = mHorizontalVideoListAdapter
                    } else {
                        controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
                    }

                    // Set click event on episode list item
                    mHorizontalVideoListAdapter?.setOnClickListener(MobileEpisodeSelectedHandler(this@MobilePlayerControls))

                    if (!PlayerUtils.isTV(context)) {
                        controllerBinding.horizontalListLayout.upnextClose.visible()
                        controllerBinding.horizontalListLayout.upnextClose.setOnClickListener {
                            controllerBinding.horizontalListLayout.root.gone()
                            showPlayerControlsOnPlayerOptionClose()
                        }
                        controllerBinding.horizontalListLayout.horizontalVideoListContainer.setOnClickListener {
                            controllerBinding.horizontalListLayout.root.gone()
                            showPlayerControlsOnPlayerOptionClose()
                        }
                    }

                    // Handler() here uses the click thread's Looper, which is the main thread, so
                    // the delayed show runs on the UI.
                    if (PlayerUtils.isTV(context)) {
                        // On TV the list is shown after a delay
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
     * Emit event to react native.
     */
    private fun emitUpNextResource(reactContext: ReactContext?, resourceId: String?) {
        // Sends "upNextSelected" with the resource id. A null context does nothing, and an
        // exception from the bridge is logged instead of propagating into playback.
        try {
            reactContext?.run {
                this.getJSModule(RCTDeviceEventEmitter::class.java)?.emit(
                    "upNextSelected",
                    resourceId
                )
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception emitUpNextResource : " + e.message)
        }
    }

    /**
     * Emitting event to react native.
     */
    fun emitUpNextData(reactContext: ReactContext?, upNextData: UpNextData, type: String) {
        // The payload map carries the panel type and the index the adapter reports as
        // selectedPosition.
        try {
            val params = Arguments.createMap()
            params.putString("type", type)
            params.putInt("selectedPosition", upNextData.selectedPosition)
            reactContext?.run {
                this.getJSModule(RCTDeviceEventEmitter::class.java)?.emit("upNextListSelected", params)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: emitUpNextData" + e.message)
        }
    }

    /**
     * Sends "skipOptionSelected" with the segment type string, which may be null.
     */
    private fun emitSelectedSkipOption(reactContext: ReactContext?, skipType: String?) {
        try {
            reactContext?.run {
                this.getJSModule(RCTDeviceEventEmitter::class.java)?.emit(
                    "skipOptionSelected",
                    skipType
                )
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * On-demand setup: listener, theme, play/pause, episode and skip handlers, then the scrub
     * listener. The episode button appears only for streamed content whose category is "tvepisode"
     * or "webepisode", case-insensitive.
     */
    private fun initViews() {
        playerListener()
        setPlayerTheme()
        handlePlayPause()
        showEpisodeList()
        initSkipButton()
        if (!playbackView.isDownloadedContentPlayback) {
            // show Episode list button for TV series
            if (mResourceMetaData?.category.equals("tvepisode", ignoreCase = true) || mResourceMetaData?.category.equals("webepisode", ignoreCase = true)) {
                controllerBinding.buttonEpisodes.visible()
            }
        }
        progressBarListener()
    }

    private fun progressBarListener() {
        // Preview thumbnails are enabled only when key frames are turned on and the content is
        // streamed. Each key step moves the bar by 1000 ms.
        controllerBinding.exoProgress.setPreviewEnabled(playbackView.showKeyFrames && !playbackView.isDownloadedContentPlayback)
        controllerBinding.exoProgress.setKeyTimeIncrement(1 * 1000)

        controllerBinding.exoProgress.addOnScrubListener(object : PreviewBar.OnScrubListener {
            override fun onScrubStart(previewBar: PreviewBar?) {
                // The holder starts out null. The keyframe image shows whatever the setter has
                // stored in it by the time getThumbnail returns.
                if (controllerBinding.exoProgress.isPreviewEnabled) {
                    previewBar?.let {
                        val seekTo = it.progress.toLong()
                        val currentThumbnail = Ref.ObjectRef<Bitmap?>()
                        mPlayer.getThumbnail(seekTo, ScrubStartThumbnailSetter(currentThumbnail))
                        controllerBinding.keyframeImage.setImageBitmap(currentThumbnail.element)
                    }
                }
            }

            override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {
                // Progress updates pause during the drag. Control visibility is recorded before
                // the centre buttons are removed, so controls that were hidden get shown, with
                // their 5 s auto-hide, only on the first move.
                mIsScrubComplete = false
                val isControlsVisible = mIsControlsVisible
                hideCenterControls()
                handleControlsOnScrubMove(isControlsVisible)
                if (controllerBinding.exoProgress.isPreviewEnabled) {
                    val currentThumbnail = Ref.ObjectRef<Bitmap?>()
                    mPlayer.getThumbnail(progress.toLong(), ScrubMoveThumbnailSetter(currentThumbnail))
                    controllerBinding.keyframeImage.setImageBitmap(currentThumbnail.element)
                }
            }

            override fun onScrubStop(previewBar: PreviewBar?) {
                // Progress-driven seekbar updates resume 2 s after release.
                scrubHandler.postDelayed({ mIsScrubComplete = true }, 2000)

                previewBar?.let {
                    val seekTo = it.progress.toLong()
                    // The seek happens on release, not during the drag. The bar is moved to the
                    // target at once, the centre buttons come back, and the controls hide 2 s
                    // later even while paused.
                    hidePlayerControls(2000, true)
                    showCenterControls()
                    mPlayer.seek(seekTo)
                    updateSeekbar(seekTo, mPlayer.currentWindowDurationMs)
                }

                // Playback resumes if the player was paused. showControls = false keeps the 2 s
                // hide just scheduled from being replaced by a 5 s one.
                if (mPlayer.playbackState == PlaybackState.PAUSED) play(showControls = false)
            }
        })
    }

    private fun hideCenterControls() {
        // Uses gone rather than invisible, so the centre controls free their layout space while
        // scrubbing.
        controllerBinding.exoPlay.gone()
        controllerBinding.exoPause.gone()
        controllerBinding.seekRwdIcon.gone()
        controllerBinding.seekFwdIcon.gone()
        controllerBinding.seekRwdIcon.gone()
        controllerBinding.brightnessControlLayout.root.gone()
    }

    private fun showCenterControls() {
        // Chooses play or pause from the current player state when the centre controls return.
        if (mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPlay.visible()
            controllerBinding.exoPause.invisible()
        } else {
            controllerBinding.exoPause.visible()
            controllerBinding.exoPlay.invisible()
        }
        controllerBinding.seekRwdIcon.visible()
        controllerBinding.seekFwdIcon.visible()
        controllerBinding.seekRwdIcon.visible()
        controllerBinding.brightnessControlLayout.root.visible()
    }

    private fun handleControlsOnScrubMove(playerControlsShowing: Boolean) {
        if (!playerControlsShowing) {
            showPlayerControls()
        }
    }

    fun initSkipButton() {
        // Color.parseColor is applied to the theme's secondaryDark string as is, with no null or
        // format check.
        setSkipButtonBG(Color.parseColor(mAppTheme?.secondaryDark))

        // Pressing up from the seekbar moves focus to the skip button.
        controllerBinding.exoProgress.nextFocusUpId = controllerBinding.skipOptionContainer.skipButton.id
        // Acts only while the controls are visible and a segment is stored in the tag. It seeks 2
        // s past the segment end, so m_ed = 90 seeks to 92000 ms. It then hides the controls at
        // once and reports the segment's t value.
        controllerBinding.skipOptionContainer.skipButton.setOnClickListener { view ->
            if (view.tag != null && mIsControlsVisible) {
                val data = (view.tag as SkipMetaData)
                mPlayer.seek((data.m_ed!! * 1000) + 2000)
                controllerBinding.skipOptionContainer.skipButton.isFocusable = false
                hidePlayerControls(0)
                emitSelectedSkipOption(playbackView.reactContext, data.t)
            }
        }
    }

    private fun initBrightnessControl() {
        // The seekbar uses the same 0 to 255 scale as the system brightness setting.
        controllerBinding.brightnessControlLayout.brightnessSeekbar.max = MAX_BRIGHTNESS
        controllerBinding.brightnessControlLayout.brightnessSeekbar.setPadding(0, 0, 0, 0)

        try {
            // Reads the system brightness, not the window's override. If the setting is missing,
            // mCurrentBrightness stays 0.
            mCurrentBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        controllerBinding.brightnessControlLayout.brightnessSeekbar.progress = mCurrentBrightness.toInt()

        // A vertical drag maps the finger position onto brightness, with the top at 255 and the
        // bottom at 0. Example: height 400 and y = 100 give 255 − 255 × 100 / 400 = 191.25, and
        // values outside the range are clamped. Moves only update the value; the window changes on
        // ACTION_UP, when the seekbar is synced. The listener always returns true, so it consumes
        // every touch.
        controllerBinding.brightnessControlLayout.brightnessControlContainer.setOnTouchListener { _, event ->
            event?.run {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        val maxHeight: Int = controllerBinding.brightnessControlLayout.brightnessControlContainer.getHeight()
                        var currentBrightness: Float = MAX_BRIGHTNESS - MAX_BRIGHTNESS * event.getY() / maxHeight
                        if (currentBrightness >= MAX_BRIGHTNESS) currentBrightness = MAX_BRIGHTNESS.toFloat() else if (currentBrightness <= MIN_BRIGHTNESS) currentBrightness = MIN_BRIGHTNESS.toFloat()
                        mCurrentBrightness = currentBrightness
                    }
                    MotionEvent.ACTION_UP -> {
                        setWindowBrightness()
                        // Reset seek bar progress
                        controllerBinding.brightnessControlLayout.brightnessSeekbar.progress = mCurrentBrightness.toInt()
                    }
                }
            }
            true
        }

        controllerBinding.brightnessControlLayout.brightnessSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Clamps progress into 0 to 255. Setting progress from code also calls this method,
            // which stores the same value again.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mCurrentBrightness = when {
                    progress >= MAX_BRIGHTNESS -> MAX_BRIGHTNESS.toFloat()
                    progress <= MIN_BRIGHTNESS -> MIN_BRIGHTNESS.toFloat()
                    else -> progress.toFloat()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The window is updated only when the drag ends, not on each progress step.
                setWindowBrightness()
            }
        })
    }

    /**
     * Changes only the current activity window's brightness, not the system setting. The stored
     * value becomes a 0 to 1 fraction, so 191.25 gives 0.75. Without an activity or window the
     * safe calls make this a no-op.
     */
    private fun setWindowBrightness() {
        try {
            val brightness = mCurrentBrightness / MAX_BRIGHTNESS
            val window: Window? = playbackView.reactContext?.currentActivity?.window
            val layoutParams = window?.attributes
            layoutParams?.screenBrightness = brightness
            window?.setAttributes(layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws primaryColor at the bottom fading into secondaryColor at the top. Nothing changes when
     * either colour is null, and a null radius means square corners.
     */
    private fun setGradientBackground(primaryColor: String?, secondaryColor: String?, view: View, cornerRadius: Float?) {
        if (primaryColor != null && secondaryColor != null) {
            val gd = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.parseColor(primaryColor), Color.parseColor(secondaryColor)) // BOTTOM color, TOP color
            )
            gd.cornerRadius = cornerRadius ?: 0f
            view.background = gd
        }
    }

    private fun setPremiumTagBG(v: View) {
        val gd = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(Color.parseColor(mAppTheme?.primaryDark), Color.parseColor(mAppTheme?.primaryLight)) // BOTTOM color, TOP color
        )
        gd.shape = GradientDrawable.RECTANGLE
        // Corner radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top-right and bottom-left corners are rounded by 10 px.
        gd.cornerRadii = floatArrayOf(0f, 0f, 10f, 10f, 0f, 0f, 10f, 10f)
        v.background = gd
    }

    /**
     * Runs only for a non-empty track list, so prepareTrackList's early return leaves the subtitle
     * button hidden.
     */
    private fun initTextTrackSelection() {
        mTexTrackList?.run {
            if (this.isNotEmpty()) {
                controllerBinding.buttonSubtitle.visible()

                setGradientBackground(
                    mAppTheme?.secondaryDark,
                    mAppTheme?.secondaryLight,
                    controllerBinding.mobileTrackLayout.mobileTrackLayoutParent,
                    15f
                )

                // Handle Text track button click event
                controllerBinding.buttonSubtitle.setOnClickListener {
                    // Ignored while another option panel is open, so only one panel shows at a
                    // time.
                    if (isPlayerOptionsAreShowing()) return@setOnClickListener
                    hidePlayerControlsOnPlayerOptionSelection(PlayerControlOptions.SUBTITLES)

                    if (mTextTrackAdapter == null) {
                        // The adapter keeps the list it was built with. It is rebuilt after the
                        // track list changes, and other opens only notify it.
                        mTextTrackAdapter = MobileTrackListAdapter(this@MobilePlayerControls.mTexTrackList!!, mPlayer, mSelectedTrackLanguageCode, this@MobilePlayerControls)

                        controllerBinding.mobileTrackLayout.subtitlesHeaderListView.adapter = mTextTrackAdapter
                    } else {
                        controllerBinding.mobileTrackLayout.subtitlesHeaderListView.adapter?.notifyDataSetChanged()
                    }
                    controllerBinding.mobileTrackLayout.root.visible()
                }

                // Both branches below do the same thing: if either size or colour options exist,
                // both lists are set up and the caption size is fixed at 16 sp. Each set-up method
                // hides its own section when its options are empty.
                val isTextSizeOptionsAvailable = !mResourceMetaData?.captionOptions?.captionTextSizeOptions.isNullOrEmpty()
                val isTextColorOptionsAvailable = !mResourceMetaData?.captionOptions?.captionColorOptions.isNullOrEmpty()

                val defaultFontSizeSp = 16f
                if (isTextSizeOptionsAvailable) {
                    initTrackTextSizeFormatListView()
                    initTrackColorFormatListView()
                    mPlayer.captionSettingsSelector.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, defaultFontSizeSp)
                } else {
                    if (isTextColorOptionsAvailable) {
                        initTrackTextSizeFormatListView()
                        initTrackColorFormatListView()
                        mPlayer.captionSettingsSelector.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, defaultFontSizeSp)
                    }
                }

                // Hide Size and Format options if selected language is empty
                if (mSelectedTrackLanguageCode.isNullOrEmpty()) {
                    controllerBinding.mobileTrackLayout.trackTextFormatExampleText.gone()
                    controllerBinding.mobileTrackLayout.sizeOptionContainer.gone()
                    controllerBinding.mobileTrackLayout.formatOptionContainer.gone()
                }

                // Handle Track layout close button click event
                controllerBinding.mobileTrackLayout.closeTrackPopupIcon.setOnClickListener {
                    // Closing hides the panel and undoes the dimming done when it opened.
                    controllerBinding.mobileTrackLayout.root.gone()
                    showPlayerControlsOnPlayerOptionClose()
                }
            }
        }
    }

    /**
     * Builds the caption-size list from the resource's caption options, or hides the size section
     * when there are none. This method does not make the section visible.
     */
    private fun initTrackTextSizeFormatListView() {
        if (!mResourceMetaData?.captionOptions?.captionTextSizeOptions.isNullOrEmpty()) {
            if (mTextTrackSizeFormatAdapter == null) {
                mTextTrackSizeFormatAdapter = MobileTextTrackSizeFormatAdapter(
                    mResourceMetaData?.captionOptions?.captionTextSizeOptions!!,
                    mPlayer, null, this@MobilePlayerControls
                )
                controllerBinding.mobileTrackLayout.textTrackSizeListView.adapter = mTextTrackSizeFormatAdapter
            } else {
                controllerBinding.mobileTrackLayout.textTrackSizeListView.adapter?.notifyDataSetChanged()
            }
        } else {
            controllerBinding.mobileTrackLayout.sizeOptionContainer.gone()
        }
    }

    private fun initTrackColorFormatListView() {
        // Unlike the size list, this makes the format section visible when colour options exist.
        if (!mResourceMetaData?.captionOptions?.captionColorOptions.isNullOrEmpty()) {
            if (mTextTrackColorFormatAdapter == null) {
                mTextTrackColorFormatAdapter = MobileTextTrackColorFormatAdapter(
                    mResourceMetaData?.captionOptions?.captionColorOptions!!,
                    mPlayer, null, this@MobilePlayerControls, mAppTheme, playbackView.clientName
                )
                controllerBinding.mobileTrackLayout.textTrackFormatListView.adapter = mTextTrackColorFormatAdapter
            } else {
                controllerBinding.mobileTrackLayout.textTrackFormatListView.adapter?.notifyDataSetChanged()
            }

            controllerBinding.mobileTrackLayout.formatOptionContainer.visible()
        } else {
            controllerBinding.mobileTrackLayout.formatOptionContainer.gone()
        }
    }

    private fun initVideoQualitySelection() {
        // The quality button appears only for streamed content with a non-empty quality list.
        // Otherwise no handlers are attached.
        if (!mResourceMetaData?.videoQualityList.isNullOrEmpty() && !playbackView.isDownloadedContentPlayback) {
            controllerBinding.buttonQuality.visible()

            setGradientBackground(
                mAppTheme?.secondaryDark,
                mAppTheme?.secondaryLight,
                controllerBinding.mobileVideoQualityLayout.mobileQualityLayoutParent,
                15f
            )

            // Video Quality button click
            controllerBinding.buttonQuality.setOnClickListener {
                if (isPlayerOptionsAreShowing()) return@setOnClickListener
                hidePlayerControlsOnPlayerOptionSelection(PlayerControlOptions.VIDEO_QUALITY)

                if (mVideoQualityListAdapter == null) {
                    // The adapter receives the quality list, the player, playbackView's selected
                    // quality, the theme, the client name and a handler built on this instance.
                    mVideoQualityListAdapter = MobileVideoQualityListAdapter(
                        mResourceMetaData!!.videoQualityList,
                        mPlayer, playbackView.selectedVideoQuality, mAppTheme, playbackView.clientName,
                        VideoQualitySelectedHandler(this)
                    )
                    controllerBinding.mobileVideoQualityLayout.mobileQualityListView.adapter = mVideoQualityListAdapter
                } else {
                    controllerBinding.mobileVideoQualityLayout.mobileQualityListView.adapter?.notifyDataSetChanged()
                }
                controllerBinding.mobileVideoQualityLayout.root.visible()
            }

            // Handle Video Quality layout close button click
            controllerBinding.mobileVideoQualityLayout.closeVideoQualityPopupIcon.setOnClickListener {
                controllerBinding.mobileVideoQualityLayout.root.gone()
                showPlayerControlsOnPlayerOptionClose()
            }
        }
    }

    private fun showRating() {
        // Fills the rating banner from the metadata snapshot, colours its bar with the theme's
        // primaryDark, then slides it in.
        controllerBinding.ratingLayout.rating.text = context.getString(R.string.rating, mResourceMetaData?.rating)
        controllerBinding.ratingLayout.advisory.text = mResourceMetaData?.advisory
        controllerBinding.ratingLayout.ratingBar.setBackgroundColor(Color.parseColor(mAppTheme?.primaryDark))

        val animationSlideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_right)

        controllerBinding.ratingLayout.root.startAnimation(animationSlideInLeft)
        controllerBinding.ratingLayout.root.visible()
    }

    /**
     * Prefers title and falls back to episodeTitle. For on-demand content that has a title,
     * episodeTitle also goes into its own field. Live content only uses the fallback.
     */
    fun setPlayerHeaderInfo() {
        controllerBinding.backArrow.visible()

        if (isLive) {
            var title: String? = playbackView.resourceMetaData?.title

            if (title.isNullOrEmpty()) {
                title = playbackView.resourceMetaData?.episodeTitle
            }
            controllerBinding.title.text = title
        } else {
            var title: String? = playbackView.resourceMetaData?.title

            if (title.isNullOrEmpty()) {
                title = playbackView.resourceMetaData?.episodeTitle
            } else {
                // Show Episode title in "title section" if show title is defined
                controllerBinding.episodeTitle.text = playbackView.resourceMetaData?.episodeTitle
            }

            controllerBinding.title.text = title
        }
    }

    /**
     * Applies the theme to the seekbar, its only themed part.
     */
    private fun setPlayerTheme() {
        setSeekbarTheme()
    }

    private fun setSeekbarTheme() {
        // Color.parseColor throws on a malformed theme colour.
        controllerBinding.exoProgress.setPlayedColor(Color.parseColor(mAppTheme?.primaryLight))
        controllerBinding.exoProgress.setScrubberColor(Color.parseColor(mAppTheme?.primaryDark))
    }

    /**
     * Cancels the pending auto-hide and removes it from the timer's queue.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer?.purge()
    }

    /**
     * Does nothing while an option panel is open or an ad plays. By default the controls hide
     * again after 5 s; pause passes false so they stay on screen.
     */
    fun showPlayerControls(hideControlsAutomatically: Boolean = true) {
        if (!isPlayerOptionsAreShowing() && !mPlayer.isPlayingAd) {
            controllerBinding.controllerContainer.visible()
            controllerBinding.controllerContainer.animate().alpha(1f)
            mIsControlsVisible = true
            if (hideControlsAutomatically) hidePlayerControls(5000)
        }
    }

    /**
     * Each call cancels the previous hide and schedules one on a new Timer thread, which posts the
     * work to the UI thread. While paused the controls stay unless hideOnPauseState is true. For
     * example, hidePlayerControls(5000) on a paused player leaves them visible.
     */
    fun hidePlayerControls(hideDelay: Long, hideOnPauseState: Boolean = false) {
        stopTimer()
        mTimer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                UiThreadUtil.runOnUiThread {
                    if (mPlayer.playbackState != PlaybackState.PAUSED || hideOnPauseState) {
                        controllerBinding.controllerContainer.animate().alpha(0f)
                        controllerBinding.controllerContainer.invisible()
                        mIsControlsVisible = false
                    }
                }
            }
        }

        mTimer?.schedule(mTimerTask, hideDelay)
    }

    /**
     * Hides every main widget except the option buttons. The chosen button is shown at full
     * opacity and the other two at 0.3. The container stays visible, and its grey background is
     * removed.
     */
    private fun hidePlayerControlsOnPlayerOptionSelection(selectedOption: PlayerControlOptions) {
        controllerBinding.controllerContainer.background = null
        controllerBinding.exoPlay.invisible()
        controllerBinding.exoPause.invisible()
        controllerBinding.seekFwd.invisible()
        controllerBinding.seekRwd.invisible()
        controllerBinding.mediaRouteButton.invisible()
        controllerBinding.brightnessControlLayout.root.invisible()
        controllerBinding.seekFwdIcon.invisible()
        controllerBinding.seekRwdIcon.invisible()
        controllerBinding.controlsLock.invisible()
        controllerBinding.controlsUnlock.invisible()
        controllerBinding.videoExpandCollapse.invisible()
        controllerBinding.backArrow.invisible()
        controllerBinding.title.invisible()
        controllerBinding.episodeTitle.invisible()
        controllerBinding.exoProgress.invisible()
        controllerBinding.exoPosition.invisible()
        controllerBinding.skipOptionContainer.root.invisible()
        when (selectedOption) {
            PlayerControlOptions.SUBTITLES -> {
                controllerBinding.buttonSubtitle.alpha = 1f
                controllerBinding.buttonEpisodes.alpha = 0.3f
                controllerBinding.buttonQuality.alpha = 0.3f
            }
            PlayerControlOptions.EPISODES -> {
                controllerBinding.buttonSubtitle.alpha = 0.3f
                controllerBinding.buttonEpisodes.alpha = 1f
                controllerBinding.buttonQuality.alpha = 0.3f
            }
            PlayerControlOptions.VIDEO_QUALITY -> {
                controllerBinding.buttonSubtitle.alpha = 0.3f
                controllerBinding.buttonEpisodes.alpha = 0.3f
                controllerBinding.buttonQuality.alpha = 1f
            }
        }
    }

    /**
     * Undoes hidePlayerControlsOnPlayerOptionClose's counterpart,
     * hidePlayerControlsOnPlayerOptionSelection. The grey background returns, the widgets become
     * visible and the option buttons return to full opacity. The unlock icon stays hidden.
     */
    fun showPlayerControlsOnPlayerOptionClose() {
        val playerControlsBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.player_controls_grey_bg)
        controllerBinding.controllerContainer.background = playerControlsBackground

        controllerBinding.seekFwd.visible()
        controllerBinding.seekRwd.visible()
        controllerBinding.brightnessControlLayout.root.visible()
        controllerBinding.seekFwdIcon.visible()
        controllerBinding.seekRwdIcon.visible()
        controllerBinding.mediaRouteButton.visible()
        controllerBinding.controlsLock.visible()
        controllerBinding.videoExpandCollapse.visible()
        controllerBinding.backArrow.visible()
        controllerBinding.title.visible()
        controllerBinding.episodeTitle.visible()
        controllerBinding.exoProgress.visible()
        controllerBinding.exoPosition.visible()

        // In any state other than PAUSED or STARTED, both play and pause stay invisible.
        if (mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
        } else if (mPlayer.playbackState == PlaybackState.STARTED) {
            controllerBinding.exoPause.visible()
            controllerBinding.exoPlay.invisible()
        }

        // The skip button comes back only if a segment is still active.
        showOrHideSkipOption()

        controllerBinding.buttonSubtitle.alpha = 1f
        controllerBinding.buttonEpisodes.alpha = 1f
        controllerBinding.buttonQuality.alpha = 1f
    }

    /**
     * Cancels the tracked auto-hide and schedules a separate 5 s task that removes the unlock icon
     * and lock description. This Timer is not stored, so stopTimer does not cancel it.
     */
    fun hideUnLockIcon() {
        stopTimer()
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    UiThreadUtil.runOnUiThread {
                        controllerBinding.controlsUnlock.gone()
                        controllerBinding.playerControlLockDecLayout.root.gone()
                    }
                }
            },
            5000
        )
    }

    /**
     * Without a rating, only the header is filled in. With a rating, the banner is shown, marked
     * as shown so progress callbacks do not repeat it, and handed with its timer to
     * MobileRatingTimerTask 5 s later.
     */
    fun showRatingView() {
        if (mResourceMetaData?.rating.isNullOrEmpty()) {
            setPlayerHeaderInfo()
        } else {
            showRating()
            playbackView.isRatingShown = true
            val timer = Timer()
            timer.schedule(MobileRatingTimerTask(timer, this), 5000)
        }
    }

    fun hideRating() {
        // Only a visible banner is animated out. The view is set gone right after the slide-out
        // starts, and the header is filled in when the animation ends.
        if (controllerBinding.ratingLayout.root.visibility == View.VISIBLE) {
            val animationSlideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_left)
            animationSlideOutLeft.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation?) {}
                override fun onAnimationRepeat(arg0: Animation?) {}
                override fun onAnimationEnd(arg0: Animation?) {
                    setPlayerHeaderInfo()
                }
            })
            controllerBinding.ratingLayout.root.startAnimation(animationSlideOutLeft)
            controllerBinding.ratingLayout.root.gone()
        }
    }

    /**
     * True while any of the four overlay panels is visible. Most show and state paths check it
     * before changing the main controls.
     */
    fun isPlayerOptionsAreShowing(): Boolean {
        return (
            controllerBinding.mobileVideoQualityLayout.root.isVisible() ||
                controllerBinding.mobileTrackLayout.root.isVisible() ||
                controllerBinding.episodeUpNextContainer.isVisible() ||
                controllerBinding.horizontalListLayout.root.isVisible()
            )
    }

    /**
     * Sends "onNativeBackPress" with the value "landscape". The back arrow hides the controls
     * before calling this.
     */
    private fun emitBackPress(reactContext: ReactContext?) {
        try {
            reactContext?.run {
                this.getJSModule(RCTDeviceEventEmitter::class.java)
                    ?.emit("onNativeBackPress", "landscape")
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * Generic string-to-string event through the same emitter. A missing React context does
     * nothing, and exceptions are logged.
     */
    fun emitEvent(key: String, value: String) {
        try {
            playbackView.reactContext?.run {
                this.getJSModule(RCTDeviceEventEmitter::class.java)
                    ?.emit(key, value)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * Returns 15000 ms for "movie", 1000 ms for "trailer" and 10000 ms for any other or null
     * category.
     */
    private fun getTimeIncrementByCategory(): Long = if (mResourceMetaData?.category.equals("movie", ignoreCase = true)) 15000L else if (mResourceMetaData?.category.equals("trailer", ignoreCase = true)) 1000L else 10000L

    /**
     * The position label shows the remaining time, for example 600000 − 540000 = 60000 ms.
     */
    private fun updateSeekbar(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
        controllerBinding.exoPosition.text = convertToReadableTimeFormat(currentWindowDurationMs - currentTimeInWindowMs)
        controllerBinding.exoProgress.setDuration(currentWindowDurationMs.toLong())
        controllerBinding.exoProgress.setPosition(currentTimeInWindowMs.toLong())

        // Centres the skip button over the thumb. The progress percentage is truncated to an int
        // and scaled to the bar width, so 90 % of 1000 px is 900. With a 200-px button and a
        // thumbOffset of 20, the left padding is 900 − (100 − 20) = 820. Only progressWidth is
        // clamped at 0; the padding itself can go negative.
        val progressWidth: Int = Math.max(((currentTimeInWindowMs.toDouble() / currentWindowDurationMs) * 100).toInt() * controllerBinding.exoProgress.width / 100, 0)
        val layoutMargin = (progressWidth - ((controllerBinding.skipOptionContainer.skipButton.width / 2) - controllerBinding.exoProgress.thumbOffset))
        controllerBinding.skipOptionContainer.skipButtonParent.setPadding(layoutMargin, 0, 0, 0)
    }

    private fun setSkipButtonBG(backgroundColor: Int) {
        // Gives the skip button a rounded rectangle in the given colour, with a corner radius from
        // pxToDp(130).
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = context.pxToDp(130).toFloat()
        gd.setColor(backgroundColor)
        controllerBinding.skipOptionContainer.skipButton.background = gd
    }

    private fun playerListener() {
        mPlayer.addListener(mPlayerListener)
    }

    private fun handlePlayPause() {
        // Play uses the default 5 s auto-hide. Pause keeps the controls on screen.
        controllerBinding.exoPlay.setOnClickListener { play() }
        controllerBinding.exoPause.setOnClickListener { pause() }
    }

    /**
     * showControls is false after a scrub so the scrub's 2 s hide is kept. The buttons are swapped
     * before mPlayer.play, without waiting for the state callback.
     */
    private fun play(showControls: Boolean = true) {
        if (showControls) showPlayerControls()
        controllerBinding.exoPlay.invisible()
        controllerBinding.exoPause.visible()
        mPlayer.play()
    }

    private fun pause(showControls: Boolean = true) {
        // Does nothing when the player is already paused.
        if (mPlayer.playbackState != PlaybackState.PAUSED) {
            if (showControls) showPlayerControls(hideControlsAutomatically = false)
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
            mPlayer.pause()
        }
    }

    /**
     * Subtitles options
     */
    override fun onTrackTextVariantSelected(variantInfo: TrackVariantInfo) {
        // The language is recorded before the id check, so choosing "Off" also stores that entry's
        // language code. "Off" hides the size section, the format section and the sample text; any
        // other track shows all three.
        mSelectedTrackLanguageCode = variantInfo.languageCode
        if (variantInfo.id == "Off") {
            controllerBinding.mobileTrackLayout.sizeOptionContainer.gone()
            controllerBinding.mobileTrackLayout.formatOptionContainer.gone()
            controllerBinding.mobileTrackLayout.trackTextFormatExampleText.gone()
        } else {
            controllerBinding.mobileTrackLayout.sizeOptionContainer.visible()
            controllerBinding.mobileTrackLayout.formatOptionContainer.visible()
            controllerBinding.mobileTrackLayout.trackTextFormatExampleText.visible()
        }
    }

    override fun onTrackTextSizeSelected(textSizeOption: CaptionTextSizeOption) {
        // TextView.setTextSize(float) treats the value as sp. A null fontSize throws through !!.
        controllerBinding.mobileTrackLayout.trackTextFormatExampleText.setTextSize(textSizeOption.fontSize!!)
    }

    override fun onTrackTextColorSelected(textColorOption: CaptionColorOption) {
        // A malformed colour string is caught and printed. If only the background colour fails,
        // the text colour has already been applied.
        try {
            controllerBinding.mobileTrackLayout.trackTextFormatExampleText.setTextColor(Color.parseColor(textColorOption.fontColor))
            controllerBinding.mobileTrackLayout.trackTextFormatExampleText.setBackgroundColor(Color.parseColor(textColorOption.backgroundColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Identifies which option button stays highlighted; the type numbers are not read in this
     * class.
     */
    enum class PlayerControlOptions(val type: Int) {
        SUBTITLES(1),
        VIDEO_QUALITY(2),
        EPISODES(3)
    }

    companion object {
        /**
         * Matches the 0 to 255 range of Settings.System.SCREEN_BRIGHTNESS, so a system value can
         * be used directly as seekbar progress.
         */
        const val MAX_BRIGHTNESS = 255
        const val MIN_BRIGHTNESS = 0
    }
}
