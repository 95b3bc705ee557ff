/*
 * Shows the sounds found for a search query as a vertical list. onViewCreated sets only the layout
 * manager. It then launches two coroutines in the view's lifecycle scope:
 * SoundsObserveDataCoroutine, built with the fragment, and SoundsDataCoroutine, which carries the
 * request. The adapter is built only when setupSoundsAdapter is called with data. binding,
 * getRepository and setupSoundsAdapter are public so that outside code can reach the view, the
 * view model and the list. A tapped sound opens SoundActivity.
 */
package app.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding3.RecyclerTextBinding
import app.discover.adapters.DiscoverSoundsAdapter
import app.discover.analytics.SoundsDataCoroutine
import app.discover.analytics.SoundsObserveDataCoroutine
import app.feed.listener.VideoActionListener
import app.widget.di.widgetModule
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import com.miriria.sound.ui.SoundActivity
import com.miriria.sound.ui.SoundDetailFragment
import discover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules

/**
 * The sounds tab of the search results (DiscoverTabsAdapter's third page; its decompiled pieces name
 * it SoundsFragment): the sounds whose title or artist matches the query; a tapped sound opens its
 * page.
 */
class SoundsViewModel : Fragment(), VideoActionListener {

    /**
     * Public so that code outside the class can reach the views. It is null whenever the fragment
     * has no view.
     */
    var binding: RecyclerTextBinding? = null

    private var query: String = ""

    /**
     * Stays null until setupSoundsAdapter first runs, and goes back to null in onDestroyView.
     */
    private var adapter: DiscoverSoundsAdapter? = null

    private val discoverViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HashtagViewModelLazy4(this, null, null, FragmentOwnerLazy4(this), null)
    )

    init {
        // Runs on every construction, so widgetModule is loaded for each instance.
        loadKoinModules(widgetModule)
    }

    /** The view model SoundsObserveDataCoroutine reads the sounds' state from. */
    fun getRepository(): DiscoverViewModel = discoverViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is not attached here; the list stays empty until setupSoundsAdapter runs.
        binding?.recycler?.layoutManager = LinearLayoutManager(requireContext())
        // The observer is built with the fragment and invoked inside the view's scope, so it stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SoundsObserveDataCoroutine(this@SoundsViewModel)() }
        // The request uses the query from the arguments, falling back to the field when the key is
        // absent.
        @Suppress("UNCHECKED_CAST")
        val block = SoundsDataCoroutine(this, DiscoverRequest(arguments?.getString(ARG_QUERY) ?: query, "", PAGE_SIZE, 1), null)
            as suspend CoroutineScope.() -> Unit
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /** The found sounds fill the list; none found shows the label instead. */
    fun setupSoundsAdapter(soundsData: DiscoverSoundsData?) {
        // Null data, or data with no list, becomes an empty list, so the label shows and the list
        // hides.
        val sounds = soundsData?.data.orEmpty()
        // Each call builds and attaches a fresh adapter that replaces any earlier one.
        // requireContext throws if the fragment is detached.
        adapter = DiscoverSoundsAdapter(requireContext()).apply { listener = this@SoundsViewModel }
        binding?.recycler?.adapter = adapter
        adapter?.setSounds(sounds)
        binding?.label?.visibility = if (sounds.isEmpty()) View.VISIBLE else View.GONE
        binding?.recycler?.visibility = if (sounds.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tapped sound (DiscoverSoundsAdapter reports its id here) opens the sound's page. */
    override fun onTagSelected(position: Int, tag: String) {
        val context = context ?: return
        // The sound's id goes under SoundDetailFragment.SOUND_ID. With no context nothing opens.
        startActivity(Intent(context, SoundActivity::class.java).putExtra(SoundDetailFragment.SOUND_ID, tag))
    }

    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
        // Dropped so that the next setupSoundsAdapter call builds a new adapter against the new
        // view.
        adapter = null
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ARG_QUERY = "query"

        @JvmStatic
        fun newInstance(query: String) = SoundsViewModel().apply {
            this.query = query
            arguments = bundleOf(ARG_QUERY to query)
        }

        /**
         * Returns the same view model as getRepository, for callers without an instance method.
         */
        @JvmStatic
        fun getSoundsRepository(fragment: SoundsViewModel): DiscoverViewModel = fragment.discoverViewModel
    }
}
