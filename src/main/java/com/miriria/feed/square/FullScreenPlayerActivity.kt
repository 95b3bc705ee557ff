/*
 * Plays one feed video full screen with ExoPlayer and overlays the poster, title, linked
 * description and shoppable products. onCreate inflates the binding, binds the intent's VideoInfo
 * and wires gestures and product views. onStart builds the player once, picking a cached URL where
 * it can. The playbackListener then holds audio focus and loops the clip. Taps toggle playback, a
 * left fling opens the poster's profile, and product or profile clicks go either to deeplinks or,
 * in SDK launch mode, only to tracking. onBackPressed hands the comment count, position and like
 * state back through setResult, and onDestroy releases the player and clears every held reference.
 */
package com.miriria.feed.square

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.MimeTypes

import kotlinx.coroutines.launch

import kotlin.math.abs

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import feed.adapter.ProductAdapter

import analytics.AnalyticsListener

import app.feed.callbacks.ProductClickListener
import app.feed.callbacks.VideoActionListener

import app.bindingadapters.ActivityStack
import common.FeedErrorType as ErrorInfo
import app.bindingadapters.LocaleConfigurator
import app.bindingadapters.getTabBarColor
import app.bindingadapters.setSystemBarsVisibility

import config.AppConfig

import app.databinding5.VideoFeedBinding

import app.feed.error.FeedException

import app.analytics.FeedAnalyticsInteractor

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import logging.Logger2

import com.google.android.exoplayer2.upstream.cache.CacheDataSource

import com.google.android.exoplayer2.util.EventLogger

import resources.R

import app.result3.VideoUserEventResult

import app.config.UserSettings
import app.prefs2.SessionPreferences

import span.HashtagSpan
import span.UserMentionSpan

import config.ActivityState

import app.notification.ui.BaseActivity
import app.ui.ExoPreCacheManager
import app.ui.ToastHelper

import app.feed.util.getAppName
import util.getHighlightColor
import app.feed.util.prefixWithPackage

import app.feed5.TimelineViewModel

/**
 * Acts as its own VideoActionListener and ProductClickListener, so spans, the product adapter and
 * the playback listener call back into this instance. Most listener callbacks are empty; only
 * share, mute-change and product-click do work.
 */
class FullScreenPlayerActivity : BaseActivity(),
    VideoActionListener, ProductClickListener {

    private var binding: VideoFeedBinding? = null
    private var player: ExoPlayer? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Parcelable read from the "video_data" extra in bindVideoData; null means no views are filled
     * and onStart builds no player.
     */
    private var videoInfo: VideoInfo? = null
    private var playerView: StyledPlayerView? = null
    private var timeBar: DefaultTimeBar? = null
    private var productAdapter: ProductAdapter? = null
    private val tag = FullScreenPlayerActivity::class.java.name
    /**
     * Points at this same instance from onCreate until onDestroy, so companion lookups through it
     * return null once the activity is destroyed.
     */
    private var activityRef: FullScreenPlayerActivity? = null
    /**
     * Resolved lazily but first read in attachBaseContext, so the Koin module qualified
     * "config_module" must already be started when the activity is created.
     */
    private val configInjector: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    /**
     * Comes from the "COMMENT_COUNT" extra and is returned unchanged as "UPDATED_COMMENT"; -1
     * means the caller passed no count.
     */
    private var commentCount = -1
    private val userSessionLazy = inject<UserSettings>()
    private val productFeatureLazy = inject<FeedAnalyticsInteractor>()
    private val productEventLazy = viewModel<TimelineViewModel>()
    private val preferencesLazy = inject<SessionPreferences>()
    /**
     * When true, onCreate skips all product setup and openUserProfile returns at once.
     */
    private var isMicroCommunity: Boolean = false
    private var analyticsCallback: AnalyticsListener? = null
    override fun onRefresh(){}
    override fun onDismiss(){}
    override fun onVideoPlay(votItem: VideoInfo){}
    override fun onVideoProfileClick(votItem: VideoInfo){}
    override fun onVideoClick(votItem: VideoInfo){}
    override fun onVideoLike(votItem: VideoInfo){}
    override fun onVideoOpen(votItem: VideoInfo){}
    override fun onUserClick(userId: String){}
    override fun onTagClick(tagTitle: String, votItem: VideoInfo){}
    override fun onVideoDetails(votItem: VideoInfo){}
    override fun onVideoReport(votItem: VideoInfo){}
    override fun onLoginRequired() {}
    override fun onMessage(message : String) {}
    override fun onVideoMenuAction(t: FeedException, votItem: VideoInfo) {}
    override fun onVideoComment(votItem: VideoInfo){}
    /**
     * Launched on lifecycleScope, so the share call is cancelled if the activity is destroyed
     * first. It also runs each time the clip ends, from the STATE_ENDED branch.
     */
    override fun onVideoShare(votItem: VideoInfo?) {
        lifecycleScope.launch {
            shareVideoInfo(
                context = this@FullScreenPlayerActivity, votItem = votItem
            )
        }
    }
    override fun onVideoSave(votItem: VideoInfo?) {}
    override fun onVideoUnlike(votItem: VideoInfo?) {}
    override fun onVideoStateChanged(votItem: VideoInfo, isPlaying: Boolean) {}
    override fun onError(error: ErrorInfo, throwable: Throwable) {}
    /**
     * The locale override is applied before super.attachBaseContext, so the resources this
     * activity creates use the configured language and not the device default.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = configInjector.value.config.language
        val override = LocaleConfigurator.createConfiguration(languageCode)
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    /**
     * Copies intent extras into fields and fills the header views. It must run after the binding
     * is inflated, because every view write goes through binding and silently does nothing while
     * it is null.
     */
    fun bindVideoData() {
        intent?.getStringExtra("TOPIC_ID")
        intent?.getStringExtra("VIDEO_ID")
        // The safe call covers a null intent, so commentCount falls back to -1.
        commentCount = intent?.getIntExtra("COMMENT_COUNT", -1) ?: -1
        videoInfo = intent?.getParcelableExtra("video_data")
        isMicroCommunity = intent.getBooleanExtra("MicroCommunity", false)
        // Only a non-null config callback replaces analyticsCallback; a null one leaves the field
        // as it was.
        configInjector.value.config.miriRiaAnalyticsCallback?.let {
            analyticsCallback = it
        }
        videoInfo?.let { votItem ->
            playerView = binding?.playerView
            if (votItem.user.profilePicUrl.isNotEmpty()) {
                binding?.avatarImage?.setImageURI(votItem.user.profilePicUrl)
            }
            if (votItem.user.userName.isNotEmpty()) {
                binding?.commentsText?.text = votItem.user.fullName.trim()
            }
            if (votItem.title.isNotEmpty()) {
                binding?.likesText?.text = votItem.title.trim()
            }

            if (votItem.description.isNotEmpty()) {
                // Spans are built only when the description has an '@' or a '#'; otherwise the
                // plain trimmed text is set in the else branch.
                if (videoInfo?.description?.contains("@")==true || videoInfo?.description?.contains("#")==true) {
                    // Plain text is set first so the index lookups below search the same trimmed
                    // string that the spans are placed on.
                    binding?.descriptionText?.setText(votItem.description.trim())
                    var b: SpannableString = SpannableString(votItem.description.trim())
                    if (votItem.description.contains("@")) {
                        b= SpannableString(binding?.descriptionText?.text.toString().trim())
                        if (votItem.taggedUsers.isNotEmpty()) {
                            // Each tagged user's first "@name" occurrence is highlighted and made
                            // clickable. With the text "hi @ana" and user "ana", the tag "@ana"
                            // has index 3 and end 7.
                            for (j in votItem.taggedUsers.indices) {
                                val str_Tag = "@" + votItem.taggedUsers[j].userName.trim()
                                val index_Image =
                                    binding?.descriptionText?.text.toString().trim().indexOf(str_Tag)
                                // Names not found in the text give -1 and get no span, but the
                                // text is still re-set below.
                                if (index_Image >= 0) {
                                    val end_Image = index_Image + str_Tag.length
                                    // Wrapping b in a new SpannableString keeps the spans already
                                    // added while the next ones are attached.
                                    b = SpannableString(b)
                                    b.setSpan(
                                        ForegroundColorSpan(
                                            Color.parseColor(
                                                getHighlightColor(
                                                    this
                                                )
                                            )
                                        ), index_Image, end_Image, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    b.setSpan(
                                        UserMentionSpan(
                                            votItem,
                                            j,
                                            this@FullScreenPlayerActivity
                                        ), index_Image, end_Image, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // LinkMovementMethod lets taps on UserMentionSpan reach its click
                                // handler; without it the span only colours the text.
                                binding?.descriptionText?.setLinksClickable(true)
                                binding?.descriptionText?.setMovementMethod(LinkMovementMethod.getInstance())
                                binding?.descriptionText?.setText(b)
                            }
                        }
                    }
                    // Runs after the mention pass, so b already carries any mention spans and the
                    // hashtag spans are added on top.
                    if (votItem.description.contains("#")) {
                        if (votItem.hashtags.isNotEmpty()) {
                            for (j in votItem.hashtags.indices) {
                                // Only the first occurrence of each "#title" is found. Text
                                // already set from b has the same characters, so indexes stay
                                // aligned.
                                val index_Image =
                                    binding?.descriptionText?.text.toString().trim().indexOf("#" + votItem.hashtags[j].title.trim())
                                if (index_Image >= 0) {
                                    // The extra 1 covers the '#' itself. Title "cats" at index 10
                                    // gives end 15, spanning "#cats".
                                    val end_Image =
                                        index_Image + votItem.hashtags[j].title.trim().length + 1
                                    b = SpannableString(b)
                                    b.setSpan(
                                        ForegroundColorSpan(
                                            Color.parseColor(
                                                getHighlightColor(
                                                    this
                                                )
                                            )
                                        ), index_Image, end_Image, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    b.setSpan(
                                        HashtagSpan(
                                            votItem,
                                            j,
                                            this@FullScreenPlayerActivity
                                        ), index_Image, end_Image, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                binding?.descriptionText?.setLinksClickable(true)
                                binding?.descriptionText?.setMovementMethod(LinkMovementMethod.getInstance())
                                binding?.descriptionText?.setText(b)
                            }
                        }
                    }
                } else {
                    binding?.descriptionText?.setText(votItem.description.trim())
                }
            }
        }
        // Both handlers route through companion helpers, which reach the instance's private state.
        binding?.backButton?.setOnClickListener {
            onBackButtonClick(this,it)
        }

        binding?.commentsText?.setOnClickListener {
            onProfileClick(this, it)
        }
    }

    /**
     * Routes every touch on the player view through one GestureDetector: single taps toggle
     * playback and horizontal flings may open a profile.
     */
    @SuppressLint("NewApi", "ClickableViewAccessibility")
    fun setupGestureDetector() {
        val gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down lets the detector keep receiving the rest of the gesture,
                // so fling and tap can be reported.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                // Counts a fling only when horizontal travel beats vertical travel and both the
                // distance and the X speed exceed 100. From x=500 to x=300 with 20 px of vertical
                // travel gives diffX -200, so the profile opens.
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    try {
                        val diffY = e2.y - (e1?.y ?: 0f)
                        val diffX = e2.x - (e1?.x ?: 0f)
                        if (abs(diffX) > abs(diffY)) {
                            if (abs(diffX) > 100 && abs(velocityX) > 100) {
                                if (diffX < 0) {
                                    handleProfileNavigation(this@FullScreenPlayerActivity)
                                }
                                // A rightward fling past the same limits is consumed here but does
                                // nothing.
                                return true
                            }
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return false
                }
                // onSingleTapConfirmed waits until a double tap is ruled out, so a tap toggles
                // playback only after that short delay.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    togglePlayPause()
                    return super.onSingleTapConfirmed(e)
                }
            })
        // The listener returns the detector's result, so touches it consumes do not reach the
        // player view's own controller handling.
        binding?.playerView?.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Stores the player's total duration in the first ContentUrl, which onStart later uses as the
     * seek target, then returns state to the caller.
     */
    override fun onBackPressed() {
        val bundle = videoInfo
        val isContentUrl: ContentUrl? = bundle?.contentUrl?.firstOrNull()
        player?.let {
            val duration = (it.duration)
            isContentUrl?.duration = duration
        }
            // Result code 111 carries the comment count, current position, like count, like flag
            // and a fixed pager position of 1.
            val intentLike = Intent()
            intentLike.putExtra("UPDATED_COMMENT", commentCount)
            intentLike.putExtra("played_duration", player?.currentPosition)
            intentLike.putExtra("likeCount", videoInfo?.likeCount)
            intentLike.putExtra("isVideoLike", videoInfo?.isVideoLike)
            intentLike.putExtra("pagerPosition", 1)
            setResult(111, intentLike)
            finish()
        super.onBackPressed()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoFeedBinding.inflate(layoutInflater)
        val view = binding?.backButton
        // Bars are configured with the back button view before setContentView attaches the layout.
        setSystemBarsVisibility(this,false , false ,view)
        setContentView(binding?.root)
        // Looks up the time bar inside the player view's hierarchy, so later colour calls on
        // timeBar are no-ops if the id is missing.
        timeBar = binding?.playerView?.rootView?.findViewById(R.id.exo_progress)
        activityRef = this
        // Pushed here and removed in onDestroy, so ActivityStack holds the activity for its whole
        // created life.
        ActivityStack.pushActivity(this)
        bindVideoData()
        setupGestureDetector()
        // Shows a single call-to-action button when the lone product has a label but no name, zero
        // MRP and no image. Any other shoppable set is shown as a horizontal list.
        if (isMicroCommunity.not()) {
            videoInfo?.let { votItem ->
                if (votItem.shoppable && votItem.products.isNotEmpty()) {
                    if (votItem.products.size == 1) {
                        val product = votItem.products[0]
                        val isSameItem =
                            (product.callToAction.isNotEmpty() && (product.productName.isEmpty() && product.mrp == 0 && product.imageUrl.isEmpty()))
                        if (isSameItem) {
                            showSingleProduct(product)
                        } else {
                            showProductList(votItem.products)
                        }
                    } else {
                        showProductList(votItem.products)
                    }
                } else {
                    // Not shoppable or no products: both the list and the button are hidden.
                    binding?.videoList?.visibility = View.GONE
                    binding?.titleText?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a new adapter for each call, with this activity as click callback, so list clicks
     * arrive in onProductClick.
     */
    fun showProductList(products: List<Product>) {
        productAdapter = ProductAdapter(
            context = this,
            callback = this
        )
        productAdapter?.addProducts(products)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.videoList?.layoutManager = layoutManager
        binding?.videoList?.adapter = productAdapter
        binding?.videoList?.visibility = View.VISIBLE
        binding?.titleText?.visibility = View.GONE
    }

    /**
     * The button shows the product's call-to-action text. Its click is forwarded as onProductClick
     * with position 1.
     */
    fun showSingleProduct(item: Product) {
        binding?.titleText?.text = item.callToAction
        binding?.videoList?.visibility = View.GONE
        binding?.titleText?.visibility = View.VISIBLE
        binding?.titleText?.setOnClickListener {
            onProductButtonClick(this,item,it)
        }
    }

    /**
     * In SDK launch mode only the click is tracked. Otherwise the shoppable link is opened with
     * ACTION_VIEW, and it is tracked only if startActivity did not throw.
     */
    override fun onProductClick(product: Product, position: Int) {
        val config = configInjector.value.config
        if (config.launchType == AppConfig.LaunchType.SDK) {
            // The host opens the product: the recorded click reaches it through GISdkCallback.onEvent.
            lifecycleScope.launch { trackProductClick(context = this@FullScreenPlayerActivity, product = product) }
        } else {
            if (product.shoppableLink.isNotEmpty()) {
                val url = product.shoppableLink
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                // startActivity throws when no app handles the link, which lands in the toast
                // branch without tracking.
                try {
                    startActivity(intent)
                    lifecycleScope.launch {
                        trackProductClick(
                            context = this@FullScreenPlayerActivity, product = product
                        )
                    }
                } catch (e: Exception) {
                    ToastHelper.showShortToast(this, getString(R.string.product_link_unavailable))
                }
            } else {
                ToastHelper.showShortToast(this@FullScreenPlayerActivity, getString(R.string.product_link_unavailable))
            }

        }
    }

    /**
     * super.onDestroy runs first; the player is then stopped and released, screen-on is cleared
     * and every reference is dropped so the destroyed activity holds nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Only ExoPlaybackException is caught here; any other exception from release is not.
        try {
            releasePlayer()
        } catch (e: ExoPlaybackException) {
            e.printStackTrace()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding?.unbind()
        binding = null
        player = null
        audioFocusRequest = null
        videoInfo = null
        playerView = null
        productAdapter = null
        activityRef = null
        analyticsCallback=null
        // Pairs with the push in onCreate.
        ActivityStack.removeActivity(this)
    }

    /**
     * Pauses through playWhenReady without releasing, so onResume can continue from the same
     * position.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * Resumes playback and hides the more button, which togglePlayPause shows while paused.
     */
    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
        binding?.moreButton?.visibility = View.GONE
        playerView?.onResume()
    }

    /**
     * Builds a player only when the view has none or the field is null, so a later onStart reuses
     * the existing one. Nothing is built unless the first ContentUrl has a non-empty first URL.
     */
    override fun onStart() {
        super.onStart()
        if (binding?.playerView?.player == null || player==null) {
            val hlsItem = videoInfo
            val isVotItem: ContentUrl? = videoInfo?.contentUrl?.firstOrNull()
            val hlsDataSourceFactory: DataSource.Factory
            if (hlsItem != null) {
                if(hlsItem.contentUrl.isNotEmpty() && hlsItem.contentUrl[0].urls.isNotEmpty() && hlsItem.contentUrl[0].urls[0].isNotEmpty()){
                    val twoCharsRes = hlsItem.contentUrl[0].urls[0]
                    val twoCharsRe = twoCharsRes.subSequence(0, twoCharsRes.indexOf(".MP4", 0, true) + 4).toString()
                    val twoChars: String;
                    // A second URL, when present, is trimmed the same way; otherwise twoChars
                    // stays empty and only the first URL is considered.
                    if(hlsItem.contentUrl[0].urls.size>=2){
                        val twoCharsRese = hlsItem.contentUrl[0].urls[1]
                        twoChars = twoCharsRese.subSequence(0, twoCharsRese.indexOf(".MP4", 0, true) + 4).toString()
                    }else{
                        twoChars = ""
                    }
                    var twoChars1 = twoCharsRe
                    // The second URL is chosen only if its first 5 MiB (5,242,880 bytes) are
                    // already in the pre-cache.
                    if(twoChars.isNotEmpty()){
                        val cache = ExoPreCacheManager.getCache()
                        if (cache!=null && cache.isCached(twoChars, 0L, 5L * 1024 * 1024)) {
                            twoChars1 = twoChars;
                        }
                    }
                    val cache = ExoPreCacheManager.getCache()
                    // Counts as cached when there is no cache at all or the chosen URL's first 2
                    // MiB (2,097,152 bytes) are stored. In that case playerContainer is hidden at
                    // once; otherwise the thumbnail is shown until playback is ready.
                    val prevCacheData = cache == null || cache.isCached(twoChars1, 0L, 2L * 1024 * 1024)
                    if(!prevCacheData){
                        val imageUri = videoInfo?.thumbnailUrl
                        imageUri?.let {
                            if(it.isNotEmpty()){
                                binding?.thumbnailImage?.setImageURI(videoInfo?.thumbnailUrl)
                            }
                        }
                    }else{
                        binding?.playerContainer?.visibility = View.GONE
                    }
                    // The seek target is the duration stored in the first ContentUrl, which
                    // onBackPressed sets, or 0 when none is set.
                    val playerDuration  = isVotItem?.duration ?: 0L
                    timeBar?.setPlayedColor(Color.parseColor(getTabBarColor(this)))
                    // The HTTP factory sends the app name as User-Agent and is the upstream of the
                    // cache factory when a cache exists.
                    val userAgent = DefaultHttpDataSource.Factory().setUserAgent(getAppName())
                    val cache1 = ExoPreCacheManager.getCache()
                    // Flags 3: block on cache and ignore the cache on error
                    val dataSource = if (cache1 != null) {
                        CacheDataSource.Factory().setCache(cache1).setUpstreamDataSourceFactory(userAgent).setFlags(3)
                    } else {
                        userAgent
                    }
                    hlsDataSourceFactory =  dataSource;
                    val hlsUrl = Uri.parse(twoChars1)
                    // Buffer durations in ms: minimum 10,240, maximum 51,200, and 1,024 both to
                    // start and to resume after a rebuffer.
                    val loadControl = DefaultLoadControl.Builder()
                        .setBufferDurationsMs(10 * 1024, 50 * 1024, 1024, 1024)
                        .build()
                    val trackSelector = DefaultTrackSelector(this)
                    // Decoder fallback lets playback try another decoder if the first one fails to
                    // initialise.
                    player = ExoPlayer.Builder(this).setMediaSourceFactory(
                        DefaultMediaSourceFactory(
                            hlsDataSourceFactory
                        )
                    )
                        .setLoadControl(loadControl)
                        .setTrackSelector(trackSelector)
                        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
                        .build()
                    Logger2.e(tag, "player initialized")
                    // The media is built as a progressive MP4 source over the same data source
                    // factory, so the player's default media source factory is not used for it.
                    val hlsRequest = MediaItem.Builder().setUri(hlsUrl).setMimeType(MimeTypes.APPLICATION_MP4).build()
                    val media = ProgressiveMediaSource.Factory(hlsDataSourceFactory)
                        .createMediaSource(hlsRequest)
                    // A timeout of 0 with hide-on-touch off keeps the controller visible.
                    binding?.playerView?.setControllerShowTimeoutMs(0)
                    binding?.playerView?.setControllerHideOnTouch(false)
                    binding?.playerView?.useController = true
                    // setMediaSource resets the position, so seekTo must come after it for the
                    // stored position to take effect; prepare then starts loading.
                    player?.setMediaSource(media, true)
                    player?.addListener(playbackListener)
                    binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    player?.addAnalyticsListener(EventLogger())
                    binding?.apply {
                        playerView?.setPlayer(player)
                    }
                    player?.seekTo(playerDuration)
                    player?.playWhenReady = true
                    player?.prepare()
                }
            }
        }
        // Also called when a player already exists, so the view resumes on every start.
        playerView?.onResume()
    }

    /**
     * Reacts only to READY and ENDED; all other states are ignored.
     */
    private val playbackListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                // Each READY state keeps the screen on, builds a fresh focus request on Android O
                // and later, requests focus, and hides playerContainer.
                Player.STATE_READY -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener { focusChange ->
                                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                                    // On permanent focus loss focus is requested again, but only
                                    // while the player is still playing.
                                    if (getPlayer(this@FullScreenPlayerActivity)?.isPlaying == true) {
                                        requestAudioFocus2()
                                    }
                                }
                            }
                            .build()
                        requestAudioFocus2()
                    }
                    binding?.playerContainer?.visibility = View.GONE
                }

                // On end the callbacks fire through activityRef, whose save and unlike handlers
                // are empty. The clip then seeks to 0 and plays again, so it loops, and a share is
                // launched on every loop.
                Player.STATE_ENDED -> {
                    getActivityCallback(this@FullScreenPlayerActivity)?.onVideoSave(
                        getVideoInfo(
                            this@FullScreenPlayerActivity
                        )
                    )
                    getActivityCallback(this@FullScreenPlayerActivity)?.onVideoUnlike(
                        getVideoInfo(
                            this@FullScreenPlayerActivity
                        )
                    )
                    getPlayer(this@FullScreenPlayerActivity)?.seekTo(0)
                    getPlayer(this@FullScreenPlayerActivity)?.playWhenReady = true
                    getActivityCallback(this@FullScreenPlayerActivity)?.onVideoShare(
                        getVideoInfo(
                            this@FullScreenPlayerActivity
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * stop before release; the player field is cleared only by onDestroy.
     */
    fun releasePlayer() {
        player?.stop()
        player?.release()
    }

    /**
     * Inverts playback from the player's current state. A null state, meaning no player, sets
     * playWhenReady true and counts as will-play.
     */
    fun togglePlayPause() {
        val isPlaying = player?.isPlaying
        // Playing pauses; paused or unknown sets play.
        player?.playWhenReady = (isPlaying != true)
        // Despite the name, willPlay is true when the video was playing or unknown. The more
        // button becomes visible when pausing and invisible when starting to play.
        val willPlay = (isPlaying != false)
        val themeColor = getTabBarColor(this)
        binding?.moreButton?.apply {
            if (willPlay) {
                timeBar?.setScrubberColor(Color.parseColor(themeColor))
                visibility = View.VISIBLE
            } else {
                timeBar?.setScrubberColor(Color.parseColor(themeColor))
                visibility = View.INVISIBLE
            }
        }
        // Sends !isPlaying as the muted flag, so pausing a playing video calls unlikeVideo and
        // resuming calls likeVideo.
        if (isPlaying != null) {
            activityRef?.onVideoMuteChanged(!isPlaying, videoInfo)
        }
        // Requests focus again on every toggle; this does nothing until a request has been stored.
        requestAudioFocus2()
    }

    /**
     * Only outside SDK mode; it opens the user profile deeplink in this app's package with USER_ID
     * set.
     */
    fun openUserProfileById(userId: String) {
        val config = configInjector.value.config
        if (config.launchType != AppConfig.LaunchType.SDK) {
            val int = Intent(Intent.ACTION_VIEW).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return startActivity(int.setData((getString(R.string.user_profile_deeplink).prefixWithPackage(config.appContext ?: this)).toUri()).putExtra("USER_ID", userId))
        }
    }

    /**
     * Chooses the own-profile deeplink, with my_profile_fragment true, when the session user id
     * equals the video's userId. Both ids null also compare equal.
     */
    fun openUserProfile() {
        if (isMicroCommunity) {
            return
        }
        val int = if (userSessionLazy.value?.getUser()?.userId == videoInfo?.userId) {
            Intent(Intent.ACTION_VIEW).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData((getString(R.string.my_profile_deeplink) .prefixWithPackage(configInjector.value.config.appContext ?: this)).toUri()).putExtra("USER_ID", videoInfo?.userId).putExtra("my_profile_fragment", true)
        } else {
            Intent(Intent.ACTION_VIEW).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData((getString(R.string.user_profile_deeplink) .prefixWithPackage(configInjector.value.config.appContext ?: this)).toUri()).putExtra("USER_ID", videoInfo?.userId)
        }
        return startActivity(int)
    }

    /**
     * Does nothing in SDK mode. Otherwise it opens the hashtag by id when isId is true, else by
     * title, each with its own deeplink and extra key.
     */
    fun openHashtag(hashtagId: String, isId: Boolean, hashtagTitle: String) {
        val config = configInjector.value.config
        if (config.launchType == AppConfig.LaunchType.SDK) {
            return
        }

        if (isId) {
            val int = Intent(Intent.ACTION_VIEW).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData((getString(R.string.hashtag_detail_deeplink).prefixWithPackage(config.appContext ?: this)).toUri()).putExtra("hashtag_id", hashtagId)
            return startActivity(int)
        } else {
            val int = Intent(Intent.ACTION_VIEW).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData((getString(R.string.hashtag_title_deeplink) .prefixWithPackage(config.appContext ?: this)).toUri()).putExtra("hashtag_title", hashtagTitle)
            return startActivity(int)
        }
    }

    /**
     * Each call launches a single coroutine: muted true leads to likeVideo and muted false to
     * unlikeVideo, and a null video does nothing.
     */
    override fun onVideoMuteChanged(muted: Boolean, votItem: VideoInfo?) {
        if (!muted){
            votItem?.let { w -> lifecycleScope.launch { unlikeVideo(this@FullScreenPlayerActivity, w) } }
        }else{
            votItem?.let { w -> lifecycleScope.launch { likeVideo(this@FullScreenPlayerActivity, w) } }
        }
    }

    /**
     * Below Android O, or before a request is stored by the READY branch or setAudioFocusRequest,
     * this does nothing.
     */
    fun requestAudioFocus2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                (getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(
                    it
                )
            }
        }
    }
    /**
     * Helpers that take the activity as an argument and read or write its private fields, so click
     * lambdas and external callers can reach that state.
     */
    companion object{
        fun onBackButtonClick(context: FullScreenPlayerActivity,view: View?) {
            context.onBackPressed()
        }
        fun onProfileClick(context: FullScreenPlayerActivity, view: View) {
            val config = context.configInjector.value.config
            if (config.launchType != AppConfig.LaunchType.SDK) { context.openUserProfile() }
        }
        fun onProductButtonClick(context: FullScreenPlayerActivity, item: Product, view: View) {
            context.onProductClick(item, 1)
        }
        fun onGestureTouch(context: FullScreenPlayerActivity, gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
        }
        fun getUserSession(context: FullScreenPlayerActivity): UserSettings {
            return context.userSessionLazy.value
        }
        fun getProductFeature(context: FullScreenPlayerActivity): FeedAnalyticsInteractor {
            return context.productFeatureLazy.value
        }
        /**
         * Runs productEvent on the activity-scoped TimelineViewModel; the view model is created on
         * first access.
         */
        fun sendProductEvent(context: FullScreenPlayerActivity, productEventRequest: ProductEventRequest) =
            context.productEventLazy.value.productEvent(productEventRequest)
        /**
         * In SDK mode the poster's userId, or "" if missing, goes to onMessage, which is empty
         * here; otherwise the profile opens.
         */
        fun handleProfileNavigation(context: FullScreenPlayerActivity) {
            if (context.configInjector.value.config.launchType == AppConfig.LaunchType.SDK) { context.activityRef?.onMessage(context.videoInfo?.userId ?: "") }
            else { context.openUserProfile()
            }
        }
        fun getPlayer(context: FullScreenPlayerActivity): ExoPlayer? {
            return context.player
        }
        fun getVideoInfo(context: FullScreenPlayerActivity): VideoInfo? {
            return context.videoInfo
        }
        fun isMicroCommunityFlag(context: FullScreenPlayerActivity): Boolean {
            return context.isMicroCommunity
        }
        /**
         * Forwards the asset id and event reference id to GISdkCallback only when the result is
         * Success and its payload reports success.
         */
        fun notifyGiCallback(context: FullScreenPlayerActivity, item:VideoUserEventResult) {
            if(item is VideoUserEventResult.Success){
                item.videoUserEvent?.let {videoUserEvent->
                    if (videoUserEvent.success) {
                        val r= videoUserEvent.result
                        context.configInjector.value.config.GISdkCallback?.onEvent(
                            eventId = r.assetId, eventReferenceId = r.eventRefId
                        )
                    }
                }
            }
        }
        /**
         * Launches the send on the activity's lifecycleScope only when tracking is enabled in
         * SessionPreferences, so it is dropped if the activity is destroyed first.
         */
        fun sendEventIfEnabled(context: FullScreenPlayerActivity, value: ProductEventRequest) {
            if(context.preferencesLazy.value.isTrackingEnabled){
                context.lifecycleScope.launch() {
                    sendProductEventRequest(
                        context = context, productEvent = value
                    )
                }
            }}
        fun setAudioFocusRequest(context: FullScreenPlayerActivity, audioFocusRequest: AudioFocusRequest?) {
            context.audioFocusRequest = audioFocusRequest
        }
        /**
         * Returns activityRef, so it is null before onCreate and after onDestroy.
         */
        fun getActivityCallback(context: FullScreenPlayerActivity): VideoActionListener? {
            return context.activityRef
        }
        fun getBinding(context: FullScreenPlayerActivity): VideoFeedBinding? {
            return context.binding
        }
        fun getAnalyticsCallback(context: FullScreenPlayerActivity): AnalyticsListener? {
            return context.analyticsCallback
        }
    }
}
