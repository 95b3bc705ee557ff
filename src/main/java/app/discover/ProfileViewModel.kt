/*
 * Shows the user profiles found for a search query as a vertical list. The steps are the same as
 * the other search tabs. The layout is inflated by id through DataBindingUtil. RailAdapter gets
 * the Koin-injected ConfigStore. ProfileRailCoroutine is launched in the view's lifecycle scope
 * with the query, read from the arguments at request time. The companion's static functions give
 * outside code access to the private view model and to handleRailResult, which fills the list or
 * shows the no-users text. A tapped profile arrives through onShareClicked.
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
import app.databinding3.ListSectionBinding
import app.discover.adapters.RailAdapter
import app.discover.analytics.ProfileRailCoroutine
import app.feed.listener.VideoActionListener
import app.res.LayoutIds
import app.widget.di.widgetModule
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import viewstate.RailState

/**
 * The users tab of the search results (DiscoverTabsAdapter's second page; its decompiled pieces name
 * it ProfileFragment): the profiles whose name matches the query; a tapped profile opens it.
 */
class ProfileViewModel : Fragment(), VideoActionListener {

    private var binding: ListSectionBinding? = null

    private var query: String = ""

    private var adapter: RailAdapter? = null

    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy3(this, null, null, FragmentOwnerLazy3(this), null)
    )

    /**
     * Koin resolves it on first read, which is when onViewCreated hands it to RailAdapter.
     */
    private val configStore: ConfigStore by inject()

    init {
        loadKoinModules(widgetModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates by layout id; the generic result is typed by the assignment, so the layout must
        // generate ListSectionBinding.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.obvaToDiscoverProfileView, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the fragment as listener, so a tapped profile reaches onShareClicked.
        adapter = RailAdapter(requireContext(), configStore).apply { listener = this@ProfileViewModel }
        binding?.itemRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.itemRecycler?.adapter = adapter
        getProfileRailApi()
    }

    private fun getProfileRailApi() {
        // The query comes from the arguments at request time and falls back to the field when the
        // key is absent.
        @Suppress("UNCHECKED_CAST")
        val block = ProfileRailCoroutine(this, DiscoverRequest(arguments?.getString(ARG_QUERY) ?: query, "", PAGE_SIZE, 1), null)
            as suspend CoroutineScope.() -> Unit
        // Tied to the view's lifecycle, so the request is cancelled in onDestroyView before the
        // binding is nulled.
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** The found profiles fill the list; none found, or a failure, shows the message instead. */
    private fun handleRailResult(state: RailState) {
        // Loading and Empty return early. Success with null discoverInfo or null data becomes an
        // empty list, the same as a Failure.
        val profiles = when (state) {
            is RailState.Success -> state.discoverInfo?.data.orEmpty()
            is RailState.Failure -> emptyList()
            RailState.Loading, RailState.Empty -> return
        }
        adapter?.setItems(profiles)
        // The no-users text is set on every result, before its visibility is chosen.
        binding?.primaryText?.setText(R.string.search_no_users)
        binding?.primaryText?.visibility = if (profiles.isEmpty()) View.VISIBLE else View.GONE
        binding?.itemRecycler?.visibility = if (profiles.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tapped profile (RailAdapter reports its user id here) opens through the profile deep link. */
    override fun onShareClicked(position: Int, id: String) {
        // The profile's id travels as USER_ID. With no context the tap is dropped.
        launch(context ?: return, R.string.user_profile_deeplink, bundleOf("USER_ID" to id))
    }

    /**
     * Selecting a rail item does nothing on this tab.
     */
    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        // Released so the fragment keeps no reference to a destroyed view.
        binding = null
        adapter = null
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ARG_QUERY = "query"

        @JvmStatic
        fun newInstance(query: String) = ProfileViewModel().apply {
            // The arguments copy is the one that survives re-creation.
            this.query = query
            arguments = bundleOf(ARG_QUERY to query)
        }

        /** Asks for the profiles and hands back the rail's state, which the request then fills. */
        @JvmStatic
        fun fetchProfileRail(fragment: ProfileViewModel, request: DiscoverRequest): Flow<RailState> {
            fragment.discoverViewModel.fetchProfileRail(request)
            return fragment.discoverViewModel.getProfileRailState()
        }

        /**
         * Lets code outside the class reach the private handler.
         */
        @JvmStatic
        fun handleRailResult(fragment: ProfileViewModel, state: RailState) = fragment.handleRailResult(state)
    }
}
