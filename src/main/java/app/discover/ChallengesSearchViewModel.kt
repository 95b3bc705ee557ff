/*
 * A fragment that searches challenges by a query and lists them, with a footer message when none
 * match. onViewCreated sets the layout manager and launches ChallengesSearchCoroutine in the
 * view's lifecycle scope with a first-page request. The companion's searchChallenges and
 * handleChallengesResult give static access to the discover view model's flow and to the result
 * handling. Each Success or Failure builds a new adapter and sets the list and footer visibility;
 * Loading and Empty change nothing. A tapped challenge or hashtag opens another screen through
 * launch, with a string resource and the id in a bundle.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.bindingadapters.launch
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding3.ShimmerListBinding3
import app.discover.adapters.ChallengeAdapter
import app.discover.analytics.ChallengesSearchCoroutine
import app.discover.state.ChallengesResult
import app.feed.listener.VideoActionListener
import app.res.LayoutIds
import app.widget.di.widgetModule
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverRequest
import config.ActivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

/**
 * The challenges tab of the search results (DiscoverTabsAdapter's fifth page; its decompiled pieces
 * name it ChallengeFragment): the challenges whose title matches the query; a tapped challenge opens
 * its page, its hashtag label the hashtag's page.
 */
class ChallengesSearchViewModel : Fragment(), VideoActionListener {

    private var binding: ShimmerListBinding3? = null

    /**
     * Fallback used only when the "query" argument is missing; newInstance sets both, but only the
     * argument survives recreation of the fragment.
     */
    private var query: String = ""

    private var adapter: ChallengeAdapter? = null

    /**
     * NONE mode skips locking, so the view model is built on first read, and that read must come
     * from a single thread.
     */
    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy(this, null, null, FragmentOwnerLazy(this), null)
    )

    private val userSettings: UserSettings by inject()

    private val configStore: ConfigStore by inject()

    /**
     * Resolved from the global Koin context under the "config_module" qualifier, on the first read
     * of value.
     */
    private val configModule: Lazy<ActivityState> =
        org.koin.java.KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    init {
        loadKoinModules(widgetModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout id comes from LayoutIds, and DataBindingUtil returns the binding typed as
        // ShimmerListBinding3.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.obvaToDiscoverFragmentChallenge, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemRecycler?.layoutManager = LinearLayoutManager(requireContext())
        getChallengesSearchResult()
    }

    private fun getChallengesSearchResult() {
        @Suppress("UNCHECKED_CAST")
        val block = ChallengesSearchCoroutine(this, DiscoverRequest(arguments?.getString(ARG_QUERY) ?: query, "", PAGE_SIZE, 1), null)
            as suspend CoroutineScope.() -> Unit
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** The found challenges fill the list; none found, or a failure, shows the message instead. */
    private fun handleChallengesResult(state: ChallengesResult) {
        // A Failure becomes an empty list, so it shows the same footer as a search that matched
        // nothing.
        val challenges = when (state) {
            is ChallengesResult.Success -> state.challengesInfo.data
            is ChallengesResult.Failure -> emptyList()
            // These states return before the shimmer is hidden, so the view stays as it was.
            ChallengesResult.Loading, ChallengesResult.Empty -> return
        }
        binding?.shimmerView?.visibility = View.GONE
        // Each final result builds a new adapter that replaces the previous one, rather than
        // updating it.
        adapter = ChallengeAdapter(challenges, requireContext(), false, userSettings, configStore.getConfig(),
            configModule.value.getConfigModel()).apply { listener = this@ChallengesSearchViewModel }
        binding?.itemRecycler?.adapter = adapter
        binding?.footerText?.setText(R.string.search_no_challenges)
        // For example, with zero challenges the footer shows and the list hides; with three, the
        // reverse.
        binding?.footerText?.visibility = if (challenges.isEmpty()) View.VISIBLE else View.GONE
        binding?.itemRecycler?.visibility = if (challenges.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tapped challenge (ChallengeAdapter reports its hashtag id here) opens the challenge page. */
    override fun onCommentsOpened(position: Int, videoId: String) {
        // With no context, the fragment is detached and the tap is dropped.
        launch(context ?: return, R.string.share_challenge, bundleOf("hashtag_id" to videoId))
    }

    /** The challenge's hashtag label (ChallengeAdapter reports its title here) opens the hashtag page. */
    override fun onVideoOpened(position: Int, id: String) {
        launch(context ?: return, R.string.hashtag_deeplink, bundleOf("hashtag_title" to id))
    }

    /**
     * Rail selections do nothing in this tab.
     */
    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and clearing both references lets the old view go; later results then find a
        // null binding and write nothing.
        binding?.unbind()
        binding = null
        adapter = null
    }

    companion object {
        private const val PAGE_SIZE = 20

        private const val ARG_QUERY = "query"

        @JvmStatic
        fun newInstance(query: String) = ChallengesSearchViewModel().apply {
            this.query = query
            arguments = bundleOf(ARG_QUERY to query)
        }

        @JvmStatic
        fun searchChallenges(fragment: ChallengesSearchViewModel, request: DiscoverRequest): Flow<ChallengesResult> =
            fragment.discoverViewModel.fetchChallengesSearch(request)

        @JvmStatic
        fun handleChallengesResult(fragment: ChallengesSearchViewModel, state: ChallengesResult) =
            fragment.handleChallengesResult(state)
    }
}
