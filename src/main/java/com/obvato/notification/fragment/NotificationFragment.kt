/*
 * Lists the user's notifications and routes a tap on one. loadNotifications collects
 * CombinedService.getNotifications for page 1 of 50 and passes each state to render. render
 * toggles the shimmer, the refresh spinner, and whether the list or the empty layout shows.
 * Loading runs once when the view is created and again on each swipe refresh. onItemClick marks an
 * unread item read, updating its adapter row on success, and opens either a user profile through a
 * deep link or the details screen for the item's asset. binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.obvato.notification.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.R
import app.feed.util.hideShimmer
import app.feed.util.prefixWithPackage
import app.feed.util.showShimmer
import app.notification.CombinedService
import app.notification.listener.NotificationRailListener
import app.notification.state.NotificationState
import app.notification.state.ReadStatus
import app.notification.ui.NotificationRailAdapter
import app.ui.ToastHelper
import app.ui.toolbar.ToolbarFragment
import binding.FragmentSwipeListBinding
import com.miriria.domain.entities.notification.IsReadNotificationRequest
import com.miriria.domain.entities.notification.NotificationRailIItem
import com.miriria.domain.entities.notification.NotificationRequest
import config.ActivityState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resources.StringIds

/**
 * The signed-in user's notifications, newest first. Tapping one marks it read; a notification about
 * a user (a new follower) opens that user's profile, where they can be followed back; any other opens
 * the video it is about (NotificationDetailsFragment).
 */
class NotificationFragment : ToolbarFragment(), NotificationRailListener {
    /**
     * Cleared in onDestroyView; render returns early while it is null.
     */
    private var binding: FragmentSwipeListBinding? = null
    private val viewModel: CombinedService by viewModel()
    /**
     * Resolved lazily from the Koin config_module; its appContext prefixes the profile deep link.
     */
    private val configLazy: Lazy<ActivityState> = KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    private var adapter: NotificationRailAdapter? = null
    /**
     * Each load asks for page 1 at this size; no later pages are requested here.
     */
    private val pageSize = 50

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSwipeListBinding.inflate(inflater, container, false)
        // The toolbar is set up on the binding's emptyLayout.
        binding?.emptyLayout?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(getString(R.string.notifications_title))
        backButton?.setOnClickListener { activity?.onBackPressed() }
        // The fragment itself receives item and inactive-item taps through
        // NotificationRailListener.
        adapter = NotificationRailAdapter(requireContext()).also { it.setListener(this) }
        binding?.recyclerView?.adapter = adapter
        binding?.swipeRefresh?.setOnRefreshListener { loadNotifications() }
        loadNotifications()
    }

    private fun loadNotifications() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call launches a new collection in the view lifecycle scope; an earlier
            // collection is not cancelled by a refresh.
            viewModel.getNotifications(NotificationRequest(pageSize, 1)).collect { render(it) }
        }
    }

    private fun render(state: NotificationState) {
        val binding = binding ?: return
        // Idle and Loading both show the shimmer; the refresh spinner is cleared only on Success
        // or Failure.
        when (state) {
            is NotificationState.Idle, is NotificationState.Loading -> binding.includedBinding.shimmerLayout.showShimmer()
            is NotificationState.Success -> {
                binding.includedBinding.shimmerLayout.hideShimmer()
                binding.swipeRefresh.isRefreshing = false
                val items = state.notificationInfo.item
                // An empty list hides the RecyclerView and shows rootLayout instead.
                binding.recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                binding.rootLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                adapter?.setItems(items)
            }
            is NotificationState.Failure -> {
                binding.includedBinding.shimmerLayout.hideShimmer()
                binding.swipeRefresh.isRefreshing = false
                // Failure shows rootLayout and hides the list even if earlier items were loaded.
                binding.recyclerView.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemClick(data: NotificationRailIItem, position: Int) {
        // isRead is a string flag; any value other than "1" counts as unread and triggers the read
        // request.
        if (data.isRead != "1") {
            viewLifecycleOwner.lifecycleScope.launch {
                // The path embeds the notification id, e.g. id 42 gives v1/notification/42; the
                // adapter row at the same position changes only on ReadStatus.Success.
                viewModel.markAsRead(IsReadNotificationRequest(isRead = "1", id = data.id, url = "v1/notification/${data.id}"))
                    .collect { if (it is ReadStatus.Success) adapter?.markAsRead(position) }
            }
        }
        // Opening the target does not wait for the read request; both start on the same tap.
        if (data.assetType == "user") {
            // The new follower's profile (the profile deep link, as the other screens open it).
            startActivity(Intent(Intent.ACTION_VIEW).setPackage(requireContext().packageName)
                .setData(Uri.parse(getString(StringIds.userProfileDeepLink).prefixWithPackage(configLazy.value.getConfig().appContext)))
                .putExtra("USER_ID", data.actingUserId))
        } else {
            // assetId goes under VIDEO_ID, which NotificationDetailsFragment reads back as its
            // video id.
            findNavController().navigate(R.id.toNotificationDetails, bundleOf(NotificationDetailsFragment.VIDEO_ID to data.assetId))
        }
    }

    override fun onInactiveItemClick(position: Int) {
        // Inactive items only show a toast; they are neither marked read nor opened.
        ToastHelper.showShortToast(context, getString(R.string.notification_inactive))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view's hierarchy is not held.
        binding = null
    }
}
