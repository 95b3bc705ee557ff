/*
 * Keeps the profile's state in read-only public fields (userId, userDetails, videos, drafts,
 * isBlocked) that the render methods update and the request bridges read. The follow request takes
 * its direction from userDetails.follow, and the block toggle takes its from isBlocked.
 * onViewCreated fixes userId, decides once which buttons show for one's own profile versus
 * another's, then calls loadProfile. Every request runs on the view's scope through launch, and
 * userId must be set before any bridge builds one.
 */
package com.miriria.profile.fragment

import app.di8.DialogCancelListener
import app.di8.ProfileVideoDeleteListener
import dialog.ConfirmationDialog
import app.ui.confirm.ReportDialog
import com.miriria.profile.viewstate.UserDetailParcelable
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.R
import app.config.UserSettings
import app.profile.coroutines.BlockCurrentUserCoroutine
import app.profile.coroutines.DeletePostCoroutine
import app.profile.coroutines.DraftVideoCoroutine
import app.profile.coroutines.GetUserVideosCoroutine
import app.profile.coroutines.UserDetailsCoroutine
import app.profile.coroutines.UserFollowCoroutine
import app.result3.CommonResponseResult
import app.result3.DeletePostResult
import app.result3.UserFollowResult
import app.result3.UserProfileResult
import app.result5.DraftVideosResult
import app.result5.UserVideosState
import com.miriria.domain.entities.database.DraftVideo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.profile.viewstate.FollowersFollowingDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.UserProfileViewModel
import resources.ViewIds

/**
 * A user's profile (the signed-in user's when USER_ID is absent): details, videos and drafts;
 * follow, block, delete a post. The coroutine classes in app.profile.coroutines collect its flows
 * and hand each state back through the static bridges below.
 */
class ProfileViewFragment : Fragment() {
    private val userSettings: UserSettings by inject()
    private val viewModel: UserProfileViewModel by viewModel()

    /**
     * Fixed in onViewCreated and read by every request bridge; empty before that.
     */
    var userId: String = ""
        private set
    var userDetails: UserDetails? = null
        private set
    /**
     * Replaced wholesale by each videos Success and shortened by a successful delete.
     * renderVideoList rebuilds the rows from it.
     */
    val videos = ArrayList<VideoInfo>()
    var drafts: List<DraftVideo> = listOf()
        private set
    /**
     * Local only: it starts false whatever the server holds, and changes only after a block or
     * unblock succeeds.
     */
    var isBlocked = false
        private set

    private var root: View? = null

    fun getUserProfileViewModel(): UserProfileViewModel = viewModel

    fun getThumbnailDrawable(bitmap: Bitmap): Drawable = BitmapDrawable(resources, bitmap)

    /**
     * Compares userId with the signed-in user's id. When no one is signed in the right side is
     * null, so the result is false, even for an empty userId.
     */
    fun isMyProfile(): Boolean = userId == userSettings.getUser()?.userId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.profile_view_fragment, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty USER_ID or the literal text "null" counts as absent. It then falls back to the
        // signed-in user's id, or to "" when signed out.
        userId = arguments?.getString("USER_ID")?.takeIf { it.isNotEmpty() && it != "null" }
            ?: userSettings.getUser()?.userId.orEmpty()
        // Computed once, so the button visibilities below stay fixed for this view.
        val mine = isMyProfile()
        view.findViewById<Button>(R.id.profileFollowButton)?.apply {
            visibility = if (mine) View.GONE else View.VISIBLE
            // userFollowFlow takes the request's direction from userDetails.follow: a value of 1
            // sends isFollow 0. Anything else, including details that have not loaded yet, sends
            // 1.
            setOnClickListener { launch(UserFollowCoroutine(this@ProfileViewFragment, null)) }
        }
        view.findViewById<Button>(R.id.profileBlockButton)?.apply {
            visibility = if (mine) View.GONE else View.VISIBLE
            // Toggles against the local flag, so the first tap asks to block.
            setOnClickListener { blockCurrentUser(!isBlocked) }
        }
        // Reporting another user, through the report dialog the direct-message screens use.
        view.findViewById<Button>(R.id.profileReportButton)?.apply {
            visibility = if (mine) View.GONE else View.VISIBLE
            // The dialog gets this profile's id first and the signed-in user's id second, or ""
            // when signed out.
            setOnClickListener { ReportDialog(userId, userSettings.getUser()?.userId.orEmpty()).show(childFragmentManager, "report") }
        }
        view.findViewById<Button>(R.id.profileEditButton)?.apply {
            visibility = if (mine) View.VISIBLE else View.GONE
            // user_info is null until the details have loaded.
            setOnClickListener { findNavController().navigate(ViewIds.editProfileFragment, bundleOf("USER_ID" to userId,
                "user_info" to userDetails?.let { UserDetailParcelable(it.fullName, it.userId, it.description, it.profileImageUrl, it.userName) })) }
        }
        view.findViewById<Button>(R.id.profileMoreButton)?.apply {
            visibility = if (mine) View.VISIBLE else View.GONE
            setOnClickListener { findNavController().navigate(ViewIds.moreFragment, bundleOf("USER_ID" to userId)) }
        }
        view.findViewById<Button>(R.id.profileActivityButton)?.apply {
            visibility = if (mine) View.VISIBLE else View.GONE
            setOnClickListener { findNavController().navigate(R.id.privateProfileFragment) }
        }
        view.findViewById<TextView>(R.id.profileFollowers)?.setOnClickListener { openFollowList(0) }
        view.findViewById<TextView>(R.id.profileFollowing)?.setOnClickListener { openFollowList(1) }
        loadProfile()
    }

    /**
     * Details and videos load on every call, while drafts load only on one's own profile. Because
     * launch uses viewLifecycleOwner, this may only be called while the view exists.
     */
    fun loadProfile() {
        launch(UserDetailsCoroutine(this, null))
        launch(GetUserVideosCoroutine(this, null))
        if (isMyProfile()) launch(DraftVideoCoroutine(this, null))
    }

    fun blockCurrentUser(block: Boolean) {
        launch(BlockCurrentUserCoroutine(this, block, null))
    }

    /** Asks, then deletes one of the user's own videos. */
    fun confirmDeleteVideo(video: VideoInfo, position: Int) {
        val dialog = ConfirmationDialog("", getString(R.string.profile_delete_video), true, false, "Profile", video.videoId, "confirmation popup")
        dialog.setPositiveText(getString(R.string.profile_delete))
        dialog.setNegativeText(getString(R.string.profile_cancel))
        // The positive listener receives the video, its row position and the dialog; the negative
        // listener receives only the dialog.
        dialog.setPositiveListener(ProfileVideoDeleteListener(this, video, position, dialog))
        dialog.setNegativeListener(DialogCancelListener(dialog))
        dialog.show(childFragmentManager, "TAG")
    }

    fun deleteVideo(videoId: String, position: Int) {
        // The position travels with the request so that the delete handler can drop that row.
        launch(DeletePostCoroutine(this, videoId, position, null))
    }

    private fun openFollowList(tab: Int) {
        // Does nothing until the details have loaded, because the parcel needs the user name and
        // the counts.
        val details = userDetails ?: return
        // The tab chosen here (0 for followers, 1 for following) is the one
        // FollowersFollowingFragment starts on.
        val info = FollowersFollowingDetail(userId, tab, details.userName, details.followersCount, details.followingCount)
        findNavController().navigate(ViewIds.followersFollowingFragment, bundleOf("followers_following_info" to info))
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any) {
        // Each coroutine object is cast to a suspend block with a CoroutineScope receiver and runs
        // on the view's scope, so it is cancelled in onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Null when the view is not inflated or lacks the id.
     */
    private fun text(id: Int): TextView? = root?.findViewById(id)

    private fun showMessage(message: String) {
        text(R.id.profileMessage)?.text = message
    }

    private fun renderUserDetails(result: UserProfileResult) {
        when (result) {
            is UserProfileResult.Success -> {
                val details = result.userProfile.userDetails
                userDetails = details
                text(R.id.profileFullName)?.text = details.fullName
                text(R.id.profileUserName)?.text = "@" + details.userName
                text(R.id.profileBio)?.text = details.description
                text(R.id.profileFollowers)?.text = getString(R.string.profile_followers, details.followersCount)
                text(R.id.profileFollowing)?.text = getString(R.string.profile_following, details.followingCount)
                // follow == 1 means the profile is already followed, so the button offers
                // unfollow.
                root?.findViewById<Button>(R.id.profileFollowButton)?.setText(
                    if (details.follow == 1) R.string.profile_unfollow else R.string.profile_follow)
            }
            is UserProfileResult.Failure -> showMessage(result.throwable.message ?: getString(R.string.profile_error))
            else -> {}
        }
    }

    private fun renderVideos(state: UserVideosState) {
        // Loading is ignored. Failure shows its message, or the generic error text when it has
        // none.
        if (state !is UserVideosState.Success) {
            if (state is UserVideosState.Failure) showMessage(state.throwable.message ?: getString(R.string.profile_error))
            return
        }
        // A Success replaces the list; a null list leaves it empty.
        videos.clear()
        videos.addAll(state.userVideos.listUserVideos.orEmpty())
        renderVideoList()
    }

    private fun renderVideoList() {
        val list = root?.findViewById<LinearLayout>(R.id.profileVideoList) ?: return
        // All rows are rebuilt, so each long-press listener captures a position that matches the
        // list as it now stands.
        list.removeAllViews()
        videos.forEachIndexed { position, video ->
            list.addView(TextView(requireContext()).apply {
                // An empty title falls back to the video id.
                text = video.title.ifEmpty { video.videoId }
                // Deleting by long press is offered only on one's own profile.
                if (isMyProfile()) setOnLongClickListener { confirmDeleteVideo(video, position); true }
            })
        }
    }

    private fun renderDrafts(result: DraftVideosResult) {
        if (result is DraftVideosResult.Success) {
            drafts = result.draftVideo
            text(R.id.profileDrafts)?.text = getString(R.string.profile_drafts, drafts.size)
        }
    }

    private fun renderDelete(result: DeletePostResult, position: Int) {
        when (result) {
            is DeletePostResult.Success -> {
                // The bounds check skips a stale position. With five videos, deleting position 2
                // removes it, and the rebuild renumbers the old rows 3 and 4 as 2 and 3.
                if (position in videos.indices) videos.removeAt(position)
                renderVideoList()
                showMessage(getString(R.string.profile_deleted))
            }
            is DeletePostResult.Failure -> showMessage(getString(R.string.profile_error))
            else -> {}
        }
    }

    private fun renderBlock(result: CommonResponseResult, block: Boolean) {
        when (result) {
            is CommonResponseResult.Success -> {
                // The flag and the button label follow the requested state only once the server
                // confirms it.
                isBlocked = block
                root?.findViewById<Button>(R.id.profileBlockButton)?.setText(if (block) R.string.profile_unblock else R.string.profile_block)
                showMessage(getString(if (block) R.string.profile_blocked else R.string.profile_unblocked))
            }
            is CommonResponseResult.Failure -> showMessage(result.throwable.message ?: getString(R.string.profile_error))
            else -> {}
        }
    }

    private fun renderFollow(result: UserFollowResult) {
        when (result) {
            is UserFollowResult.Success -> launch(UserDetailsCoroutine(this, null))
            is UserFollowResult.Failure -> showMessage(result.throwable.message ?: getString(R.string.profile_error))
            else -> {}
        }
    }

    companion object {
        /**
         * The bridges come in request and handler pairs, and are static so the coroutine classes
         * can call them with the fragment.
         */
        @JvmStatic
        fun getUserDetailsFlow(fragment: ProfileViewFragment): Flow<UserProfileResult> =
            fragment.viewModel.getUserDetails(fragment.userId)

        @JvmStatic
        fun handleUserDetails(fragment: ProfileViewFragment, result: UserProfileResult) = fragment.renderUserDetails(result)

        @JvmStatic
        fun userVideosFlow(fragment: ProfileViewFragment): Flow<UserVideosState> =
            fragment.viewModel.getUserVideo(ProfileParams(fragment.userId, 20, 0))

        @JvmStatic
        fun updateUserVideos(fragment: ProfileViewFragment, state: UserVideosState) = fragment.renderVideos(state)

        @JvmStatic
        fun getDraftVideoFlow(fragment: ProfileViewFragment): Flow<DraftVideosResult> = fragment.viewModel.getDraftVideo()

        @JvmStatic
        fun handleDraftVideo(fragment: ProfileViewFragment, result: DraftVideosResult) = fragment.renderDrafts(result)

        @JvmStatic
        fun deletePostRequest(fragment: ProfileViewFragment, postId: String): Flow<DeletePostResult> =
            fragment.viewModel.deletePost(postId)

        @JvmStatic
        fun handleDeleteResult(fragment: ProfileViewFragment, result: DeletePostResult, position: Int) =
            fragment.renderDelete(result, position)

        /**
         * The request carries the target state rather than a toggle, and handleBlockResult
         * receives that same value.
         */
        @JvmStatic
        fun blockCurrentUserFlow(fragment: ProfileViewFragment, block: Boolean): Flow<CommonResponseResult> =
            fragment.viewModel.blockUser(BlockUserReqDto(fragment.userId, block))

        @JvmStatic
        fun handleBlockResult(fragment: ProfileViewFragment, result: CommonResponseResult, block: Boolean) =
            fragment.renderBlock(result, block)

        @JvmStatic
        fun userFollowFlow(fragment: ProfileViewFragment): Flow<UserFollowResult> =
            fragment.viewModel.getUserFollow(
                UserFollowReqDto(isFollow = if (fragment.userDetails?.follow == 1) 0 else 1, followingId = fragment.userId))

        @JvmStatic
        fun handleUserFollow(fragment: ProfileViewFragment, result: UserFollowResult) = fragment.renderFollow(result)
    }
}
