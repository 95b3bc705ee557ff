/*
 * Opens a full-screen video player whose content depends on the launching intent's extras.
 * Construction registers the Koin modules; onCreate then resolves the use cases into a
 * TimelineViewModel, inflates the layout and sets up Fresco if needed. The extras choose how
 * VideoPlayerFragment is added to the fragment container: by id and source label, with the list
 * cached in FeedState, or with a list fetched through the view model and delivered to
 * onFeedStateChanged. The binding, videoPosition and the view model are shared by these paths, and
 * onDestroy clears them.
 */
package com.miriria.feed

import app.bindingadapters.ActivityStack
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import config.AppConfig
import app.databinding5.MainActivityBinding
import app.usecase.discover.AllVideosUseCase
import app.usecase.discover.CategoryWiseVideoUseCase
import app.usecase.discover.FreshArrivalUseCase
import app.usecase.DownloadServiceUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.ProductEventUseCase
import app.usecase.FeedUseCase
import feedstate.FeedState
import image.pipeline.ImagePipelineInitializer
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.usecase.VideoLikeListUseCase
import app.usecase.ProductVideoByIdUseCase
import app.feed2.feedModule
import app.widget.di.widgetModule
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import player.VideoPlayerFragment
import app.usecase.ProductVideoUseCase
import app.usecase.profile.TimelineVideoListUseCase
import app.usecase.profile.UserFollowUseCase
import com.facebook.drawee.backends.pipeline.Fresco
import state.HomeFeedState
import app.usecase.FeedVideoUseCase
import app.usecase.HashtagFeedUseCase
import app.usecase.TimelineVideoUseCase
import app.usecase.VideoDetailUseCase
import app.feed5.TimelineViewModel

class TimelineActivity : BaseActivity() {
    private var binding: MainActivityBinding?=null

    /**
     * Stays -1 when the intent has no VIDEO_POSITION extra; every player fragment created here
     * receives this value.
     */
    private var videoPosition: Int = -1
    private var feedViewModel: TimelineViewModel?=null
    init {
        // Registers the feed's Koin modules before any dependency is resolved
        loadKoinModules(feedModule + widgetModule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each use case is looked up in the global Koin context by class, so all of them must be
        // bound by the modules loaded in init. The arguments must follow the order of
        // TimelineViewModel's constructor parameters. The SuspendUseCase call takes its type from
        // that parameter.
        feedViewModel = TimelineViewModel(
            get<TimelineVideoUseCase>(TimelineVideoUseCase::class.java),
            get(SuspendUseCase::class.java),
            get<HashtagFeedUseCase>(HashtagFeedUseCase::class.java),
            get<FreshArrivalUseCase>(FreshArrivalUseCase::class.java),
            get<AllVideosUseCase>(AllVideosUseCase::class.java),
            get<CategoryWiseVideoUseCase>(CategoryWiseVideoUseCase::class.java),
            get<VideoDetailUseCase>(VideoDetailUseCase::class.java),
            get<VideoLikeListUseCase>(VideoLikeListUseCase::class.java),
            get<DownloadServiceUseCase>(DownloadServiceUseCase::class.java),
            get<EventActionUseCase>(EventActionUseCase::class.java),
            get<FeedUseCase>(FeedUseCase::class.java),
            get<UserFollowUseCase>(UserFollowUseCase::class.java),
            get<TimelineVideoListUseCase>(TimelineVideoListUseCase::class.java),
            get<ProductVideoUseCase>(ProductVideoUseCase::class.java),
            get<ProductEventUseCase>(ProductEventUseCase::class.java),
            get<ProductVideoByIdUseCase>(ProductVideoByIdUseCase::class.java),
            get<FeedVideoUseCase>(FeedVideoUseCase::class.java)
        )
binding=MainActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ActivityStack.pushActivity(this)
        // Initializes Fresco only when no earlier screen has done so; the application is passed as
        // a weak reference.
        if (!Fresco.hasBeenInitialized()) {
            ImagePipelineInitializer.initialize(
                WeakReference(application),
                false
            )
        }
// A missing extra becomes the text "null", which matches neither source compared below.
val source=intent.getStringExtra("from").toString()
        videoPosition=intent.getIntExtra("VIDEO_POSITION",-1)
        val videoSource=intent.getParcelableArrayListExtra<VideoInfo>("video_item")

        if ("product_by_id" == source){
            binding?.navIcon?.visibility= View.VISIBLE
            binding?.toolbarTitle?.visibility= View.GONE
            // INVISIBLE hides the app bar but keeps its space in the layout, unlike GONE used for
            // the title.
            binding?.appBarLayout?.visibility= View.INVISIBLE
            val productId = intent.getStringExtra("product_id").toString()
            openPlayerById(intent.getStringExtra("VIDEO_ID").toString(), "MicroCommunity", productId)
        }else {
            // The order of the branches sets priority. For example, an intent carrying both
            // eventType and hashtag_id opens the FeedState list and ignores the hashtag.
            val eventType = intent?.getStringExtra("eventType")
            if (!eventType.isNullOrEmpty()) {
               // Reuses the video list held in FeedState; videoPosition selects the first item to
               // play.
               val videoItemList=FeedState.videos as ArrayList<VideoInfo>
                val fragment = VideoPlayerFragment.newInstance(videoItemList,videoPosition,false)
                supportFragmentManager.beginTransaction().apply {
                    // With no binding, nothing is added, but the empty transaction is still
                    // committed.
                    binding?.fragmentContainer?.let { add(it.id, fragment) }
                    commit()
                }
            }else if ("all video" == source) {
                val searchValue = intent.getStringExtra("search_param") ?: ""
                // An empty or missing search param opens no player.
                if (searchValue.isNotEmpty()) {
                    openPlayerById(searchValue, "searchPost", null)
                }
            }else if (!intent?.getStringExtra("hashtag_id").isNullOrEmpty()) {
                openPlayerById(intent.getStringExtra("hashtag_id") ?: "", "ChallengeDetail", null)
            } else if (!intent?.getStringExtra("hashtag_title").isNullOrEmpty()) {
                openPlayerById(intent.getStringExtra("hashtag_title") ?: "", "HashtagDetail", null)
            } else if (AppConfig.Source.PROFILE_VIDEO.toString() == intent.getStringExtra("from")) {
                val videoItemList=FeedState.videos as ArrayList<VideoInfo>
                val fragment = VideoPlayerFragment.newInstance(videoItemList,videoPosition,false)
                supportFragmentManager.beginTransaction().apply {
                    binding?.fragmentContainer?.let { add(it.id, fragment) }
                    commit()
                }
            } else {
                // Fallback path: the VIDEO_ID extra is read as a list of ids and requested as
                // metadata of type "video".
                val videoIds = intent.extras!!.getStringArrayList("VIDEO_ID")

                val requestBody = MetaInfoRequest("video",videoIds)
                // Collection runs on lifecycleScope and stops when the activity is destroyed. If
                // the view model is already null, requestVideoMeta returns null and nothing is
                // collected.
                lifecycleScope.launch {
                    requestVideoMeta(requestBody)?.collect { onFeedStateChanged(it) }
                }
            }
        }
        bindClickListeners()
    }
    private fun bindClickListeners(){
        binding?.leftIcon?.setOnClickListener(::onBackClick)
        binding?.navIcon?.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View){
        finish()
    }
    fun onBackClick(view: View){
        finish()
    }

    /**
     * Each call adds another player fragment to the container; earlier ones are not replaced.
     */
    fun openPlayerById(id: String, source: String, productId: String?) {
        val fragment = VideoPlayerFragment.newInstanceById(source, id, videoPosition, productId)
        supportFragmentManager.beginTransaction().apply {
            binding?.fragmentContainer?.let { add(it.id, fragment) }
            commit()
        }
    }

    /**
     * Returns null once onDestroy has cleared the view model.
     */
    fun requestVideoMeta(metaInfoRequest:MetaInfoRequest) = feedViewModel?.getMetaInfo(metaInfoRequest)
    /**
     * Only a Success state with a non-null video list adds a player, so every such emission adds
     * one more fragment. All other states are ignored.
     */
    fun onFeedStateChanged(state: HomeFeedState) {
        when(state){
            is HomeFeedState.Success->{
                state.homeFeed.listVideo?.let {
                    val  videoItemList=it as ArrayList<VideoInfo>
                    val fragment = VideoPlayerFragment.newInstance(videoItemList,videoPosition,false)
                    supportFragmentManager.beginTransaction().apply {
                        binding?.fragmentContainer?.let { container -> add(container.id, fragment) }
                        commit()
                    }
                }
            }
            else -> {}
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding=null
        feedViewModel=null
        // Balances the push in onCreate.
        ActivityStack.removeActivity(this)

    }
}
