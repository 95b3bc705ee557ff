/*
 * Builds and drives the TV playback overlay: transport buttons, seek bar with keyframe preview,
 * skip-segment button, rating banner, subtitle, caption-style and quality pickers, and the up-next
 * and episode lists. The constructor picks a live or on-demand setup, and both paths register one
 * Player.Listener. Player state and progress callbacks then decide what is shown. Remote-control
 * keys reach dispatchKeyEvent, which is the only entry point for navigation. A single Timer hides
 * the overlay after a delay, and mIsControlsVisible records whether it last ran. User choices are
 * sent to the React Native side as device events instead of being acted on here, except for seeks,
 * play and pause, which go straight to the player.
 */
package com.ixletor.playback.view.playercontrols

import com.ixletor.playback.convertToReadableTimeFormat

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.github.rubensousa.previewseekbar.PreviewBar
import com.ixletor.R
import com.ixletor.databinding.PlayerControlViewTvAhaBinding
import com.ixletor.playback.model.SkipMetaData
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.invisible
import com.ixletor.playback.utils.isVisible
import com.ixletor.playback.utils.pxToDp
import com.ixletor.playback.utils.visible
import com.ixletor.playback.view.PlaybackView
import com.ixletor.playback.view.playercontrols.adapters.HorizontalVideoListAdapter
import com.ixletor.playback.view.playercontrols.adapters.VideoQualityListAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.TextTrackColorFormatAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.TextTrackSizeFormatAdapter
import com.ixletor.playback.view.playercontrols.adapters.aha.TrackListAdapter
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.event.Action
import com.ixletor.vstb7.player.event.StreamTimelineEvent
import com.ixletor.vstb7.player.event.StreamTimelineMetadata
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.VideoSize
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlin.math.max

/**
 * Holds the player and the hosting PlaybackView for its whole life. Every view it touches comes
 * from the lazily bound controllerBinding, so the controller_parent view must already exist in
 * playbackView before construction, because init reads the binding at once.
 */
class TVPlayerControls(private val context: Context, private val mPlayer: Player, internal val playbackView: PlaybackView) {

    /**
     * Set only in showRatingView, so the rating banner is shown at most once per instance even
     * though LOADED can be reported many times.
     */
    private var isRatingShown = false
    /**
     * Starts true and is set false only by the hide TimerTask. The skip button click and key
     * handling read it to know whether the overlay is on screen.
     */
    private var mIsControlsVisible = true
    /**
     * Cleared during a long press on left or right so that the key-up does not also play the short
     * seek animation. It is reset to true on every key-up.
     */
    private var mShowFwdRwsAnimation = true
    /**
     * The single auto-hide timer. hidePlayerControls cancels and replaces it, so only the most
     * recently requested hide delay takes effect.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * True only while a left or right key is held in long-press mode. onScrubMove then pauses
     * playback during scrubbing.
     */
    private var mPauseOnScrub = false
    /**
     * Latch that stops the up-next UI from being rebuilt on every progress tick once it has been
     * shown. configureUpNext sets it back to true when progress falls below the threshold.
     */
    private var mCanShowUpNext = true
    /**
     * Theme colours are read once at construction. Its colour strings are passed to
     * Color.parseColor, which throws on strings it cannot parse.
     */
    private var mAppTheme = playbackView.appTheme
    private var mTextTrackAdapter: TrackListAdapter? = null
    private var mHorizontalVideoListAdapter: HorizontalVideoListAdapter? = null
    /**
     * Metadata read once at construction. It drives live detection, skip segments, the up-next
     * threshold, category-based seek steps and the picker contents.
     */
    private var mResourceMetaData = playbackView.resourceMetaData
    /**
     * The skip segment that covers the current position, or null. setSkipOption keeps it and the
     * skip button's tag holds the same object for the click handler.
     */
    private var mSkipMetaData: SkipMetaData? = null
    private var mTextTrackSizeFormatAdapter: TextTrackSizeFormatAdapter? = null
    private var mTextTrackColorFormatAdapter: TextTrackColorFormatAdapter? = null
    /**
     * Text tracks from the player, with an "Off" entry added at index 0 by
     * onTrackAvailabilityChanged.
     */
    private var mTexTrackList: MutableList<TrackVariantInfo>? = null
    private var mVideoQualityAdapter: VideoQualityListAdapter? = null
    /**
     * The 10-second episode up-next countdown. It is cancelled by the back key, by
     * hidePlayerOptions and by clicking the up-next item.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Bound on first access, which is the init block. The non-null assertion throws if
     * playbackView has no controller_parent view.
     */
    internal val controllerBinding: PlayerControlViewTvAhaBinding by lazy {
        PlayerControlViewTvAhaBinding.bind(playbackView.findViewById<View>(R.id.controller_parent)!!)
    }

    /**
     * Case-insensitive match on the metadata content type. When metadata or contentType is null,
     * the nullable equals returns false and the content is treated as on-demand. This value picks
     * the setup path and gates left and right seeking, while progress handling uses
     * mPlayer.isLive.
     */
    private val  isLive =  mResourceMetaData?.contentType.equals("LIVE", true)

    /**
     * The listener registered through playerListener in both setup paths. Its callbacks run every
     * state, progress and track-driven update of the overlay.
     */
    private val mPlayerListener = object : Player.Listener {

        override fun onPlayerViewAvailable(playerView: FrameLayout) {}

        // LOADED shows the overlay with auto-hide and the rating once, but only when no picker or
        // list is open. PAUSED closes every picker and list and shows the overlay without
        // auto-hide, so it stays up while paused. PAUSED and STARTED swap which of play or pause
        // is visible, which also decides where showPlayerControls puts focus.
        override fun onStateChange(state: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {

            if (state == PlaybackState.LOADED && !isPlayerOptionsAreShowing()) {
                showPlayerControls()
                if (!isRatingShown) showRatingView()
            } else if (state == PlaybackState.PAUSED) {
                hidePlayerOptions()
                showPlayerControls(false)
                controllerBinding.exoPause.invisible()
                controllerBinding.exoPlay.visible()
            } else if(state == PlaybackState.STARTED) {
                controllerBinding.exoPause.visible()
                controllerBinding.exoPlay.invisible()
            }

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
        }

        // While an ad plays, the overlay and rating are hidden at once and nothing else runs. Live
        // content updates the bar only when live controls are enabled. Live without them does
        // nothing, because setupLiveVideoControls fixed the bar at 100 of 100. On-demand content
        // also drives up-next and the skip button.
        override fun onProgressUpdate(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
            if (mPlayer.isPlayingAd) {
                if (mIsControlsVisible) {
                    hideRating()
                    hidePlayerControls(0)
                }
                return
            }

            if (mPlayer.isLive && playbackView.enableLivePlayerControls) {

                checkForLivePlayback()
                updateSeekbar(currentTimeInWindowMs, currentWindowDurationMs)

            } else if (!mPlayer.isLive) {

                updateSeekbar(currentTimeInWindowMs, currentWindowDurationMs)

                // Percentage of the window played. For example, 30000 ms of 120000 ms gives 0.25 ×
                // 100 = 25.0, which configureUpNext compares with upNextThreshold.
                val progressPercentage = (currentTimeInWindowMs.toDouble() / currentWindowDurationMs) * 100.0F
                configureUpNext(progressPercentage)
                setSkipOption(currentTimeInWindowMs, currentWindowDurationMs)
                showOrHideSkipOption()
            }
        }

        override fun onActiveTrackVariantChanged(variantInfo: TrackVariantInfo) {}

        override fun onEventReceived(streamTimelineEvent: StreamTimelineEvent, suggestedAction: Action, streamTimelineMetadata: StreamTimelineMetadata?) {}

        override fun onStreamEnded() {}

        override fun onError(error: com.ixletor.vstb7.error.Error) {}

        // Rebuilds the text-track list each time the player reports a change. An empty list, or a
        // single track with no language code, leaves the subtitle button untouched. Otherwise an
        // "Off" entry is put first, so tracks "en" and "hi" become Off, en, hi, and then the
        // subtitle button is set up.
        override fun onTrackAvailabilityChanged() {
            mTexTrackList = mPlayer.availableTrackVariants(TrackVariantInfo.Type.TEXT).toMutableList()
            if (mTexTrackList.isNullOrEmpty()) return
            if (mTexTrackList?.size == 1 && mTexTrackList!![0].languageCode.isNullOrEmpty()) {return}
            mTexTrackList?.apply {
                val trackOff = TrackVariantInfo("", TrackVariantInfo.Type.TEXT, "", "", 0, 0, "Off", 0)
                this.add(0, trackOff) }

            initTextTrackSelection()
        }
    }

    /**
     * Live content skips initViews, so it gets no episode button and no skip button handling. Both
     * paths register the player listener and the seek bar listener.
     */
    init {
        if (isLive) {
            setupLiveVideoControls()
        } else {
            initViews()
        }
    }

    /**
     * Compares the distance from the live edge with playbackView.liveOffset. For example, with an
     * offset of 30000 and a limit of 20000, the live icon is removed and the go-to-live button is
     * shown. At or under the limit, the live icon returns, with a client-specific icon for one
     * client name, and the button is removed.
     */
    private fun checkForLivePlayback() {
        if (mPlayer.currentOffsetFromLiveEdgeMs > playbackView.liveOffset) {
            controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            controllerBinding.goToLiveBtn.visible()
        } else {
            if (playbackView.clientName.equals("pldt", true)) {
                controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_pldt, 0, 0, 0)
            } else {
                controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live, 0, 0, 0)
            }
            controllerBinding.goToLiveBtn.gone()
        }
    }

    /**
     * Sets up the live layout. Without live controls, the bar is pinned full and disabled, so
     * showPlayerControls moves focus to play or pause instead of the bar. With live controls,
     * onProgressUpdate takes over the bar through updateSeekbar.
     */
    private fun setupLiveVideoControls() {
        if (!playbackView.enableLivePlayerControls) {
            with(controllerBinding) {
                exoProgress.setDuration(100)
                exoProgress.setPosition(100)
                exoProgress.setEnabled(false)
                exoPosition.text = "LIVE"
            }
        }

        // Live content shows no elapsed-time text. exoPosition carries the live label or the
        // offset from the edge instead.
        controllerBinding.currentPositionTxt.gone()

        // Sets a gradient background on the go-to-live button, but the background set a few lines
        // below for either client branch replaces it.
        setGradientBackground(mAppTheme?.primaryDark, mAppTheme?.primaryDark, controllerBinding.goToLiveBtn, 64F)

        controllerBinding.goToLiveBtn.setOnClickListener {
            mPlayer.seekToLiveEdge()
        }
        if (playbackView.clientName.equals("pldt", true)) {
            controllerBinding.goToLiveBtn.background = ContextCompat.getDrawable(context, R.drawable.themed_button_bg_pldt)
            controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_pldt, 0, 0, 0)
        } else {
            controllerBinding.goToLiveBtn.background = ContextCompat.getDrawable(context, R.drawable.themed_button_bg_aha)
            controllerBinding.exoPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live, 0, 0, 0)
        }
        // Same listener and control wiring as initViews, minus the episode list and skip button.
        playerListener()
        progressListener()
        setPlayerTheme()
        handlePlayPause()
        initVideoQualitySelection()
    }

    /**
     * True when the current segment still covers the position. Segment bounds are multiplied by
     * 1000 before being compared with the millisecond position, so m_st = 60 and m_ed = 90 cover
     * [60000, 90000). With no segment it returns false.
     */
    private fun isActiveSkipData(currentPosition: Long): Boolean = mSkipMetaData?.let {
        val isDataInRange = currentPosition >= (it.m_st * 1000) && currentPosition < (it.m_ed * 1000)
        isDataInRange
    } ?: false


    /**
     * Rescans the segments only when the stored one no longer covers the position. When several
     * segments match, the last one in the list wins. No match, or a position at or past the
     * duration, clears the selection. When the metadata has no skip list, mSkipMetaData keeps its
     * value.
     */
    private fun setSkipOption(currentPosition: Long, totalDuration: Long) {
        if (mResourceMetaData?.skipMetadata != null && !isActiveSkipData(currentPosition)) {
            var isNoResult = true
            mResourceMetaData?.skipMetadata?.forEach {
                if (currentPosition >= (it.m_st * 1000) && currentPosition < (it.m_ed * 1000)) {
                    mSkipMetaData = it
                    isNoResult = false
                }
            }
            // Clears the segment at the end of the stream even if a segment's range reaches past
            // the duration.
            if (isNoResult || currentPosition >= totalDuration) {
                mSkipMetaData = null
            }
        }
    }

    /**
     * Shows the skip button once per appearance, and only when focus is on the transport controls
     * (canSeek), no picker is open and the bar is not previewing. If a segment exists but those
     * conditions fail, the container is left as it is. With no segment it is hidden and removed
     * from focus.
     */
    private fun showOrHideSkipOption() {
        if (mSkipMetaData != null) {
            if (!controllerBinding.skipOptionContainer.root.isVisible() && !isPlayerOptionsAreShowing() && canSeek()
                &&!controllerBinding.exoProgress.isShowingPreview()) {

                showPlayerControls()
                // The segment is stored as the view tag so the click handler in initSkipButton can
                // read its end time without touching mSkipMetaData.
                controllerBinding.skipOptionContainer.skipButton.isFocusable = true
                controllerBinding.skipOptionContainer.skipLabel.text = mSkipMetaData?.name
                controllerBinding.skipOptionContainer.root.visible()
                controllerBinding.skipOptionContainer.skipButton.tag = mSkipMetaData
                controllerBinding.skipOptionContainer.skipButton.requestFocus()
                // For a segment whose name matches "skip credit" without regard to case, the JS
                // side is told to remove any play-next entry and then add the next episode's
                // resource id, or an empty id when it is missing.
                if (mSkipMetaData?.name.equals("skip credit", true)) {
                    emitUpNextData(playbackView.reactContext, null, "removePlayNext")
                    if (playbackView.episodeUpNextData != null) {
                        emitUpNextResourceForPlayNext(playbackView.reactContext,playbackView.episodeUpNextData?.resourceId ?: "")
                    }
                }
            }
        } else {
            controllerBinding.skipOptionContainer.root.gone()
            controllerBinding.skipOptionContainer.skipButton.isFocusable = false
        }
    }

    /**
     * With a threshold of 90, the UI opens on the first tick at or above 90% and sets
     * mCanShowUpNext to false. Seeking back below 90% re-arms it. upNextThreshold is asserted
     * non-null whenever metadata exists.
     */
    private fun configureUpNext(progressPercentage: Double) {
        if (mCanShowUpNext) {
            mResourceMetaData?.let {
                if (progressPercentage >= mResourceMetaData?.upNextThreshold!!) {
                    // A null or "movie" category gets the suggested-movies list. Every other
                    // category gets the single next-episode card.
                    if(mResourceMetaData?.category == null || mResourceMetaData?.category.equals("movie",true)) configureSuggestedMovies()
                    else  configureEpisodeUpNext()
                }
            }
        } else {
            mResourceMetaData?.let {
                if (progressPercentage < mResourceMetaData?.upNextThreshold!!) {
                    mCanShowUpNext = true
                }
            }
        }

    }

    /**
     * Does nothing without episode up-next data. Otherwise it hides the overlay at once, even when
     * paused, fills the card, tells JS to swap the play-next entry, and starts a 10-second
     * countdown that selects the episode automatically.
     */
    private fun configureEpisodeUpNext() {
        if(playbackView.episodeUpNextData!=null) {
            hidePlayerControls(0, true)
            val upNextData = playbackView.episodeUpNextData!!
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.resourceTitle.text = upNextData?.title

            // The outline clip applies only on API 21 and above, where the call exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextImage.clipToOutline = true

            // With tags enabled, a non-empty tagName is shown as the tag text. An empty tagName
            // shows the premium string only for premium items and removes the tag otherwise. The
            // gradient background is then set in every case, even on a tag that was just removed.
            if (playbackView.showPremiumTag) {
                controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.visible()
                if (upNextData?.tagName.isNullOrEmpty()) {
                    if (upNextData.isPremium) {
                        controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.text = playbackView.reactContext?.resources?.getString(R.string.premium)
                    } else {
                        controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.gone()
                    }
                } else {
                    controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.text = upNextData.tagName
                }
                controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.setPremiumTagBG()
            } else {
                controllerBinding.episodeUpNextLayout.episodeUpNextItem.premiumTag.gone()
            }

            controllerBinding.horizontalListLayout.root.gone()
            controllerBinding.episodeUpNextContainer.visible()
            // Set again in onFinish and in the click handler so progress ticks above the threshold
            // cannot rebuild the card.
            mCanShowUpNext = false
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.requestFocus()
            emitUpNextData(playbackView.reactContext, null, "removePlayNext")
            emitUpNextResourceForPlayNext(playbackView.reactContext, upNextData.resourceId)
            loadImage(upNextData?.imageUrl, controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextImage)
            // Points left and right focus back at the item itself, so those keys cannot move focus
            // off the card while it is shown.
            with(controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage) {
                nextFocusLeftId = id
                nextFocusRightId = id
            }
            // Ten seconds in one-second ticks. The counter shows millisUntilFinished / 1000 with
            // integer division, so a tick at 8990 ms displays 8.
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    controllerBinding.episodeUpNextLayout.episodeUpNextCounter.text = String.format(context.getString(R.string.up_next_in), (millisUntilFinished / 1000))
                }

                // Emits upNextSelected with the episode id, which is the same outcome as clicking
                // the card, and hides the container.
                override fun onFinish() {
                    mCanShowUpNext = false
                    emitUpNextResource(playbackView.reactContext, upNextData.resourceId)
                    controllerBinding.episodeUpNextContainer.gone()
                    countDownTimer?.cancel()
                }
            }
            countDownTimer?.start()

            // A manual click cancels the countdown first, so the selection is emitted only once.
            controllerBinding.episodeUpNextLayout.episodeUpNextItem.upNextItemImage.setOnClickListener {
                mCanShowUpNext = false
                countDownTimer?.cancel()
                emitUpNextResource(playbackView.reactContext, upNextData.resourceId)
                controllerBinding.episodeUpNextContainer.gone()
            }
        }
    }

    /**
     * Glide loads the URL asynchronously into the view, tied to this context.
     */
    private fun loadImage(imageUrl: String?, imageView: ImageView) {
        Glide.with(context).load(imageUrl).into(imageView)
    }

    /**
     * Does nothing when the suggestion list is null or empty. The horizontal adapter is created
     * once and is shared with showEpisodeList, so whichever list is shown first sets its data.
     * Later calls only refresh it.
     */
    private fun configureSuggestedMovies() {
        if (!playbackView.upNextData.isNullOrEmpty()) {
            hidePlayerControls(0, true)
            with(controllerBinding.horizontalListLayout.horizontalVideoListView) {
                setHorizontalListLayoutParam(this)
            }
            controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()

            if (mHorizontalVideoListAdapter == null) {
                mHorizontalVideoListAdapter = HorizontalVideoListAdapter(mAppTheme, playbackView.upNextData!!, playbackView.showPremiumTag)
                controllerBinding.horizontalListLayout.horizontalVideoListView.adapter = mHorizontalVideoListAdapter
            } else {
                controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
            }
            emitUpNextData(playbackView.reactContext, null, "removePlayNext")
            // Replaces the click handler on each call. A selection emits upNextListSelected with
            // type "suggestedMovies" and the item's position.
            mHorizontalVideoListAdapter?.setOnClickListener {
                mCanShowUpNext = false
                emitUpNextData(playbackView.reactContext, it, "suggestedMovies")
                controllerBinding.horizontalListLayout.root.gone()
            }
            controllerBinding.horizontalListLayout.root.visible()
            // Latched off so later progress ticks above the threshold do not rebuild the list.
            mCanShowUpNext = false
        }
    }

    /**
     * Only sets the click handler for the episodes button. The list opens when the button is
     * pressed and the episode list is not empty.
     */
    private fun showEpisodeList() {
        controllerBinding.buttonEpisodes.setOnClickListener {
            if (!playbackView.episodeList.isNullOrEmpty()) {
                hidePlayerControls(0, true)
                with(controllerBinding.horizontalListLayout.horizontalVideoListView) {
                    setHorizontalListLayoutParam(this)
                }
                controllerBinding.horizontalListLayout.horizontalVideoListContainer.requestFocus()
                if (mHorizontalVideoListAdapter == null) {
                    mHorizontalVideoListAdapter = HorizontalVideoListAdapter(mAppTheme, playbackView.episodeList!!, playbackView.showPremiumTag)
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter = mHorizontalVideoListAdapter
                } else {
                    controllerBinding.horizontalListLayout.horizontalVideoListView.adapter?.notifyDataSetChanged()
                }
                mHorizontalVideoListAdapter?.setOnClickListener { selectedEpisode ->
                    emitUpNextData(playbackView.reactContext, selectedEpisode, "episodeList")
                    controllerBinding.horizontalListLayout.root.gone()
                }
                // The list is made visible one second after the click, using a Handler tied to the
                // current thread's looper.
                Handler().postDelayed({
                    controllerBinding.horizontalListLayout.root.visible()
                }, 1000)
            }
        }
    }

    /**
     * Gives the RecyclerView a horizontal, non-reversed linear layout. It is called each time a
     * list is opened, so a new manager replaces the old one.
     */
    private fun setHorizontalListLayoutParam(listView: RecyclerView) = with(listView){
        layoutManager = object : LinearLayoutManager(this@TVPlayerControls.context, RecyclerView.HORIZONTAL, false) {}
    }

    /**
     * Sends "upNextSelected" with the chosen resource id. Nothing is sent when the React context
     * is null, and exceptions are logged, not thrown.
     */
    private fun emitUpNextResource(reactContext: ReactContext?, resourceId: String?) {
        try {
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("upNextSelected", resourceId)
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception emitUpNextResource : " + e.message)
        }
    }

    /**
     * Sends "addPlayNext" with the resource id and is paired with a preceding "removePlayNext"
     * from emitUpNextData. The error log reuses emitUpNextResource's message text.
     */
    private fun emitUpNextResourceForPlayNext(reactContext: ReactContext?, resourceId: String?) {
        try {
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("addPlayNext", resourceId)
        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception emitUpNextResource : " + e.message)
        }
    }

    /**
     * Sends "upNextListSelected" with a map holding "type". "selectedPosition" is added only when
     * an item is passed, so "removePlayNext" calls carry the type alone.
     */
    internal fun emitUpNextData(reactContext: ReactContext?, upNextData: UpNextData?, type:String) {

        try {
            val params = Arguments.createMap().apply {
                putString("type", type)
                upNextData?.let {
                    putInt("selectedPosition", upNextData.selectedPosition)
                }
            }

            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("upNextListSelected", params)

        } catch (e: Exception) {
            Log.e("ReactNative", "Caught Exception: emitUpNextData" + e.message)
        }
    }

    /**
     * Sends "skipOptionSelected" with the segment's t value.
     */
    private fun emitSelectedSkipOption(reactContext: ReactContext?,skipType : String?){
        try {
             reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("skipOptionSelected",  skipType)

        } catch (e: java.lang.Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }

    }
    /**
     * On-demand setup. The listener is registered first, and progressListener is attached last.
     */
    private fun initViews() {
        playerListener()
        setPlayerTheme()
        handlePlayPause()
        showEpisodeList()
        initVideoQualitySelection()
        initSkipButton()
        // The episodes button appears only for the tvepisode or webepisode categories, compared
        // without regard to case, when the purchase type is not TVOD.
        if (mResourceMetaData?.category.equals("tvepisode", true) || mResourceMetaData?.category.equals("webepisode", true)) {
            if(!mResourceMetaData?.purchaseType.equals("TVOD", true)){
                controllerBinding.buttonEpisodes.visible()
            }}
        progressListener()
    }


    /**
     * Sets preview from showKeyFrames and a 10000 ms key step, then handles scrubbing. Scrub start
     * and move fetch a thumbnail for the bar position, and scrub stop performs the actual seek.
     */
    private fun progressListener() {
        controllerBinding.exoProgress.apply {

            setPreviewEnabled(playbackView.showKeyFrames)
            setKeyTimeIncrement(10000)

            addOnScrubListener(object : PreviewBar.OnScrubListener {

                override fun onScrubStart(previewBar: PreviewBar?) {
                    if (playbackView.showKeyFrames) {
                        previewBar?.let {
                            val position = previewBar.progress.toLong()
                            var keyFrameThumbnail: Bitmap? = null

                            mPlayer.getThumbnail(position) {
                                keyFrameThumbnail = it
                            }
                            controllerBinding.keyframeImage.setImageBitmap(keyFrameThumbnail)
                        }
                    }
                }

                // Records the overlay's visibility before pausing, because pause can show the
                // overlay and change mIsControlsVisible. Time text follows the thumb, and the step
                // size follows the category while scrubbing.
                override fun onScrubMove(previewBar: PreviewBar?, progress: Int, fromUser: Boolean) {

                    val previousPlayerVisibilityStatus = mIsControlsVisible

                    // Pauses only during a long-press scrub (mPauseOnScrub). Passing
                    // mIsControlsVisible keeps the overlay as it is instead of forcing it up.
                    if (mPlayer.playbackState != PlaybackState.PAUSED && mPauseOnScrub)
                        pause(mIsControlsVisible)

                    controllerBinding.currentPositionTxt.text = convertToReadableTimeFormat(progress.toLong())

                    handleControlsOnScrubMove(previousPlayerVisibilityStatus)

                    // For example, a movie steps by 15000 ms per key while scrubbing. onScrubStop
                    // puts it back to 10000.
                    controllerBinding.exoProgress.setKeyTimeIncrement(getTimeIncrementByCategory())
                    if (controllerBinding.exoProgress.isPreviewEnabled()) {

                        var keyFrameThumbnail: Bitmap? = null

                        mPlayer.getThumbnail(progress.toLong()) {
                            keyFrameThumbnail = it
                        }
                        controllerBinding.keyframeImage.setImageBitmap(keyFrameThumbnail)
                    }
                }

                // Seeks to the bar's position and schedules a hide after 2000 ms. Any paused state
                // is then resumed without showing the overlay, including a pause made by
                // pause-on-scrub.
                override fun onScrubStop(previewBar: PreviewBar?) {
                    controllerBinding.exoProgress.setKeyTimeIncrement(10000)

                    previewBar?.let {
                        mPlayer.seek(it.progress.toLong())
                        hidePlayerControls(2000)
                    }

                    if (mPlayer.playbackState == PlaybackState.PAUSED)
                        play(false)
                }

            })
        }
    }

    /**
     * When scrubbing starts with the overlay hidden, the overlay is shown with its buttons and
     * titles at zero alpha, so only the bar and time text appear. showPlayerControls must run
     * first because it resets those alphas to visible.
     */
    private fun handleControlsOnScrubMove(playerControlsShowing: Boolean) {
        if (!playerControlsShowing) {
            showPlayerControls()
            controllerBinding.buttonEpisodes.alpha = 0F
            controllerBinding.buttonSubtitle.alpha = 0F
            controllerBinding.buttonQuality.alpha = 0F
            controllerBinding.title.alpha = 0F
            controllerBinding.episodeTitle.alpha = 0F
            controllerBinding.exoPlay.alpha = 0F
            controllerBinding.exoPause.alpha = 0F
        }
    }


    /**
     * Styles the skip button from the theme and wires focus and click handling. Focus adds a white
     * border by rebuilding the background.
     */
    private fun initSkipButton() {
        if (playbackView.clientName.equals("pldt", true)) {
            setSkipButtonBG(Color.parseColor(mAppTheme?.primaryDark), false)
        } else {
            setSkipButtonBG(Color.parseColor(mAppTheme?.secondaryDark), false)
        }

        controllerBinding.skipOptionContainer.skipButton.setOnFocusChangeListener { v, hasFocus ->
            if (playbackView.clientName.equals("pldt", true)) {
                setSkipButtonBG(Color.parseColor(mAppTheme?.primaryDark), hasFocus)
            } else {
                setSkipButtonBG(Color.parseColor(mAppTheme?.secondaryDark), hasFocus)
            }
        }
        // Pressing up from the seek bar moves focus to the skip button.
        controllerBinding.exoProgress.nextFocusUpId = controllerBinding.skipOptionContainer.skipButton.id

        // Acts only when a segment is attached and the overlay is visible. It seeks 2000 ms past
        // the segment end, so m_ed = 90 seeks to 92000, then hides the overlay at once and reports
        // the segment's t value.
        controllerBinding.skipOptionContainer.skipButton.setOnClickListener {
            if ((it.tag != null) && mIsControlsVisible) {
                val skipMetaData = it.getTag() as SkipMetaData
                mPlayer.seek((skipMetaData.m_ed * 1000) + 2000)
                controllerBinding.skipOptionContainer.skipButton.isFocusable = false
                hidePlayerControls(0)
                emitSelectedSkipOption(playbackView.reactContext,skipMetaData.t)
            }
        }
    }

    /**
     * Does nothing unless both colours are non-null. It builds a bottom-to-top gradient from the
     * two colours and sets it as the view's background, with a null radius treated as 0.
     */
    private fun setGradientBackground(primaryColor: String?, secondaryColor: String?, v: View, cornerRadius: Float? = 0F) {
        if (primaryColor != null && secondaryColor != null) {
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.parseColor(primaryColor), Color.parseColor(secondaryColor))).apply {
                this.cornerRadius = cornerRadius ?: 0F
                v.background = this
            }
        }
    }

    /**
     * Builds a bottom-to-top gradient from the theme's primaryDark and primaryLight colours.
     */
    private fun View.setPremiumTagBG() {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(Color.parseColor(mAppTheme?.primaryDark), Color.parseColor(mAppTheme?.primaryLight)))
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // The radii are given as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top-right and bottom-left corners are rounded, by 10
        // px.
        gradientDrawable.cornerRadii = floatArrayOf(0F, 0F, 10F, 10F, 0F,0F,10F,10F)
        background = gradientDrawable
    }

    /**
     * Runs on each track change. It shows the subtitle button, styles both panels and replaces the
     * click handlers. The track adapter is created on the first click and only refreshed on later
     * clicks.
     */
    private fun initTextTrackSelection(){
        if(!mTexTrackList.isNullOrEmpty()) {
            controllerBinding.buttonSubtitle.visible()
            setGradientBackground(mAppTheme?.secondaryDark, mAppTheme?.secondaryLight, controllerBinding.trackLayout.trackSelectionParent)
            setGradientBackground(mAppTheme?.secondaryDark, mAppTheme?.secondaryLight, controllerBinding.textTrackOptions.textTrackOptionsParent)
            controllerBinding.buttonSubtitle.setOnClickListener {
                controllerBinding.trackLayout.trackSelectionParent.requestFocus()
                hidePlayerControls(0,true)
                if (mTextTrackAdapter == null)  {
                    mTextTrackAdapter = TrackListAdapter(mTexTrackList!!, mPlayer, null)
                    controllerBinding.trackLayout.trackListView.adapter = mTextTrackAdapter
                } else {
                    controllerBinding.trackLayout.trackListView.adapter?.notifyDataSetChanged()
                }
                controllerBinding.trackLayout.root.visible()
            }

            // When no size and no colour options exist, the "view options" entry stays hidden and
            // no handler is set.
            if(mResourceMetaData?.captionOptions?.captionTextSizeOptions.isNullOrEmpty() && mResourceMetaData?.captionOptions?.captionColorOptions.isNullOrEmpty()){
                return
            }
            controllerBinding.trackLayout.viewOptions.visible()
            controllerBinding.trackLayout.viewOptions.setOnClickListener {
                controllerBinding.textTrackOptions.textTrackOptionsParent.requestFocus()

                // Each option group either gets an adapter, created once, or has its container
                // removed when its list is empty.
                val sizeList = mResourceMetaData?.captionOptions?.captionTextSizeOptions
                if(!sizeList.isNullOrEmpty()) {
                    if (mTextTrackSizeFormatAdapter == null) {
                        mTextTrackSizeFormatAdapter = TextTrackSizeFormatAdapter(sizeList, mPlayer, null)
                        controllerBinding.textTrackOptions.textTrackSizeListView.adapter = mTextTrackSizeFormatAdapter
                    } else {
                        controllerBinding.textTrackOptions.textTrackSizeListView.adapter?.notifyDataSetChanged()
                    }
                } else {
                    controllerBinding.textTrackOptions.sizeOptionContainer.gone()
                }

                val colorList = mResourceMetaData?.captionOptions?.captionColorOptions
                if(!colorList.isNullOrEmpty()) {
                    if (mTextTrackColorFormatAdapter == null) {
                        mTextTrackColorFormatAdapter = TextTrackColorFormatAdapter(colorList, mPlayer, null)
                        with(controllerBinding.textTrackOptions.textTrackFormatListView) {
                            // The colour options are laid out in a two-column grid.
                            layoutManager = GridLayoutManager(this@TVPlayerControls.context, 2)
                        }
                        controllerBinding.textTrackOptions.textTrackFormatListView.adapter = mTextTrackColorFormatAdapter
                    } else {
                        controllerBinding.textTrackOptions.textTrackFormatListView.adapter?.notifyDataSetChanged()
                    }
                } else {
                    controllerBinding.textTrackOptions.formatOptionContainer.gone()
                }

                controllerBinding.textTrackOptions.root.visible()
            }
        }
    }

    /**
     * With quality options, the button is shown and opens a list with an adapter created once.
     * Without them, the episodes button is given a 24 px left margin and linked for focus with the
     * subtitle button, so navigation skips the quality button.
     */
    private fun initVideoQualitySelection() {
        if(!mResourceMetaData?.videoQualityList.isNullOrEmpty()) {
            controllerBinding.buttonQuality.visible()
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(mAppTheme?.secondaryDark), Color.parseColor(mAppTheme?.secondaryLight)))
            controllerBinding.videoQualityLayout.qualitySelectionParent.background = gradientDrawable
            controllerBinding.buttonQuality.setOnClickListener {
                controllerBinding.videoQualityLayout.qualitySelectionParent.requestFocus()
                hidePlayerControls(0,true)
                if (mVideoQualityAdapter == null)  {
                    mVideoQualityAdapter = VideoQualityListAdapter(mResourceMetaData?.videoQualityList!!, mPlayer, null)
                    controllerBinding.videoQualityLayout.videoQualityListView.adapter = mVideoQualityAdapter
                } else {
                    controllerBinding.videoQualityLayout.videoQualityListView.adapter?.notifyDataSetChanged()
                }
                controllerBinding.videoQualityLayout.root.visible()
                // When the spacer view takes focus, focus is passed straight to the quality list.
                controllerBinding.videoQualityLayout.fakeView.setOnFocusChangeListener { v, hasFocus ->
                    if(hasFocus){
                        controllerBinding.videoQualityLayout.videoQualityListView.requestFocus()
                    }
                }
            }
        } else {
            val params = controllerBinding.buttonEpisodes.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(24, 0, 0, 0)
            controllerBinding.buttonEpisodes.layoutParams = params
            controllerBinding.buttonSubtitle.nextFocusRightId = controllerBinding.buttonEpisodes.id
            controllerBinding.buttonSubtitle.nextFocusForwardId = controllerBinding.buttonEpisodes.id
            controllerBinding.buttonEpisodes.nextFocusLeftId = controllerBinding.buttonSubtitle.id
        }
    }

    /**
     * Fills the rating and advisory text and slides the banner in. The bar colour comes from
     * primaryDark.
     */
    private fun showRating() {
        controllerBinding.ratingLayout.rating.text = context.getString(R.string.rating, mResourceMetaData?.rating)
        controllerBinding.ratingLayout.advisory.text = mResourceMetaData?.advisory
        controllerBinding.ratingLayout.ratingBar.setBackgroundColor(Color.parseColor(mAppTheme?.primaryDark))
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_right)
        controllerBinding.ratingLayout.root.startAnimation(animation);
        controllerBinding.ratingLayout.root.visible()
    }

    /**
     * Sets the header text. showRatingView calls it directly when there is no rating, and
     * hideRating calls it once the slide-out animation ends.
     */
    private fun setPlayerHeaderInfo() {
        if(isLive) {
            // Live content falls back to the episode title when there is no title
            controllerBinding.title.text = playbackView.resourceMetaData?.title.takeUnless { it.isNullOrEmpty() }
                ?: playbackView.resourceMetaData?.episodeTitle
        } else {
            controllerBinding.title.text = playbackView.resourceMetaData?.title
            controllerBinding.episodeTitle.text = playbackView.resourceMetaData?.episodeTitle
        }
    }


    private fun setPlayerTheme() {
        setSeekbarTheme()
    }

    /**
     * The played part of the bar uses primaryLight, and the scrubber uses primaryDark.
     */
    private fun setSeekbarTheme() {
        controllerBinding.exoProgress.setPlayedColor(Color.parseColor(mAppTheme?.primaryLight))
        controllerBinding.exoProgress.setScrubberColor(Color.parseColor(mAppTheme?.primaryDark))
    }

    /**
     * Cancels and purges the current hide timer, if any. The timer that fired cannot be reused, so
     * hidePlayerControls creates a new one.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer?.purge()
    }

    /**
     * Ignored during ads. It fades the overlay in, restores button alphas, and focuses the bar
     * when it is enabled, otherwise play or pause, whichever is visible. Unless told otherwise, it
     * schedules a hide after 5000 ms.
     */
    @JvmOverloads
    fun showPlayerControls(hideControls: Boolean = true) {
        if (mPlayer.isPlayingAd) return
        controllerBinding.controllerContainer.animate().alpha(1F)
        enableHiddenPlayerControls()
        mIsControlsVisible = true
        if(controllerBinding.exoProgress.isEnabled) {
            controllerBinding.exoProgress.requestFocus()
        } else {
            if(controllerBinding.exoPause.isVisible()) {
                controllerBinding.exoPause.requestFocus()
            } else {
                controllerBinding.exoPlay.requestFocus()
            }
        }
        if (hideControls)
            hidePlayerControls(5000)
    }

    /**
     * Restores alphas lowered by handleControlsOnScrubMove. Play and pause return to 0.8, not 1.
     */
    private fun enableHiddenPlayerControls() {
        controllerBinding.buttonEpisodes.alpha = 1F
        controllerBinding.buttonSubtitle.alpha = 1F
        controllerBinding.buttonQuality.alpha = 1F
        controllerBinding.title.alpha = 1F
        controllerBinding.episodeTitle.alpha = 1F
        controllerBinding.exoPlay.alpha = 0.8F
        controllerBinding.exoPause.alpha = 0.8F
    }

    /**
     * Each call replaces any pending hide, so repeated calls restart the delay. The task runs on a
     * timer thread and posts to the UI thread. A paused player keeps the overlay up unless
     * hideOnPauseState is true, which pickers and lists pass in so they can fully take over the
     * screen.
     */
    @JvmOverloads
    private fun hidePlayerControls(hideDelay: Long, hideOnPauseState: Boolean = false) {
        stopTimer()
        mTimer = Timer()

        mTimerTask = object : TimerTask() {
            override fun run() {
                UiThreadUtil.runOnUiThread {
                    if ((mPlayer.playbackState != PlaybackState.PAUSED) || (hideOnPauseState)) {
                        controllerBinding.controllerContainer.animate().alpha(0F)
                        mIsControlsVisible = false
                    }
                }
            }

        }
        mTimer?.schedule(mTimerTask!!, hideDelay)
    }

    /**
     * With no rating, only the header is set. Otherwise the banner is shown, marked as shown, and
     * hidden 15 seconds later on the UI thread.
     */
    private fun showRatingView() {
        if (mResourceMetaData?.rating.isNullOrEmpty()) {
            setPlayerHeaderInfo()
            return
        }
        showRating()
        isRatingShown = true
        Timer().schedule(15000) {
            UiThreadUtil.runOnUiThread { hideRating() }
        }
    }

     /**
      * Acts only if the banner is visible. The view is removed at once after the slide-out starts,
      * and the header text is set when the animation ends.
      */
     internal fun hideRating() {
        // If already visible
        if(controllerBinding.ratingLayout.root.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_left)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    // Do nothing
                }
                override fun onAnimationEnd(p0: Animation?) {
                    setPlayerHeaderInfo()
                }
                override fun onAnimationRepeat(p0: Animation?) {
                    // Do nothing
                }
            })
            controllerBinding.ratingLayout.root.startAnimation(animation)
            controllerBinding.ratingLayout.root.gone()
        }
    }

    /**
     * Runs on every key event. When no picker or list is open and no ad plays, it restarts the
     * 5000 ms hide and returns false, meaning the key is not blocked. Otherwise it returns true,
     * and the handlers ignore play, pause, seek and up/down keys.
     */
    private fun handleControllerOnKeyEvent(): Boolean {
        if (!isPlayerOptionsAreShowing() && !mPlayer.isPlayingAd) {
            hidePlayerControls(5000)
            return false
        }
        return true
    }

    /**
     * True when any of the quality, track or caption-style panels, the episode card or the
     * horizontal list is visible.
     */
    private fun isPlayerOptionsAreShowing(): Boolean =
        controllerBinding.videoQualityLayout.root.isVisible() ||
                controllerBinding.trackLayout.root.isVisible() ||
                controllerBinding.textTrackOptions.root.isVisible() ||
                controllerBinding.episodeUpNextContainer.isVisible()|| controllerBinding.horizontalListLayout.root.isVisible()

    /**
     * Closes every picker and list, and stops the episode countdown so it cannot select an episode
     * while the card is gone.
     */
    private fun hidePlayerOptions() {
        controllerBinding.videoQualityLayout.root.gone()
        controllerBinding.trackLayout.root.gone()
        controllerBinding.textTrackOptions.root.gone()
        countDownTimer?.cancel()
        controllerBinding.episodeUpNextContainer.gone()
        controllerBinding.horizontalListLayout.root.gone()
    }

    /**
     * Blocking is computed first, so the hide timer is reset on both key down and key up. Left and
     * right are ignored for live content. The back key is always handled, even when other keys are
     * blocked.
     */
    fun dispatchKeyEvent(event: KeyEvent) {
        val blockEvent = handleControllerOnKeyEvent()
        when (event.keyCode) {
            KEYCODE_DPAD_LEFT, KEYCODE_MEDIA_REWIND -> {
                if(!isLive){
                    eventRewind(event, blockEvent,mPlayer.currentTimeInWindowMs)
                }
            }
            KEYCODE_DPAD_RIGHT, KEYCODE_MEDIA_FAST_FORWARD -> {
                if(!isLive) {
                    eventForward(event, blockEvent, mPlayer.currentTimeInWindowMs)
                }
            }
            KEYCODE_DPAD_CENTER -> eventPlayPause(event, blockEvent)
            KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP -> eventUpDown(event, blockEvent)
            KEYCODE_BACK -> eventBack(event)
        }
    }

    /**
     * On key up, shows the overlay only if it is hidden and nothing blocks the key.
     */
    private fun eventUpDown(event: KeyEvent, blockEvent: Boolean) {
        if ((event.action == KeyEvent.ACTION_UP) && (!(mIsControlsVisible)) && (!blockEvent)) {
            showPlayerControls()
        }
    }

    private fun eventBack(event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_UP)
            handleBackPress()
    }

    /**
     * Toggles on key up only when focus is on the transport controls and nothing is open. For live
     * content, focus is then moved to whichever of pause or play is visible.
     */
    private fun eventPlayPause(event: KeyEvent, blockEvent: Boolean) {
        if ((event.action == KeyEvent.ACTION_UP) && (canSeek()) && (!blockEvent)) {
            if(mPlayer.playbackState == PlaybackState.PAUSED) {
                play()
            }else{
                pause()
            }
            if(isLive){
                if(controllerBinding.exoPause.isVisible()) {
                    controllerBinding.exoPause.requestFocus()
                } else {
                    controllerBinding.exoPlay.requestFocus()
                }
            }
        }
    }

    /**
     * On key down, a long press turns on preview and pause-on-scrub and sets the category step. A
     * short press only focuses the bar. On key up, preview and pause-on-scrub are cleared, the
     * skip-forward animation plays if no long press happened, and only the fast-forward media key
     * seeks here, 10000 ms ahead.
     */
    private fun eventForward(event: KeyEvent, blockEvent: Boolean, currentprogressTime: Long) {
        if ((canSeek()) && (!blockEvent)) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.isLongPress) {
                    mShowFwdRwsAnimation = false
                    controllerBinding.exoProgress.setPreviewEnabled(playbackView.showKeyFrames)
                    mPauseOnScrub = true
                    controllerBinding.exoProgress.setKeyTimeIncrement(getTimeIncrementByCategory())
                } else {
                    controllerBinding.exoProgress.requestFocus()
                }
            } else if (event.action == ACTION_UP) {
                controllerBinding.exoProgress.setPreviewEnabled(false)
                mPauseOnScrub = false

                if (mShowFwdRwsAnimation) {
                    controllerBinding.seekFwd.visible()

                    if (!controllerBinding.seekFwd.isAnimating())
                        controllerBinding.seekFwd.playAnimation()

                    // A new listener is added on each key up, and each removes the animation view
                    // when it ends.
                    controllerBinding.seekFwd.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            controllerBinding.seekFwd.gone()
                        }
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationStart(animator: Animator) {}
                    })
                }

                // For example, at 45000 ms this seeks to 55000. DPAD right issues no seek in this
                // method.
                if (event.keyCode == KEYCODE_MEDIA_FAST_FORWARD) mPlayer.seek(currentprogressTime + 10000)

                // Re-armed so the next short press shows the animation.
                mShowFwdRwsAnimation = true

            }
        }
    }

    /**
     * Mirrors eventForward, except that a long press also moves focus to the bar before switching
     * to scrub mode.
     */
    private fun eventRewind(event: KeyEvent, blockEvent: Boolean, currentprogressTime: Long) {
        if ((canSeek()) && (!blockEvent)) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.isLongPress) {
                    controllerBinding.exoProgress.requestFocus()
                    mShowFwdRwsAnimation = false
                    controllerBinding.exoProgress.setPreviewEnabled(playbackView.showKeyFrames)
                    mPauseOnScrub = true
                    controllerBinding.exoProgress.setKeyTimeIncrement(getTimeIncrementByCategory())
                } else {
                    controllerBinding.exoProgress.requestFocus()
                }
            } else if (event.action == ACTION_UP) {
                controllerBinding.exoProgress.setPreviewEnabled(false)
                mPauseOnScrub = false

                if (mShowFwdRwsAnimation) {
                    controllerBinding.seekRwd.visible()

                    if (!controllerBinding.seekRwd.isAnimating())
                        controllerBinding.seekRwd.playAnimation()

                    controllerBinding.seekRwd.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            controllerBinding.seekRwd.gone()
                        }
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationStart(animator: Animator) {}
                    })
                }

                // For example, at 45000 ms this seeks to 35000. DPAD left issues no seek in this
                // method.
                if (event.keyCode == KEYCODE_MEDIA_REWIND) mPlayer.seek(currentprogressTime - 10000)
                mShowFwdRwsAnimation = true
            }
        }
    }

    /**
     * Closes the topmost layer in a fixed order: quality, caption options (focus returns to the
     * view-options entry), tracks, the episode card, then the list. Closing an up-next layer
     * disables up-next until progress drops below the threshold. With nothing open, the back press
     * is sent to JS.
     */
    private fun handleBackPress() {
        if (controllerBinding.videoQualityLayout.root.isVisible()) {
            controllerBinding.videoQualityLayout.root.gone()
        } else if (controllerBinding.textTrackOptions.root.isVisible()) {
            controllerBinding.textTrackOptions.root.gone()
            controllerBinding.trackLayout.viewOptions.requestFocus()
        } else if (controllerBinding.trackLayout.root.isVisible()) {
            controllerBinding.trackLayout.root.gone()
        } else if (controllerBinding.episodeUpNextContainer.isVisible()) {
            countDownTimer?.cancel()
            mCanShowUpNext = false
            controllerBinding.episodeUpNextContainer.gone()
        } else if (controllerBinding.horizontalListLayout.root.isVisible()) {
            mCanShowUpNext = false
            controllerBinding.horizontalListLayout.root.gone()
        } else {
            emitBackPress(playbackView.reactContext)
        }
    }

    /**
     * Sends "onNativeBackPress" with no payload so the JS side can handle leaving playback.
     */
    private fun emitBackPress(reactContext: ReactContext?) {
        try {
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("onNativeBackPress", null)
        } catch (e: java.lang.Exception) {
            Log.e("ReactNative", "Caught Exception: " + e.message)
        }
    }

    /**
     * Scrub step in milliseconds, compared without regard to case: 15000 for "movie", 1000 for
     * "trailer", and 10000 for anything else, including a null category.
     */
    private fun getTimeIncrementByCategory() = if(mResourceMetaData?.category.equals("movie", true)) 15000L
    else if(mResourceMetaData?.category.equals("trailer", true)) 1000L
    else 10000L

    /**
     * Requires focus on the bar, play or pause, and no open picker or list. It gates play/pause
     * and seek keys and the appearance of the skip button.
     */
    private fun canSeek(): Boolean = (controllerBinding.exoProgress.isFocused || controllerBinding.exoPlay.isFocused || controllerBinding.exoPause.isFocused) && !isPlayerOptionsAreShowing()

    /**
     * On-demand content shows the remaining time, for example 120000 − 30000 = 90000, and the
     * elapsed time. Live content shows "-" plus the edge offset only past liveOffset, and empty
     * text otherwise.
     */
    private fun updateSeekbar(currentTimeInWindowMs: Long, currentWindowDurationMs: Long) {
        controllerBinding.exoProgress.setDuration(currentWindowDurationMs)
        controllerBinding.exoProgress.setPosition(currentTimeInWindowMs)
        if (mPlayer.isLive) {
            if (mPlayer.currentOffsetFromLiveEdgeMs > playbackView.liveOffset) {
                controllerBinding.exoPosition.text = "-" + convertToReadableTimeFormat(mPlayer.currentOffsetFromLiveEdgeMs)
            } else {
                controllerBinding.exoPosition.text = ""
            }
        } else {
            controllerBinding.exoPosition.text = convertToReadableTimeFormat(currentWindowDurationMs - currentTimeInWindowMs)
            controllerBinding.currentPositionTxt.text = convertToReadableTimeFormat(currentTimeInWindowMs)
        }
        //====== update skip button position ======
        val progressPercentage = (currentTimeInWindowMs.toDouble() / currentWindowDurationMs.toDouble()) * 100F
        // Converts progress to a pixel offset along the bar. The percentage is truncated to an int
        // first, so 25.9% on an 800 px bar gives 25 × 800 / 100 = 200.
        val total = (progressPercentage.toInt() * controllerBinding.exoProgress.width) / 100
        val progressWithOffset = max(total, 0)
        // Centres the button over the thumb. With a 200 px offset, a 120 px button and a
        // thumbOffset of 10, the padding is 200 − (60 − 10) = 150.
        val progressWithOffsetAndThumbOffset = progressWithOffset -(controllerBinding.skipOptionContainer.skipButton.width/2 - controllerBinding.exoProgress.thumbOffset)
        controllerBinding.skipOptionContainer.skipButtonParent.setPadding(progressWithOffsetAndThumbOffset,0,0,0)
    }

    /**
     * A rectangle with rounded corners and the given fill. Focus adds a 4 px white border. The
     * background is replaced each time this is called.
     */
    private fun setSkipButtonBG(backgroundColor: Int, isFocused: Boolean = false){
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = context.pxToDp(64).toFloat()
        gradientDrawable.setColor(backgroundColor)
        if(isFocused){
            gradientDrawable.setStroke(4,ContextCompat.getColor(context,R.color.white))
        }
        controllerBinding.skipOptionContainer.skipButton.background = gradientDrawable
    }

    /**
     * Called once by each setup path so the listener callbacks start driving the overlay.
     */
    private fun playerListener(){
        mPlayer.addListener(mPlayerListener)
    }

    /**
     * On-screen play and pause clicks use the same play and pause as the remote's centre key.
     */
    private fun handlePlayPause() = with(controllerBinding) {
        exoPlay.setOnClickListener {
            play()
        }

        exoPause.setOnClickListener {
            pause()
        }
    }

    /**
     * Shows the overlay with auto-hide unless told not to, shows pause instead of play, then
     * starts the player. onScrubStop passes false so resuming after a seek does not bring the
     * overlay back.
     */
    private fun play(showControls: Boolean = true) = with(controllerBinding) {
        if(showControls) showPlayerControls()
        exoPlay.invisible()
        exoPause.visible()
        mPlayer.play()
    }

    /**
     * Does nothing if already paused. Otherwise it can show the overlay without auto-hide so it
     * stays while paused, shows play instead of pause, and pauses the player.
     */
    private fun pause(showControls: Boolean = true) = with(controllerBinding) {
        if (mPlayer.playbackState != PlaybackState.PAUSED) {
            if(showControls){ showPlayerControls(false) }
            exoPause.invisible()
            exoPlay.visible()
            mPlayer.pause()
        }
    }

}
