/*
 * Shows the hashtags found for a search query as a vertical list. onCreateView inflates the
 * binding; onViewCreated builds the adapter, reads the query from the arguments and launches
 * HashtagResultCoroutine in the view's lifecycle scope with a DiscoverRequest of PAGE_SIZE (20).
 * The companion's static functions let code outside the class reach the private view model and
 * handleHashtagResult, which switches between the list and the label. Taps come back through
 * onRailOpened, and onDestroyView drops the binding and adapter, so every view access goes through
 * a null check.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.bindingadapters.launch
import app.databinding3.RecyclerTextBinding
import app.discover.adapters.DiscoverHashtagAdapter
import app.discover.analytics.HashtagResultCoroutine
import app.discover.state.HashtagResult
import app.feed.listener.VideoActionListener
import app.widget.di.widgetModule
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules

/**
 * The hashtags tab of the search results (DiscoverTabsAdapter's fourth page; its decompiled pieces
 * name it HashtagFragment): the hashtags whose title matches the query; a tapped hashtag opens its
 * page by title.
 */
class HashtagViewModel : Fragment(), VideoActionListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: RecyclerTextBinding? = null

    private var query: String = ""

    private var adapter: DiscoverHashtagAdapter? = null

    /**
     * Built on first use with no locking, so it is only meant to be reached from one thread.
     */
    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy5(this, null, null, FragmentOwnerLazy5(this), null)
    )

    init {
        // Runs on every construction, including the system's re-creation of the fragment, so
        // widgetModule is loaded each time.
        loadKoinModules(widgetModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment listens to its own adapter, so a tapped hashtag lands in onRailOpened.
        adapter = DiscoverHashtagAdapter(requireContext()).apply { listener = this@HashtagViewModel }
        binding?.recycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recycler?.adapter = adapter
        // The arguments take precedence because they survive re-creation and the field set by
        // newInstance does not; without the key, the current value stays.
        query = arguments?.getString(ARG_QUERY) ?: query
        getHashtagResult()
    }

    private fun getHashtagResult() {
        @Suppress("UNCHECKED_CAST")
        val block = HashtagResultCoroutine(this, DiscoverRequest(query, "", PAGE_SIZE, 1), null)
            as suspend CoroutineScope.() -> Unit
        // The view lifecycle scope cancels the request when the view is destroyed, so no result
        // arrives after the binding is gone.
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** The found hashtags fill the list; none found, or a failure, shows the label instead. */
    private fun handleHashtagResult(state: HashtagResult) {
        // Loading and Empty return early and leave the screen as it is. A Failure counts as zero
        // hashtags, so 0 items show the label and hide the list, and 3 items do the reverse.
        val hashtags = when (state) {
            is HashtagResult.Success -> state.hashtagInfo.data
            is HashtagResult.Failure -> emptyList()
            HashtagResult.Loading, HashtagResult.Empty -> return
        }
        adapter?.setHashtags(hashtags)
        binding?.label?.visibility = if (hashtags.isEmpty()) View.VISIBLE else View.GONE
        binding?.recycler?.visibility = if (hashtags.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tapped hashtag (DiscoverHashtagAdapter reports its title here) opens the hashtag page. */
    override fun onRailOpened(position: Int, railId: String) {
        // With no context the tap is dropped. The hashtag's title travels as hashtag_title.
        launch(context ?: return, R.string.hashtag_deeplink, bundleOf("hashtag_title" to railId))
    }

    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        // The fragment can outlive its view, so the binding and adapter are released here and
        // rebuilt by the next onCreateView and onViewCreated.
        binding = null
        adapter = null
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ARG_QUERY = "query"

        @JvmStatic
        fun newInstance(query: String) = HashtagViewModel().apply {
            this.query = query
            // Stores the query in both places; onViewCreated reads the arguments copy.
            arguments = bundleOf(ARG_QUERY to query)
        }

        /** Asks for the hashtags and hands back the hashtag state, which the request then fills. */
        @JvmStatic
        fun fetchHashtagResult(fragment: HashtagViewModel, request: DiscoverRequest): Flow<HashtagResult> {
            fragment.discoverViewModel.fetchHashtagSearch(request)
            return fragment.discoverViewModel.getHashtagState()
        }

        /**
         * Lets code outside the class reach the private handler.
         */
        @JvmStatic
        fun handleHashtagResult(fragment: HashtagViewModel, state: HashtagResult) = fragment.handleHashtagResult(state)
    }
}
