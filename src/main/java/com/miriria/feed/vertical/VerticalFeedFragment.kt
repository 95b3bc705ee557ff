/*
 * Drives a vertically paged video feed with a For You tab and a Following tab. After the view is
 * created it shows a loading shimmer and either validates the SDK or calls onValidated directly;
 * onValidated either opens a deep-linked video through the video-detail flow, whose handler then
 * calls initFeed, or calls initFeed itself. initFeed resets the paging counters, builds the
 * adapter, reads the stored feed and registers the page listener. Network pages go from
 * loadFeedPage into handleVideoState, and when tracking is enabled they go on to
 * getAllVideosLikes, while handleLikeList handles like-lookup results. Pages are filtered for
 * blocked users, marked for likes, stored on For You after page 1, given native ad slots and
 * passed to showVideos, with the paging fields shared by these handlers and the tab switch.
 */
package com.miriria.feed.vertical

import app.model2.AdType
import analytics.AnalyticsListener
import app.analytics.events.AnalyticsEvents as AnalyticsEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import apistatus.ApiStatusLiveData
import app.R as AuthR
import userlists.UserListStore as BlockedUserStore
import coachmark.CoachMarkDialog
import coachmark.OnboardingDialog
import com.miriria.base.presentation.customView.ObvaToRegularTextView
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.presentation.service.PreCachingManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import common.FeedErrorType
import app.bindingadapters.NetworkMonitor
import app.bindingadapters.applyInsetsTopMargin
import databinding.FragmentVerticalFeedBinding
import dialogs.DeactivateDialog
import error.ApiException
import app.paging.PagedView
import feed.adapter.VerticalFeedAdapter
import app.feed.vertical.BaseVerticalFeedFragment
import app.feed.coroutines.VerticalFeedProductClickEvent
import app.feed.coroutines.getAllVideosLikes
import app.feed.coroutines.verticalFeedShareEventCoroutine
import app.analytics.FeedAnalyticsInteractor
import app.feed.vertical.VerticalPageListener
import app.feed.vertical.VideoPlayerCallback
import app.feed.callbacks.VideoMenuListener
import app.resources.ids.CommentPositionListener
import app.R
import feeddi.FeedModules
import state.BlockedUsersState
import state.HomeFeedState
import state.FeedState as LocalFeedState
import metaids.MetaIdsState
import app.feed5.FeedViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import image.pipeline.ImagePipelineInitializer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.feed.result.LikeListResult
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.network.work.NetworkWorkScheduler
import sdk.SdkAuthFlag
import config.AppConfig
import feedstate.FeedState as FeedSession
import app.network.status.HttpStatus as ErrorCode
import status.ResponseStatus as StatusCode
import tracking.EventTracker
import app.model.UgcLayout as UgcType
import app.ui.ExoPreCacheManager
import app.ui.ToastHelper
import app.feed.util.getTextPrimaryColor
import app.feed.util.divideRoundingUp
import app.feed.util.getUgcType
import app.feed.util.isNetworkAvailable
import app.feed.util.toCommaList
import app.feed.util.toCommaSeparated
import verticaldi.VerticalFeedModules
import app.result3.Result2 as VideoDetailState
import app.result3.VideoUserEventResult
import app.feed.media.FeedUrlPicker as VideoUrlResolver
import java.lang.ref.WeakReference
import java.util.Random

/**
 * The fragment is its own VideoMenuListener, because initFeed sets feedListener to this. It also
 * receives player binding, comment position, audio focus and connectivity callbacks. The class is
 * open, and the listener methods left empty here can be overridden.
 */
open class VerticalFeedFragment :
    BaseVerticalFeedFragment(),
    VideoMenuListener,
    VideoPlayerCallback,
    CommentPositionListener,
    AudioManager.OnAudioFocusChangeListener,
    NetworkMonitor.NetworkListener {

    /**
     * Recomputed from the reported total and pageSize on every successful page response.
     * refreshOrRetry treats 0, meaning no response yet, as a signal to start over at page 1.
     */
    internal var totalPages = 0
    /**
     * Grows by the size of each list handed to the adapter, ad slots included. It is reset to 0 by
     * initFeed, by a tab switch, by a pull-to-refresh that has finished and before a stored-feed
     * replay.
     */
    internal var loadedItemCount = 0
    /**
     * Set in onAttach only when the host activity implements PagedView. It receives setPages calls
     * and the discover, profile and custom-menu clicks, and onDestroy clears it.
     */
    internal var activityListener: PagedView? = null
    /**
     * initFeed sets this before setupAdapter runs, so the weak reference the adapter receives is
     * not empty.
     */
    internal var feedListener: VideoMenuListener? = null
    var isUserScrolling = false
    /**
     * The player of the page currently bound through bindPlayer. A tab switch, onDestroyView and
     * onDestroy pause, stop and release it.
     */
    internal var player: ExoPlayer? = null
    var scrollPosition = 0
    /**
     * Taken from the SDK configuration in onCreate and cleared in onDestroy.
     */
    internal var analyticsCallback: AnalyticsListener? = null

    /** Whether the cached feed is replayed once the next page has arrived. */
    private var replayCache = false
    /**
     * Built only in showOnboarding. showCoachCreatorMark shows and later dismisses it, so it stays
     * null until onboarding has run.
     */
    private var coachMarkDialog: CoachMarkDialog? = null
    /**
     * Counts the videos seen since the last ad slot. It is not reset between pages, so ad spacing
     * carries across page boundaries; initFeed and a tab switch set it back to 0.
     */
    private var adCounter = 0
    /**
     * Built in onResume on API 26 and above. It is requested again after a permanent focus loss
     * during playback, and onStop abandons it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Holds the collector of the latest page request; each loadFeedPage call overwrites it. A tab
     * switch cancels it before loading the other tab.
     */
    private var feedJob: Job? = null
    /**
     * Cancelled before initFeed relaunches it, so repeated initFeed calls do not stack stored-feed
     * readers.
     */
    private var localFeedJob: Job? = null
    /**
     * Restarted only when tracking is enabled. The old collector is cancelled first, so each
     * analytics event is forwarded once.
     */
    private var analyticsJob: Job? = null
    /**
     * observeUserEvents replaces this on every onResume after cancelling the previous one.
     */
    private var userEventsJob: Job? = null
    /**
     * Kept so initFeed can unregister the previous callback before registering a new one on the
     * same pager.
     */
    private var pageListener: VerticalPageListener? = null
    /**
     * Set by refreshOrRetry while offline. onNetworkChanged runs it once connectivity returns and
     * then clears it.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Null before onCreateView and after onDestroyView, which is why every view access goes
     * through a safe call.
     */
    internal var binding: FragmentVerticalFeedBinding? = null
    internal var feedAdapter: VerticalFeedAdapter? = null
    /**
     * Resolved by the "GSON" qualifier and used only to serialize pages in saveLocalFeed. Reading
     * them back in handleLocalStorage uses a fresh default Gson.
     */
    private val gson: Gson by KoinJavaComponent.inject(Gson::class.java, named("GSON"))
    internal val feedViewModel: FeedViewModel by viewModel()
    /**
     * Videos per request. It is also the divisor that turns the reported total into totalPages.
     */
    private val pageSize = 6
    private val firstPage = 1
    /**
     * The page the next or in-flight request asks for, since videosFlow reads it when the flow is
     * built. A failed response decrements it, so the next refreshOrRetry increment asks for the
     * same page again.
     */
    internal var currentPage = 1
    /**
     * refreshOrRetry sets this to false before requesting. Any page response, success or failure,
     * and every showVideos call that reaches the adapter set it back to true.
     */
    internal var canLoadMore = true
    /**
     * Filled by handleBlockedUsers. filterVideos and the comment sheet opened by handleVideoDetail
     * read it.
     */
    private val blockedUserStore: BlockedUserStore by KoinJavaComponent.inject(BlockedUserStore::class.java)
    /**
     * How long the onboarding dialog and the coach mark stay up before they are dismissed, counted
     * once the fragment is resumed.
     */
    private val coachMarkDelayMs = 5000L
    private var coachMarkEnabled = true
    private val eventTracker: EventTracker by inject()
    internal val coachMarkViewModel: FeedAnalyticsInteractor by inject()

    /** Page to restore when a pull-to-refresh request fails. */
    private var lastLoadedPage = 1
    /**
     * Fixed seed, so every fragment instance draws the same sequence. It only offsets ad-slot
     * timestamps in insertNativeAds.
     */
    private val random = Random(9999L)

    /** true while the For You tab is shown, false for the Following tab. */
    internal var isForYouTab = true

    /** Per-tab guard against repeated taps while a tab switch is running. */
    private val tabSwitchInProgress = BooleanArray(2)

    /** Read by the page listener: a refresh it has to restart its page count for, its last swipe direction, the last interstitial position. */
    internal var isPendingRefresh = false
    internal var noOpFlag = false
    internal var listScrollPosition = -1

    /**
     * Loads the feed and vertical Koin modules at construction, before the lazy viewModel and
     * inject delegates are first read.
     */
    init {
        loadKoinModules(FeedModules.feedModules.plus(VerticalFeedModules.verticalModules))
    }

    /**
     * Called by initFeed and by each tab switch. It replaces the adapter with a new, empty one, so
     * the list always starts empty after it runs.
     */
    private fun setupAdapter() {
        configStore.getConfig().adsData
        // The adapter receives weak references to feedListener and to this fragment, so it does
        // not keep either alive.
        feedAdapter = VerticalFeedAdapter(this, WeakReference(feedListener), WeakReference(this))
        binding?.viewPager?.adapter = feedAdapter
        // Keeps two pages on each side of the current one built, so neighbouring videos are ready
        // before a swipe.
        binding?.viewPager?.offscreenPageLimit = 2
    }

    /**
     * Pull-to-refresh handler. Saving currentPage into lastLoadedPage lets a failed page-1
     * response in handleVideoState put the old page back.
     */
    private fun refreshFeed() {
        val hasConnection = context?.isNetworkAvailable() ?: false
        if (hasConnection) {
            lifecycleScope.launch {
                // Example: with page 4 loaded, lastLoadedPage becomes 4 and page 1 is requested.
                // If that request fails while the spinner is still showing, currentPage returns to
                // 4, the error is reported for page 4 and currentPage then drops to 3.
                lastLoadedPage = currentPage
                currentPage = firstPage
                loadFeedPage()
            }
        } else {
            binding?.refreshLayout?.isRefreshing = false
            ToastHelper.showShortToast(
                activity,
                activity?.resources?.getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Each call starts a new collector. showVideos calls it after every page and showEmptyOrError
     * calls it offline, so the blocked list is refreshed often.
     */
    private fun fetchBlockedUsers() {
        lifecycleScope.launch {
            blockedUsersFlow().collect { handleBlockedUsers(it) }
        }
        // Runs right away, without waiting for the blocked list to arrive.
        binding?.emptyMessage?.visibility = View.GONE
    }

    /**
     * Loading and failure states are ignored, so the previous blocked list stays in place. On
     * success the list is replaced, and a null list becomes empty.
     */
    private fun handleBlockedUsers(state: BlockedUsersState) {
        if (state !is BlockedUsersState.Loading) {
            if (state is BlockedUsersState.Success) {
                lifecycleScope.launch { blockedUserStore.blocked = state.blockedUserInfo.data.blockedUser.orEmpty() }
            }
        }
    }

    /**
     * Handles one state emitted by the page request started in loadFeedPage. It updates the paging
     * fields that the page listener and refreshOrRetry read.
     */
    internal suspend fun handleVideoState(state: HomeFeedState) {
        if (state is HomeFeedState.Loading) {
            // Pages 1 and 2 load behind the shimmer at startup, so only later pages show the
            // progress bar.
            if (currentPage > 2) {
                binding?.progressBar?.visibility = View.VISIBLE
            }
            return
        }
        // The failure path reports the error for the page that failed and then steps currentPage
        // back one page.
        if (state !is HomeFeedState.Success) {
            if (state is HomeFeedState.Failure) {
                Logger2.log("videoAPIFailed " + state.throwable.message)
                // A failed pull-to-refresh puts back the page that was loaded before the refresh,
                // using lastLoadedPage.
                if (binding?.refreshLayout?.isRefreshing == true) {
                    currentPage = lastLoadedPage
                    binding?.refreshLayout?.isRefreshing = false
                }
                canLoadMore = true
                showApiError(state.throwable, FeedErrorType.VIDEO_LIST, currentPage)
                // Example: page 3 fails, so currentPage becomes 2. The next refreshOrRetry raises
                // it to 3 and asks for the same page again.
                currentPage--
            }
            return
        }
        val homeFeed = state.homeFeed.copy()
        // A response for the tab that is no longer selected is dropped. In that case totalPages
        // and canLoadMore are not updated either.
        if (state.isForYou != isForYouTab) return
        val videos = homeFeed.listVideo
        if (videos != null) {
            // An empty page shows a message only on page 1. On Following the adapter is reset
            // first, so the message appears over an empty list.
            if (videos.isEmpty()) {
                binding?.progressBar?.visibility = View.GONE
                if (currentPage == 1) {
                    if (isForYouTab) {
                        showMessage(getString(R.string.no_videos_found))
                    } else {
                        feedAdapter?.resetVideos()
                        showMessage(getString(R.string.no_following_videos))
                    }
                }
            } else if (sessionState.value.isTrackingEnabled) {
                lifecycleScope.launch { getAllVideosLikes(this, videos) }
            } else {
                binding?.progressBar?.visibility = View.GONE
                binding?.feedContainer?.visibility = View.VISIBLE
                if (binding?.refreshLayout?.isRefreshing == true) {
                    loadedItemCount = 0
                    binding?.refreshLayout?.isRefreshing = false
                }
                // No like lookup ran on this path, so no video is marked as liked.
                val filtered = filterVideos(videos.toMutableList(), emptyList())
                // Only For You pages after the first are stored and pre-cached; page 1 is shown
                // but not stored.
                if (currentPage != 1 && isForYouTab) {
                    saveLocalFeed(filtered)
                }
                showVideos(insertNativeAds(filtered.toMutableList()).toMutableList())
                // Resets the shared feed position when the adapter still holds nothing after the
                // page was shown.
                if (feedAdapter?.getVideoList()?.isEmpty() == true && isForYouTab) {
                    FeedSession.position = 0
                }
                // After a tab switch, replayCache is true. On For You the stored feed is then read
                // with clear set, so the adapter is emptied before the stored list is shown.
                val replay = replayCache
                if (replay && isForYouTab) {
                    loadedItemCount = 0
                    Logger2.log("LocalStorage->checkLocalStorage ")
                    lifecycleScope.launch {
                        localFeedFlow(true, replay).collect { handleLocalStorage(it, replay) }
                    }
                    replayCache = false
                }
                // Page 1 on For You immediately requests page 2, so two pages are fetched at
                // startup.
                if (currentPage == 1 && isForYouTab) {
                    currentPage++
                    loadFeedPage()
                }
            }
        }
        // Runs for every success, including empty pages, a null list and the tracking path, so
        // totalPages always reflects the latest response.
        totalPages = homeFeed.total.divideRoundingUp(pageSize)
        canLoadMore = true
        if (binding?.refreshLayout?.isRefreshing == true) {
            binding?.refreshLayout?.isRefreshing = false
        }
    }

    /**
     * Handles a read of the stored feed. With clear set, the adapter is emptied before the stored
     * list is shown.
     */
    private fun handleLocalStorage(state: Any, clear: Boolean) {
        if (state is LocalFeedState.Success) {
            Logger2.log("LocalStorage->Success $currentPage")
            try {
                val data = state.feedData
                if (data != null) {
                    Logger2.log("LocalStorage->data coming $currentPage")
                    val json = data.data
                    // The stored JSON is parsed as a list of VideoInfo with a plain Gson instance.
                    // A parse failure lands in the catch block below.
                    val localGson = GsonBuilder().create()
                    val type = TypeToken.getParameterized(ArrayList::class.java, VideoInfo::class.java).type
                    val videos: List<VideoInfo> = localGson.fromJson(json, type)
                    Logger2.log("LocalStorage->" + videos.size)
                    binding?.progressBar?.visibility = View.GONE
                    binding?.feedContainer?.visibility = View.VISIBLE
                    val withAds = insertNativeAds(videos.toMutableList())
                    // Ads are inserted before clearing, so adCounter keeps counting from where the
                    // previous list left off.
                    if (clear) {
                        feedAdapter?.clearVideos()
                    }
                    showVideos(withAds.toMutableList())
                }
            } catch (error: Exception) {
                error.printStackTrace()
                // The cached feed could not be read, so it is overwritten.
                lifecycleScope.launch { feedViewModel.insertFeed(isForYouTab, "") }
                // On page 1 the call below already covers the failure, so each path calls
                // showEmptyOrError only once.
                if (currentPage != 1) showEmptyOrError()
            }
            // On page 1 this is how the network page gets requested: showEmptyOrError calls
            // loadFeedPage when online and shows an error state when offline.
            if (currentPage == 1) {
                showEmptyOrError()
            }
        } else if (state is LocalFeedState.Failure) {
            Logger2.log("LocalStorage->Failure $currentPage")
            if (currentPage == 1) {
                showEmptyOrError()
            }
        }
    }

    /**
     * On success, copies the following list and the redeemed coupons into the shared feed session.
     * Missing data stores null.
     */
    private fun handleMetaIds(state: MetaIdsState) {
        if (state !is MetaIdsState.Loading) {
            if (state is MetaIdsState.Success) {
                FeedSession.followingList.value = state.metaIds?.data?.following?.toMutableList()
                FeedSession.redeemedCoupons.value = state.metaIds?.data?.redeemedCoupons?.toMutableList()
            }
        }
    }

    /**
     * Handles the video-detail request for a deep-linked video. Every success or failure ends in
     * initFeed, so the normal feed loads either way.
     */
    private fun handleVideoDetail(state: VideoDetailState, commentId: String, replyId: String) {
        if (state is VideoDetailState.Loading) {
            binding?.progressBar?.visibility = View.VISIBLE
        } else if (state is VideoDetailState.Success) {
            // Only a DATA_FOUND response stores the video as currentVideo. showVideos then puts it
            // first on page 1.
            if (state.videoDetail.statusCode == StatusCode.DATA_FOUND.code) {
                val videoData = state.videoDetail.data.videoData
                sdkConfig.value.appConfig.currentVideo = videoData
                // A comment id in the link opens the comment sheet for that video. The sheet is
                // told whether the video's author is in the blocked list.
                if (commentId.isNotEmpty()) {
                    val blockedIds = blockedUserStore.blocked
                    val userId = configState.value.getUser()?.userId ?: ""
                    val sheet = VerticalCommentBottomSheet.newInstance(
                        videoData.topicId,
                        videoData.commentCount,
                        videoData.videoId,
                        userId,
                        videoData,
                        blockedIds.contains(videoData.userId),
                        commentId,
                        replyId
                    )
                    sheet.setCommentListener(this)
                    sheet.isCancelable = true
                    sheet.setVideoActionListener(this)
                    activity?.supportFragmentManager?.let { sheet.show(it, "TAG") }
                }
            }
            // Runs for any success, DATA_FOUND or not.
            initFeed()
            activityListener?.setPages(configState.value)
            binding?.errorLayout?.root?.visibility = View.GONE
        } else if (state is VideoDetailState.Failure) {
            initFeed()
            activityListener?.setPages(configState.value)
            binding?.errorLayout?.root?.visibility = View.GONE
        }
    }

    /**
     * Runs when the account-status dialog is confirmed. feedListener is this after initFeed, and
     * its own handlers for both cases are empty, so any effect comes from an overriding class.
     */
    private fun onAccountStatusConfirmed(code: Int) {
        if (StatusCode.BUSINESS_NOT_FOUND.code == code) {
            feedListener?.onBusinessNotFound()
        } else {
            feedListener?.onAccountDeactivated()
        }
        // Puts the shared status back to 0 after the dialog.
        ApiStatusLiveData.getInstance().value = 0
    }

    /**
     * A successful user event is passed to the host callback with its asset id and event
     * reference. Failures and loading are ignored.
     */
    private fun handleUserEvent(state: VideoUserEventResult) {
        if (state is VideoUserEventResult.Success) {
            val event = state.videoUserEvent
            if (event?.success == true) {
                val result = event.result
                sdkConfig.value.appConfig.GISdkCallback?.onEvent(result.assetId, result.eventRefId)
            }
        }
    }

    /**
     * Handles the like lookup for a page. The liked ids mark the videos, and where each page goes
     * depends on the tab, the page number and replayCache.
     */
    internal suspend fun handleLikeList(videos: List<VideoInfo>, state: LikeListResult) {
        if (state is LikeListResult.Loading) return
        if (state is LikeListResult.Success) {
            binding?.progressBar?.visibility = View.GONE
            binding?.feedContainer?.visibility = View.VISIBLE
            // An empty page skips display entirely but still reaches the page-2 request below.
            if (videos.isNotEmpty()) {
                if (binding?.refreshLayout?.isRefreshing == true) {
                    loadedItemCount = 0
                    binding?.refreshLayout?.isRefreshing = false
                }
                // Blocked authors are removed first. The lookup's liked ids then set isVideoLike.
                val filtered = filterVideos(videos.toMutableList(), state.likeList.videosId)
                if (currentPage != 1 && isForYouTab) {
                    saveLocalFeed(filtered)
                }
                val withAds = insertNativeAds(filtered.toMutableList())
                // Page 1 on For You is shown directly. Later For You pages are only stored by this
                // method, and they reach the list through stored-feed reads.
                if (currentPage == firstPage && isForYouTab) {
                    showVideos(withAds.toMutableList())
                    runBlocking { FeedSession.position = 0 }
                }
                // After a tab switch, For You replays the stored feed with clear set. Following
                // replaces the adapter contents with this page and scrolls to the top.
                if (replayCache) {
                    loadedItemCount = 0
                    binding?.progressBar?.visibility = View.GONE
                    if (isForYouTab) {
                        val replay = replayCache
                        Logger2.log("LocalStorage->checkLocalStorage ")
                        lifecycleScope.launch {
                            localFeedFlow(true, replay).collect { handleLocalStorage(it, replay) }
                        }
                    } else {
                        feedAdapter?.resetVideos()
                        feedAdapter?.addPage(withAds, isForYouTab)
                        binding?.viewPager?.visibility = View.VISIBLE
                        stopShimmers()
                        loadedItemCount += withAds.size
                        canLoadMore = true
                        lifecycleScope.launch { binding?.viewPager?.setCurrentItem(0, false) }
                    }
                    replayCache = false
                }
                // Later Following pages are passed to showVideos. Page 1 reaches the list only
                // through the replay branch above.
                if (!isForYouTab && currentPage != 1) {
                    showVideos(withAds.toMutableList())
                }
            }
            // Mirrors handleVideoState: page 1 on For You requests page 2 even when the page was
            // empty.
            if (currentPage == 1 && isForYouTab) {
                currentPage++
                loadFeedPage()
            }
        } else if (state is LikeListResult.Failure) {
            binding?.progressBar?.visibility = View.GONE
            showApiError(state.throwable, FeedErrorType.LIKE_LIST, currentPage)
        }
    }

    /**
     * Forwards analytics events only when the SDK configuration allows it.
     */
    internal fun trackAnalyticsEvent(event: AnalyticsEvent) {
        if (sdkConfig.value.appConfig.isAnalyticsEvents) {
            // Properties with null values are dropped, so the request map holds only non-null
            // values.
            feedViewModel.analyticEvent(AnalyticsEventsRequest(event.event.eventName, event.properties.filterValues { it != null }.mapValues { it.value!! }))
        }
    }

    /**
     * Reacts only to the business-not-found and account-deactivated codes. Null and every other
     * code are ignored.
     */
    private fun onApiStatusChanged(code: Int?) {
        if (code != null && StatusCode.BUSINESS_NOT_FOUND.code == code) {
            showAccountStatusDialog(code, getString(AuthR.string.business_not_found))
        } else if (code != null && StatusCode.ACCOUNT_DEACTIVATE.code == code) {
            showAccountStatusDialog(code, getString(AuthR.string.account_deactivated))
        }
    }

    /**
     * Called from onResume. Cancelling the previous job keeps a single collector across repeated
     * resumes.
     */
    private fun observeUserEvents() {
        userEventsJob?.cancel()
        userEventsJob = lifecycleScope.launch {
            feedViewModel.userEvents().collect { handleUserEvent(it) }
        }
    }

    /**
     * Retry and close behave the same way: both report a failed SDK init to the host with the
     * error and finish the activity.
     */
    private fun onSdkRetryClick(error: ApiException) {
        sdkConfig.value.appConfig.SDKInitCallBack?.onInitResult(SdkAuthFlag.SDK_INIT.flag(false), error)
        activity?.finish()
    }

    private fun onSdkCloseClick(error: ApiException) {
        sdkConfig.value.appConfig.SDKInitCallBack?.onInitResult(SdkAuthFlag.SDK_INIT.flag(false), error)
        activity?.finish()
    }

    /**
     * Shown while a tab switch loads its first page. It hides the pager and every other feed state
     * until stopShimmers runs.
     */
    private fun showTabShimmer() {
        binding?.viewPager?.visibility = View.GONE
        binding?.tabShimmer?.root?.visibility = View.VISIBLE
        binding?.tabShimmer?.titleShimmer?.startShimmer()
        binding?.tabShimmer?.subtitleShimmer?.startShimmer()
        binding?.tabShimmer?.descriptionShimmer?.startShimmer()
        binding?.tabShimmer?.profileShimmer?.startShimmer()
        binding?.tabShimmer?.likeShimmer?.shimmer?.startShimmer()
        binding?.tabShimmer?.commentShimmer?.shimmer?.startShimmer()
        binding?.tabShimmer?.shareShimmer?.shimmer?.startShimmer()
        binding?.tabShimmer?.menuShimmer?.shimmer?.startShimmer()
        binding?.feedContainer?.visibility = View.GONE
        binding?.noInternetLayout?.visibility = View.GONE
        binding?.emptyMessage?.visibility = View.GONE
        binding?.progressBar?.visibility = View.GONE
    }

    private fun isSameVideo(currentVideo: VideoInfo, other: VideoInfo): Boolean =
        other.videoId == currentVideo.videoId

    /**
     * Also drops the adapter. The tab switch calls setupAdapter right after this to build a new
     * one.
     */
    private fun releasePlayer() {
        player?.pause()
        player?.stop()
        player?.release()
        player = null
        // With the adapter gone, calls such as isVideoListEmpty() == true evaluate to false until
        // setupAdapter runs.
        feedAdapter = null
    }

    private fun blockedUsersFlow() = feedViewModel.getBlockedUserList()

    /**
     * The flow is collected only for its side effect. Nothing is sent when tracking is disabled.
     */
    private fun sendProductEvent(request: ProductEventRequest) {
        if (sessionState.value.isTrackingEnabled) {
            lifecycleScope.launch { productEventFlow(request).collect() }
        }
    }

    /**
     * currentPage and isForYouTab are read when this is called, so both must already hold the
     * wanted page and tab.
     */
    private fun videosFlow() = feedViewModel.getVideos(FeedParams(pageSize, currentPage), isForYouTab)

    /**
     * The flag chooses the stored feed of the current tab. The clear flag is not used here; the
     * caller's handler applies it.
     */
    private fun localFeedFlow(forceLoad: Boolean, clear: Boolean) =
        if (isForYouTab) {
            Logger2.log("LocalStorage->Success getLocalFeed")
            feedViewModel.getLocalFeed(forceLoad)
        } else {
            Logger2.log("LocalStorage->Success getLocalFollowingFeed")
            feedViewModel.getLocalFollowingFeed(forceLoad)
        }

    private fun metaIdsFlow() = feedViewModel.getMetaIds(MetaIdsReqDto(false, true, true))

    /**
     * Besides the video id, it passes the page size and the current page number.
     */
    private fun videoDetailFlow(videoId: String) =
        feedViewModel.getVideoDetails(VideoDetailParams(videoId, pageSize, currentPage))

    private fun productEventFlow(request: ProductEventRequest) = feedViewModel.productEvent(request)

    /**
     * Collects the ids in list order and asks for the likes of the current page.
     */
    internal fun likeListFlow(videos: List<VideoInfo>): kotlinx.coroutines.flow.Flow<LikeListResult> {
        val videoIds = ArrayList<String>()
        for (index in 0 until videos.size) {
            videoIds.add(videos[index].videoId)
        }
        return feedViewModel.getVideoLikeByUser(currentPage, VideosLikeRequest(videoIds))
    }

    override fun onVideoOpen(currentVideo: VideoInfo) {}

    /** Shows the stored feed page (the page listener asks near the end of the list). */
    internal suspend fun checkLocalStorage(forceLoad: Boolean, clear: Boolean) {
        localFeedFlow(forceLoad, clear).collect { handleLocalStorage(it, clear) }
    }

    /** A deep link the host handed over while the feed is shown is opened on the next swipe. */
    internal fun loadDeeplink() {
        // onValidated clears deeplinkData after reading it, so each link is opened only once.
        if (sdkConfig.value.appConfig.deeplinkData.isNotEmpty()) onValidated(true)
    }

    /**
     * The back button follows the SDK flag. FULL_UGC hides the top-bar menu, TOP_BAR shows it, and
     * any other layout shows it only when the bottom bar is disabled.
     */
    private fun updateNavigationVisibility() {
        binding?.backButton?.visibility =
            if (sdkConfig.value.appConfig.isEnableBackButton) View.VISIBLE else View.GONE
        // The layout type is recomputed on each call from the three configurations.
        when (getUgcType(configStore.getConfig(), sdkConfig.value.appConfig, configState.value)) {
            UgcType.FULL_UGC -> updateMenuItems(false)
            UgcType.TOP_BAR -> updateMenuItems(true)
            else -> {
                if (!sdkConfig.value.appConfig.isBottomBarEnable) {
                    updateMenuItems(true)
                } else {
                    updateMenuItems(false)
                }
            }
        }
    }

    /**
     * Requests the page held in currentPage for the current tab. Offline it shows the no-internet
     * layout only over an empty list, so any videos already shown stay visible.
     */
    private fun loadFeedPage() {
        val connectionUp = context?.isNetworkAvailable() ?: false
        if (connectionUp) {
            lifecycleScope.launch {
                // Each call launches a new collector and overwrites feedJob. handleVideoState runs
                // once per emitted state.
                feedJob = videosFlow()
                    .onEach { handleVideoState(it) }
                    .launchIn(this)
            }
        } else {
            // Offline, the shimmers are stopped and the refresh spinner is turned off.
            stopShimmers()
            binding?.refreshLayout?.isRefreshing = false
            binding?.noInternetLayout?.visibility =
                if (feedAdapter?.isVideoListEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only hides the indicator on Following; nothing here shows it again.
     */
    override fun setTitleView(followingIndicator: TextView) {
        if (!isForYouTab) followingIndicator.visibility = View.GONE
    }

    /**
     * GAM native ads are chosen whenever a GAM ad id is configured. Otherwise insertNativeAds
     * falls back to AdMob.
     */
    private fun hasNativeAds(): Boolean =
        configStore.getConfig().adsData.gam.nativeAds.adId.isNotEmpty()

    /**
     * Only SDK launches watch the global API status, which can raise the account-status dialog.
     */
    private fun observeLaunchType() {
        if (sdkConfig.value.appConfig.launchType == AppConfig.LaunchType.SDK) {
            ApiStatusLiveData.getInstance().observe(viewLifecycleOwner) { onApiStatusChanged(it) }
        }
    }

    /**
     * Requests the next page, or page 1 before any response has set totalPages. The adapter is
     * emptied first and canLoadMore stays false until a response arrives.
     */
    fun refreshOrRetry() {
        // The adapter list is emptied before any request, so the videos are rebuilt from the new
        // response or from the stored feed.
        feedAdapter?.clearVideos()
        val connectionUp = context?.isNetworkAvailable() ?: false
        if (connectionUp) {
            canLoadMore = false
            // The next page is requested. Before any response has set totalPages, the request
            // starts over at page 1; on For You, page 1 is started by the stored-feed read below.
            currentPage++
            if (totalPages == 0) currentPage = firstPage
            if (currentPage != firstPage || !isForYouTab) loadFeedPage()
        } else {
            // Offline on For You no toast is shown, because the stored-feed read below still runs.
            // Either way a retry is queued for when the network comes back.
            if (!isForYouTab) {
                ToastHelper.showShortToast(
                    activity,
                    activity?.resources?.getString(R.string.no_internet_connection)
                )
            }
            // onNetworkChanged runs this again once connectivity returns.
            pendingAction = { refreshOrRetry() }
        }
        // On For You the stored feed is read online and offline alike. Example: with totalPages 0,
        // currentPage becomes 1 and no request is sent here; handleLocalStorage on page 1 then
        // calls showEmptyOrError, which starts loadFeedPage when online.
        if (isForYouTab) {
            Logger2.log("LocalStorage->checkLocalStorage ")
            lifecycleScope.launch {
                localFeedFlow(false, false).collect { handleLocalStorage(it, false) }
            }
        }
    }

    /**
     * Online this just requests currentPage. Offline it acts only when the list is empty: page 1
     * gets the full error layout with retry and close, and later pages get the no-internet layout.
     */
    private fun showEmptyOrError() {
        val connectionUp = context?.isNetworkAvailable() ?: false
        if (connectionUp) {
            loadFeedPage()
        } else if (feedAdapter?.isVideoListEmpty() == true) {
            if (currentPage == 1) {
                val errMsg = resources.getString(R.string.no_internet_message)
                showError(errMsg, ApiException("Exception", errMsg))
            } else {
                fetchBlockedUsers()
                binding?.noInternetLayout?.visibility = View.VISIBLE
                binding?.emptyMessage?.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the feed from page 1 on the current tab. The order matters: feedListener must be set
     * before setupAdapter, and the stored-feed read started here is what triggers the page-1
     * network request.
     */
    private fun initFeed() {
        // The adapter built in setupAdapter takes a weak reference to this value, so it has to be
        // set first.
        feedListener = this
        context?.let { ExoPreCacheManager.initCache(it) }
        adCounter = 0
        loadedItemCount = 0
        currentPage = 1

        // An empty or missing following list is seeded from the stored configuration.
        val followingIds = FeedSession.followingList.value
        if (followingIds.isNullOrEmpty()) {
            FeedSession.followingList.value = configStore.getConfig().followingList.toMutableList()
        }

        if (sessionState.value.isTrackingEnabled) {
            lifecycleScope.launch { metaIdsFlow().collect { handleMetaIds(it) } }
        }

        // The adapter is replaced before the stored feed is read, so the stored list lands in the
        // new adapter.
        setupAdapter()
        Logger2.log("LocalStorage->checkLocalStorage ")
        // forceLoad is true and clear is false. On page 1, handleLocalStorage then calls
        // showEmptyOrError, which issues the network request.
        localFeedJob?.cancel()
        localFeedJob = lifecycleScope.launch {
            localFeedFlow(true, false).collect { handleLocalStorage(it, false) }
        }
        setupSwipeRefresh()
        // Unregistering first keeps one page listener on the pager when initFeed runs again.
        pageListener?.let { binding?.viewPager?.unregisterOnPageChangeCallback(it) }
        pageListener = VerticalPageListener(this).also { binding?.viewPager?.registerOnPageChangeCallback(it) }

        // The analytics collector runs only with tracking enabled. It is cancelled and relaunched
        // so there is one collector at a time.
        if (sessionState.value.isTrackingEnabled) {
            analyticsJob?.cancel()
            analyticsJob = lifecycleScope.launch {
                eventTracker.analyticsEvents().collect { trackAnalyticsEvent(it) }
            }
        }

        observeLaunchType()

        binding?.backButton?.setOnClickListener { feedListener?.onCloseFeed() }
        binding?.discoverIcon?.setOnClickListener { activityListener?.onDiscoverClick() }
        binding?.profileImage?.setOnClickListener { activityListener?.onProfileClick() }
        binding?.customMenuText?.setOnClickListener { activityListener?.onCustomMenuClick() }
        binding?.forYouTab?.setOnClickListener {
            animateTabSwitch(true, binding?.forYouTab, binding?.followingTab)
        }
        binding?.followingTab?.setOnClickListener {
            animateTabSwitch(false, binding?.followingTab, binding?.forYouTab)
        }

        // Background network work is scheduled here, and onStop cancels it.
        context?.let { NetworkWorkScheduler.initialize(it) }
        NetworkWorkScheduler.scheduleWork(1L)

        // A scroll-to-top event jumps the pager to the first item with animation.
        FeedSession.scrollToTopEvent.observe(viewLifecycleOwner) {
            binding?.viewPager?.setCurrentItem(0, true)
        }
    }

    /**
     * Shows the coach-mark dialog for app launches that have coach marks enabled and notifications
     * not enabled in the session. It then dismisses the dialog after the delay and records the
     * coach mark as done.
     */
    private fun showCoachCreatorMark() {
        getUgcType(configStore.getConfig(), sdkConfig.value.appConfig, configState.value)
        // coachMarkDialog is created in showOnboarding, so this shows nothing if onboarding has
        // not built it.
        if (sdkConfig.value.appConfig.launchType == AppConfig.LaunchType.APP &&
            sdkConfig.value.appConfig.isEnableCoachMark && !sessionState.value.isNotificationsEnabled
        ) {
            activity?.supportFragmentManager?.let { fm ->
                coachMarkDialog?.show(fm, "TAG")
            }

            // The wait starts only once the fragment is resumed, and nothing happens if the
            // fragment is no longer added.
            lifecycleScope.launchWhenResumed {
                if (!isAdded) return@launchWhenResumed
                delay(coachMarkDelayMs)
                lifecycleScope.launch { feedViewModel.isDoneCreatorCoachMark(true) }
                coachMarkDialog?.dismiss()
            }
        }
    }

    /**
     * Called at the end of every onValidated call. The class is open, so a subclass can override
     * it.
     */
    open fun loadAds() {
        val gam = configStore?.getConfig()?.adsData?.gam
        if (gam == null || gam.nativeAds.adId.isEmpty()) {
            configStore?.getConfig()?.adsData?.admob?.nativeAds
        }
    }

    /**
     * When enabled and not on first launch, shows the onboarding dialog, which auto-dismisses
     * after coachMarkDelayMs. Finishing it cancels that timer and moves on to the coach mark.
     * Otherwise it goes straight to the coach mark.
     */
    private fun showOnboarding() {
        // stopShimmers calls this under the same condition, so every stopShimmers call can start
        // the onboarding flow again.
        if (coachMarkEnabled && !sessionState.value.isFirstLaunch) {
            coachMarkDialog = CoachMarkDialog {
                lifecycleScope.launchWhenResumed { coachMarkDialog?.dismiss() }
            }
            var onboardingJob: Job? = null
            // onboardingJob is read when the callback runs, not when the dialog is built, so it
            // sees the timer assigned below.
            val onboardingDialog = OnboardingDialog {
                lifecycleScope.launchWhenResumed {
                    onboardingJob?.cancel()
                    showCoachCreatorMark()
                }
            }

            // The dialog is shown only while the fragment is added and visible, but the dismiss
            // timer below starts either way.
            activity?.supportFragmentManager?.let { fragmentManager ->
                if (isAdded && isVisible) onboardingDialog.show(fragmentManager, "TAG")
            }

            // Dismisses the onboarding dialog after the delay unless its callback cancelled this
            // job first.
            onboardingJob = lifecycleScope.launchWhenResumed {
                delay(coachMarkDelayMs)
                onboardingDialog.dismiss()
            }
        } else {
            showCoachCreatorMark()
        }
    }

    /**
     * Shown from onViewCreated until the first list or error arrives. Its close button finishes
     * the activity.
     */
    private fun showLoadingShimmer() {
        binding?.loadingShimmer?.root?.visibility = View.VISIBLE
        binding?.loadingShimmer?.titleShimmer?.startShimmer()
        binding?.loadingShimmer?.subtitleShimmer?.startShimmer()
        binding?.loadingShimmer?.descriptionShimmer?.startShimmer()
        binding?.loadingShimmer?.profileShimmer?.startShimmer()
        binding?.loadingShimmer?.likeShimmer?.shimmer?.startShimmer()
        binding?.loadingShimmer?.commentShimmer?.shimmer?.startShimmer()
        binding?.loadingShimmer?.shareShimmer?.shimmer?.startShimmer()
        binding?.loadingShimmer?.menuShimmer?.shimmer?.startShimmer()
        binding?.loadingShimmer?.closeButton?.setOnClickListener { activity?.finish() }
        binding?.feedContainer?.visibility = View.GONE
        binding?.noInternetLayout?.visibility = View.GONE
        binding?.emptyMessage?.visibility = View.GONE
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Ends both shimmers, shows the feed container and refreshes the navigation bar. Page display,
     * empty messages and offline states all call it.
     */
    private fun stopShimmers() {
        binding?.loadingShimmer?.root?.visibility = View.GONE
        binding?.loadingShimmer?.titleShimmer?.stopShimmer()
        binding?.loadingShimmer?.subtitleShimmer?.stopShimmer()
        binding?.loadingShimmer?.descriptionShimmer?.stopShimmer()
        binding?.loadingShimmer?.profileShimmer?.stopShimmer()
        binding?.loadingShimmer?.likeShimmer?.shimmer?.stopShimmer()
        binding?.loadingShimmer?.commentShimmer?.shimmer?.stopShimmer()
        binding?.loadingShimmer?.shareShimmer?.shimmer?.stopShimmer()
        binding?.loadingShimmer?.menuShimmer?.shimmer?.stopShimmer()
        binding?.tabShimmer?.root?.visibility = View.GONE
        binding?.tabShimmer?.titleShimmer?.stopShimmer()
        binding?.tabShimmer?.subtitleShimmer?.stopShimmer()
        binding?.tabShimmer?.descriptionShimmer?.stopShimmer()
        binding?.tabShimmer?.profileShimmer?.stopShimmer()
        binding?.tabShimmer?.likeShimmer?.shimmer?.stopShimmer()
        binding?.tabShimmer?.commentShimmer?.shimmer?.stopShimmer()
        binding?.tabShimmer?.shareShimmer?.shimmer?.stopShimmer()
        binding?.tabShimmer?.menuShimmer?.shimmer?.stopShimmer()
        binding?.progressBar?.visibility = View.GONE
        binding?.feedContainer?.visibility = View.VISIBLE
        updateNavigationVisibility()
        // Running onboarding from here means it starts once content or an empty state first
        // replaces the shimmer.
        if (coachMarkEnabled && !sessionState.value.isFirstLaunch) {
            showOnboarding()
        }
    }

    /**
     * A pull gesture runs refreshFeed, which requests page 1.
     */
    private fun setupSwipeRefresh() {
        binding?.refreshLayout?.setOnRefreshListener { refreshFeed() }
    }

    /**
     * A pending action runs only on reconnect, and it is cleared after it runs.
     */
    override fun onNetworkChanged(isConnected: Boolean) {
        if (isConnected) {
            val action = pendingAction
            if (action != null) {
                action.invoke()
                pendingAction = null
            }
        }
    }

    /**
     * The previous player is paused, not released, before the new one is kept. Lifecycle and
     * tab-switch code release it later.
     */
    override fun bindPlayer(currentVideo: VideoInfo, player: ExoPlayer) {
        this.player?.pause()
        this.player = player
    }

    /**
     * Entry after SDK validation. With deep link data it opens the linked video; otherwise it
     * starts the feed. loadAds runs in every case.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onValidated(isValidated: Boolean) {
        val deeplinkData = sdkConfig.value.appConfig.deeplinkData
        if (deeplinkData.isNotEmpty()) {
            // The link's "content", "commentId" and "replyId" query parameters are read. Missing
            // comment and reply ids become empty strings.
            val contentId = Uri.parse(deeplinkData).getQueryParameter("content")
            val commentId = Uri.parse(deeplinkData).getQueryParameter("commentId") ?: ""
            val replyId = Uri.parse(deeplinkData).getQueryParameter("replyId") ?: ""
            // Without a content id, neither the detail request nor initFeed runs in this call.
            // Offline, only the shimmers stop.
            if (contentId != null) {
                val connectionUp = context?.isNetworkAvailable() ?: false
                if (connectionUp) {
                    lifecycleScope.launch {
                        videoDetailFlow(contentId).collect { handleVideoDetail(it, commentId, replyId) }
                    }
                } else {
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.noInternetLayout?.visibility =
                        if (feedAdapter?.isVideoListEmpty() == true) View.VISIBLE else View.GONE
                    stopShimmers()
                }
            }
            // Cleared whether or not the video could be requested, so the same link is not opened
            // twice.
            sdkConfig.value.appConfig.deeplinkData = ""
        } else {
            // The user-action row follows the tracking flag.
            binding?.userActionsLayout?.visibility =
                if (!sessionState.value.isTrackingEnabled) View.GONE else View.VISIBLE
            initFeed()
            activityListener?.setPages(configState.value)
            binding?.errorLayout?.root?.visibility = View.GONE
        }
        // Runs after both branches.
        loadAds()
    }

    /**
     * Shows the full-screen error. Its retry and close buttons both report a failed SDK init with
     * this error and finish the activity.
     */
    override fun showError(message: String, error: ApiException) {
        binding?.errorLayout?.root?.visibility = View.VISIBLE
        binding?.errorLayout?.retryButton?.setOnClickListener { onSdkRetryClick(error) }
        binding?.errorLayout?.closeButton?.setOnClickListener { onSdkCloseClick(error) }
    }

    /**
     * Outside SDK launches, the product link is opened with an ACTION_VIEW intent. An empty link,
     * or a failure to start the activity, shows a toast instead.
     */
    override fun onProductClick(product: Product, position: Int) {
        // SDK launches leave opening the product to the host; the click is only recorded.
        if (sdkConfig.value.appConfig.launchType == AppConfig.LaunchType.SDK) {
            lifecycleScope.launch(block = VerticalFeedProductClickEvent(this, product, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        } else if (product.shoppableLink.isNotEmpty()) {
            // The click job is launched before startActivity, so the click is recorded even when
            // no app can open the link.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(product.shoppableLink))
            try {
                lifecycleScope.launch(block = VerticalFeedProductClickEvent(this, product, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                startActivity(intent)
            } catch (error: Exception) {
                ToastHelper.showShortToast(activity, getString(R.string.product_link_unavailable))
            }
        } else {
            ToastHelper.showShortToast(activity, getString(R.string.product_link_unavailable))
        }
    }

    override fun onAccountDeactivated() {}

    /**
     * A null video is ignored. Otherwise a view is recorded.
     */
    override fun onVideoClick(currentVideo: VideoInfo?) {
        if (currentVideo != null) {
            lifecycleScope.launch { eventTracker.trackVideoView(currentVideo) }
        }
    }

    override fun onUserClick(userId: String) {}

    override fun onError(errorType: FeedErrorType, error: Throwable) {}

    /** Drops videos of blocked users and marks the liked ones. */
    private fun filterVideos(videos: MutableList<VideoInfo>, likedIds: List<String>): MutableList<VideoInfo> {
        // The blocked list is read once for the whole page. The list is changed in place and
        // returned.
        val blockedIds = blockedUserStore.blocked
        var index = 0
        // The index does not advance after a removal, so consecutive blocked authors are all
        // dropped. Example: [A blocked, B blocked, C] keeps index 0 twice and ends as [C].
        while (index < videos.size) {
            if (blockedIds.contains(videos[index].userId)) {
                videos.removeAt(index)
                continue
            }
            index++
        }
        // Liked videos are only ever set to true here, never back to false. toMutableList copies
        // the list but not the VideoInfo objects, so the flag lands on the shared items.
        for (position in 0 until videos.size) {
            if (likedIds.contains(videos[position].videoId)) {
                videos[position].isVideoLike = true
            }
        }
        return videos
    }

    override fun onVideoLike(currentVideo: VideoInfo) {}

    /**
     * The dialog belongs to the child fragment manager. Confirming it runs
     * onAccountStatusConfirmed with the code.
     */
    private fun showAccountStatusDialog(code: Int, message: String) {
        DeactivateDialog(message) { onAccountStatusConfirmed(code) }
            .show(childFragmentManager, "APIDeactivateDialog")
    }

    override fun onVideoUnlike(currentVideo: VideoInfo) {}

    override fun onVideoDetails(currentVideo: VideoInfo) {}

    override fun onTagClick(tag: String, currentVideo: VideoInfo) {}

    override fun onVideoRemove(currentVideo: VideoInfo) {}

    /**
     * Always notifies feedListener. The screen changes only when the adapter is empty: page 1 gets
     * the error layout with a NOT_FOUND code, and later pages just stop the shimmers.
     */
    private fun showApiError(error: Throwable, errorType: FeedErrorType, page: Int) {
        binding?.progressBar?.visibility = View.GONE
        feedListener?.onError(errorType, error)
        // With videos already on screen, the error leaves the list in place.
        if (feedAdapter?.isVideoListEmpty() == true) {
            if (page == 1) {
                showError(
                    resources.getString(R.string.something_went_wrong),
                    ApiException(ErrorCode.NOT_FOUND.code.toString(), error.message ?: "")
                )
            } else {
                stopShimmers()
            }
        }
    }

    /**
     * Attaches the image pipeline, the host listener and the back-press handling before any view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val currentActivity = activity
        // The image pipeline is set up only once per process, the first time a fragment attaches
        // before Fresco is initialized.
        if (currentActivity != null && currentActivity.application != null && !Fresco.hasBeenInitialized()) {
            ImagePipelineInitializer.initialize(WeakReference(requireContext()), false)
        }
        // Hosts that do not implement PagedView leave activityListener null, and every call on it
        // is skipped.
        if (context is Activity) {
            try {
                if (context is PagedView) {
                    activityListener = WeakReference(context).get() as PagedView?
                }
            } catch (error: ClassCastException) {
                throw ClassCastException("$context must implement onSomeEventListener")
            }
        }
        // The callback is bound to this fragment's lifecycle. Back presses close the feed through
        // feedListener, which is this after initFeed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                feedListener?.onCloseFeed()
            }
        })
    }

    /**
     * Only a permanent loss while the player is playing on API 26 and above asks for focus again,
     * with the same request. Transient losses are ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (player?.isPlaying == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let {
                    (context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(it)
                }
            }
        }
    }

    /**
     * The host's analytics callback is kept only when the SDK configuration provides one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val miriRiaAnalyticsCallback = sdkConfig.value.appConfig.miriRiaAnalyticsCallback
        if (miriRiaAnalyticsCallback != null) {
            analyticsCallback = WeakReference(miriRiaAnalyticsCallback).get()
        }
    }

    /**
     * Inflates without attaching; the fragment manager adds the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WeakReference(FragmentVerticalFeedBinding.inflate(inflater, container, false)).get()
        return binding?.root
    }

    /**
     * Releases the player and stops the pre-caching service, then clears the listener and adapter
     * references.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.pause()
        player?.stop()
        player?.release()

        context?.stopService(Intent(context, PreCachingManager::class.java))
        binding?.viewPager?.adapter = null
        audioFocusRequest = null
        feedAdapter = null
        feedListener = null
        activityListener = null
        analyticsCallback = null
        binding?.loadingShimmer?.bannerContainer?.removeAllViews()
        binding?.errorLayout?.errorContainer?.removeAllViews()
        binding?.feedContainer?.removeAllViews()
        binding?.adContainer?.removeAllViews()
        binding?.viewPager?.removeCallbacks {}
        binding?.viewPager?.removeAllViews()
        binding?.refreshLayout?.removeAllViews()
        binding?.unbind()
        binding = null
        player = null
    }

    /**
     * Stops the network monitoring started in onViewCreated and resets the tab to For You for the
     * next view. The window is then restored by clearing the no-limits flag and setting a white
     * status bar.
     */
    override fun onDestroyView() {
        NetworkMonitor.getInstance(requireContext().applicationContext).stopMonitoring()
        // The next view starts on For You, matching the initial value.
        isForYouTab = true
        player?.pause()
        player?.stop()
        player?.release()
        binding = null
        context?.stopService(Intent(context, PreCachingManager::class.java))
        super.onDestroyView()
        feedAdapter = null
        binding = null
        // Undoes the full-screen layout flag on the host window.
        requireActivity().window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        requireActivity().window.statusBarColor = Color.WHITE
    }

    /**
     * Playback stops without releasing the player, so it can resume on the same page.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * Sets up insets, audio focus, tracking and navigation each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        // The status bar spacer gets a top margin from the window insets.
        activity?.let { a -> binding?.root?.setOnApplyWindowInsetsListener { _, insets -> applyInsetsTopMargin(a, binding!!.statusBarView, insets) } }

        // Focus is requested with game usage and music content, and delayed gain is accepted.
        // Focus changes come back to onAudioFocusChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
            audioFocusRequest = request
            if (request != null) {
                (context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(request)
            }
        }

        // Each resume records a screen view and restarts the user-event collector.
        lifecycleScope.launch { eventTracker.trackScreenView("HomeFeed") }
        lifecycleScope.launch { observeUserEvents() }

        // The host pages and the navigation are refreshed in case the configuration changed while
        // the fragment was paused.
        activityListener?.setPages(configState.value)
        updateNavigationVisibility()
        binding?.userActionsLayout?.visibility =
            if (sessionState.value.isTrackingEnabled) View.VISIBLE else View.GONE
    }

    /**
     * The bundle is emptied after super has written to it, so a re-created fragment receives no
     * saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Stops playback and flushes pending events. It also cancels the background network work from
     * initFeed and gives up audio focus on API 26 and above.
     */
    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
        lifecycleScope.launch { eventTracker.flushEvents() }
        // Cancels the work scheduled in initFeed.
        NetworkWorkScheduler.cancelWork()

        // Gives up the focus requested in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                (context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocusRequest(it)
            }
        }
    }

    /**
     * Starts monitoring the network, shows the loading shimmer, then either validates the SDK or
     * continues straight to onValidated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opening the feed from a carousel with a selected rail item marks the creator coach mark
        // as done.
        if (sdkConfig.value.appConfig.carouselDetails != null) {
            val carouselDetails = sdkConfig.value.appConfig.carouselDetails
            val railContentId = carouselDetails?.selectedRailContentId
            if (!railContentId.isNullOrEmpty()) {
                lifecycleScope.launch { feedViewModel.isDoneCreatorCoachMark(true) }
            }
        }

        // This fragment is the listener, so reconnects can run pendingAction.
        NetworkMonitor.getInstance(requireContext().applicationContext).startMonitoring(this)
        showLoadingShimmer()

        // When the session already holds an initialized SDK, validation is skipped.
        if (!FeedSession.isSdkInitialized) {
            validateSdk(this)
        } else {
            onValidated(true)
        }
    }

    override fun onCloseFeed() {
        activity?.finish()
    }

    /**
     * Passes a page to the adapter and counts it. A pending currentVideo is moved to the front of
     * page 1.
     */
    private fun showVideos(videos: MutableList<VideoInfo>) {
        binding?.viewPager?.visibility = View.VISIBLE
        binding?.noInternetLayout?.visibility = View.GONE
        val currentVideo = sdkConfig.value.appConfig.currentVideo
        // With a pending currentVideo and a page other than 1, neither branch runs and only
        // fetchBlockedUsers is called.
        if (currentVideo == null) {
            stopShimmers()
            feedAdapter?.setVideos(videos, isForYouTab)
            loadedItemCount += videos.size
            canLoadMore = true
        } else if (currentPage == 1) {
            // The video opened from outside the feed is shown first.
            val video = currentVideo.copy()
            video.updatedTimestamp = System.currentTimeMillis()
            // Example: currentVideo v7 and page [v3, v7, v9] give [v7 copy, v3, v9]. currentVideo
            // is then cleared, so this happens once.
            videos.removeAll { isSameVideo(video, it) }
            videos.add(0, video)
            sdkConfig.value.appConfig.currentVideo = null
            stopShimmers()
            feedAdapter?.setVideos(videos, isForYouTab)
            loadedItemCount += videos.size
            canLoadMore = true
        }
        // Runs after every call, whichever branch was taken.
        fetchBlockedUsers()
    }

    override fun onVideoShare(currentVideo: VideoInfo) {
        lifecycleScope.launch { verticalFeedShareEventCoroutine(currentVideo) }
    }

    override fun onPositionSelected(position: Int) {}

    /**
     * Fills the top-bar items from the custom navigation map keys CUSTOMISED, DISCOVER and
     * PROFILE. Icons are tinted with the primary text colour, and visibility follows hasFullNav.
     */
    private fun updateMenuItems(hasFullNav: Boolean) {
        val menuMap = sdkConfig.value.appConfig.customNavigationMenu

        // Items missing from the map keep their current text, icon and visibility.
        if (menuMap.containsKey("CUSTOMISED")) {
            binding?.customMenuText?.text = menuMap["CUSTOMISED"]?.title
            binding?.customMenuText?.visibility = if (hasFullNav) View.VISIBLE else View.GONE
        }
        if (menuMap.containsKey("DISCOVER")) {
            val item = menuMap["DISCOVER"]
            if (item != null) {
                val icon = item.icon
                binding?.discoverIcon?.setImageResource(icon)
                binding?.discoverIcon?.drawable?.let {
                    DrawableCompat.setTint(it, Color.parseColor(requireContext().getTextPrimaryColor()))
                }
            }
            binding?.discoverIcon?.visibility = if (hasFullNav) View.VISIBLE else View.GONE
        }
        if (menuMap.containsKey("PROFILE")) {
            val item = menuMap["PROFILE"]
            if (item != null) {
                val icon = item.icon
                binding?.profileImage?.setImageResource(icon)
                binding?.profileImage?.drawable?.let {
                    DrawableCompat.setTint(it, Color.parseColor(requireContext().getTextPrimaryColor()))
                }
            }
            binding?.profileImage?.visibility = if (hasFullNav) View.VISIBLE else View.GONE
        }

        val currentUser = configState.value.getUser()
        // A logged-in user with a profile image URL gets that image in place of the icon.
        // Visibility is the same in both branches.
        if (currentUser?.profileImageUrl?.isEmpty() == true) {
            binding?.profileImage?.visibility = if (hasFullNav) View.VISIBLE else View.GONE
        } else {
            if (configState.value.getUser()?.isUserLoggedIn == true) {
                binding?.profileImage?.setImageURI(configState.value.getUser()?.profileImageUrl)
            }
            binding?.profileImage?.visibility = if (hasFullNav) View.VISIBLE else View.GONE
        }
    }

    /**
     * Switches tabs when an inactive tab is tapped: it marks the tabs, resets paging and reloads
     * page 1 for the new tab, with replayCache set.
     */
    private fun animateTabSwitch(
        isForYou: Boolean,
        selectedTab: ObvaToRegularTextView?,
        unselectedTab: ObvaToRegularTextView?
    ) {
        val tab: View? = if (isForYou) binding?.forYouTab else binding?.followingTab
        // Index 0 is For You and index 1 is Following.
        val tabIndex = if (!isForYou) 1 else 0
        // An inactive tab is drawn with half alpha.
        if (tab?.alpha == 0.5f) {
            // Trace: tapping Following sets flag 1 and clears flag 0. A second tap on Following
            // while it still looks inactive returns here, and the next For You tap clears flag 1
            // again.
            if (tabSwitchInProgress[tabIndex]) return
            tabSwitchInProgress[tabIndex] = true
            // Releases the other tab's guard.
            lifecycleScope.launch { tabSwitchInProgress[1 - tabIndex] = false }
            selectTab(selectedTab)
            unselectTab(unselectedTab)
            // Set before the reload, so handleVideoState drops responses that still arrive for the
            // old tab.
            isForYouTab = isForYou
            binding?.progressBar?.visibility = View.VISIBLE
            // The old request is cancelled and the player and adapter are released before the new
            // adapter is built. Counters go back to page 1, and replayCache makes the first
            // response rebuild the list.
            lifecycleScope.launch {
                feedJob?.cancel()
                releasePlayer()
                showTabShimmer()
                currentPage = firstPage
                loadedItemCount = 0
                adCounter = 0
                replayCache = true
                setupAdapter()
                loadFeedPage()
            }
        }
    }

    /**
     * A mute reports trackVideoResume and an unmute reports trackVideoPause.
     */
    override fun onVideoMuteChanged(isMuted: Boolean, currentVideo: VideoInfo) {
        if (isMuted) {
            lifecycleScope.launch { eventTracker.trackVideoResume(currentVideo) }
        } else {
            lifecycleScope.launch { eventTracker.trackVideoPause(currentVideo) }
        }
    }

    override fun onVideoReport(currentVideo: VideoInfo) {}

    override fun onBusinessNotFound() {}

    override fun onMessage(message: String) {}

    override fun onVideoFollowChanged(currentVideo: VideoInfo, isFollowing: Boolean) {}

    /**
     * The message appears only over an empty list. Otherwise only the pager and offline visibility
     * change.
     */
    private fun showMessage(message: String) {
        binding?.viewPager?.visibility = View.VISIBLE
        binding?.noInternetLayout?.visibility = View.GONE

        // With no adapter, the comparison with true fails, so the message is shown.
        if (feedAdapter?.isVideoListEmpty() != true) return
        binding?.emptyMessage?.visibility = View.VISIBLE
        binding?.emptyMessage?.text = message
        binding?.noInternetLayout?.visibility = View.GONE
        stopShimmers()
    }

    /** Stores the page locally and starts pre-caching its videos. */
    private fun saveLocalFeed(videos: List<VideoInfo>) {
        // The page is serialized as JSON and stored for the current tab on the lifecycle scope.
        lifecycleScope.launch {
            val json = gson.toJson(videos)
            feedViewModel.insertFeed(isForYouTab, json)
        }
        // Each video's chosen URL is cut just after ".MP4", compared without case, before being
        // sent. Example: "a/b.mp4?x=1" becomes "a/b.mp4".
        val videoUrls = ArrayList<String>()
        val iterator = videos.iterator()
        while (iterator.hasNext()) {
            val url = VideoUrlResolver.pickUrl(iterator.next().contentUrl, FeedSession.activeHandler, 0)
            if (url.isNotEmpty()) {
                videoUrls.add(url.subSequence(0, url.indexOf(".MP4", 0, true) + 4).toString())
            }
        }
        // The URLs go to the pre-caching service under the "VIDEO_LIST" extra. onDestroyView and
        // onDestroy stop that service.
        val intent = Intent(context, PreCachingManager::class.java)
        intent.putStringArrayListExtra("VIDEO_LIST", WeakReference(videoUrls).get())
        context?.startService(intent)
    }

    /**
     * Turns existing items into native ad slots in place; no new items are added, so the list
     * length stays the same. The spacing comes from GAM's frequency, or else from AdMob's
     * afterItem, and adCounter carries it across pages.
     */
    private fun insertNativeAds(videos: MutableList<VideoInfo>): MutableList<VideoInfo> {
        // GAM is chosen when its ad id is set. Otherwise AdMob is used only with a non-blank ad
        // id. With neither, ads are off and the loop changes nothing.
        val (hasGoogleAds, adInterval) = if (hasNativeAds()) {
            true to configStore.getConfig().adsData.gam.nativeAds.frequency
        } else {
            val enabled = !configStore.getConfig().adsData.admob.nativeAds.adId.isBlank()
            enabled to (if (enabled) configStore.getConfig().adsData.admob.nativeAds.afterItem else 0)
        }

        // Trace with interval 3 and adCounter 0: indices 0 to 2 raise the counter to 3, and index
        // 3 becomes an ad and resets it. With 6 items, indices 4 and 5 leave it at 2, so the next
        // page's index 1 becomes the next ad.
        for (index in 0 until videos.size) {
            if (!hasGoogleAds) continue
            // An interval of 0 or less never matches, so the counter just keeps rising.
            if (adInterval <= 0 || adInterval != adCounter) {
                adCounter++
                continue
            }

            // The matched item keeps its position but is marked as an ad slot.
            adCounter = 0
            videos[index].viewType = AdType.NativeAddType.value
            // A random offset on the current time keeps ad timestamps apart from one another.
            videos[index].updatedTimestamp = random.nextLong() + System.currentTimeMillis()

            val params = HashMap<String, String>()
            // Targeting values come from the item just before the ad. An ad at index 0 has no such
            // item and gets an empty map.
            val sourceIndex = index - 1
            Logger2.log("Video Size is " + videos.size + " , position is " + sourceIndex)

            // Only GAM ads get custom parameters; AdMob slots keep the empty map.
            if (sourceIndex >= 0 && videos.size > sourceIndex) {
                val sourceVideo = videos[sourceIndex]
                if (hasNativeAds()) {
                    val customParams = configStore.getConfig().adsData.gam.nativeAds.gamCustomParams
                    if (customParams.isNotEmpty()) {
                        for (param in customParams) {
                            // Type 1 takes the labels and type 2 the author's full name. Type 3
                            // takes the hashtags and type 4 the parameter's own fixed value. Other
                            // types are skipped.
                            when (param.type) {
                                1 -> params[param.key] = sourceVideo.labels.toCommaSeparated()
                                2 -> params[param.key] = sourceVideo.user.fullName
                                3 -> params[param.key] = sourceVideo.hashtags.toCommaList()
                                4 -> params[param.key] = param.value
                            }
                        }
                    }
                }
            }

            // Every ad slot gets a parameter map, even an empty one.
            videos[index].gamCustomParams = params
        }

        return videos
    }

    companion object {
        // The compiled product-click job sends its request through this (the synthetic accessor form).
        @JvmStatic
        fun sendProductEvent(fragment: VerticalFeedFragment, request: ProductEventRequest) = fragment.sendProductEvent(request)
    }
}
