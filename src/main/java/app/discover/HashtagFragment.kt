package app.discover

import app.discover.adapters.DiscoverHashtagAdapter
import analytics.AnalyticsListener
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.prefixWithPackage
import app.bindingadapters.setTransparentStatusBar
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagItemInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import config.ConfigProvider
import app.databinding3.ShimmerRecyclerBinding
import app.widget.di.widgetModule
import utils.getThemeColor
import kotlinx.coroutines.launch
import app.feed.listener.VideoActionListener
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import app.R
import app.discover.state.WidgetDetailResult
import app.discover.analytics.HashtagSeeScreenViewCoroutine
import app.ui.toolbar.ToolbarFragment

/**
 * Fragment to show list of hashtags from api
 */

class HashtagFragment : ToolbarFragment(), VideoActionListener {

    /**
     * Assigned in onCreateView and cleared in onDestroy. Every later use goes through ?. so calls
     * made after teardown do nothing.
     */
    private var _binding: ShimmerRecyclerBinding? = null

    private var adapter: DiscoverHashtagAdapter? = null

    private var analyticsCallback: AnalyticsListener? = null

    /**
     * Read in onCreate from the arguments newInstance sets. A null title is sent to the request as
     * an empty string.
     */
    private var hashtagTitle: String? = null

    private var subtitle: String? = null

    /**
     * This lazy is unsynchronized. It is read only from code started in onViewCreated on the main
     * thread.
     */
    private val hashtagViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy2(this, null, null, FragmentOwnerLazy2(this), null)
    )

    private val items = ArrayList<DiscoverHashtagItemInfo>()

    private val analyticsInteractor by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AnalyticsInteractorLazy(this, null, null)
    )

    /**
     * This lookup is qualified by name, so it needs a matching named definition. It is first read
     * in onCreate.
     */
    private val configLazy: Lazy<ConfigProvider> =
        org.koin.java.KoinJavaComponent.inject(ConfigProvider::class.java, named("config_module"))

    private val userSettings by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        UserSettingsLazy(this, null, null)
    )

    /**
     * The request always asks for page 1 with 50 entries, so at most one page of hashtags is
     * shown.
     */
    private val pageSize = 50

    /**
     * This runs on every construction, before any of the lazies above can be read and resolved.
     */
    init {
        // registers the Koin definitions this screen depends on
        loadKoinModules(widgetModule)
    }

    /** What the screen-view piece (HashtagSeeScreenViewCoroutine) reads. */
    fun getDiscoverRepository() = analyticsInteractor

    fun getConfigRepository() = userSettings

    fun getAnalyticsCallback() = analyticsCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hashtagTitle = arguments?.getString("hashtagTitle")
        subtitle = arguments?.getString("subtitle")
        // If the config has no callback, analyticsCallback stays null and the screen-view event
        // receives null.
        configLazy.value.getConfig().miriRiaAnalyticsCallback?.let {
            analyticsCallback = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view itself.
        _binding = ShimmerRecyclerBinding.inflate(inflater, container, false)
        _binding?.rootLayout?.let { setupToolbar(it) }
        // The binding was assigned just above, so the non-null assertion holds.
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.unbind()
        _binding = null
        adapter = null
        analyticsCallback = null
        hashtagTitle = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            it.setTransparentStatusBar(view, _binding?.rootLayout)
        }
        // A null subtitle falls back to the generic hashtags string.
        titleText?.text = subtitle ?: getString(R.string.hashtags)
        // Color.parseColor expects a "#RRGGBB" or "#AARRGGBB" string.
        titleText?.setTextColor(Color.parseColor(activity?.let { getThemeColor(it) }))
        adapter = DiscoverHashtagAdapter(requireActivity()).apply {
            listener = this@HashtagFragment
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        _binding?.recyclerView?.layoutManager = layoutManager
        _binding?.recyclerView?.adapter = adapter
        // The adapter starts with the field list. Hashtags appear only after a Success state
        // arrives.
        adapter?.setHashtags(items)
        // This is collected in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed. Each emitted state updates the screen.
        lifecycleScope.launch {
            fetchHashtagRail().collect { handleWidgetState(it) }
        }
        bindClickListeners()

        // This runs as a separate coroutine because collect above suspends while the flow is
        // active. Otherwise tracking would wait on it.
        lifecycleScope.launch {
            // sends the screen view analytics event
            HashtagSeeScreenViewCoroutine(this@HashtagFragment)()
        }

    }

    /**
     * Requests the hashtag rail from the view model
     */
    private fun fetchHashtagRail() =
        hashtagViewModel.fetchCurationById(WidgetParams(hashtagTitle ?: "", pageSize, 1))

    /**
     * Updates the screen for the given loading state of the hashtag rail
     */
    private fun handleWidgetState(state: WidgetDetailResult) {
        when (state) {
            is WidgetDetailResult.Loading -> {
                showShimmerLoader()
            }
            is WidgetDetailResult.Success -> {
                showContent()
                // A fresh list is built on each Success, so the items field is never changed here.
                val hashtags = ArrayList<DiscoverHashtagItemInfo>()
                for (item in state.widgetData.data.data) {
                    // The thumbnail fills all three image slots and the display name fills three
                    // text slots. The remaining fields are empty.
                    hashtags.add(
                        DiscoverHashtagItemInfo(
                            "true",
                            item.videoCount,
                            emptyList(),
                            "",
                            item.thumbnail,
                            item.thumbnail,
                            item.thumbnail,
                            item.displayName,
                            item.displayName,
                            item.assetId,
                            item.displayName,
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                }
                // An empty data list results in an empty adapter.
                adapter?.setHashtags(hashtags)
            }
            is WidgetDetailResult.Failure, WidgetDetailResult.Empty -> {
                // Only the loader is hidden, so the adapter keeps whatever it showed before the
                // error.
                showContent()
            }
        }
    }

    /**
     * This will show the shimmer loader when the Hashtag is loading from backend
     */
    private fun showShimmerLoader() {
        _binding?.shimmerLayout?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the list's layout space, so nothing shifts when content
        // appears.
        _binding?.recyclerView?.visibility = View.INVISIBLE
        _binding?.shimmerLayout?.startShimmer()
    }

    /**
     * this will show the content when hashtag loaded completely from backend
     */
    private fun showContent() {
        _binding?.shimmerLayout?.visibility = View.INVISIBLE
        _binding?.recyclerView?.visibility = View.VISIBLE
        // The shimmer is stopped only if it was started, because Error can arrive without a prior
        // Loading.
        if (_binding?.shimmerLayout?.isShimmerStarted == true) {
            _binding?.shimmerLayout?.stopShimmer()
        }
    }

    /**
     * Bind click listeners
     *
     *  this will bind on click listener for back button and back text in toolbar
     */
    private fun bindClickListeners() {
        // Both the back icon and the whole toolbar area lead to the activity's back press.
        backButton?.setOnClickListener(this::onBackPressedListener)
        toolbarLayout?.setOnClickListener(this::onBackButtonListener)
    }

    /**
     * on rail item selected
     *
     * @param railIndex
     * @param item
     * @param railTitle
     * @param list
     */
    override fun onRailItemSelected(
        railIndex: Int,
        item: RailItem,
        railTitle: String,
        list: List<RailItem>
    ) {
        // no-op for discover screen
    }

    /**
     * on rail opened
     *
     * @param railIndex
     * @param railTitle
     */
    override fun onRailOpened(railIndex: Int, railTitle: String) {
        // This implicit VIEW intent is limited to this app's package. The NEW_TASK flag allows
        // starting from a non-activity context.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(context?.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val deepLink = context?.getString(R.string.hashtag_deeplink)
            ?.let {
                // The deeplink resource is prefixed with the package taken from the config's
                // appContext.
                it.prefixWithPackage(configLazy?.value?.getConfig()?.appContext)
            }
        intent.data = Uri.parse(deepLink)
        // The receiving screen must read this exact "hashtag_title" key.
        intent.putExtra("hashtag_title", railTitle)
        context?.startActivity(intent)
    }

    /**
     * on tag selected
     *
     * @param itemIndex
     * @param tagTitle
     */
    override fun onTagSelected(itemIndex: Int, tagTitle: String) {
        // This adds nothing beyond the listener's default handling.
        super.onTagSelected(itemIndex, tagTitle)
    }

    /**
     * on video opened
     *
     * @param itemIndex
     * @param videoId
     * @see VideoActionListener.onVideoOpened
     */
    override fun onVideoOpened(itemIndex: Int, videoId: String) {

    }

    /**
     * on video like changed
     *
     * @see VideoActionListener.onVideoLikeChanged
     * @param videoIndex
     * @param item
     * @param position
     */
    override fun onVideoLikeChanged(videoIndex: Int, item: VideoInfo, position: Int) {
    }

    /**
     * on videos loaded
     *
     * @see VideoActionListener.onVideosLoaded
     * @param railIndex
     * @param videos
     */
    override fun onVideosLoaded(railIndex: Int, videos: List<VideoInfo>, railTitle: String) {
    }

    /**
     * on comments opened
     *
     * @see VideoActionListener.onCommentsOpened
     * @param videoIndex
     * @param videoId
     */
    override fun onCommentsOpened(videoIndex: Int, videoId: String) {
    }

    /**
     * on share clicked
     *
     * @see VideoActionListener.onShareClicked
     * @param videoIndex
     * @param videoId
     */
    override fun onShareClicked(videoIndex: Int, videoId: String) {

    }

    /**
     * on back button listener
     *  this will handle the back press from toolbar back text
     * @param view
     */
    private fun onBackButtonListener(view: View) {
        activity?.onBackPressed()
    }

    /**
     * on back pressed listener
     * this will handle the back press from back button in toolbar
     * @param view
     */
    private fun onBackPressedListener(view: View) {
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Both values travel in the arguments, which a fragment recreated through the no-argument
         * constructor gets back; onCreate reads them.
         */
        fun newInstance(hashtagTitle: String, subtitle: String) =
            HashtagFragment().apply {
                arguments = bundleOf("hashtagTitle" to hashtagTitle, "subtitle" to subtitle)
            }
    }
}
