/*
 * A fragment that shows a category's curated rails in a list, with a shimmer placeholder while
 * they load. onViewCreated builds WidgetAdapter2 from the user settings and both configs. It then
 * launches AllCategoriesRailCoroutine in the view's lifecycle scope and
 * AllCategoriesScreenViewCoroutine in the fragment's scope. The companion functions give static
 * access to the category id, the view model's curation flow and the result handling. Results reach
 * handleWidgetResult, which drives the shimmer and fills the adapter. The binding and the adapter
 * exist only between onCreateView and onDestroyView.
 */
package app.discover

import analytics.AnalyticsListener
import analytics2.DiscoverAnalyticsInteractor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding3.ShimmerListBinding
import app.discover.adapters.WidgetAdapter2
import app.discover.analytics.AllCategoriesRailCoroutine
import app.discover.analytics.AllCategoriesScreenViewCoroutine
import app.discover.state.WidgetResult
import app.feed.listener.VideoActionListener
import app.widget.di.widgetModule
import com.miriria.discover.fragment.openRailItem
import com.miriria.domain.entities.curation.RailItem
import config.ConfigProvider
import discover.AllCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

/**
 * A category's page (AllCategoriesActivity adds it by `CategoriesViewModel.factory.newInstance(id)`;
 * its decompiled pieces name it AllCategoriesFragment): the curated rails of the category, from
 * AllCategoriesViewModel.getCurationDataById; a tapped item opens its screen as on the discover
 * screen.
 */
class CategoriesViewModel : Fragment(), VideoActionListener {

    private var binding: ShimmerListBinding? = null

    private var adapter: WidgetAdapter2? = null

    /**
     * Read on each access from the "id" argument that Factory.newInstance sets; it is null when
     * the fragment was made without that argument.
     */
    private val categoryId: String? get() = arguments?.getString("id")

    private val viewModel: AllCategoriesViewModel by viewModel()

    private val analyticsInteractor: DiscoverAnalyticsInteractor by inject()

    private val userSettings: UserSettings by inject()

    private val configStore: ConfigStore by inject()

    /**
     * Resolved from the global Koin context under the "config_module" qualifier, on the first read
     * of value, which happens in onCreate.
     */
    private val configLazy: Lazy<ConfigProvider> =
        org.koin.java.KoinJavaComponent.inject(ConfigProvider::class.java, named("config_module"))

    var analyticsCallback: AnalyticsListener? = null

    /**
     * Runs as each instance is constructed, before any injected member is first read.
     */
    init {
        loadKoinModules(widgetModule)
    }

    fun getDiscoverRepository() = analyticsInteractor

    fun getConfigRepository() = userSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics callback is taken from the provider's config as it is in onCreate and may
        // be null.
        analyticsCallback = configLazy.value.getConfig().miriRiaAnalyticsCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WidgetAdapter2(requireContext(), userSettings, configLazy.value.getConfig(), configStore.getConfig(), 0, childFragmentManager)
            .apply { setListener(this@CategoriesViewModel) }
        binding?.rootLayout?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // The rail load runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed; the screen-view coroutine uses the fragment's own scope and can outlive the
        // view.
        launch(AllCategoriesRailCoroutine(this, null))
        lifecycleScope.launch { AllCategoriesScreenViewCoroutine(this@CategoriesViewModel, SCREEN_NAME)() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any) {
        viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    private fun handleWidgetResult(result: WidgetResult) {
        when (result) {
            is WidgetResult.Loading, WidgetResult.Empty -> {
                binding?.shimmerLayout?.visibility = View.VISIBLE
                binding?.shimmerLayout?.startShimmer()
            }
            is WidgetResult.Success -> {
                hideShimmer()
                // Items are added after the ones already there, so each Success appends its rails.
                adapter?.addItems(result.widgetResponse.data)
            }
            is WidgetResult.Failure -> hideShimmer()
        }
    }

    private fun hideShimmer() {
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
    }

    override fun onRailItemSelected(position: Int, railItem: RailItem, railId: String, effectiveRailItems: List<RailItem>) {
        // position and railId are not used; the tapped item and the rail's effective items go to
        // openRailItem with the config provider.
        openRailItem(this, configLazy.value, railItem, effectiveRailItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping both references lets the old view go; until the next onCreateView
        // they are null and the safe calls write nothing.
        binding?.unbind()
        binding = null
        adapter = null
    }

    /** Makes the page of one category. */
    class Factory {
        /**
         * The id is passed as the "id" argument, so categoryId still reads it after the fragment
         * is recreated from its arguments.
         */
        fun newInstance(id: String): CategoriesViewModel = CategoriesViewModel().apply { arguments = Bundle().apply { putString("id", id) } }
    }

    companion object {
        private const val SCREEN_NAME = "AllCategories"

        @JvmField
        val factory = Factory()

        @JvmStatic
        fun getCategoryId(fragment: CategoriesViewModel): String? = fragment.categoryId

        @JvmStatic
        fun fetchCategoriesRail(fragment: CategoriesViewModel, id: String): Flow<WidgetResult> =
            fragment.viewModel.getCurationDataById(id)

        @JvmStatic
        fun handleWidgetResult(fragment: CategoriesViewModel, result: WidgetResult) = fragment.handleWidgetResult(result)
    }
}
