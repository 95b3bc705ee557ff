/*
 * Lists the accounts the user has blocked and lets each one be unblocked through a confirmation
 * dialog. onViewCreated wires up the list adapter and then collects the view model's blocked-user
 * flow, switching among shimmer, list and empty view for the loading, success and failure states.
 * Tapping a row opens the dialog, and confirming sends an unblock request whose result removes
 * that user from both the shown list and the shared blocked-id store. Tapping a user's text opens
 * that profile either through a deep link or through an SDK callback, depending on config.
 */
package com.miriria.profile.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.UserListAdapter
import config.ActivityState
import app.bindingadapters.prefixWithPackage
import app.result5.BlockedUserResult
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.profile.BlockUserReqDto
import app.config.ConfigStore
import app.databinding6.AbstractGridBinding
import dialog.ConfirmationDialog
import kotlinx.coroutines.launch
import app.listeners2.UserInfoListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import logging.Logger2
import resources.StringIds
import app.result3.CommonResponseResult
import sharedresources.StringRes
import userlists.UserListStore
import app.ui.toolbar.ToolbarFragment
import app.ui.ToastHelper
import app.feed.util.ActivityUtils
import profile.viewmodel.BlockedAccountViewModel

class BlockedAccountsFragment : ToolbarFragment(), UserInfoListener {
    private var binding: AbstractGridBinding? = null
    /**
     * Resolved from Koin on first access with no synchronization. Every access shown here comes
     * from lifecycle callbacks or lifecycleScope coroutines.
     */
    internal val viewModel: BlockedAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BlockedAccountViewModel>()
    }

    private val configLazy: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    private var adapter: UserListAdapter? = null

    private val userStore: Lazy<UserListStore> =
        KoinJavaComponent.inject(UserListStore::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractGridBinding.inflate(inflater, container, false)
        binding?.header?.let { setupToolbar(it) }
        // The binding was assigned just above, so the non-null assertion holds for this call.
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews runs first so the adapter already exists when the first emitted state reaches
        // submitList.
        lifecycleScope.launch {
            viewModel.getBlockUserDetail().collect { handleBlockedUsersState(it) }
        }
    }

    override fun onUserClicked(position: Int, userInfo: UserInfo) {
        showUnblockDialog(userInfo)
    }

    /**
     * Fetched from Koin once, on the first setupViews call, and handed to the adapter.
     */
    private val sessionService: ConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigStore>()
    }

    private fun setupViews() {
        val currentBinding = binding
        adapter = UserListAdapter(sessionService)
        titleText?.visibility = View.VISIBLE
        titleText?.text = resources.getString(StringIds.blockedAccountsTitle)
        // The theme color arrives as a string and is parsed here. Both the back button and the
        // whole toolbar navigate up.
        titleText?.setTextColor(Color.parseColor(activity?.let { ActivityUtils.getThemeColor(it) }))

        backButton?.setOnClickListener {
            findNavController().navigateUp()
        }
        toolbarLayout?.setOnClickListener{
            findNavController().navigateUp()
        }
        currentBinding?.list?.adapter = adapter
        adapter?.setListener(this)
    }

    private fun showUnblockDialog(userInfo: UserInfo) {
        val message = resources.getString(StringRes.unblockPromptStart) +
                userInfo.userName + resources.getString(StringRes.unblockPromptEnd)
        val title = resources.getString(StringIds.unblockTitle)
        val dialog = ConfirmationDialog(
            message, title,
            true, true, "Profile",
            "NA", "confirmation popup")
        dialog.setPositiveText(resources.getString(StringIds.unblockAction))
        dialog.setNegativeText(resources.getString(StringIds.cancelAction))
        dialog.setCancelable(true)
        // The request is collected in the fragment's lifecycleScope, so its result is still
        // handled even though the dialog is dismissed right after the request is launched.
        dialog.setOnPositiveClick {
            lifecycleScope.launch {
                viewModel.blockUser(BlockUserReqDto(userInfo.userId, false))
                    .collect { handleUnblockResult(it, userInfo) }
            }
            dialog.dismiss()
        }
        dialog.setOnNegativeClick {
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, "Tag")
    }

    override fun onTextClicked(uniqueId: String) {
        // With the default profile, a deep link scoped to this app's package opens the user's
        // profile. Otherwise the id goes to the SDK callback, and nothing happens if that callback
        // is null.
        if (configLazy.value.getConfig().isDefaultProfile){
            val intent = Intent(Intent.ACTION_VIEW)
                .setPackage(context?.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(
                    Uri.parse(context?.getString(StringIds.userProfileDeepLink)?.let {
                        it.prefixWithPackage(configLazy.value.getConfig().appContext)
                    }))
            intent.putExtra("USER_ID", uniqueId)
            context?.startActivity(intent)
        }else{
            configLazy.value.getConfig().GISdkCallback?.onProfileClicked(uniqueId)
        }

    }

    private fun handleBlockedUsersState(state: BlockedUserResult) {
        if (state is BlockedUserResult.Loading) {
            binding?.shimmer?.visibility = View.VISIBLE
            binding?.shimmer?.startShimmer()
            binding?.contentLayout?.visibility = View.GONE
        } else if (state is BlockedUserResult.Success) {
            binding?.shimmer?.visibility = View.GONE
            binding?.shimmer?.stopShimmer()
            binding?.contentLayout?.visibility = View.VISIBLE
            // An empty list hides the content layout that was just shown and shows only the empty
            // view, so the adapter keeps whatever list it held before.
            if (state.blockedUserDetail.data.blockedUser.isNotEmpty()) {
                adapter?.submitList(state.blockedUserDetail.data.blockedUser)
                binding?.emptyView?.visibility = View.GONE
            } else {
                binding?.contentLayout?.visibility = View.GONE
                binding?.emptyView?.visibility = View.VISIBLE
            }
        } else if (state is BlockedUserResult.Failure) {
            // Failure leaves contentLayout at whatever visibility the previous state gave it.
            binding?.shimmer?.visibility = View.GONE
            binding?.shimmer?.stopShimmer()
            binding?.emptyView?.visibility = View.VISIBLE
            Logger2.d(state.throwable)
            ToastHelper.showShortToast(context, getString(StringIds.errorMessage))
        }
    }

    private fun handleUnblockResult(result: CommonResponseResult, userInfo: UserInfo) {
        // Loading results are ignored, and only a final Success or Failure changes the screen.
        if (result !is CommonResponseResult.Loading) {
            if (result is CommonResponseResult.Success) {
                // Copies the store's blocked ids and removes the first match for this user. The
                // copy is written back to the store only after the list update below.
                val blockedIds = userStore.value.blocked.toMutableList()
                blockedIds.remove(userInfo.userId)
                ToastHelper.showShortToast(context, getString(StringIds.unblockSuccess))
                // Removes the first row equal to userInfo from a copy of the current list. For
                // example, three rows leave two to resubmit, while a single row leaves none and
                // the empty view is shown instead.
                val remainingUsers = adapter?.currentList?.toMutableList()
                remainingUsers?.remove(userInfo)
                if ((remainingUsers?.size ?: 0) > 0) {
                    adapter?.submitList(remainingUsers)
                } else {
                    binding?.contentLayout?.visibility = View.GONE
                    binding?.emptyView?.visibility = View.VISIBLE
                }
                lifecycleScope.launch {
                    userStore.value.blocked = blockedIds
                }
            } else if (result is CommonResponseResult.Failure) {
                Logger2.d(result.throwable)
                ToastHelper.showShortToast(context, getString(StringIds.errorMessage))
            }
        }
    }
}
