/*
 * Shows a hashtag challenge's rules text and its ranked videos. Two LeaderBoardViewModel flows are
 * collected on the view's scope: rules fill the disclaimer, and leaderboard states go through
 * applyLeaderBoardState. The companion's applyLeaderBoard reaches the private showLeaderBoard,
 * which refills the rankings list the adapter shares. Analytics coroutine objects are built with
 * this fragment and started through launchEvent.
 */
package com.miriria.leaderboard.ui

import analytics.AnalyticsListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.state.ListState
import app.leaderboard.state.RulesState
import app.leaderboard.viewmodel.LeaderBoardViewModel
import app.ui.binding.LeaderboardBinding
import app.ui.binding.ProfileBinding
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.leaderboard.LeaderboardParams
import com.miriria.domain.entities.leaderboard.LeaderboardRulesParams
import config.ActivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import leaderboard.LeaderBoardAnalyticsInteractor
import leaderboard.analytics.ScreenViewEventCoroutine
import leaderboard.analytics.ViewLeaderBoardEventCoroutine
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

/**
 * The challenge leaderboard of the hashtag in the activity's extra "hashtag_id": its rules and its
 * ranking in the range of the optional extras "from_date"/"to_date" (epoch millis).
 */
class LeaderBoardFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use is null-safe.
     */
    private var _binding: LeaderboardBinding? = null

    private var analyticsCallback: AnalyticsListener? = null

    private val leaderBoardViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LeaderBoardViewModelProvider(this, null, null, FragmentScopeProvider(this), null)
    )

    private val leaderBoardAnalyticsInteractor by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LeaderBoardInteractorProvider(this, null, null)
    )

    private val leaderBoardUserSettings by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LeaderBoardUserSettingsProvider(this, null, null)
    )

    private val config: Lazy<ActivityState> =
        inject(ActivityState::class.java, named("config_module"))

    /**
     * The RankingAdapter reads this list by reference; each Success replaces its contents.
     */
    private val rankings = ArrayList<VideoInfo>()

    /**
     * These public getters expose the private lazies and the analytics callback to code that is
     * handed this fragment.
     */
    fun getViewModel(): LeaderBoardViewModel = leaderBoardViewModel

    fun getAnalyticsInteractor(): LeaderBoardAnalyticsInteractor = leaderBoardAnalyticsInteractor

    fun getAnalyticsListener(): AnalyticsListener? = analyticsCallback

    fun getUserSettings() = leaderBoardUserSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsCallback = config.value.getConfig().miriRiaAnalyticsCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LeaderboardBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.backIcon?.setOnClickListener { activity?.finish() }
        _binding?.leaderboardRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        _binding?.leaderboardRecyclerView?.adapter = RankingAdapter(rankings)

        val extras = activity?.intent?.extras
        val hashtagId = extras?.getString("hashtag_id").orEmpty()
        // getLong returns 0 when the extra is missing, and takeIf turns 0 or any negative value
        // into null, so an absent from_date gives a null fromDate.
        val fromDate = extras?.getLong("from_date", 0L)?.takeIf { it > 0L }
        val toDate = extras?.getLong("to_date", 0L)?.takeIf { it > 0L }

        launchEvent(ScreenViewEventCoroutine(this, null))
        viewLifecycleOwner.lifecycleScope.launch {
            leaderBoardViewModel.getLeaderBoardRules(
                LeaderboardRulesParams(config.value.getConfig().language, hashtagId)
            ).collect {
                // Only Success updates the disclaimer; other states leave it as it was.
                if (it is RulesState.Success) {
                    _binding?.tvDisclaimer?.text = it.leaderBoardRulesData.result
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            leaderBoardViewModel.getLeaderBoard(LeaderboardParams(hashtagId, fromDate, toDate))
                .collect { applyLeaderBoardState(this@LeaderBoardFragment, it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchEvent(event: Any) {
        // Runs on the fragment's scope rather than the view's, so an event outlives a view
        // teardown. The object passed in has to work as a suspend block with a CoroutineScope
        // receiver, since it is cast to one.
        lifecycleScope.launch(block = event as suspend CoroutineScope.() -> Unit)
    }

    private fun showLeaderBoard(item: ListState) {
        val binding = _binding ?: return
        // The loading layout shows only for Loading and is hidden by every other state.
        binding.loadingLayout.visibility = if (item is ListState.Loading) View.VISIBLE else View.GONE
        // Failure shows the no-data layout but keeps any rows from an earlier Success.
        when (item) {
            is ListState.Success -> {
                // Each Success replaces the whole list, hence the clear and notifyDataSetChanged
                // rather than a range insert.
                rankings.clear()
                rankings.addAll(item.leaderBoardList.result.rankings.orEmpty())
                binding.leaderboardRecyclerView.adapter?.notifyDataSetChanged()
                // The no-data layout shows when the rankings list is empty or null.
                binding.layoutNoData.root.visibility =
                    if (rankings.isEmpty()) View.VISIBLE else View.GONE
                // The view-leaderboard event goes out on every Success, so repeated emissions send
                // it again each time.
                launchEvent(ViewLeaderBoardEventCoroutine(this, null))
            }
            is ListState.Failure -> binding.layoutNoData.root.visibility = View.VISIBLE
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, after which late rules or leaderboard emissions skip their view
        // updates.
        _binding?.unbind()
        _binding = null
    }

    /** One ranking row: the rank, the video's owner and its likes. */
    private class RankingAdapter(private val items: List<VideoInfo>) :
        RecyclerView.Adapter<RankingAdapter.Holder>() {

        class Holder(val binding: ProfileBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.titleText.text = item.rank.toString()
            holder.binding.nameText.text = item.videoOwnerName
            holder.binding.subtitleText.text = item.likeCount.toString()
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * A companion bridge that lets code outside the class reach the private showLeaderBoard;
         * it does no suspending work of its own.
         */
        suspend fun applyLeaderBoard(fragment: LeaderBoardFragment, item: ListState) =
            fragment.showLeaderBoard(item)
    }
}
