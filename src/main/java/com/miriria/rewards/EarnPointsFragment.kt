/*
 * Shows a screen of reward definitions read from the injected ConfigStore, or an empty view when
 * there are none. Each tapped row goes through the adapter callback to clickOnItem. That method
 * matches the reward's event string against RewardEventType names and calls the host activity when
 * it implements RewardActionHandler. The binding exists only between onCreateView and
 * onDestroyView, and safe calls skip view access outside that span.
 */
package com.miriria.rewards

import rewards.ui.RewardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.FragmentEarnPointsBinding
import com.miriria.domain.entities.feed.config.RewardDefinition
import common.RewardActionHandler
import common.RewardStrings
import app.config.ConfigStore
import events.RewardEventType
import org.koin.android.ext.android.inject
import app.ui.toolbar.ToolbarFragment

class EarnPointsFragment : ToolbarFragment() {
    private val configLazy = inject<ConfigStore>()

    private var _binding: FragmentEarnPointsBinding? = null

    /**
     * Created once per fragment instance, so it outlives each view and is attached again to the
     * new list in every onViewCreated.
     */
    private val adapter = RewardAdapter(::clickOnItem)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned root to the fragment machinery.
        _binding = FragmentEarnPointsBinding.inflate(inflater, container, false)
        val toolbarContainer = _binding?.toolbarContainer
        if (toolbarContainer != null) {
            setupToolbar(toolbarContainer)
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.unbind()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Forwards the tapped reward to the hosting activity's matching action.
    private fun clickOnItem(reward: RewardDefinition) {
        // An event string matching no listed name, or a host that is not a RewardActionHandler,
        // makes the tap do nothing.
        when (reward.event) {
            RewardEventType.LIKE_VIEWER.eventName() -> (activity as? RewardActionHandler)?.likeViewer()
            RewardEventType.LIKE_POST.eventName() -> (activity as? RewardActionHandler)?.likePost()
            RewardEventType.COMMENT_VIEWER.eventName() -> (activity as? RewardActionHandler)?.commentViewer()
            RewardEventType.SHARE_VIEWER.eventName() -> (activity as? RewardActionHandler)?.shareViewer()
            RewardEventType.CREATE_CONTENT.eventName() -> (activity as? RewardActionHandler)?.createContent()
            RewardEventType.JOIN_CHALLENGE.eventName() -> (activity as? RewardActionHandler)?.joinChallenge()
            RewardEventType.FOLLOW_CREATOR.eventName() -> (activity as? RewardActionHandler)?.followCreator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(getString(RewardStrings.title))
        // This is true only when the host is a RewardsActivity whose isRewardsEnabled returns
        // true; any other host gives false.
        adapter.hidden = (activity as? RewardsActivity)?.isRewardsEnabled() == true
        // Config is read once per view creation, so later config changes are not shown until the
        // view is rebuilt.
        val rewardDefinition = configLazy.value.getConfig().rewardDefinition
        // When the list is empty, the adapter is never attached to the list.
        if (rewardDefinition.isEmpty()) {
            _binding?.emptyView?.visibility = View.VISIBLE
        } else {
            _binding?.emptyView?.visibility = View.GONE
            _binding?.rewardsList?.adapter = adapter
            adapter.submitList(rewardDefinition)
        }

        setupClickListeners()
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onToolbarBackClick(v: View) {
        activity?.onBackPressed()
    }

    /**
     * Both the back button and the toolbar lead to the activity's back press; a null view gets no
     * listener.
     */
    fun setupClickListeners() {
        backButton?.setOnClickListener {
            onBackClick(it)
        }
        toolbarLayout?.setOnClickListener {
            onToolbarBackClick(it)
        }
    }
}
