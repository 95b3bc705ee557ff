/*
 * Drives the portrait player control overlay: it binds the control views, reacts to player
 * callbacks, and turns touches into player calls or events sent to React Native. The constructor
 * sets up the Cast button and then either the live or the on-demand controls, and both paths
 * register one shared listener with the player. On each progress callback the listener hides the
 * overlay during ads, shows the rating once, and, for non-live content, updates the seekbar and
 * the skip-segment button. A single timer holds the pending auto-hide of the controls, so each new
 * show or hide replaces the previous schedule. While the user scrubs, a flag pauses seekbar
 * updates so the thumb does not jump back before the seek lands.
 */
package com.ixletor.playback.view.playercontrols

import com.ixletor.playback.convertToReadableTimeFormat

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.github.rubensousa.previewseekbar.PreviewBar
import com.google.android.gms.cast.framework.CastButtonFactory
import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.databinding.PlayerControlsViewMobileAhaPortraitBinding
import com.ixletor.playback.model.SkipMetaData
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.invisible
import com.ixletor.playback.utils.isVisible
import com.ixletor.playback.utils.pxToDp
import com.ixletor.playback.utils.visible
import com.ixletor.playback.view.PlaybackView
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

class MobilePlayerControlsPortrait(
    private val context: Context,
    private val mPlayer: Player,
    private val playbackView: PlaybackView
) {
    /**
     * Both metadata and theme come from the playback view when this object is built, so later
     * changes on the view are not picked up.
     */
    private var mResourceMetaData = playbackView.resourceMetaData
    private var mAppTheme: AppTheme? = playbackView.appTheme

    /**
     * The binding is created on first use and requires a view with id controller_parent inside
     * playbackView; the non-null assertion throws if that view is missing.
     */
    private val controllerBinding: PlayerControlsViewMobileAhaPortraitBinding by lazy {
        PlayerControlsViewMobileAhaPortraitBinding.bind(playbackView.findViewById<View>(R.id.controller_parent)!!)
    }

    /**
     * Holds the one pending auto-hide timer; hidePlayerControls cancels it before making a new
     * one.
     */
    private var mTimer: Timer? = null
    /**
     * Half the device screen width in pixels, taken from the system display rather than this view.
     * On a 1080 px wide screen it is 540, so a double tap at x = 700 seeks forward.
     */
    private val mScreenCenterPoint = Resources.getSystem().displayMetrics.widthPixels / 2
    private var mTimerTask: TimerTask? = null
    /**
     * The skip segment that contains the current position, or null when no skip button should
     * show.
     */
    private var mSkipMetaData: SkipMetaData? = null
    /**
     * Cleared while scrubbing and set again 2000 ms after the scrub stops, so progress callbacks
     * leave the seekbar alone in that window.
     */
    private var mIsScrubComplete = true
    /**
     * The comparison ignores case, and missing metadata gives false, which selects the on-demand
     * controls.
     */
    internal var isLive = mResourceMetaData?.contentType.equals("LIVE", true)

    private val mPlayerListener: Player.Listener = object : Player.Listener {
        override fun onTrackAvailabilityChanged() {
        }

        override fun onEventReceived(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, streamTimelineMetadata: StreamTimelineMetadata?) {
        }

        // Only PAUSED, STARTED and LOADED change the views. Buffering and seeking states are
        // ignored here.
        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
            when (playbackState) {
                PlaybackState.PAUSED -> {
                    controllerBinding.exoPause.invisible()
                    controllerBinding.exoPlay.visible()
                }
                PlaybackState.STARTED -> {
                    controllerBinding.exoPause.visible()
                    controllerBinding.exoPlay.invisible()
                }
                PlaybackState.LOADED -> {
                    showPlayerControls()
                }
                else -> {}
            }
        }

        // The controls follow an ad state that can change at any tick, so this runs on each
        // progress update rather than once.
        override fun onProgressUpdate(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
            if (mPlayer.isPlayingAd) {
                controllerBinding.controllerParent.gone()
                hideRating()
                hidePlayerControls(0)
            } else {
                controllerBinding.controllerParent.visible()
                // isRatingShown is set by showRatingView, so the rating shows at most once while
                // that flag stays true.
                if (!playbackView.isRatingShown && !mPlayer.isPlayingAd) {
                    showRatingView()
                }
                if (!isLive){
                    // The forward icon is shown only when more than 10 s remain. With a duration
                    // of 120000 ms and a position of 112000 ms, 8000 ms remain, so the icon
                    // becomes invisible.
                    if (currentWindowDurationMs - currentTimeInWindowMs > 10_000){
                        controllerBinding.seekFwdIcon.visible()
                    }else{
                        controllerBinding.seekFwdIcon.invisible()
                    }
                    // Progress ticks during and shortly after a scrub would move the thumb back to
                    // the old position, so the seekbar is only updated once the scrub is complete.
                    if (mIsScrubComplete) updateSeekbar(currentTimeInWindowMs, currentWindowDurationMs)
                    // setSkipOption must run before showOrHideSkipOption, because the latter reads
                    // the mSkipMetaData that the former chooses.
                    setSkipOption(currentTimeInWindowMs, currentWindowDurationMs)
                    this@MobilePlayerControlsPortrait.showOrHideSkipOption()
                }

            }
        }

        override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {
        }

        override fun onPlayerViewAvailable(playerView: FrameLayout) {
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
        }

        override fun onError(error: Error) {
        }

        override fun onStreamEnded() {
        }
    }


    /**
     * The live branch never calls initSkipButton or progressBarListener, so live streams have no
     * skip button and no scrub handling.
     */
    init {
        CastButtonFactory.setUpMediaRouteButton(context,controllerBinding.mediaRouteButton);
        if (isLive)
            setupLiveVideoControls()
        else
            initViews();

        initMobileControls()
    }


    /**
     * Call this when the controls are discarded so that player callbacks stop touching these
     * views.
     */
    fun removeListener() {
        mPlayerListener?.let {
            mPlayer.removeListener(it)
        }
    }

    private fun setVideoAspect() {
        if (mPlayer.resizeMode == ResizeMode.FIT) {
            mPlayer.resizeMode = ResizeMode.ZOOM
        } else {
            mPlayer.resizeMode = ResizeMode.FIT
        }
    }

    /**
     * Marks ad positions on the seekbar. Each cue is flagged as not yet played, and the count
     * equals the array length, so three cues give three markers. A null array leaves the bar
     * unchanged.
     */
    fun setCuePointsToSeekbar(adCuePoints: LongArray?) {
        adCuePoints?.let { _adCuePoints ->
            controllerBinding.exoProgress.setAdGroupTimesMs(
                    _adCuePoints,
                    _adCuePoints.toList().map { false }.toBooleanArray(),
                    _adCuePoints.size
            )
            // Color.parseColor is only reached when the theme defines an ad marker colour.
            mAppTheme?.adMarker?.let {
                controllerBinding.exoProgress.setAdMarkerColor(
                        Color.parseColor(mAppTheme?.adMarker)
                )
            }
            // Played ad markers are drawn transparent, so markers vanish once their ad has played.
            playbackView.reactContext?.let {
                controllerBinding.exoProgress.setPlayedAdMarkerColor(
                        ContextCompat.getColor(it,android.R.color.transparent)
                )
            }
        }
    }



    private fun setupLiveVideoControls(){
        // Setting position equal to duration fills the bar. Disabling it stops the user from
        // scrubbing a live stream.
        controllerBinding.exoProgress.setDuration(100)
        controllerBinding.exoProgress.setPosition(100)
        controllerBinding.exoProgress.isEnabled = false
        controllerBinding.exoPosition.text = "LIVE"
        controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live,0,0,0)
        playerListener()
        this.setPlayerTheme()
        this.handlePlayPause()
    }

    private fun initMobileControls() {
        this.handleForwardRewindClick()
        this.handlePlayerControlsTap()
        // When the controls are built while playback is already paused, the pause state is shown,
        // because no PAUSED state change will arrive to do it.
        if(mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
            showPlayerControls()
        }
        controllerBinding.backArrow.setOnClickListener {
            emitBackPress(playbackView.reactContext)
        }

        // Hides the controls even if playback is paused, hides the rating, and lets the React side
        // handle the switch to landscape.
        controllerBinding.videoExpandCollapse.setOnClickListener{
            hidePlayerControls(0, true)
            hideRating()
            emitEvent("switchToLandscape", "")
        }

        controllerBinding.buttonSettings.setOnClickListener {
            emitEvent("openPlayerSettings", "")

        }

        // Caption text is fixed at 16 sp in portrait.
        mPlayer.captionSettingsSelector.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    }

    private fun handleForwardRewindClick() {
        // On live streams the 10 s seek icons are removed from the layout rather than given
        // handlers.
        if (isLive){
            controllerBinding.seekFwdIcon.gone()
            controllerBinding.seekRwdIcon.gone()
        }else{
            // Each tap shows the controls, which restarts the 5 s auto-hide, and then seeks 10 s
            // relative to the current position.
            controllerBinding.seekFwdIcon.setOnClickListener {
                showPlayerControls()
                mPlayer.seek(mPlayer.currentTimeInWindowMs + 10_000)
            }

            controllerBinding.seekRwdIcon.setOnClickListener {
                showPlayerControls()
                mPlayer.seek(mPlayer.currentTimeInWindowMs - 10_000)
            }
        }

    }

    private fun handlePlayerControlsTap() {
        // Once the double-tap seek animations finish they are removed from the layout;
        // handlePlayerDoubleTap makes them visible again before replaying them.
        controllerBinding.seekFwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                controllerBinding.seekFwd.gone()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        controllerBinding.seekRwd.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                controllerBinding.seekRwd.gone()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })


        // The touch listener always returns true and so consumes every event on the overlay. The
        // gesture detector tells single taps from double taps, so a double tap does not also
        // toggle the controls.
        controllerBinding.controllerParent.setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (!isLive) {//disable double click handles
                        // Double-tap seeking is ignored while an ad plays or while playback is
                        // paused.
                        if (!mPlayer.isPlayingAd && mPlayer.playbackState != PlaybackState.PAUSED) {
                            handlePlayerDoubleTap(e?.x)
                        }
                    }
                    return super.onDoubleTap(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A single tap toggles the controls based on whether the container is visible
                    // at that moment.
                    if (controllerBinding.controllerContainer.isVisible()) {
                        hidePlayerControls(0)
                    } else {
                        showPlayerControls()
                    }
                    return super.onSingleTapConfirmed(e)
                }
            })

            override fun onTouch(p0: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        })

    }

    /**
     * Taps right of the screen centre seek forward 10 s and the rest seek back 10 s. The animation
     * is only restarted when it is not already running, but every double tap seeks, so three quick
     * double taps on the right add 30 s.
     */
    internal fun handlePlayerDoubleTap(
            clickedPosition: Float?
    ) {
        clickedPosition?.let {
            this.hidePlayerControls(0)

            if (clickedPosition > mScreenCenterPoint) { //Forwarding
                if (!controllerBinding.seekFwd.isAnimating) {
                    controllerBinding.seekFwd.visible()
                    controllerBinding.seekFwd.playAnimation()
                }
                mPlayer.seek(mPlayer.currentTimeInWindowMs + 10_000)
            } else {
                if (!controllerBinding.seekRwd.isAnimating) {
                    controllerBinding.seekRwd.visible()
                    controllerBinding.seekRwd.playAnimation()
                }
                mPlayer.seek(mPlayer.currentTimeInWindowMs - 10_000)
            }
        }
    }

    /**
     * Skip times are stored in seconds. A segment with m_st = 30 and m_ed = 90 is active for
     * positions 30000 through 89999 ms; the start is inclusive and the end exclusive.
     */
    private fun isActiveSkipData(currentPosition: Long): Boolean {
        if (mSkipMetaData != null && currentPosition >= mSkipMetaData!!.m_st * 1000 &&
                currentPosition < mSkipMetaData!!.m_ed * 1000) {
            return true
        }
        return false
    }

    private fun setSkipOption(currentPosition: Long, totalDuration: Long) {
        // The list is only rescanned once the current segment no longer covers the position, which
        // avoids a search on each tick inside a segment.
        if (mResourceMetaData?.skipMetadata != null && !isActiveSkipData(currentPosition)) {
            var isOutList = true
            // Every matching entry overwrites mSkipMetaData, so if segments overlap, the last
            // match in list order wins.
            mResourceMetaData?.skipMetadata!!.forEach { skipData ->
                if (currentPosition >= skipData.m_st * 1000 && currentPosition < skipData.m_ed * 1000) {
                    mSkipMetaData = skipData
                    isOutList = false
                }
            }
            // The segment is cleared when no entry matches, or when the position has reached the
            // total duration.
            if (isOutList || currentPosition >= totalDuration) {
                mSkipMetaData = null
            }
        }
    }

    private fun showOrHideSkipOption() {
        if (mSkipMetaData != null) {
            // The button is set up only while it is hidden and no scrub preview is showing, so
            // focus is requested once per segment and not on every tick.
            if (!controllerBinding.skipOptionContainer.root.isVisible() &&
                    !controllerBinding.exoProgress.isShowingPreview) {
                showPlayerControls()
                hideCenterControls()
                controllerBinding.skipOptionContainer.skipButton.isFocusable = true
                controllerBinding.skipOptionContainer.skipLabel.text = mSkipMetaData?.name
                controllerBinding.skipOptionContainer.root.visible()
                // The tag carries the segment to the click handler set in initSkipButton.
                controllerBinding.skipOptionContainer.skipButton.tag = mSkipMetaData
                controllerBinding.skipOptionContainer.skipButton.requestFocus()
            }
        } else {
            controllerBinding.skipOptionContainer.root.gone()
            controllerBinding.skipOptionContainer.skipButton.isFocusable = false
        }
    }

    /**
     * Sends the segment's t value to JavaScript as skipOptionSelected. A null context sends
     * nothing, and any exception is logged instead of thrown.
     */
    private fun emitSelectedSkipOption(reactContext: ReactContext?, skipType: String) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("skipOptionSelected", skipType)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * Order matters here: the listener is registered first, and initSkipButton must run before any
     * progress tick can show the skip button.
     */
    private fun initViews() {
        playerListener()
        setPlayerTheme()
        handlePlayPause()
        initSkipButton()
        progressBarListener()
    }

    /**
     * This Handler is tied to the looper of the thread that constructs this object, so the
     * scrub-complete reset runs on that thread.
     */
    val scrubHandler = Handler()

    private fun progressBarListener() {
        // Thumbnail previews are used only when key frames are enabled and the content is not a
        // downloaded file.
        controllerBinding.exoProgress.isPreviewEnabled =
                playbackView.showKeyFrames && !playbackView.isDownloadedContentPlayback
        // Keyboard or D-pad steps move the bar by 1000 ms.
        controllerBinding.exoProgress.setKeyTimeIncrement(1000)

        controllerBinding.exoProgress.addOnScrubListener(object : PreviewBar.OnScrubListener {
            override fun onScrubStart(previewBar: PreviewBar?) {
                if (controllerBinding.exoProgress.isPreviewEnabled) {
                    previewBar?.let { bar ->
                        var bitmap: Bitmap? = null
                        mPlayer.getThumbnail(bar.progress.toLong()) { bitmap = it }
                        controllerBinding.keyframeImage.setImageBitmap(bitmap)
                    }
                }
            }

            // Controls are shown without auto-hide while the user drags, so they cannot fade in
            // the middle of a scrub.
            override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {
                mIsScrubComplete = false
                hideCenterControls()
                showPlayerControls(false)
                if (controllerBinding.exoProgress.isPreviewEnabled) {
                    var bitmap: Bitmap? = null
                    mPlayer.getThumbnail(progress.toLong()) { bitmap = it }
                    controllerBinding.keyframeImage.setImageBitmap(bitmap)
                }
            }

            // The seekbar is updated right away to the chosen position, while progress ticks stay
            // blocked for 2000 ms so an older position cannot overwrite it. The controls hide
            // after 2000 ms even when paused.
            override fun onScrubStop(previewBar: PreviewBar?) {
                scrubHandler.postDelayed({ mIsScrubComplete = true }, 2000)
                previewBar?.let { bar ->
                    val mSeekPos = bar.progress.toLong()
                    hidePlayerControls(2000,true)
                    showCenterControls()
                    mPlayer.seek(mSeekPos)
                    updateSeekbar(mSeekPos, mPlayer.currentWindowDurationMs)
                }

                // A scrub resumes paused playback without restarting the controls' auto-hide.
                if (mPlayer.playbackState == PlaybackState.PAUSED) {
                    play(false)
                }
            }
        })
    }

    /**
     * Restores the play or pause button to match the player state, and restores both seek icons.
     */
    private fun showCenterControls() {
        if (mPlayer.playbackState == PlaybackState.PAUSED) {
            controllerBinding.exoPlay.visible()
            controllerBinding.exoPause.invisible()
        }else{
            controllerBinding.exoPause.visible()
            controllerBinding.exoPlay.invisible()
        }
        controllerBinding.seekRwdIcon.visible()
        controllerBinding.seekFwdIcon.visible()
    }

    private fun hideCenterControls() {
        // Center controls stay visible
    }

    private fun initSkipButton() {
        // The skip button is filled with the theme's secondaryDark colour.
        this.setSkipButtonBG(Color.parseColor(mAppTheme?.secondaryDark))

        // Pressing up from the seekbar moves focus to the skip button.
        controllerBinding.exoProgress.nextFocusUpId = controllerBinding.skipOptionContainer.skipButton.id

        controllerBinding.skipOptionContainer.skipButton.setOnClickListener { button ->
            if (button.tag != null) {
                val skipData = button.tag as SkipMetaData
                // Seeks 2 s past the segment end. With m_ed = 90 the target is 92000 ms, which is
                // outside the segment, so setSkipOption clears it on the next tick.
                mPlayer.seek((skipData.m_ed + 2) * 1000)
                controllerBinding.skipOptionContainer.skipButton.isFocusable = false
                showCenterControls()
                hidePlayerControls(0)
                emitSelectedSkipOption(playbackView.reactContext, skipData.t)
            }
        }
    }

    private fun showRating() {
        // Does nothing if the rating is already on screen, so the slide-in animation does not
        // replay.
        if (controllerBinding.ratingLayout.root.isVisible())
        else {
            controllerBinding.ratingLayout.rating.text = context.getString(R.string.rating, mResourceMetaData?.rating)
            controllerBinding.ratingLayout.advisory.text = mResourceMetaData?.advisory
            controllerBinding.ratingLayout.ratingBar.setBackgroundColor(Color.parseColor(mAppTheme?.primaryDark))
            val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_right);
            controllerBinding.ratingLayout.root.startAnimation(animation);
            controllerBinding.ratingLayout.root.visible()
        }
    }

    /**
     * Falls back to the episode title when the title is null or empty.
     */
    fun setPlayerHeaderInfo() {
        controllerBinding.backArrow.visible()
        if (isLive){
            var title = playbackView.resourceMetaData?.title
            if (title.isNullOrEmpty()) {
                title = playbackView.resourceMetaData?.episodeTitle
            }
            controllerBinding.title.text = title
        }else{
            var title = playbackView.resourceMetaData?.title
            // For on-demand content the episode title view is filled only when a main title
            // exists, so the same text is not shown in both views.
            if (title.isNullOrEmpty()) {
                title = playbackView.resourceMetaData?.episodeTitle
            } else {
                controllerBinding.episodeTitle.text = playbackView.resourceMetaData?.episodeTitle
            }
            controllerBinding.title.text = title
        }

    }

    private fun setPlayerTheme() {
        this.setSeekbarTheme()
    }

    /**
     * Played and scrubber colours come from the theme's primary colours.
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
     * When hideControlsAutomatically is true, the call schedules a hide after 5000 ms. Nothing
     * happens while an ad plays.
     */
    fun showPlayerControls(hideControlsAutomatically: Boolean = true) {
        if (!mPlayer.isPlayingAd) {
            controllerBinding.controllerContainer.visible()
            controllerBinding.controllerContainer.animate().alpha(1f)

            if (hideControlsAutomatically) {
                hidePlayerControls(5000)
            }
        }
    }
    /**
     * Each call replaces any pending hide. The task runs on a Timer thread, so the view changes
     * are posted to the UI thread. When playback is paused the controls stay visible unless
     * hideOnPauseState is true.
     */
    fun hidePlayerControls(hideDelay: Long,hideOnPauseState:Boolean = false) {
        stopTimer()
        mTimer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                UiThreadUtil.runOnUiThread {
                    if (!mPlayer.playbackState.equals(PlaybackState.PAUSED) || hideOnPauseState) {
                        controllerBinding.controllerContainer.animate().alpha(0f)
                        controllerBinding.controllerContainer.invisible()
                    }
                }
            }
        }
        mTimer?.schedule(mTimerTask, hideDelay)
    }

    fun showRatingView() {
        // Content without a rating goes straight to the header info.
        if (mResourceMetaData?.rating.isNullOrEmpty()) {
            this.setPlayerHeaderInfo()
        } else {
            this.showRating()
            playbackView.isRatingShown = true
            // A separate one-shot timer hides the rating after 15 s and then cancels itself; it is
            // independent of mTimer.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                   UiThreadUtil.runOnUiThread { hideRating() }
                    timer.cancel()
                    timer.purge()
                }

            }, 15000)

        }
    }

    /**
     * The header info is filled only after the slide-out animation ends, so it takes the rating's
     * place.
     */
    internal fun hideRating() {
        if (controllerBinding.ratingLayout.root.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_left)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {  this@MobilePlayerControlsPortrait.setPlayerHeaderInfo() }
                override fun onAnimationRepeat(animation: Animation) {}
            })

            controllerBinding.ratingLayout.root.startAnimation(animation)
            controllerBinding.ratingLayout.root.gone()
        }
    }

    /**
     * Tells JavaScript that back was pressed, passing "portrait" as the value. Exceptions are
     * logged.
     */
    private fun emitBackPress(reactContext: ReactContext?) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("onNativeBackPress", "portrait")
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }


    /**
     * Sends a named event with a string value through the playback view's React context. Nothing
     * is sent when that context is null.
     */
    private fun emitEvent(key: String, value: String) {
        try {
            playbackView.reactContext?.let {
                it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit(key, value)
            }
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * The label shows time remaining, not time elapsed. The skip button is padded to sit over the
     * thumb. Example: position 30000 ms of 120000 ms is 25%; on an 800 px bar that is 200 px; with
     * a 100 px button and a thumbOffset of 10, the left padding is 200 − (50 − 10) = 160.
     */
    private fun updateSeekbar(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
        controllerBinding.exoPosition.text = convertToReadableTimeFormat((currentWindowDurationMs - currentTimeInWindowMs))
        controllerBinding.exoProgress.setDuration(currentWindowDurationMs)
        controllerBinding.exoProgress.setPosition(currentTimeInWindowMs)
        val progressPercentage = ((currentTimeInWindowMs.toDouble() / currentWindowDurationMs) * 100).toInt()
        val progressWidth = Math.max((progressPercentage * controllerBinding.exoProgress.width) / 100, 0)
        val leftPadding = progressWidth - (controllerBinding.skipOptionContainer.skipButton.width / 2 - controllerBinding.exoProgress.thumbOffset)
        controllerBinding.skipOptionContainer.skipButtonParent.setPadding(leftPadding, 0, 0, 0)
    }

    private fun setSkipButtonBG(backgroundColor: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // The corner radius comes from pxToDp(130), and the colour is the value passed in.
        shape.cornerRadius = context.pxToDp(130).toFloat()
        shape.setColor(backgroundColor)
        controllerBinding.skipOptionContainer.skipButton.background = shape
    }

    private fun playerListener() {
        mPlayer.addListener(mPlayerListener)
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
     * Updates the buttons before calling the player, so the UI switches at once. By default the 5
     * s auto-hide is restarted.
     */
    private fun play(showControls: Boolean = true) {
        if (showControls)
            showPlayerControls()
        controllerBinding.exoPlay.invisible()
        controllerBinding.exoPause.visible()
        mPlayer.play()
    }

    /**
     * Does nothing when already paused. Controls are shown without auto-hide, so they stay up
     * while playback is paused.
     */
    private fun pause(showControls: Boolean = true) {
        if (!mPlayer.playbackState.equals(PlaybackState.PAUSED)) {
            if (showControls)
                showPlayerControls(false)
            controllerBinding.exoPause.invisible()
            controllerBinding.exoPlay.visible()
            mPlayer.pause()
        }
    }
}
