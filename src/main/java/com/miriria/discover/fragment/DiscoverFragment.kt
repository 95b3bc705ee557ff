package com.miriria.discover.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsListener
import analytics2.DiscoverAnalyticsInteractor
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import app.R
import app.discover.RailItemClickListener
import app.discover.adapters.SearchResultAdapter
import app.discover.analytics.DiscoverAutoSuggestionCoroutine
import app.discover.analytics.DiscoverJoinChallengeCoroutine
import app.discover.analytics.DiscoverScreenViewCoroutine
import app.discover.analytics.DiscoverSearchButtonCoroutine
import app.discover.analytics.DiscoverThumbnailClickCoroutine
import app.feed.listener.SearchItemListener
import app.res.LayoutIds
import app.res.ViewIds
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.feed.VideoInfo
import config.ActivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import viewstate.SearchState
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding3.SearchScreenBinding
import app.discover.DiscoverEndlessScrollListener
import app.discover.FragmentOwnerLazy2
import app.discover.HashtagViewModelLazy2
import app.discover.adapters.WidgetAdapter2
import app.discover.state.WidgetResult
import app.feed.listener.VideoActionListener
import app.feed.util.prefixWithPackage
import app.widget.di.widgetModule
import com.miriria.discover.activity.AllCategoriesActivity
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverParams
import config.ConfigProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

/**
 * The discover screen: the curated rails (categories, hashtags, challenges, top profiles, videos)
 * of the "discover" placement, a page at a time as the list scrolls; a tapped rail item opens its
 * screen.
 */
class DiscoverFragment : Fragment(), VideoActionListener, SearchItemListener {

    private var binding: SearchScreenBinding? = null

    private var adapter: WidgetAdapter2? = null

    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy2(this, null, null, FragmentOwnerLazy2(this), null)
    )

    private val configLazy: Lazy<ConfigProvider> =
        org.koin.java.KoinJavaComponent.inject(ConfigProvider::class.java, named("config_module"))

    private val userSettings: UserSettings by inject()

    private val configStore: ConfigStore by inject()

    private val analyticsInteractor: DiscoverAnalyticsInteractor by inject()

    /** The host's analytics listener (the config's), which the event pieces hand their events to. */
    private var analyticsListener: AnalyticsListener? = null

    /** The search field's suggestions (videos, then hashtags) and their list. */
    private var suggestionAdapter: SearchResultAdapter? = null
    private val suggestionItems = ArrayList<Any>()

    /** The suggestion request running for the text typed last; a newer text cancels it. */
    private var suggestionJob: Job? = null

    /** Pages of rails asked so far (the first is 1) and the pages the backend has. */
    private var currentPage = 1
    private var totalPages = 1

    /** True while a page is being fetched, so the scroll listener asks for no other. */
    private var requestPending = false

    /** Rails a page asks for. */
    private val maxSuggestions = 10

    init {
        loadKoinModules(widgetModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = configLazy.value.getConfig()
        analyticsListener = config.miriRiaAnalyticsCallback
        adapter = WidgetAdapter2(requireContext(), userSettings, config, configStore.getConfig(), 0, childFragmentManager)
            .apply { setListener(this@DiscoverFragment) }
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            it.addOnScrollListener(DiscoverEndlessScrollListener(this))
        }
        currentPage = 1
        requestPending = true
        reloadCuratedData()
        setUpSearch()
        viewLifecycleOwner.lifecycleScope.launch { DiscoverScreenViewCoroutine(this@DiscoverFragment, SCREEN_NAME)() }
    }

    /** What the event pieces (app.discover.analytics.Discover*Coroutine) read. */
    fun getSearchRepository() = analyticsInteractor

    fun getUserSessionOf() = userSettings

    fun getAnalyticsCallback() = analyticsListener

    /**
     * The search field: each text asks for suggestions (an empty one clears them), the keyboard's
     * search action sends the search event.
     */
    private fun setUpSearch() {
        val field = binding?.autoCompleteText ?: return
        suggestionAdapter = SearchResultAdapter(requireContext(), LayoutIds.searchResultLayout, ViewIds.titleText, ArrayList(), this)
        field.setAdapter(suggestionAdapter)
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                getAutoSuggestion(s?.toString().orEmpty())
            }
        })
        field.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val query = view.text.toString()
            // In the fragment's scope: the results take the view's place before the event is sent.
            lifecycleScope.launch { DiscoverSearchButtonCoroutine(this@DiscoverFragment, query)() }
            showSearchResult(query)
            true
        }
    }

    /** The searched query's results (SearchResultFragment's tabs) take the discover screen's place; back returns to it. */
    private fun showSearchResult(query: String) {
        binding?.autoCompleteText?.dismissDropDown()
        parentFragmentManager.beginTransaction()
            .replace(id, SearchResultFragment.newInstance(query), SearchResultFragment::class.java.canonicalName)
            .addToBackStack(null)
            .commit()
    }

    private fun getAutoSuggestion(query: String) {
        suggestionJob?.cancel()
        if (query.isBlank()) {
            handleSearchResult(SearchState.Empty)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val block = DiscoverAutoSuggestionCoroutine(this, DiscoverRequest(query.trim(), "", maxSuggestions, 1), null)
            as suspend CoroutineScope.() -> Unit
        suggestionJob = viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    private fun handleSearchResult(state: SearchState) {
        when (state) {
            is SearchState.Success -> {
                suggestionItems.clear()
                state.allVideoInfo?.data?.let {
                    suggestionItems.addAll(it.videos)
                    suggestionItems.addAll(it.hashtags)
                }
            }
            is SearchState.Failure, SearchState.Empty -> suggestionItems.clear()
            SearchState.Loading -> return
        }
        suggestionAdapter?.replaceItems(suggestionItems)
        binding?.autoCompleteText?.let {
            if (suggestionItems.isEmpty()) it.dismissDropDown() else if (it.isAttachedToWindow) it.showDropDown()
        }
    }

    /** A tapped suggestion opens its screen (a video in the player, a hashtag or challenge page). */
    override fun onItemSelected(position: Int) {
        RailItemClickListener(this).onItemClick(position)
        binding?.autoCompleteText?.dismissDropDown()
    }

    /** Fetches the current page of the discover rails and shows what comes back. */
    private fun reloadCuratedData() {
        val state = discoverViewModel.fetchCuration(DiscoverParams(PLACEMENT, maxSuggestions, currentPage))
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect { handleWidgetResult(it) }
        }
    }

    private fun handleWidgetResult(result: WidgetResult) {
        when (result) {
            is WidgetResult.Loading -> binding?.shimmerFrame?.visibility = View.VISIBLE
            is WidgetResult.Success -> {
                binding?.shimmerFrame?.visibility = View.GONE
                val response = result.widgetResponse
                // The total counts rails, so the pages are the total over the page size, rounded up.
                totalPages = if (response.perPage > 0) (response.total + response.perPage - 1) / response.perPage else 1
                adapter?.addItems(response.data)
                requestPending = false
                binding?.errorLayout?.visibility = if (adapter?.isEmpty() == true) View.VISIBLE else View.GONE
            }
            is WidgetResult.Failure -> {
                binding?.shimmerFrame?.visibility = View.GONE
                requestPending = false
                if (adapter?.isEmpty() == true) binding?.errorLayout?.visibility = View.VISIBLE
            }
            WidgetResult.Empty -> Unit
        }
    }

    /**
     * A tapped rail item opens its screen: a hashtag by title, a challenge by hashtag id, a
     * profile by user id, a video in the player with the rail's videos after it, a category on
     * its own page.
     */
    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) {
        viewLifecycleOwner.lifecycleScope.launch {
            DiscoverThumbnailClickCoroutine(this@DiscoverFragment, "click", railItem.id, railItem.contentType,
                position.toString(), railId, railItem.thumbnail)()
            if (railItem.contentType == "challenge") {
                DiscoverJoinChallengeCoroutine(this@DiscoverFragment, railItem.challenge.hashtagId.ifEmpty { railItem.id })()
            }
        }
        openRailItem(this, configLazy.value, railItem, effectiveRailItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
        adapter = null
    }

    companion object {
        private const val PLACEMENT = "discover"

        /** The screen name of the discover screen's screen-view event. */
        private const val SCREEN_NAME = "Discover"

        /** Set once a row has shown a fragment (the banner ad) in the list. */
        var fragmentVisible = false
            private set

        @JvmStatic
        fun setFragmentVisible(visible: Boolean) {
            fragmentVisible = visible
        }

        @JvmStatic
        fun hasPendingAction(fragment: DiscoverFragment) = fragment.currentPage >= fragment.totalPages

        @JvmStatic
        fun isRequestPending(fragment: DiscoverFragment) = fragment.requestPending

        @JvmStatic
        fun setRequestPending(fragment: DiscoverFragment, pending: Boolean) {
            fragment.requestPending = pending
        }

        @JvmStatic
        fun getCurrentPage(fragment: DiscoverFragment) = fragment.currentPage

        @JvmStatic
        fun setCurrentPage(fragment: DiscoverFragment, page: Int) {
            fragment.currentPage = page
        }

        @JvmStatic
        fun getTotalPages(fragment: DiscoverFragment) = fragment.totalPages

        @JvmStatic
        fun getMaxSuggestions(fragment: DiscoverFragment) = fragment.maxSuggestions

        @JvmStatic
        fun reloadCuratedData(fragment: DiscoverFragment) = fragment.reloadCuratedData()

        @JvmStatic
        fun getDiscoverFlow(fragment: DiscoverFragment, request: DiscoverRequest): Flow<SearchState> =
            fragment.discoverViewModel.fetchAutoSuggestion(request)

        @JvmStatic
        fun handleSearchResult(fragment: DiscoverFragment, state: SearchState) = fragment.handleSearchResult(state)

        @JvmStatic
        fun getSuggestionAdapter(fragment: DiscoverFragment) = fragment.suggestionAdapter

        @JvmStatic
        fun getSuggestionItems(fragment: DiscoverFragment): List<Any> = fragment.suggestionItems

        /** The ids of the videos among the suggestions, in their order. */
        @JvmStatic
        fun extractVideoIds(fragment: DiscoverFragment, items: List<Any>): ArrayList<String> =
            ArrayList(items.filterIsInstance<VideoInfo>().map { it.videoId })

        /** The config the suggestions' deep links take their package prefix from. */
        @JvmStatic
        fun getSearchRepository(fragment: DiscoverFragment): Lazy<ActivityState> = fragment.configLazy
    }
}

/**
 * Opens a tapped rail item's screen through the app's deep links (a category through its
 * activity), as the discover screen and a category's page both do.
 */
internal fun openRailItem(fragment: Fragment, config: ConfigProvider, railItem: RailItem, effectiveRailItems: List<RailItem>) {
    val context = fragment.context ?: return
    val appContext = config.getConfig().appContext
    fun link(res: Int) = Uri.parse(context.getString(res).prefixWithPackage(appContext))
    val intent = Intent(Intent.ACTION_VIEW).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    when (railItem.contentType) {
        "hashtag" -> intent.setData(link(R.string.share_hashtag))
            .putExtra("hashtag_title", railItem.hashtag.title)
        "challenge" -> intent.setData(link(R.string.share_challenge))
            .putExtra("hashtag_id", railItem.challenge.hashtagId.ifEmpty { railItem.hashtag.hashtagId })
        "profile" -> intent.setData(link(R.string.user_profile_deeplink))
            .putExtra("USER_ID", railItem.profile.userId.ifEmpty { railItem.id })
        "video" -> {
            val ids = ArrayList(effectiveRailItems.map { it.video.videoId.ifEmpty { it.id } })
            val id = railItem.video.videoId.ifEmpty { railItem.id }
            ids.remove(id)
            ids.add(0, id)
            intent.setData(link(R.string.share_video_default))
                .putExtra("from", "DiscoverVideoRail")
                .putStringArrayListExtra("VIDEO_ID", ids)
        }
        "category" -> {
            intent.setClass(context, AllCategoriesActivity::class.java)
                .putExtra("id", railItem.category.categoryId.ifEmpty { railItem.id })
        }
        else -> return
    }
    fragment.startActivity(intent)
}
