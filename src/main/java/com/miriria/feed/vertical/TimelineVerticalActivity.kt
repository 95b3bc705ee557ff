/*
 * Hosts a full-screen vertical video pager and fills it from one feed, chosen in onCreate from the
 * launch intent's extras: a deep-linked video, product videos, a category, fresh arrivals, a
 * search, a profile, an activity timeline, a hashtag by id or by title, a list of video IDs, or
 * the home feed fragment. Each fetch runs as a coroutine in lifecycleScope. The coroutine reaches
 * back into this activity through the companion's static forwarders: it takes a repository flow
 * and passes each emitted state to a handle…State method. Most successful handlers end in
 * getAllVideosLikes. For a signed-in user it marks liked videos and, outside deep links, drops
 * blocked users' videos, and then updateVideoList appends the result to the adapter and applies
 * the saved start position. The mode flags, page counters and pendingRetry are mutable state
 * shared with loadVideos, so they must be set before it runs, and a load made while offline is
 * parked until onNetworkChanged replays it.
 */
package com.miriria.feed.vertical

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.TimelineProfileParams
import com.google.android.exoplayer2.ExoPlayer
import analytics.AnalyticsListener
import app.widget.di.widgetModule as commonModule
import base.BaseActivity
import app.ui.ExoPreCacheManager
import app.ui.ToastHelper
import app.model.SubscriptionStatus as VideoStatus
import app.config.ConfigStore
import app.config.UserSettings
import config.AppConfig as SdkConstants
import app.databinding5.HomePagerBinding
import dialog.ConfirmationDialog
import viewstate.SearchState as CategoryVideosState
import state.DiscoverState as DiscoverRailState
import feedadapter.FeedPagerAdapter
import app.feed2.feedModule
import app.feed.coroutines.allVideoViewState
import app.feed.coroutines.timelineViewStateCoroutine
import kotlinx.coroutines.CoroutineScope
import app.feed.util.isNetworkAvailable
import app.feed.util.prefixWithPackage
import app.feed.coroutines.FetchMetaVideosContinuation
import app.feed.coroutines.GetAllVideoContinuation
import app.feed.coroutines.GetVideoByIdContinuation
import app.feed.coroutines.GetUserVideosContinuation as TimelineProfileVideosCoroutine
import app.feed.coroutines.MainFeedVideosFetch
import app.feed.coroutines.ProductVideoByIdFetch
import app.feed.coroutines.sendContentStopPlayEvent
import app.feed.coroutines.UserEventContinuation as SendProductEventCoroutine
import app.feed.coroutines.UserEventsVideosFetch as TimelineActivityVideosFetch
import app.feed.coroutines.TimelineCategoryVideoCoroutine
import app.feed.coroutines.timelinePauseEventCoroutine
import app.feed.coroutines.TimelineContentResumeJob
import app.feed.coroutines.TimelineFreshArrivalFetcher
import app.feed.coroutines.TimelineHashtagVideosFetch as TimelineHashtagTitleVideosFetch
import app.feed.coroutines.TimelineHashtagVideosFetch
import app.feed.coroutines.TimelineProductClickEvent
import app.result3.VideoDetailResult as VideoDetailState
import app.feed.coroutines.timelineScreenViewCoroutine
import app.feed.coroutines.TimelineViewImpressionJob
import app.result3.VideoUserEventResult as VideoUserEventState
import app.feed.vertical.TimelinePageListener
import app.feed.vertical.VideoPlayerCallback
import feedstate.FeedState
import com.facebook.drawee.backends.pipeline.Fresco as ImageLoader
import image.pipeline.ImagePipelineInitializer
import app.feed.result.LikeListResult
import logging.Logger
import app.feed.callbacks.VideoMenuListener
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import app.bindingadapters.NetworkMonitor
import common.FeedErrorType as NetworkState
import status.ResponseStatus as ResponseCode
import app.network.work.NetworkWorkScheduler
import config.AppConfig
import state.ChallengeDetailState
import state.HomeFeedState
import state.WidgetDetailState
import app.resources.ids.CommentStrings
import app.analytics.FeedAnalyticsInteractor
import userlists.UserListStore
import utils.getTotalPages
import app.feed5.TimelineViewModel
import app.paging.PagedView
import com.miriria.discover.activity.DiscoverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.UnknownHostException

class TimelineVerticalActivity : BaseActivity(), VideoMenuListener,
    VideoPlayerCallback, NetworkMonitor.NetworkListener, PagedView {

    // ── Feed mode flags ───────────────────────────────────────────────────────

    var hashtagTitleFeed = false
    /**
     * Mode flags are tested by loadVideos in a fixed order: profile, hashtag title, hashtag id,
     * activity timeline, product, then discover rail. If several are true, the earliest one
     * decides which feed loads next.
     */
    var activityTimelineFeed = false
    var productByIdFeed = false
    /**
     * Event type used by timelineVideosFlow. While it is null, that flow is null and the activity
     * timeline load emits nothing.
     */
    var eventName: String? = null
    var hashtagId: String? = null
    var hashtagTitle: String? = null
    var profileFeed = false
    /**
     * Page count, set only from a first-page response (page == 1) or from the intent's
     * "total_page" extra, and reset to 0 by reloadVideos.
     */
    var totalPage = 0
    /**
     * Running total of videos passed to updateVideoList across every batch. It is never reset, not
     * even by reloadVideos.
     */
    var loadedCount = 0

    // ── Active player & network retry ─────────────────────────────────────────

    var analyticsCallback: AnalyticsListener? = null
    /**
     * Player last handed over through bindPlayer. Cleared in onDestroy, so nothing here outlives
     * the activity.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Load parked by loadVideos while offline. onNetworkChanged runs it once, on the next report
     * that the network is connected.
     */
    var pendingRetry: (() -> Unit)? = null

    var binding: HomePagerBinding? = null
    var adapter: FeedPagerAdapter? = null
    /**
     * Built in onCreate and nulled in onDestroy. Every data-source method goes through it with ?.,
     * so it returns null outside that window.
     */
    var repository: TimelineViewModel? = null

    // ── Navigation / deep-link state ──────────────────────────────────────────

    var userId: String? = null
    var fromSource: String? = null
    var videoId: String? = null
    /**
     * Product whose videos productVideosFlow requests. An empty string is sent when it is null.
     */
    var productId: String? = null
    var sourceName: String? = null
    var isHashtagIdFeed = false
    /**
     * Start position in the pager, taken from the "VIDEO_POSITION" extra. -1 means there is no
     * pending jump. updateVideoList applies it after the first batch and then resets it to -1, so
     * later pages don't pull the pager back.
     */
    var loadingMore = false

    // ── Pagination state ──────────────────────────────────────────────────────

    var videoPosition = -1
    /**
     * Page size for every paged request except the widget, which asks for maxPageSize items from
     * page 1 in a single call.
     */
    val pageSize = 10
    val maxPageSize = 50
    /**
     * 1-based page number that is read when a flow is built. Entry branches may overwrite it from
     * the "offset" extra so that paging continues where the previous screen stopped.
     */
    var page = 1
    var pageLoadable = true

    // ── Dependencies ──────────────────────────────────────────────────────────

    val configHolder: ConfigStore by inject()
    /**
     * Java-style lazy injection. It resolves on first use, after the init block below has loaded
     * the modules.
     */
    val blockedUserCache: UserListStore by KoinJavaComponent.inject(UserListStore::class.java)
    /**
     * Resolved through the "config_module" qualifier. It is first read in attachBaseContext, which
     * runs before onCreate, so the module must already be loaded at construction time.
     */
    val appConfig: AppConfig by KoinJavaComponent.inject(AppConfig::class.java, named("config_module"))
    val settingsHolder: FeedAnalyticsInteractor by inject()
    /**
     * Its isLoggedIn decides whether likes are fetched (getAllVideosLikes) and whether product
     * events are sent (sendProductEvent).
     */
    val sessionHolder: UserSettings by inject()

    /**
     * Runs at construction, before attachBaseContext and onCreate. The feed and widget definitions
     * are therefore registered before any lazy inject() or GlobalContext lookup in this class
     * resolves.
     */
    init {
        loadKoinModules(feedModule + commonModule)
    }

    // ── Network callback ──────────────────────────────────────────────────────

    val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Called on a framework thread, so the update hops to Main through lifecycleScope. The
        // flag is set to true and reset to false 10 ms later, which gives observers a short pulse
        // instead of a lasting state.
        override fun onAvailable(network: Network) {
            Logger.debug("ConnectivityManager -> Internet Available")
            lifecycleScope.launch(Dispatchers.Main) {
                FeedState.networkAvailable?.value = true
                delay(10L)
                FeedState.networkAvailable?.value = false
            }
        }

        // Shows the no-connection toast only when the SDK is launched as an app. Other launch
        // types lose the network silently here.
        override fun onLost(network: Network) {
            if (appConfig.sdkConfig.launchType == SdkConstants.LaunchType.APP) {
                val context: Context = this@TimelineVerticalActivity
                ToastHelper.showShortToast(
                    context,
                    context.getString(CommentStrings.no_internet_connection),
                )
                Logger.debug("ConnectivityManager -> Internet Lost")
            }
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every constructor argument is resolved by its parameter type from the global Koin
        // container. The argument order must therefore match the view model's constructor
        // signature exactly.
        super.onCreate(savedInstanceState)
        repository = TimelineViewModel(
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
        )
        // The binding must be set before anything below reads binding?. Otherwise the safe calls
        // fall through and the pager, buttons and loaders silently stay unconfigured.
        val inflatedBinding = HomePagerBinding.inflate(layoutInflater)
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        // Pushes connectivity changes to onNetworkChanged, which is what replays pendingRetry.
        // Stopped in onDestroy.
        NetworkMonitor.getInstance(applicationContext).startMonitoring(this)
        ActivityStack.pushActivity(this)

        val pipelineReady = ImageLoader.hasBeenInitialized()
        // The image pipeline is process-wide, so it is initialized only when no earlier screen has
        // done so.
        if (!pipelineReady) {
            ImagePipelineInitializer.initialize(WeakReference(application), false)
        }

        val miriRiaAnalyticsCallback = appConfig.sdkConfig.miriRiaAnalyticsCallback
        // The callback is copied only when the SDK config provides one. Otherwise the field keeps
        // its default null.
        if (miriRiaAnalyticsCallback != null) {
            analyticsCallback = miriRiaAnalyticsCallback
        }

        // Screen-view and impression reporting start on creation. Both run in lifecycleScope and
        // end with the activity.
        lifecycleScope.launch { timelineScreenViewCoroutine("ActivityTimeline") }
        lifecycleScope.launch { TimelineViewImpressionJob(this@TimelineVerticalActivity).run() }

        // Seed following list in feed state if not already populated
        val followingList = FeedState.followingList.value
        // Seeds the shared following list from stored config only when the list is null or empty.
        // A list already filled by another screen is kept as is.
        if (followingList.isNullOrEmpty()) {
            FeedState.followingList.value =
                configHolder.getConfig().followingList.toMutableList()
        }

        bindClickListeners()

        // Wire up ViewPager2 adapter
        val pagerAdapter = FeedPagerAdapter(
            WeakReference(supportFragmentManager),
            WeakReference(lifecycle),
            WeakReference(this),
            WeakReference(this),
        )
        adapter = pagerAdapter
        binding?.viewPager?.adapter = pagerAdapter
        // ViewPager2 keeps two pages on each side of the current one alive, so neighbouring videos
        // are already bound when the user swipes.
        binding?.viewPager?.offscreenPageLimit = 2

        // Setup refresh logic for profile feed
        setupRefresh()

        ExoPreCacheManager.initCache(this)

        // Track page selections for player lifecycle
        binding?.viewPager?.registerOnPageChangeCallback(TimelinePageListener(this))

        // Swipe-to-refresh is off by default. Only the USER_ID profile branch below turns it on,
        // and reloadVideos refetches only while it is on.
        binding?.swipeRefresh?.isEnabled = false
        binding?.swipeRefresh?.isRefreshing = false

        // ── Route based on launch mode ──
        fromSource = intent.getStringExtra("from").toString()
        // Branches are tested top to bottom and the first match wins. The three "isEmpty() ==
        // false" checks are false when the extra is missing, because null == false is false. The
        // home feed branch is true whenever there are no extras or no "VIDEO_ID" key. The else
        // branch is therefore reached only when "VIDEO_ID" is present, which makes the extras!!
        // below hold.
        when {
            "DEEPLINK_VIDEO" == fromSource -> {
                binding?.swipeRefresh?.isEnabled = false
                videoId = intent.getStringExtra("VIDEO_ID").toString()
                sourceName = intent.getStringExtra("source_name").toString()
                eventName = intent.getStringExtra("event_name").toString()
                userId = intent.getStringExtra("USER_ID").toString()
                // The deep-linked video is fetched on its own first. handleVideoDetailState then
                // calls loadVideos to continue with the feed that sourceName names.
                loadDeepLinkVideo()
            }

            "product_by_id" == intent?.getStringExtra("from") -> {
                // Product mode shows only shorts and swaps the back arrow for the close button.
                // finishUnlessProductMode also keeps the screen open after error dialogs.
                adapter?.setShortsOnly(true)
                productByIdFeed = true
                productId = intent.getStringExtra("product_id").toString()
                binding?.swipeRefresh?.isEnabled = false
                videoId = intent.getStringExtra("VIDEO_ID").toString()
                binding?.closeButton?.visibility = View.VISIBLE
                binding?.header?.backButton?.visibility = View.GONE
                loadDeepLinkVideo()
            }

            "category" == intent?.getStringExtra("from") -> {
                val categoryId = intent.getStringExtra("category_id").toString()
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                // The jump is requested before any page exists. updateVideoList repeats it once
                // the first batch arrives, as long as the position is greater than 0.
                binding?.viewPager?.setCurrentItem(videoPosition, true)
                lifecycleScope.launch(block = TimelineCategoryVideoCoroutine(this, categoryId, null) as suspend CoroutineScope.() -> Unit)
            }

            "fresh_arrival" == intent?.getStringExtra("from") -> {
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                binding?.viewPager?.setCurrentItem(videoPosition, true)
                // Fresh arrivals are requested as a single batch of 50 from page 1, with empty
                // search and filter strings.
                val params = DiscoverRequest("", "", 50, 1)
                lifecycleScope.launch(block = TimelineFreshArrivalFetcher(this, params, null) as suspend CoroutineScope.() -> Unit)
            }

            "all video" == intent?.getStringExtra("from") -> {
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                val searchParam = intent.getStringExtra("search_param").toString()
                binding?.viewPager?.setCurrentItem(videoPosition, true)
                // The search term comes from "search_param". Results come 10 at a time, starting
                // at page 1.
                val params = DiscoverRequest(searchParam, "", 10, 1)
                lifecycleScope.launch(block = GetAllVideoContinuation(this, params, null) as suspend CoroutineScope.() -> Unit)
            }

            SdkConstants.Source.PROFILE_VIDEO.toString() == intent.getStringExtra("from") -> {
                // Reuses the videos the previous screen left in FeedState.videos, so nothing is
                // fetched here. Paging state comes from the "offset" and "total_page" extras.
                val selectedVideo = FeedState.videos
                page = intent.getIntExtra("offset", -1)
                intent.getIntExtra("offset", -1)
                totalPage = intent.getIntExtra("total_page", -1)
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                userId = intent.getStringExtra("USER_ID").toString()
                profileFeed = true
                getAllVideosLikes(selectedVideo.toList())
            }

            // User-ID feed
            intent?.getStringExtra("USER_ID")?.isEmpty() == false -> {
                // The only branch that turns swipe refresh on. setupRefresh attached its listener
                // earlier on the same USER_ID condition, so pull-to-refresh reloads this profile.
                binding?.swipeRefresh?.isEnabled = true
                binding?.swipeRefresh?.isRefreshing = true
                profileFeed = true
                userId = intent.getStringExtra("USER_ID").toString()
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                lifecycleScope.launch(block = TimelineProfileVideosCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
            }

            // Activity timeline feed
            intent?.getStringExtra("eventType")?.isEmpty() == false -> {
                // Same reuse of FeedState.videos as the profile branch. eventName keeps the event
                // type for timelineVideosFlow, which activityTimelineFeed routes to on later
                // loads.
                val selectedVideo = FeedState.videos
                page = intent.getIntExtra("offset", -1)
                intent.getIntExtra("offset", -1)
                totalPage = intent.getIntExtra("total_page", -1)
                videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                activityTimelineFeed = true
                eventName = intent?.getStringExtra("eventType") ?: ""
                getAllVideosLikes(selectedVideo.toList())
            }

            // Hashtag-by-ID feed
            intent?.getStringExtra("hashtag_id")?.isEmpty() == false -> {
                val bundle = intent?.extras
                // Without an extras bundle this branch matches but sets up nothing, and no videos
                // are loaded.
                if (bundle != null) {
                    profileFeed = false
                    hashtagTitleFeed = false
                    isHashtagIdFeed = true
                    hashtagId = bundle.getString("hashtag_id") ?: ""
                    videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                    page = intent.getIntExtra("offset", -1)
                    intent.getIntExtra("offset", -1)
                    totalPage = intent.getIntExtra("total_page", -1)
                    val selectedVideo = FeedState.videos
                    // When the previous screen handed over no videos, the hashtag is fetched from
                    // page 1. Otherwise the handed-over list is shown, and the offset from the
                    // extras stays in effect.
                    if (selectedVideo.isEmpty() && !hashtagId.isNullOrEmpty()) {
                        page = 1
                        val id = hashtagId ?: ""
                        lifecycleScope.launch(block = TimelineHashtagVideosFetch(this, id, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        getAllVideosLikes(selectedVideo.toList())
                    }
                }
            }

            // Hashtag-by-name feed
            intent?.getStringExtra("hashtag_title")?.isEmpty() == false -> {
                val bundle = intent?.extras
                // Title mode is on and id mode is off, so the next loadVideos takes the
                // hashtag-title fetch.
                if (bundle != null) {
                    profileFeed = false
                    hashtagTitleFeed = true
                    isHashtagIdFeed = false
                    page = intent.getIntExtra("offset", -1)
                    intent.getIntExtra("offset", -1)
                    totalPage = intent.getIntExtra("total_page", -1)
                    hashtagTitle = bundle.getString("hashtag_title") ?: ""
                    videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                    getAllVideosLikes(FeedState.videos.toList())
                }
            }

            // Home feed (the SDK's home deep link, no video ids): the vertical For You / Following feed
            intent.extras?.containsKey("VIDEO_ID") != true -> {
                // The link the SDK was opened with (the launch's "deeplink" extra, or a shared video link itself):
                // the feed opens its video, and its comment sheet when it names a comment.
                (intent.getStringExtra("deeplink") ?: intent.data?.takeIf { it.query != null }?.toString())
                    ?.let { appConfig.sdkConfig.deeplinkData = it }
                // The fragment is added on top of the activity's content root and runs the home
                // feed itself. The activity serves it only through the PagedView overrides below.
                supportFragmentManager.beginTransaction().add(android.R.id.content, VerticalFeedFragment()).commit()
            }

            // Direct video-IDs feed
            else -> {
                // Arrives as a string list under "VIDEO_ID". Metadata for exactly these IDs is
                // requested in a single call.
                val videoIds = intent.extras!!.getStringArrayList("VIDEO_ID")
                if ("DiscoverVideoRail" == fromSource) {
                    val isShortsFeed = intent.getBooleanExtra("onlyShortsSubFeed", false)
                    // The shorts-only layout is used only when the discover rail asks for it.
                    // Otherwise the normal pager and back button stay.
                    if (isShortsFeed) {
                        adapter?.setShortsOnly(intent.getBooleanExtra("onlyShortsSubFeed", false))
                        binding?.closeButton?.visibility = View.VISIBLE
                        binding?.header?.backButton?.visibility = View.GONE
                    }
                    // Carousel details held in the SDK config are cleared each time the discover
                    // rail opens this screen.
                    appConfig.sdkConfig.carouselDetails = null
                }
                val params = MetaInfoRequest("video", videoIds)
                lifecycleScope.launch(block = FetchMetaVideosContinuation(this, params, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        val networkScheduler = NetworkWorkScheduler
        // Work is scheduled once per creation. onStop cancels it.
        networkScheduler.initialize(this)
        networkScheduler.scheduleWork(1L)

        // "connectivity" is the name of the connectivity system service. The callback follows the
        // device's default network, feeding onAvailable and onLost above.
        val connectivityManager =
            getSystemService("connectivity") as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDestroy() {
        // super runs first, and then every reference this screen holds is cleared, so late
        // callbacks find null fields and their safe calls do nothing.
        super.onDestroy()
        NetworkMonitor.getInstance(applicationContext).stopMonitoring()
        binding?.unbind()
        binding = null
        adapter = null
        repository = null
        userId = null
        fromSource = null
        videoId = null
        eventName = null
        hashtagId = null
        hashtagTitle = null
        analyticsCallback = null
        exoPlayer = null
        ActivityStack.removeActivity(this)

        val connectivityManager =
            getSystemService("connectivity") as ConnectivityManager
        // Unregistering a callback the manager doesn't hold throws, so the call is wrapped and the
        // failure is only printed.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Everything super wrote, fragment and view state included, is cleared. A recreated
        // activity therefore starts with an empty bundle and rebuilds its feed from the intent.
        outState.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onStop() {
        super.onStop()
        // When the screen leaves the foreground, a pause event is sent with no video, and the work
        // scheduled in onCreate is cancelled.
        lifecycleScope.launch { timelinePauseEventCoroutine(null) }
        NetworkWorkScheduler.cancelWork()
    }

    override fun attachBaseContext(newBase: Context) {
        // The configuration comes from the SDK's language setting and is applied before the base
        // context is attached, so the activity's resources resolve strings in that language.
        applyOverrideConfiguration(
            LocaleConfigurator.createConfiguration(
                appConfig.sdkConfig.language,
            ),
        )
        super.attachBaseContext(newBase)
    }

    // ── Feed state handlers ───────────────────────────────────────────────────

    fun handleCategoryVideosState(state: CategoryVideosState) {
        // Loading shows the progress bar. Failure hides it, stops the refresh spinner and routes
        // the throwable to showError. Other states are ignored.
        when (state) {
            is CategoryVideosState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is CategoryVideosState.Success -> {
                if (page == 1) {
                    // The page count is worked out only for the first page, and here from a fixed
                    // total of 1 rather than a value in the response.
                    totalPage = getTotalPages(1, pageSize)
                    lifecycleScope.launch { timelineViewStateCoroutine() }
                }
                val videos = state.allVideoInfo!!.data.videos
                val list = ArrayList<VideoInfo>()
                // Each item is copied into a new VideoInfo with isVideoLike forced to false. Like
                // flags are filled in afterwards by getAllVideosLikes.
                for (info in videos) {
                    list.add(
                        VideoInfo(
                            commentCount = info.commentCount,
                            description = info.description,
                            likeCount = info.likeCount,
                            thumbnailUrl = info.thumbnailUrl,
                            title = info.title,
                            topicId = info.topicId,
                            user = info.user,
                            userId = info.userId,
                            videoId = info.videoId,
                            viewsCount = info.viewsCount,
                            taggedUsers = info.taggedUsers,
                            hashtagTitles = info.hashtagTitles,
                            hashtags = info.hashtags,
                            status = info.status,
                            isVideoLike = false,
                            contentUrl = info.contentUrl,
                            contentType = info.contentType,
                            products = info.products,
                            shoppable = info.shoppable,
                            contentExpiry = info.contentExpiry,
                            allowedRegions = info.allowedRegions,
                            commentEnabled = info.commentEnabled,
                            shareEnabled = info.shareEnabled,
                            likeEnabled = info.likeEnabled,
                            downloadEnabled = info.downloadEnabled,
                        ),
                    )
                }
                getAllVideosLikes(list)
            }

            is CategoryVideosState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleWidgetState(state: WidgetDetailState) {
        when (state) {
            is WidgetDetailState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is WidgetDetailState.Success -> {
                // The widget response is flattened to the video of each item, in response order,
                // and no page count is computed. The view-state event fires on every success,
                // whatever the page.
                val widgetData = state.widgetData.data
                lifecycleScope.launch { timelineViewStateCoroutine() }
                val items = widgetData.data.toMutableList()
                val videos = ArrayList<VideoInfo>()
                for (item in items) {
                    videos.add(item.video)
                }
                getAllVideosLikes(videos)
            }

            is WidgetDetailState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleChallengeState(state: ChallengeDetailState) {
        when (state) {
            is ChallengeDetailState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is ChallengeDetailState.Success ->
                getAllVideosLikes(state.challengeDetail.challengeDetailInfo.videos)

            is ChallengeDetailState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    /**
     * Accepts any state but acts only on a HomeFeedState.Success whose list is not null. Loading
     * and failure states are silently ignored.
     */
    fun handleMetaInfoState(state: Any) {
        if (state is HomeFeedState.Success) {
            if (state.homeFeed.listVideo != null) {
                val listVideo = state.homeFeed.listVideo
                if (listVideo != null) {
                    getAllVideosLikes(listVideo.toList())
                }
                // The discover rail also pulls the main feed after its own videos, but only while
                // online. Other sources jump straight to the start position.
                if (fromSource == "DiscoverVideoRail") {
                    if (isNetworkAvailable()) {
                        lifecycleScope.launch(block = MainFeedVideosFetch(this, null) as suspend CoroutineScope.() -> Unit)
                    }
                } else {
                    videoPosition = intent.getIntExtra("VIDEO_POSITION", -1)
                    binding?.viewPager?.setCurrentItem(videoPosition, true)
                }
            }
        }
    }

    fun handleProfileVideosState(state: HomeFeedState) {
        when (state) {
            is HomeFeedState.Loading -> {
                // The loader is shown only from page 3 on. The first pages load under the
                // swipe-refresh spinner that the profile branch started.
                if (page > 2) {
                    binding?.progressLoader?.visibility = View.VISIBLE
                }
            }

            is HomeFeedState.Success -> {
                binding?.swipeRefresh?.isRefreshing = false
                if (page == 1) {
                    // The first page sets totalPage from the response's total. Deep-linked copies
                    // are filtered out before likes are applied, so a video opened by deep link is
                    // not shown twice.
                    totalPage = getTotalPages(state.homeFeed.total, pageSize)
                }
                val listVideo = state.homeFeed.listVideo
                if (listVideo != null) {
                    getAllVideosLikes(filterBlockedVideos(listVideo.toMutableList()))
                }
            }

            is HomeFeedState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleDiscoverState(state: DiscoverRailState) {
        when (state) {
            is DiscoverRailState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is DiscoverRailState.Success -> {
                // The discover result is dereferenced with !!, so a Success without discoverInfo
                // throws here.
                if (page == 1) {
                    totalPage = getTotalPages(state.discoverInfo!!.total, pageSize)
                    lifecycleScope.launch { timelineViewStateCoroutine() }
                }
                val items = state.discoverInfo!!.data
                val list = ArrayList<VideoInfo>()
                for (item in items) {
                    // Items carry less than a full VideoInfo. Status, content URL and type become
                    // empty, and the like flag comes from the item itself.
                    list.add(
                        VideoInfo(
                            commentCount = item.commentCount,
                            description = item.description,
                            likeCount = item.likeCount,
                            thumbnailUrl = item.thumbnailUrl,
                            title = item.title,
                            topicId = item.topicId,
                            user = item.user,
                            userId = item.userId,
                            videoId = item.videoId,
                            viewsCount = item.viewsCount,
                            taggedUsers = item.taggedUsers,
                            hashtagTitles = item.hashtagTitles,
                            hashtags = item.hashtags,
                            status = "",
                            isVideoLike = item.isLike,
                            contentUrl = emptyList(),
                            contentType = "",
                            products = item.products,
                            shoppable = item.shoppable,
                        ),
                    )
                }
                getAllVideosLikes(list)
            }

            is DiscoverRailState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleFeedVideosState(state: HomeFeedState) {
        when (state) {
            is HomeFeedState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is HomeFeedState.Success -> {
                // Unlike the profile, timeline and hashtag handlers, this one does not filter
                // deep-linked copies out of the list.
                if (page == 1) {
                    totalPage = getTotalPages(state.homeFeed.total, pageSize)
                    lifecycleScope.launch { timelineViewStateCoroutine() }
                }
                val listVideo = state.homeFeed.listVideo
                if (listVideo != null) {
                    getAllVideosLikes(listVideo)
                }
            }

            is HomeFeedState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleTimelineVideosState(state: HomeFeedState) {
        when (state) {
            is HomeFeedState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is HomeFeedState.Success -> {
                binding?.swipeRefresh?.isRefreshing = false
                // Same flow as the profile handler, except that the loader is shown on every load,
                // not only from page 3.
                if (page == 1) {
                    totalPage = getTotalPages(state.homeFeed.total, pageSize)
                }
                val listVideo = state.homeFeed.listVideo
                if (listVideo != null) {
                    getAllVideosLikes(filterBlockedVideos(listVideo.toMutableList()))
                }
            }

            is HomeFeedState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleHashtagVideosState(state: HomeFeedState) {
        when (state) {
            is HomeFeedState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is HomeFeedState.Success -> {
                binding?.swipeRefresh?.isRefreshing = false
                if (page == 1) {
                    totalPage = getTotalPages(state.homeFeed.total, pageSize)
                    lifecycleScope.launch { timelineViewStateCoroutine() }
                }
                val listVideo = state.homeFeed.listVideo
                if (listVideo != null) {
                    getAllVideosLikes(filterBlockedVideos(listVideo.toMutableList()))
                }
            }

            is HomeFeedState.Failure -> {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleVideoDetailState(state: VideoDetailState) {
        when (state) {
            is VideoDetailState.Loading -> binding?.progressLoader?.visibility = View.VISIBLE

            is VideoDetailState.Success -> {
                // Only a DATA_FOUND status code counts as a found video. Any other code shows
                // "video not found", even though the call itself succeeded.
                if (state.notificationDetail.statusCode == ResponseCode.DATA_FOUND.code) {
                    val status = state.notificationDetail.data.videoData.status
                    // Inactive, blocked, failed and pending videos all get the same "not
                    // available" dialog (the else below). Expired, region-restricted and deleted
                    // videos each get their own message.
                    if (!status.equals(VideoStatus.INACTIVE.value, ignoreCase = true) &&
                        !VideoStatus.BLOCKED.value.equals(status, ignoreCase = true) &&
                        !VideoStatus.FAILED.value.equals(status, ignoreCase = true) &&
                        !VideoStatus.PENDING.value.equals(status, ignoreCase = true)
                    ) {
                        if (VideoStatus.EXPIRED.value.equals(status, ignoreCase = true)) {
                            showErrorDialog(getString(CommentStrings.video_expired))
                            binding?.progressLoader?.visibility = View.GONE
                        } else if (VideoStatus.REGION_RESTRICTED.value.equals(status, ignoreCase = true)) {
                            showErrorDialog(getString(CommentStrings.video_region_restricted))
                            binding?.progressLoader?.visibility = View.GONE
                        } else if (VideoStatus.DELETED.value.equals(status, ignoreCase = true)) {
                            showErrorDialog(getString(CommentStrings.video_deleted))
                            binding?.progressLoader?.visibility = View.GONE
                        } else if (state.notificationDetail.data.videoData.contentUrl.isEmpty()) {
                            showErrorDialog(getString(CommentStrings.video_not_available))
                            binding?.progressLoader?.visibility = View.GONE
                        } else {
                            binding?.progressLoader?.visibility = View.GONE
                            binding?.videoContainer?.visibility = View.VISIBLE
                            binding?.swipeRefresh?.isRefreshing = false
                            // Only a playable video reaches the pager: one item, marked with the
                            // server's like flag, which getAllVideosLikes may then confirm.
                            val videoData = state.notificationDetail.data.videoData
                            val list = ArrayList<VideoInfo>()
                            list.add(
                                VideoInfo(
                                    commentCount = videoData.commentCount,
                                    description = videoData.description,
                                    likeCount = videoData.likeCount,
                                    thumbnailUrl = videoData.thumbnailUrl,
                                    title = videoData.title,
                                    topicId = videoData.topicId,
                                    user = videoData.user,
                                    userId = videoData.userId,
                                    videoId = videoData.videoId,
                                    viewsCount = videoData.viewsCount,
                                    taggedUsers = videoData.taggedUsers,
                                    hashtagTitles = videoData.hashtagTitles,
                                    hashtags = videoData.hashtags,
                                    status = videoData.status,
                                    isVideoLike = videoData.isVideoLike,
                                    contentUrl = videoData.contentUrl,
                                    contentType = "",
                                    products = videoData.products,
                                    shoppable = videoData.shoppable,
                                    soundUrl = videoData.soundUrl,
                                    commentEnabled = videoData.commentEnabled,
                                    shareEnabled = videoData.shareEnabled,
                                    likeEnabled = videoData.likeEnabled,
                                    downloadEnabled = videoData.downloadEnabled,
                                    soundId = videoData.soundId,
                                    soundName = videoData.soundName,
                                    soundThumbnail = videoData.soundThumbnail,
                                    repostCount = videoData.repostCount,
                                    repost = videoData.repost,
                                    originalVideoId = videoData.originalVideoId,
                                ),
                            )
                            getAllVideosLikes(list)
                        }
                    } else {
                        showErrorDialog(getString(CommentStrings.video_not_available))
                        binding?.progressLoader?.visibility = View.GONE
                    }
                } else {
                    binding?.progressLoader?.visibility = View.GONE
                    binding?.swipeRefresh?.isRefreshing = false
                    showErrorDialog(getString(CommentStrings.video_not_found))
                }
                // Whatever happened to the deep-linked video, the feed continues. sourceName sets
                // the matching mode flag, and loadVideos then fetches that feed underneath.
                when (sourceName) {
                    "ACTIVITY_TIMELINE" -> {
                        activityTimelineFeed = true
                        loadVideos()
                    }

                    "PROFILE" -> {
                        profileFeed = true
                        loadVideos()
                    }

                    else -> loadVideos()
                }
            }

            is VideoDetailState.Failure -> {
                // The feed behind a failed deep link is requested before the error is shown, so a
                // network error still leaves a load in progress, or parked as a retry.
                when (sourceName) {
                    "ACTIVITY_TIMELINE" -> {
                        activityTimelineFeed = true
                        loadVideos()
                    }

                    "PROFILE" -> {
                        profileFeed = true
                        loadVideos()
                    }

                    else -> loadVideos()
                }
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }

            else -> {}
        }
    }

    fun handleUserEventState(state: VideoUserEventState) {
        // Only a successful event result is forwarded: its asset id and event reference go to the
        // SDK's event callback, when one is configured.
        if (state is VideoUserEventState.Success) {
            val event = state.videoUserEvent
            if (event != null && event.success) {
                val result = event.result
                val giSdkCallback = appConfig.sdkConfig.GISdkCallback
                giSdkCallback?.onEvent(result.assetId, result.eventRefId)
            }
        }
    }

    /**
     * Applies one like-lookup result to the list it was requested for. Loading is ignored, and
     * failure hides the loader and reports the error.
     */
    fun handleLikesState(list: List<VideoInfo>, state: LikeListResult) {
        if (state !is LikeListResult.Loading) {
            var index = 0
            if (state is LikeListResult.Success) {
                binding?.progressLoader?.visibility = View.GONE
                binding?.videoContainer?.visibility = View.VISIBLE
                // Only the list is copied. Setting isVideoLike changes the same VideoInfo objects
                // the caller holds.
                val videos = list.toMutableList()
                val likeList = state.likeList
                val blockedUsers = blockedUserCache.blocked
                // The index advances only when nothing is removed, because removeAt shifts the
                // next video into the current slot. For [A, B, C] with B's author blocked: A is
                // kept (index 1), B is removed and C moves to index 1 and is checked, then the
                // index reaches 2 and the loop ends with [A, C].
                while (index < videos.size) {
                    if (likeList.videosId.contains(videos[index].videoId)) {
                        videos[index].isVideoLike = true
                    }
                    // Blocked users' videos are dropped unless opened from a deep link
                    if (fromSource != "DEEPLINK_VIDEO" && blockedUsers.contains(videos[index].userId)) {
                        videos.removeAt(index)
                        continue
                    }
                    index++
                }
                updateVideoList(videos)
            } else if (state is LikeListResult.Failure) {
                binding?.progressLoader?.visibility = View.GONE
                binding?.swipeRefresh?.isRefreshing = false
                showError(state.throwable)
            }
        }
    }

    // ── Data sources ──────────────────────────────────────────────────────────

    fun discoverVideosFlow(request: DiscoverRequest) =
        repository?.getFreshArrivalVideo(request)

    /**
     * Always page 1 with maxPageSize (50) items. Widget results are never paged.
     */
    fun widgetVideosFlow(widgetId: String) =
        repository?.getCurationDataById(WidgetParams(widgetId, maxPageSize, 1))

    /**
     * Each flow below reads page and pageSize when it is called, so page must be updated before
     * the fetch, not after.
     */
    fun challengeVideosFlow(challengeId: String) =
        repository?.getChallengeDetailVideo(ChallengeDetailParams(challengeId, pageSize, page))

    fun feedVideosFlow() =
        repository?.getVideos(FeedParams(pageSize, page))

    fun searchVideosFlow(request: DiscoverRequest) =
        repository?.getAllVideo(request)

    fun hashtagVideosFlow(hashtag: String) =
        repository?.getHashtagDetailVideo(HashtagParams(hashtag, pageSize, page))

    fun metaInfoFlow(request: MetaInfoRequest) =
        repository?.getMetaInfo(request)

    fun productVideosFlow() =
        repository?.getProductVideoById(VideoByProductIdRequest(productId ?: "", page, pageSize))

    /**
     * Null when no event type is set, so the activity timeline load has nothing to collect.
     */
    fun timelineVideosFlow() = eventName?.let { name ->
        repository?.getUserEventsVideo(TimelineProfileParams(name, pageSize, page))
    }

    fun profileVideosFlow() =
        repository?.getUserVideo(ProfileParams(userId ?: "", pageSize, page))

    fun videoDetailFlow() =
        repository?.getVideoDetails(VideoDetailParams(videoId ?: "", pageSize, page))

    fun productEventFlow(request: ProductEventRequest) =
        repository?.productEvent(request)

    /**
     * Likes are requested for every video ID in list order, with no check for duplicates or empty
     * IDs. Returns null when the repository is gone.
     */
    fun videosLikesFlow(list: List<VideoInfo>): kotlinx.coroutines.flow.Flow<LikeListResult>? {
        val ids = ArrayList<String>()
        val size = list.size
        for (index in 0 until size) {
            ids.add(list[index].videoId)
        }
        return repository?.getVideoLikeByUser(VideosLikeRequest(ids))
    }

    // ── Click listeners ───────────────────────────────────────────────────────

    fun bindClickListeners() {
        // Header back button behaves like system back. The close button, shown in product and
        // shorts modes, finishes the activity.
        binding?.header?.backButton?.setOnClickListener { view -> backOnClick(view) }
        binding?.closeButton?.setOnClickListener { view -> closeOnClick(view) }
    }

    // ── Feed loading ──────────────────────────────────────────────────────────

    fun loadDeepLinkVideo() {
        // The fetch reads videoId through videoDetailFlow, so videoId must already be set, which
        // both deep-link branches do first.
        lifecycleScope.launch(block = GetVideoByIdContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // Removes the deep-linked video so it is not shown twice
    fun filterBlockedVideos(videos: MutableList<VideoInfo>): List<VideoInfo> {
        videos.removeAll { it.matchesDeepLinkVideo }
        return videos
    }

    /**
     * The adapter's loader is shown before the network check, so an offline call leaves it visible
     * until the parked retry runs.
     */
    fun loadVideos() {
        adapter?.showLoader()
        if (!isNetworkAvailable()) {
            // Parks itself instead of failing. onNetworkChanged replays it on reconnect with
            // whatever flags are set at that moment.
            pendingRetry = { loadVideos() }
            return
        }
        when {
            profileFeed -> lifecycleScope.launch(block = TimelineProfileVideosCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

            hashtagTitleFeed -> {
                val hashtag = hashtagTitle ?: ""
                lifecycleScope.launch(block = TimelineHashtagTitleVideosFetch(this, hashtag, null) as suspend CoroutineScope.() -> Unit)
            }

            isHashtagIdFeed -> {
                val id = hashtagId ?: ""
                lifecycleScope.launch(block = TimelineHashtagVideosFetch(this, id, null) as suspend CoroutineScope.() -> Unit)
            }

            activityTimelineFeed -> lifecycleScope.launch(block = TimelineActivityVideosFetch(this, null) as suspend CoroutineScope.() -> Unit)

            productByIdFeed -> lifecycleScope.launch(block = ProductVideoByIdFetch(this, null) as suspend CoroutineScope.() -> Unit)

            // The last case is skipped when offline as well, although the check above has already
            // returned in that case. When no flag matches, nothing is fetched.
            fromSource == "DiscoverVideoRail" && isNetworkAvailable() ->
                lifecycleScope.launch(block = MainFeedVideosFetch(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun getAllVideosLikes(list: List<VideoInfo>) {
        // Signed-in users get their likes looked up first. The flow is collected in a child of the
        // launched coroutine, so every emission, including loading, is handed to handleLikesState
        // together with the original list.
        if (sessionHolder.isLoggedIn) {
            lifecycleScope.launch {
                videosLikesFlow(list)
                    ?.onEach { result -> handleLikesState(list, result) }
                    ?.launchIn(this)
            }
        } else {
            // Signed-out users skip the lookup: videos keep whatever like flag they arrived with,
            // and blocked users are not filtered out.
            binding?.progressLoader?.visibility = View.GONE
            binding?.videoContainer?.visibility = View.VISIBLE
            updateVideoList(list)
        }
    }

    fun updateVideoList(videos: List<VideoInfo>) {
        // The second argument tells the adapter whether this screen came from a deep-linked video.
        adapter?.addVideos(videos, fromSource == "DEEPLINK_VIDEO")
        loadedCount += videos.size
        // Set to true after every batch, so paging may request the next page again.
        pageLoadable = true
        // A position of 0 is never applied, because the pager already starts there. For
        // VIDEO_POSITION 3, the first batch jumps the pager to page 3 without animation, and
        // videoPosition then becomes -1.
        if (videoPosition > 0) {
            binding?.viewPager?.setCurrentItem(videoPosition, false)
            videoPosition = -1
        }
        // Emptiness is judged by the adapter's total after the append, not by this batch. An empty
        // later page keeps the pager visible.
        if (adapter?.itemCount == 0) {
            binding?.viewPager?.visibility = View.GONE
            binding?.emptyText?.visibility = View.VISIBLE
            binding?.emptyText?.text = getString(CommentStrings.no_videos_found)
        } else {
            binding?.viewPager?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.GONE
        }
    }

    // ── Network / swipe-refresh ───────────────────────────────────────────────

    fun setupRefresh() {
        // The refresh listener is attached only for a USER_ID launch, the same condition under
        // which onCreate enables swipe refresh.
        val profileUserId = intent?.getStringExtra("USER_ID")
        if (!profileUserId.isNullOrEmpty()) {
            binding?.swipeRefresh?.setOnRefreshListener { reloadVideos() }
        }
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        if (isConnected) {
            // Runs the parked load once and then clears it. Disconnect reports and reconnects with
            // nothing parked do nothing.
            pendingRetry?.let {
                it.invoke()
                pendingRetry = null
            }
        }
    }

    // ── Error / empty state ───────────────────────────────────────────────────

    fun showErrorDialog(message: String) {
        val isProductMode = productByIdFeed
        val buttonLabel = resources.getString(CommentStrings.ok)
        // The dialog has a single OK button. Its cancel callback closes the screen unless it is in
        // product mode.
        val dialog: DialogFragment = ConfirmationDialog(
            messageText = message,
            rightButtonText = buttonLabel,
            onCancelClicked = { finishUnlessProductMode() },
        )
        // Not cancelable, so back or a tap outside cannot dismiss it; only the button closes it.
        dialog.isCancelable = false
        dialog.show(
            supportFragmentManager,
            "Tag",
        )
    }

    fun showError(error: Throwable) {
        // Unknown-host and connection failures swap the video area for the no-internet view and
        // return without logging or a toast. Every other error is logged and shown as a generic
        // toast.
        if (error is UnknownHostException || error is ConnectException) {
            binding?.noInternetView?.visibility = View.VISIBLE
            binding?.videoContainer?.visibility = View.GONE
            return
        }
        Logger.error(error.toString())
        ToastHelper.showShortToast(this, getString(CommentStrings.something_went_wrong))
    }

    // ── Deep-link helpers ─────────────────────────────────────────────────────

    private val VideoInfo.matchesDeepLinkVideo: Boolean
        get() = videoId == this@TimelineVerticalActivity.videoId

    // ── Player lifecycle ──────────────────────────────────────────────────────

    override fun bindPlayer(videoInfo: VideoInfo, player: ExoPlayer) {
        // Only the latest bound player is kept, replacing the previous one.
        exoPlayer = player
    }

    // ── VideoMenuListener ─────────────────────────────────────────────────────

    override fun onVideoRemove(videoInfo: VideoInfo) {
    }

    override fun onVideoHide(videoInfo: VideoInfo) {
    }

    override fun onTagClick(tag: String, videoInfo: VideoInfo) {
    }

    override fun onVideoOpen(videoInfo: VideoInfo) {
    }

    override fun onVideoLike(videoInfo: VideoInfo) {
    }

    override fun onVideoUnlike(videoInfo: VideoInfo) {
    }

    override fun onVideoDetails(videoInfo: VideoInfo) {
    }

    override fun onVideoProfileClick(videoInfo: VideoInfo) {
    }

    override fun onVideoFollowChanged(videoInfo: VideoInfo, followed: Boolean) {
    }

    override fun onLoadMore() {
    }

    override fun onUserClick(userId: String) {
    }

    override fun onVideoClick(videoInfo: VideoInfo?) {
        if (videoInfo != null) {
            // A stop-play event is sent only for an actual video. A null click does nothing.
            lifecycleScope.launch { sendContentStopPlayEvent() }
        }
    }

    override fun onVideoMuteChanged(muted: Boolean, videoInfo: VideoInfo) {
        if (muted) {
            // Muted starts the content-resume job for the video, and unmuted sends a pause event
            // for it.
            lifecycleScope.launch { TimelineContentResumeJob(this@TimelineVerticalActivity, videoInfo).run() }
        } else {
            lifecycleScope.launch { timelinePauseEventCoroutine(videoInfo) }
        }
    }

    override fun onLoginRequired() {
    }

    override fun onError(state: NetworkState, error: Throwable) {
    }

    override fun onMessage(message: String) {
    }

    fun onTextSubmit(text: String) {
    }

    override fun onRefresh() {
        onBackPressed()
    }

    override fun onProductClick(product: Product, position: Int) {
        // An empty shoppable link shows the "unable to open link" toast without trying to start an
        // activity.
        if (product.shoppableLink.isNotEmpty()) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(product.shoppableLink))
            try {
                startActivity(intent)
                // The click event is sent only after startActivity returns. When no app can open
                // the link, the exception skips the event and shows the toast instead.
                lifecycleScope.launch(block = TimelineProductClickEvent(this, product, null) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
                Toast.makeText(
                    this, CommentStrings.unable_to_open_link, Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this, CommentStrings.unable_to_open_link, Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun setTitleView(textView: TextView) {
    }

    // ── Misc helpers ─────────────────────────────────────────────────────────

    fun finishUnlessProductMode() {
        // Product mode keeps the screen open after an error dialog, and the user leaves through
        // the close button.
        if (!productByIdFeed) finish()
    }

    fun sendProductEvent(event: ProductEventRequest) {
        if (sessionHolder.isLoggedIn) {
            // Product events are sent only for signed-in users. Signed-out calls are dropped
            // without notice.
            lifecycleScope.launch(block = SendProductEventCoroutine(this, event, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun loadRecentVideos() {
        lifecycleScope.launch { allVideoViewState() }
    }

    fun reloadVideos() {
        // The adapter and page count are always cleared, but a new fetch from page 1 starts only
        // while swipe refresh is enabled. With refresh off, the pager stays empty.
        adapter?.clearVideos()
        totalPage = 0
        val isRefreshEnabled = binding?.swipeRefresh?.isEnabled == true
        if (isRefreshEnabled) {
            page = 1
            loadVideos()
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    fun closeOnClick(view: View) {
        finish()
    }

    fun backOnClick(view: View) {
        onBackPressed()
    }

    // The members the compiled coroutines of this screen (app/feed/coroutines) call on it: its
    // data sources and state handlers under the names the lambdas were compiled against.
    companion object {
        /**
         * Each forwarder passes its arguments straight to an instance member. Renaming a member,
         * or changing its parameters or return type, must be mirrored here for the coroutines that
         * call these names.
         */
        @JvmStatic fun getMainFeedVideos(activity: TimelineVerticalActivity) = activity.feedVideosFlow()
        @JvmStatic fun handleFeedState(activity: TimelineVerticalActivity, state: HomeFeedState) = activity.handleFeedVideosState(state)
        @JvmStatic fun fetchMetaInfo(activity: TimelineVerticalActivity, request: MetaInfoRequest) = activity.metaInfoFlow(request)
        @JvmStatic fun handleDiscoverState(activity: TimelineVerticalActivity, state: HomeFeedState) = activity.handleMetaInfoState(state)
        @JvmStatic fun fetchDiscoverVideos(activity: TimelineVerticalActivity, request: DiscoverRequest) = activity.searchVideosFlow(request)
        @JvmStatic fun handleVideoFeedState(activity: TimelineVerticalActivity, state: CategoryVideosState) = activity.handleCategoryVideosState(state)
        @JvmStatic fun fetchProfile(activity: TimelineVerticalActivity) = activity.profileVideosFlow()
        @JvmStatic fun handleHashtagState(activity: TimelineVerticalActivity, state: HomeFeedState) = activity.handleHashtagVideosState(state)
        @JvmStatic fun fetchVideoDetail(activity: TimelineVerticalActivity) = activity.videoDetailFlow()
        @JvmStatic fun handleVideoDetailState(activity: TimelineVerticalActivity, state: VideoDetailState) = activity.handleVideoDetailState(state)
        @JvmStatic fun getVideoByProductId(activity: TimelineVerticalActivity) = activity.productVideosFlow()
        @JvmStatic fun handleSearchState(activity: TimelineVerticalActivity, state: HomeFeedState) = activity.handleProfileVideosState(state)
        @JvmStatic fun fetchWidget(activity: TimelineVerticalActivity, categoryId: String) = activity.widgetVideosFlow(categoryId)
        @JvmStatic fun handleWidgetState(activity: TimelineVerticalActivity, state: WidgetDetailState) = activity.handleWidgetState(state)
        @JvmStatic fun fetchChallenge(activity: TimelineVerticalActivity, challengeId: String) = activity.challengeVideosFlow(challengeId)
        @JvmStatic fun handleChallengeState(activity: TimelineVerticalActivity, state: ChallengeDetailState) = activity.handleChallengeState(state)
        @JvmStatic fun fetchDiscoverRail(activity: TimelineVerticalActivity, request: DiscoverRequest) = activity.discoverVideosFlow(request)
        @JvmStatic fun handleDiscoverRailState(activity: TimelineVerticalActivity, state: DiscoverRailState) = activity.handleDiscoverState(state)
        @JvmStatic fun getTimelineHashtagVideos(activity: TimelineVerticalActivity, hashtag: String) = activity.hashtagVideosFlow(hashtag)
        @JvmStatic fun getUserVideos(activity: TimelineVerticalActivity) = activity.timelineVideosFlow()
        @JvmStatic fun handleUserEventsState(activity: TimelineVerticalActivity, state: HomeFeedState) = activity.handleTimelineVideosState(state)
        @JvmStatic fun fetchProductEvent(activity: TimelineVerticalActivity, request: ProductEventRequest) = activity.productEventFlow(request)
        @JvmStatic fun handleGisEvent(activity: TimelineVerticalActivity, state: VideoUserEventState) = activity.handleUserEventState(state)
        @JvmStatic fun sendProductEvent(activity: TimelineVerticalActivity, request: ProductEventRequest) = activity.sendProductEvent(request)
    }

    // ── Home feed host (PagedView of VerticalFeedFragment) ────────────────────

    override fun showProgress() {
        // Used by the home feed fragment to drive the activity's shared progress bar.
        binding?.progressLoader?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressLoader?.visibility = View.GONE
    }

    // The home feed shows its own error, retry, items and empty states.
    override fun showError() {}
    override fun showRetry() {}
    override fun showItems(details: UserSettings) {}
    override fun showEmptyState() {}
    override fun setPages(details: UserSettings) {}

    /** The feed's discover icon opens the discover screen. */
    override fun onDiscoverClick() {
        startActivity(Intent(this, DiscoverActivity::class.java))
    }

    /** The feed's profile picture opens the signed-in user's profile by its deep link. */
    override fun onProfileClick() {
        // The profile link is resolved with the package prefix. setPackage limits the VIEW intent
        // to this app, so another app cannot handle it.
        val link = getString(app.R.string.my_profile_deeplink).prefixWithPackage(this)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName))
    }

    override fun onCustomMenuClick() {}
}

// HomePagerBinding's views under the names this screen reads them by.
private val HomePagerBinding.viewPager get() = pager
private val HomePagerBinding.swipeRefresh get() = refreshLayout
private val HomePagerBinding.progressLoader get() = loadingBar
private val HomePagerBinding.videoContainer get() = toolBarLayout
private val HomePagerBinding.closeButton get() = backButton
private val HomePagerBinding.header get() = toolBar
private val app.databinding5.HeaderTextBinding.backButton get() = icon
private val HomePagerBinding.emptyText get() = (this as app.databinding5.HomeScreenBinding).mboundView2
private val HomePagerBinding.noInternetView: View get() = root.findViewById<View>(app.R.id.noInternetView)!!
