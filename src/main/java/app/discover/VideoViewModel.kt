/*
 * Shows the videos found for a search query in a three-column grid. onViewCreated builds the
 * adapter and grid, then launches AllVideosCoroutine in the view's lifecycle scope with a
 * DiscoverRequest for the query. The companion's static functions give outside code access to the
 * private view model's fetchAllVideos flow and to handleVideosResult, which fills the grid or
 * shows the label. A tapped cell arrives through onVideoLikeChanged and opens the player with a
 * reordered list of every loaded video id.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.bindingadapters.launch
import app.databinding3.RecyclerTextBinding
import app.discover.adapters.VideoAdapter
import app.discover.analytics.AllVideosCoroutine
import app.feed.listener.VideoActionListener
import app.widget.di.widgetModule
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.feed.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules
import viewstate.SearchState

/**
 * The videos tab of the search results (DiscoverTabsAdapter's first page; its decompiled pieces name
 * it VideoFragment): the videos found for the query in a grid; a tapped video opens the player with
 * the other found videos after it.
 */
class VideoViewModel : Fragment(), VideoActionListener {

    /**
     * Public so that code outside the class can reach the views. It is null whenever the fragment
     * has no view.
     */
    var binding: RecyclerTextBinding? = null

    private var query: String = ""

    private var adapter: VideoAdapter? = null

    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy(this, null, null, FragmentOwnerLazy(this), null)
    )

    init {
        loadKoinModules(widgetModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cell taps reach this fragment through onVideoLikeChanged.
        adapter = VideoAdapter(requireContext()).apply { setListener(this@VideoViewModel) }
        // SPAN_COUNT columns, 3.
        binding?.recycler?.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding?.recycler?.adapter = adapter
        getAllVideos()
    }

    private fun getAllVideos() {
        // The query is read from the arguments at request time, falling back to the field.
        @Suppress("UNCHECKED_CAST")
        val block = AllVideosCoroutine(this, DiscoverRequest(arguments?.getString(ARG_QUERY) ?: query, "", PAGE_SIZE, 1), null)
            as suspend CoroutineScope.() -> Unit
        // Tied to the view's lifecycle, so no result is handled after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** The found videos fill the grid; none found, or a failure, shows the label instead. */
    private fun handleVideosResult(state: SearchState) {
        // Loading and Empty return early. A null allVideoInfo, data or videos in a Success becomes
        // an empty list, like a Failure.
        val videos = when (state) {
            is SearchState.Success -> state.allVideoInfo?.data?.videos.orEmpty()
            is SearchState.Failure -> emptyList()
            SearchState.Loading, SearchState.Empty -> return
        }
        adapter?.setVideos(videos)
        binding?.label?.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        binding?.recycler?.visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tapped cell (VideoAdapter reports it here): the player opens on it, the other found videos after it. */
    override fun onVideoLikeChanged(position: Int, videoInfo: VideoInfo, likeCount: Int) {
        val context = context ?: return
        // Copies every loaded video's id in grid order; with no adapter the list starts empty.
        val ids = ArrayList(adapter?.getVideos().orEmpty().map { it.videoId })
        ids.remove(videoInfo.videoId)
        // The tapped id is moved to the front. For ids [a, b, c] and a tap on b: removing b gives
        // [a, c], and adding it at 0 gives [b, a, c]. If b was not loaded, the list is just [b].
        ids.add(0, videoInfo.videoId)
        // Sends from=DiscoverSearch and the ordered ids under VIDEO_ID, together with the
        // share_video_default resource id.
        launch(context, R.string.share_video_default, Bundle().apply {
            putString("from", "DiscoverSearch")
            putStringArrayList("VIDEO_ID", ids)
        })
    }

    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
        // Released so the fragment keeps no reference to a destroyed view.
        adapter = null
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ARG_QUERY = "query"
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(query: String) = VideoViewModel().apply {
            // The arguments copy is the one that survives re-creation.
            this.query = query
            arguments = bundleOf(ARG_QUERY to query)
        }

        /**
         * The view model's fetchAllVideos returns the state flow directly, so no separate state
         * getter is called here.
         */
        @JvmStatic
        fun fetchAllVideos(fragment: VideoViewModel, request: DiscoverRequest): Flow<SearchState> =
            fragment.discoverViewModel.fetchAllVideos(request)

        @JvmStatic
        fun handleVideosResult(fragment: VideoViewModel, state: SearchState) = fragment.handleVideosResult(state)
    }
}
