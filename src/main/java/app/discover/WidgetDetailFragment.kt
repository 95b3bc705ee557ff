/*
 * Shows a paged list of curated items for one hashtag id and routes the list's callbacks to other
 * in-app screens. Each call to launchLoad collects the view model's flow for the current page and
 * hands every result to renderState, which toggles the shimmer, appends items and recomputes
 * maxPages. WidgetDetailScrollListener reads loading, currentPage and maxPages, and when it loads
 * more it bumps currentPage before calling launchLoad, so these fields are state shared by the two
 * classes. Video, tag and comment callbacks build VIEW intents limited to the app's package, with
 * URIs taken from string resources.
 */
package app.discover

import app.discover.adapters.PagedRailAdapter
import analytics.AnalyticsListener
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.toolbar.ToolbarFragment
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import config.ActivityState
import app.databinding3.ShimmerListBinding2 as ShimmerListBinding
import feedstate.FeedState
import analytics2.DiscoverAnalyticsInteractor
import app.discover.analytics.ChallengesSeeScreenViewCoroutine
import kotlinx.coroutines.launch
import app.feed.util.prefixWithPackage
import app.feed.listener.VideoActionListener
import navigation.getLocalizedString
import app.feed.util.showLoginPopup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.R
import app.config.ConfigStore
import app.config.UserSettings
import app.discover.state.WidgetDetailResult
import app.discover.state.WidgetDetailResult.Empty as WidgetDetailEmpty
import app.discover.state.WidgetDetailResult.Failure as WidgetDetailFailure
import app.discover.state.WidgetDetailResult.Success as WidgetDetailSuccess
import status.ResponseStatus
import app.ui.ToastHelper
import utils.getThemeColor
import discover.DiscoverViewModel

/**
 * Fragment for displaying widget detail with paginated content
 */
class WidgetDetailFragment : ToolbarFragment(), VideoActionListener {
    
    private val viewModel: DiscoverViewModel by viewModel()
    private val repository: UserSettings by inject()
    val configModule: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    private val settingsRepository: ConfigStore by inject()
    private val widgetRepository: DiscoverAnalyticsInteractor by inject()
    
    /**
     * Internal so the scroll listener can show containerLayout while a further page loads; null
     * before onCreateView and after onDestroy.
     */
    internal var binding: ShimmerListBinding? = null
    private var hashtagId: String? = null
    private var adapter: PagedRailAdapter? = null
    /**
     * The scroll listener sets this to true before a load, and it goes back to false only when a
     * success result arrives.
     */
    internal var loading: Boolean = false
    /**
     * A 1-based page number sent with each request; the scroll listener increments it before each
     * further load.
     */
    internal var currentPage: Int = 1
    private val pageSize: Int = 50
    /**
     * The page count reported by the last successful response. It stays 0 until then, which keeps
     * loadMore from firing.
     */
    internal var maxPages: Int = 0
    private var analyticsCallback: AnalyticsListener? = null

    /** What the screen-view coroutine (ChallengesSeeScreenViewCoroutine) reads. */
    internal fun getWidgetRepository() = widgetRepository
    internal fun getRepository() = repository
    internal fun getAnalyticsCallback() = analyticsCallback
    
    override fun onCreate(context: Bundle?) {
        super.onCreate(context)

        // The callback is copied only when the config model provides one; otherwise the field
        // stays null.
        configModule.value.getConfigModel().miriRiaAnalyticsCallback?.let {
            analyticsCallback = it
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        setupToolbar(binding!!.footerLayout)
        return binding!!.root
    }
    
    override fun onDestroy() {
        super.onDestroy()
        this.binding?.unbind()
        this.binding = null
        this.adapter = null
        this.hashtagId = null
        this.analyticsCallback = null
    }

    companion object{
        /**
         * hashtagId must be set before the view is created, since the first load reads it; a null
         * id is sent as an empty string.
         */
        fun newInstance(hashtagId: String): WidgetDetailFragment {
            val fragment = WidgetDetailFragment()
            fragment.hashtagId = hashtagId
            return fragment
        }
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        
        titleText?.text = getString(R.string.widget_detail_title)
        titleText?.setTextColor(Color.parseColor(activity?.let { getThemeColor(it) }))
        
        // Initialize adapter
        adapter = PagedRailAdapter(requireActivity(), repository, settingsRepository.getConfig(), configModule.value.getConfigModel())
        adapter?.listener = this
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.setLayoutManager(layoutManager)
        binding?.recyclerView?.setAdapter(adapter)
        binding?.recyclerView?.addOnScrollListener(WidgetDetailScrollListener(layoutManager, this))
        
        launchLoad()

        bindClickListeners()
        // The screen-view coroutine runs in lifecycleScope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            ChallengesSeeScreenViewCoroutine(this@WidgetDetailFragment)()

        }
    }

    fun bindClickListeners() {
        backButton?.setOnClickListener { view -> navigateBack(view) }
        closeButton?.setOnClickListener { view -> onBackButtonClick(view) }
    }

    private fun navigateBack(view: android.view.View){
        activity?.onBackPressed()
    }

    /**
     * currentPage is read when the request is built, so callers must update it before calling
     * launchLoad.
     */
    private fun fetchWidgetDetail() =
        viewModel.fetchCurationById(
            WidgetParams(
                hashtagId ?: "",
                pageSize,
                currentPage
            )
        )
    
    private fun renderState(result: WidgetDetailResult?) {
        when (result) {
            is WidgetDetailEmpty -> {
                // An empty result shows the shimmer placeholder and hides the list.
                binding?.shimmerLayout?.setVisibility(View.VISIBLE)
                binding?.recyclerView?.setVisibility(View.INVISIBLE)
                binding?.shimmerLayout?.startShimmer()
            }

            is WidgetDetailSuccess -> {
                hideShimmer()
                val data = result.widgetData
                // Items are appended only when the status is DATA_FOUND and the list is non-empty,
                // but maxPages and loading are updated either way.
                if (data.statusCode == ResponseStatus.DATA_FOUND.code && !data.data.data.isNullOrEmpty()) {
                    adapter?.appendItems(data.data.data)
                }
                // Ceiling division: a total of 120 with perPage 50 gives (120 + 49) / 50 = 3
                // pages. A perPage of 0 gives 0, which avoids dividing by zero.
                maxPages = if (data.perPage > 0) (data.total + data.perPage - 1) / data.perPage else 0
                loading = false
                // Hides the footer that the scroll listener shows while a further page loads.
                binding?.containerLayout?.setVisibility(View.GONE)
            }

            is WidgetDetailFailure -> {
                // A failure only swaps the shimmer for the list.
                hideShimmer()
            }

            else -> return
        }
    }
    
    internal fun launchLoad() {
        // Each call starts a new collection in lifecycleScope, which stops when the fragment's
        // lifecycle is destroyed; overlapping calls collect independently.
        lifecycleScope.launch {
            fetchWidgetDetail().collect { renderState(it) }
        }
    }

    internal fun hasMorePages(): Boolean {
        return false
    }

    fun hideShimmer(){
        binding?.shimmerLayout?.setVisibility(View.INVISIBLE)
        binding?.recyclerView?.setVisibility(View.VISIBLE)
        if (binding?.shimmerLayout?.isShimmerStarted() == true) {
            binding?.shimmerLayout?.stopShimmer()
        }
    }
    
    
    private fun onBackButtonClick(view: View) {
        activity?.onBackPressed()
    }
    
    override fun onRailOpened(position: Int, id: String) {
    }

    override fun onRailItemSelected(
        position: Int,
        item: RailItem,
        railTitle: String,
        items: List<RailItem>
    ) {
    }

    override fun onTagSelected(position: Int, hashTag: String) {
        super.onTagSelected(position, hashTag)
    }

    override fun onVideoOpened(position: Int, videoId: String) {
        // There are three outcomes. A verified user with notifications enabled opens the hashtag
        // screen, a verified user without them gets a toast, and an unverified or missing user
        // gets the login popup.
        when (repository.getUser()?.verified) {
            true -> if (repository.isNotificationEnabled) {
                val action = Intent(Intent.ACTION_VIEW)
                    .setPackage(context?.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val shareVideoDefault = context?.getString(R.string.share_hashtag_prefix)?.let { prefix ->
                    prefix.prefixWithPackage(configModule.value.getConfigModel()?.appContext)
                }
                action.data = Uri.parse(shareVideoDefault)
                // The video id is sent as a hashtag title with a leading #, so abc becomes #abc.
                action.putExtra("hashtag_title", "#" + videoId)
                context?.startActivity(action)
            } else {
                ToastHelper.showLongToast(getContext(), getResources().getString(R.string.login_required)  )
            }

            else -> {
                activity?.let {
                    it.showLoginPopup(configModule, "Discover")
                }
            }
        }
    }

    override fun onVideosLoaded(
        position: Int,
        videos: List<VideoInfo>,
        hashtagId: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setPackage(context?.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Chooses the URI resource by FeedState.isPaused and prefixes it using the config model's
        // appContext.
        val shareVideoPrefix = if (FeedState.isPaused) {
            context?.getString(R.string.share_video_prefix)?.let { prefix ->
                prefix.prefixWithPackage(configModule.value.getConfigModel()?.appContext)
            }
        } else {
            context?.getString(R.string.share_video_default)?.let { prefix ->
                prefix.prefixWithPackage(configModule.value.getConfigModel()?.appContext)
            }
        }

        intent.data = Uri.parse(shareVideoPrefix)
        // The video list is handed over through the shared FeedState.videos as a fresh ArrayList,
        // not as an extra; only the hashtag id and the position travel in the intent.
        FeedState.videos = ArrayList(videos as MutableList<VideoInfo>)
        intent.putExtra("hashtag_id", hashtagId)
        intent.putExtra("VIDEO_POSITION", position)

        context?.startActivity(intent)

    }

    override fun onVideoLikeChanged(position: Int, videoId: VideoInfo, isLiked: Int) {
    }

    override fun onCommentsOpened(position: Int, videoId: String) {
        // Opens the challenge screen, passing the given video id as hashtag_id.
        Intent(Intent.ACTION_VIEW)
            .setPackage(context?.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                data = Uri.parse(context?.getString(R.string.share_challenge)?.let {
                    getLocalizedString(configModule.value, it)
                })
                putExtra("hashtag_id", videoId)
                context?.startActivity(this)
            }
    }

    override fun onShareClicked(position: Int, videoId: String) {
    }

}
