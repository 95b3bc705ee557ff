/*
 * Shows a video's comments in a bottom sheet dialog and lets a signed-in user page through them,
 * post, reply, edit, delete, report and block. onViewCreated reads the arguments that newInstance
 * stored, builds the adapter and then fetches either one linked comment followed by the first
 * page, or the first page alone. Each server call is a view-model flow collected in lifecycleScope
 * and passed to a handler for its result type, which updates the adapter, the counters and the
 * shimmer or loading dialog. Reply mode is shared state: selectedComment, originalText and
 * parentPosition are set when a comment's options are tapped and cleared when a reply is posted,
 * the reply bar is closed or a report completes. The running commentCount changes on post and
 * delete and is handed back to the CommentPositionListener in onDestroy.
 */
package com.miriria.feed.vertical

import app.feed.adapter2.VerticalCommentAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig
import app.feed.callbacks.VideoMenuListener
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.timeLine.MetakeyData
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.resources.ids.CommentActionListener
import app.resources.ids.CommentPositionListener
import app.resources.ids.CommentStrings
import app.resources.ids.StyleIds
import app.config.ConfigStore
import app.config.UserSettings
import config.ActivityState
import app.databinding5.ShimmerRecyclerBinding
import dialog.ConfirmationDialog
import app.dialog.ReportCommentReportOptionsDialog as ReportDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.loading.LoadingDialog
import logging.Logger2
import error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.feed.vertical.CommentPaginationListener
import app.prefs2.SessionPreferences
import app.result3.CommentResult
import app.result3.CommentsResult
import app.result3.CommonResponseResult
import app.result3.DeleteCommentResult
import app.result3.PostCommentResult
import strings.StringRes
import app.ui.KeyboardUtils
import app.ui.ToastHelper
import app.ui.showShortToastForFragment
import userlists.UserListStore
import app.feed.util.divideRoundingUp
import com.ixletor.playback.utils.gone
import app.feed.util.hideKeyboardFromView
import app.feed.util.hideKeyboard
import app.feed.util.isNetworkAvailable
import app.feed.util.showLoginPopup
import app.feed.util.prefixWithPackage
import app.presentation.CommentViewModel
import java.lang.ref.WeakReference

/**
 * Registered as the adapter's listener in onViewCreated, so taps inside comment rows arrive at the
 * override methods below.
 */
class VerticalCommentBottomSheet : BottomSheetDialogFragment(), CommentActionListener {

    /**
     * Null before onCreateView and after onDestroy, which is why every UI access goes through safe
     * calls.
     */
    internal var binding: ShimmerRecyclerBinding? = null

    private var layoutManager: LinearLayoutManager? = null
    private var commentAdapter: VerticalCommentAdapter? = null
    private var listener: CommentPositionListener? = null
    private var listenerVideo: VideoMenuListener? = null

    /**
     * Filled from the arguments in onViewCreated; onSendClick refuses to post while it is empty,
     * and commentListFlow sends it as the topic to page through.
     */
    private var topicId: String = ""

    /**
     * Non-null means reply mode: onSendClick then posts a reply to this comment instead of a
     * top-level comment, and onPostCommentState puts the new reply at the head of its replyList.
     */
    private var selectedComment: CommentInfo? = null
    private var userId: String = ""
    /**
     * Adapter row of the comment being edited or deleted. replyPosition is the index inside that
     * row's replyList, or -1 for the comment itself. deleteCommentResultState and onActivityResult
     * read these fields rather than parameters, so both must point at the target before those run.
     */
    internal var commentPosition: Int = -1
    internal var replyPosition: Int = -1
    /**
     * Adapter row of selectedComment; after a reply is posted, that row is redrawn and scrolled
     * to.
     */
    private var parentPosition: Int = -1
    /**
     * Starts from the commentCount argument, rises by one per post and falls on delete.
     * updateCommentCount floors it at zero, and onDestroy reports it to the listener.
     */
    private var commentCount: Int = 0
    internal var videoId: String = ""
    internal var videoInfo: VideoInfo? = null

    /**
     * When true, onViewCreated hides avatarImage, the control that sends comments.
     */
    internal var isDisableCommentPost: Boolean = false
    /**
     * When true, onUserClicked opens no profile on the non-SDK path.
     */
    private var isLego = false


    /**
     * totalPages is set only when a first-page response succeeds. page is sent as the offset by
     * commentListFlow; this class never changes it and only checks whether it equals 1.
     */
    internal var totalPages: Int = 0
    internal var page: Int = 1
    /**
     * Used both as the request limit and as the divisor when totalPages is derived.
     */
    private val pageSize: Int = 10

    /**
     * Reset to false only after a successful page in moreItemsState; nothing in this class sets it
     * to true.
     */
    internal var isLoading = false
    /**
     * Stays empty in this class. It is handed to the adapter at construction, and showReportDialog
     * copies it rather than changing it.
     */
    private val postIds: ArrayList<String> = arrayListOf()

    /**
     * Resolved on first use, which happens only inside the request helpers and handlers.
     */
    private val commentViewModelLazy = viewModel<CommentViewModel>()
    private val commentViewModelInstance: CommentViewModel get() = commentViewModelLazy.value
    /**
     * Two login sources are used: the UserSettings user's isUserLoggedIn flag and
     * SessionPreferences.isLoggedIn. Posting, deleting and the options sheets each require the
     * checks their paths make.
     */
    private val userManagerLazy = inject<UserSettings>()
    internal fun getUserManager() = userManagerLazy.value
    private val authManager: Lazy<SessionPreferences> =
        KoinJavaComponent.inject(SessionPreferences::class.java)

    private var commentId: String = ""
    private var replyId: String = ""
    /**
     * Its blocked list is given to the adapter at start and replaced after a successful block.
     */
    private val blockedUsersLazy: Lazy<UserListStore> =
        KoinJavaComponent.inject(UserListStore::class.java)
    /**
     * Qualified instance that supplies the launch type, the profile settings, the app context for
     * deep links and the SDK callback.
     */
    internal val configProvider: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    private var originalText: String = ""

    /**
     * Only passed through to the adapter.
     */
    private val configService = inject<ConfigStore>()

    companion object {
        // The bundle keys written here must match the reads in onViewCreated. With the defaults,
        // the sheet opens the plain list with posting allowed and no linked comment to fetch
        // first.
        fun newInstance(
            topicId: String,
            commentCount: Int,
            videoId: String,
            userId: String,
            videoInfo: VideoInfo?,
            isDisableCommentPost: Boolean = false,
            commentId: String = "",
            replyId: String = "",
            isLego: Boolean = false
        ): VerticalCommentBottomSheet {
            return VerticalCommentBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("topicId", topicId)
                    putInt("commentCount", commentCount)
                    putString("VIDEO_ID", videoId)
                    putString("USER_ID", userId)
                    putParcelable("videoInfo", videoInfo)
                    putBoolean("isDisableCommentPost", isDisableCommentPost)
                    putString("commentId", commentId)
                    putString("replyId", replyId)
                    putBoolean("is_lego", isLego)
                }
            }
        }
    }

    /**
     * Asks for confirmation before blocking the comment's author; the outcome is reported by
     * onBlockUserState.
     */
    internal fun showBlockDialog(commentInfo: CommentInfo) {
        var desc = ""
        // Title is built as prefix string + the author's userName + suffix string.
        desc = getString(CommentStrings.blockTitlePrefix) + commentInfo.userName + getString(CommentStrings.blockTitleSuffix)
        val confirmationDialog = ConfirmationDialog(
            desc,
            getString(CommentStrings.blockMessage),
            true,
            true,
            "HomeFeed", "NA", "confirmation popup",
        )
        confirmationDialog.setNegativeText(getString(CommentStrings.cancel))
        confirmationDialog.setPositiveText(getString(CommentStrings.block))
        confirmationDialog.isCancelable = true
        // The request is started and the dialog closed at once; success or failure appears later
        // as a toast.
        confirmationDialog.setOnPositiveClick {
            blockCurrentUser(commentInfo.userId)
            confirmationDialog.dismiss()

        }
        confirmationDialog.setOnNegativeClick {
            onCancelDialog(confirmationDialog)
        }
        // Uses parentFragmentManager, while the other dialogs here use the activity's
        // supportFragmentManager.
        confirmationDialog.show(parentFragmentManager, "Tag")
    }

    /**
     * Closes the dialog without blocking anyone.
     */
    private fun onCancelDialog(confirmationDialog: ConfirmationDialog) {
        confirmationDialog.dismiss()
    }

    /**
     * Opens the report dialog; once reported, the comment is hidden from the list.
     */
    internal fun showReportDialog(position: Int, replyPosition: Int, commentInfo: CommentInfo) {
        // The trailing lambda runs once the report is done; reporter id falls back to an empty
        // string for a missing user.
        val reportDialog = ReportDialog(
            commentInfo.userId,
            getUserManager().getUser()?.userId ?: "",
            commentInfo.postId
        ) {
            // Works on a copy, so postIds itself stays unchanged and each report passes the
            // adapter only postIds plus this one post id, with nulls dropped.
            val list = postIds.toMutableList<String?>()
            list.add(commentInfo.postId)
            commentAdapter?.updateHiddenPostIds(list.filterNotNull(), position, replyPosition)
            // After hiding, the list returns to the row and reply mode is left, since the reported
            // comment may have been the reply target.
            binding?.recyclerView?.scrollToPosition(position)
            originalText = ""
            binding?.searchEditText?.setText("")
            selectedComment = null
        }
        // Shown only while attached to an activity; otherwise nothing appears.
        activity?.supportFragmentManager?.let {
            reportDialog.show(it, "TAG")
        }
    }

    /**
     * This method is called by the delete comment option
     */
    internal fun showDeleteConfirmation(dto: EditCommentReqDto, replyCount: Int) {
        // dto and replyCount are carried unchanged to deleteComment when the user confirms.
        val confirmationDialog = ConfirmationDialog(
            resources.getString(CommentStrings.deleteTitle),
            resources.getString(CommentStrings.deleteMessage),
            true,
            true,
            "HomeFeed", "NA", "confirmation popup",
        )
        confirmationDialog.setPositiveText(resources.getString(CommentStrings.delete))
        confirmationDialog.setNegativeText(resources.getString(CommentStrings.cancel))


        confirmationDialog.isCancelable = true
        confirmationDialog.setPositiveListener(object :
            ConfirmationDialog.PositiveListener {
            override fun onPositive() {
                // The dialog closes before the request starts, so the loading dialog from the Idle
                // state is not hidden behind it.
                confirmationDialog.dismiss()
                deleteComment(dto, replyCount)
            }
        })

        confirmationDialog.setNegativeListener(object : ConfirmationDialog.NegativeListener {
            override fun onNegative() {
                confirmationDialog.dismiss()
            }
        })

        activity?.let {
            confirmationDialog.show(
                it.supportFragmentManager,
                "TAG"
            )
        }
    }

    /**
     * This method is called by the delete comment option and will finally call the api to delete request
     */
    private fun deleteComment(dto: EditCommentReqDto, replyCount: Int) {
        // Does nothing at all when the session is not logged in; offline gives a toast instead of
        // a request.
        if (authManager.value.isLoggedIn()) {
            if (activity?.isNetworkAvailable() == true) {
                lifecycleScope.launch {
                    commentViewModelInstance.deleteComment(dto).onEach {
                        deleteCommentResultState(it, replyCount)
                    }.launchIn(this)
                }
            } else {
                ToastHelper.showLongToast(
                    activity, activity?.resources?.getString(
                        CommentStrings.noInternet
                    )
                )
            }
        }
    }

    /**
     * flow result object
     */
    private fun deleteCommentResultState(
        state: DeleteCommentResult,
        replyCount: Int
    ) {
        // Idle shows the loading dialog, Success and Failure dismiss it, and Loading is ignored.
        when (state) {
            is DeleteCommentResult.Idle -> {
                LoadingDialog.show(requireContext())
            }

            is DeleteCommentResult.Success -> {
                LoadingDialog.dismiss()

                // replyPosition -1 means a top-level comment, which takes its replies with it.
                if (replyPosition == -1) {
                    // Example: commentCount 12 and replyCount 3 gives 12 > 4, so 8 remain. With
                    // commentCount 4, the test 4 > 4 fails and the count becomes 0 instead of
                    // going negative.
                    if (commentCount > replyCount + 1) {
                        commentCount -= replyCount + 1
                    } else {
                        commentCount = 0
                    }
                    updateCommentCount()
                    commentAdapter?.removeComment(commentPosition)
                } else {
                    // A reply counts as one. It is removed from the parent's replyList and the
                    // parent row is redrawn; the header is not refreshed on this path.
                    commentCount -= 1
                    val c = commentAdapter?.getComment(commentPosition)
                    c?.replyList?.removeAt(replyPosition)
                    commentAdapter?.notifyItemChanged(commentPosition)
                }

                // The host hears of every successful delete, top-level or reply, if videoInfo is
                // still set.
                videoInfo?.let {
                    listenerVideo?.onVideoRemove(it)
                }
            }

            is DeleteCommentResult.Loading -> {}
            is DeleteCommentResult.Failure -> {
                LoadingDialog.dismiss()
            }
        }

    }

    /**
     * Refreshes the header after the count changes.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCommentCount() {
        // Clamps a negative count, such as one left by a reply delete, back to zero.
        if (commentCount <= 0) {
            commentCount = 0
        }
        // The title is a fixed string; the count itself is not shown, only the empty-state
        // subtitle at zero.
        binding?.headerBinding?.titleText?.text = resources.getString(CommentStrings.commentsTitle)
        binding?.subtitleText?.visibility =
            if (commentCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Enters reply mode for the tapped comment, or shows the login popup to a guest.
     */
    override fun onCommentOptionsClicked(
        commentInfo: CommentInfo,
        commentPosition: Int,
        replyPosition: Int,
        userName: String,
        fullName: String,
        anchorView: View,
        isEditable: String
    ) {

        if (userManagerLazy.value.getUser()?.isUserLoggedIn == true) {
            selectedComment = commentInfo
            parentPosition = commentPosition
            // Cleared before setText so the text watcher, still holding the previous prefix, does
            // not restore it over the new one.
            originalText = ""

            binding?.filterLayout?.visibility = View.VISIBLE
            binding?.titleText?.text = getString(CommentStrings.replyingTo) + " $fullName"
            val editText = binding?.searchEditText
            // Strips every "@" and the spaces after it, then adds one "@": userName "@ someone"
            // becomes "@someone ".
            editText?.setText("@" + userName.replace("@\\s*".toRegex(), "") + " ")
            // Captured after setText so the prefix guard matches the field exactly.
            originalText = editText?.text?.toString() ?: ""

            editText?.apply {
                // Puts the cursor after the prefix so typing continues the reply.
                setSelection(this.text?.length ?: 0)
                requestFocus()
                // Need to request keyboard show after layout
                post {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
                }
            }

            // fetchReplyPageFlow only scrolls; no request is made here.
            lifecycleScope.launch {
                fetchReplyPageFlow(replyPosition, commentInfo, commentPosition, anchorView)
            }

        } else {
            activity?.showLoginPopup(
                configProvider,
                "HomeFeed",
                videoInfo,
            )
        }

    }

    /**
     * Loads the next page of replies for commentInfo into adapter row position.
     */
    override fun onCommentLiked(commentInfo: CommentInfo, position: Int) {
        loadVerticalReplies(commentInfo, position)
    }

    /**
     * Own comments open the edit and delete sheet, others' comments open report and block actions.
     * Guests, or users without a session, get the host callback in SDK launches or the login popup
     * otherwise.
     */
    override fun onCommentImageClicked(
        commentInfo: CommentInfo,
        anchorView: ImageView,
        commentPosition: Int,
        replyPosition: Int,
        isReply: Boolean
    ) {
        if (userManagerLazy.value.getUser()?.isUserLoggedIn == true) {
            if (userManagerLazy.value.getUser()?.userId == commentInfo.userId) {
                if (authManager.value.isLoggedIn()) {
                    // The sheet is built only from a non-null videoInfo; without it nothing is
                    // shown.
                    val optionsSheet = videoInfo?.let {
                        VideoOptionsBottomSheet.newInstance(
                            it
                        )
                    }
                    optionsSheet?.isCancelable = true
                    // Edit opens EditCommentActivity; delete asks to confirm first.
                    optionsSheet?.setListener(EditCommentClickListener(optionsSheet, this, commentPosition, replyPosition, commentInfo))
                    activity?.supportFragmentManager?.let {
                        if (optionsSheet != null) {
                            optionsSheet.show(it, "TAG")
                        }
                    }
                } else {
                    // In SDK launches, the host app handles the missing session through
                    // onVideoClick.
                    if (configProvider.value.config.launchType == AppConfig.LaunchType.SDK) {
                        listenerVideo?.onVideoClick(videoInfo)
                    } else {
                        activity?.showLoginPopup(
                            configProvider,
                            "HomeFeed",
                            videoInfo,
                        )
                    }
                }
            } else {
                // Someone else's comment.
                if (authManager.value.isLoggedIn()) {
                    val actionsDialog = CommentActionsDialog.newInstance(commentInfo)
                    actionsDialog.isCancelable = true
                    // Report or block the comment's author.
                    actionsDialog.setListener(CommentOptionClickListener(actionsDialog, this, commentInfo, commentPosition))
                    activity?.supportFragmentManager?.let { actionsDialog.show(it, "TAG") }
                } else {
                    if (configProvider.value.config.launchType == AppConfig.LaunchType.SDK) {
                        listenerVideo?.onVideoClick(videoInfo)
                    } else {
                        activity?.showLoginPopup(
                            configProvider,
                            "HomeFeed",
                            videoInfo,
                        )
                    }
                }
            }
        } else {
            // Not signed in at all.
            activity?.showLoginPopup(
                configProvider,
                "HomeFeed",
                videoInfo,
            )
        }
    }

    /**
     * i2 is the reply index (-1 for a top-level comment) and i1 the adapter row. The list moves so
     * the tapped item sits near the input.
     */
    private suspend fun fetchReplyPageFlow(i2: Int, commentInfo: CommentInfo, i1: Int, anchorView: View) {
        if (i2 != -1) {

            // Stores i2 on the comment before row i1 is redrawn, so the adapter receives the reply
            // index with the row.
            commentInfo.let { commentInfo.scrollToPosition = i2 }

            commentAdapter?.notifyItemChanged(i1)
            // Jumps to the row, then scrolls further by the anchor's bottom edge: anchor y 120
            // with height 40 scrolls by 160 px.
            binding?.recyclerView?.layoutManager?.scrollToPosition(i1)
            val y = anchorView.y.toInt()
            val height = anchorView.height

            val position = y + height
            binding?.recyclerView?.smoothScrollBy(0, position)
        } else {
            // Top-level comment: scroll by the anchor's offset only.
            val y = anchorView.y

            binding?.recyclerView?.smoothScrollBy(0, y.toInt())
        }
    }

    /**
     * Requests the comment's current reply page and merges the result in onReplyListState.
     */
    private fun loadVerticalReplies(commentInfo: CommentInfo, position: Int) {
        lifecycleScope.launch {
            replyListFlow(commentInfo).onEach {
                onReplyListState(it, commentInfo, position)
            }.launchIn(this)
        }

    }

    /**
     * flow result object
     */
    private fun onReplyListState(state: CommentsResult, commentInfo: CommentInfo, position: Int) {
        // Only Success changes anything; Idle, Loading and Failure leave the row as it is.
        when (state) {
            is CommentsResult.Idle -> {
            }

            is CommentsResult.Success -> {
                // An empty page leaves currentPage alone, so the next call asks for the same page
                // again.
                if (state.videoComments.listVideo.isNotEmpty()) {
                    // Only replies that are not shown yet are appended
                    commentInfo.replyList?.addAll(state.videoComments.listVideo.filter { c ->
                        commentInfo.replyList?.all { comment ->
                            comment.commentRefId != c.commentRefId && comment.postId != c.postId
                        } ?: true
                    })
                    // The next call to replyListFlow then asks for the following page.
                    commentInfo.currentPage += 1

                    commentAdapter?.notifyItemChanged(position)
                }

            }

            is CommentsResult.Loading -> {}
            is CommentsResult.Failure -> {
            }
        }
    }

    /**
     * Routes a tap on a user name or avatar; option is the tapped user's id.
     */
    override fun onUserClicked(option: String) {
        val config = configProvider.value.config
        // With default profiles, the SDK host handles the tap, or this app opens a profile by deep
        // link.
        if (config.isDefaultProfile) {
            if (config.launchType == AppConfig.LaunchType.SDK) {
                listenerVideo?.onUserClick(option)
            } else if (activity?.isNetworkAvailable() == true) {
                // With isLego set, the tap does nothing on this path.
                if (!isLego) {
                    // This compares the signed-in user with the tapped option. Only the
                    // own-profile link dismisses the sheet.
                    if (getUserManager().getUser()?.userId == option) {
                        // Own profile: opens the my-profile deep link in this app's package and
                        // marks it with my_profile_fragment.
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setPackage(context?.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setData(
                                    Uri.parse(
                                        getString(CommentStrings.myProfileDeepLink).prefixWithPackage(
                                            configProvider.value.config.appContext
                                        )
                                    )
                                )
                                .putExtra("USER_ID", option)
                                .putExtra("my_profile_fragment", true)
                        )
                        dismiss()
                    } else {
                        // Any other user: opens the user-profile deep link with that user's id;
                        // the sheet stays open.
                        startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setPackage(context?.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setData(
                                    Uri.parse(
                                        getString(CommentStrings.userProfileDeepLink).prefixWithPackage(
                                            configProvider.value.config.appContext
                                        )
                                    )
                                )
                                .putExtra("USER_ID", option)
                        )
                    }
                }
            } else {
                ToastHelper.showLongToast(
                    activity,
                    activity?.resources?.getString(CommentStrings.noInternet)
                )
            }
        } else {
            // Without default profiles, the SDK callback gets the id; a null callback means
            // nothing happens.
            configProvider.value.config.GISdkCallback?.onProfileClicked(option)
        }
    }

    /**
     * Held until onDestroy, which reports the final commentCount through it before clearing it.
     */
    fun setCommentListener(listener: CommentPositionListener) {
        this.listener = listener
    }

    /**
     * Receives the video-level events: comment added, comment removed, and profile or video taps
     * in SDK launches.
     */
    fun setVideoActionListener(listener: VideoMenuListener) {
        listenerVideo = listener
    }

    /**
     * Supplies the style used for the bottom sheet dialog.
     */
    override fun getTheme(): Int {
        return StyleIds.defaultStyle
    }

    /**
     * Only request code 110 with an UPDATED_COMMENT string is handled; a null Intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            if (requestCode == 110) {
                val updatedComment = it.getStringExtra("UPDATED_COMMENT")
                updatedComment?.let { text ->
                    if (replyPosition == -1) {
                        // Top-level comment: the adapter replaces its text.
                        commentAdapter?.setCommentDescription(commentPosition, text)
                    } else {
                        // Reply: the text is written into the parent's replyList at replyPosition,
                        // then the parent row is redrawn.
                        val commentInfo = commentAdapter?.getComment(commentPosition)
                        commentInfo?.let { c ->
                            c.replyList?.let { rl ->
                                val reply = rl[replyPosition]
                                reply?.description = text
                            }
                        }
                        commentAdapter?.notifyItemChanged(commentPosition)
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and keeps its binding for the rest of the view's life.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WeakReference(ShimmerRecyclerBinding.inflate(inflater, container, false)).get()
        return binding?.root
    }

    /**
     * The count goes to the listener before super and before the references below are released.
     */
    override fun onDestroy() {
        listener?.onPositionSelected(commentCount)
        super.onDestroy()
        binding?.unbind()
        binding = null
        layoutManager = null
        listener = null
        commentAdapter = null
        listenerVideo = null
        selectedComment = null
        videoInfo = null
    }

    /**
     * Also hides the keyboard, which the reply flow may have forced open.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(requireContext())
    }

    /**
     * Dims the content behind the sheet.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        val layoutParams = if (window != null) window.attributes else null
        layoutParams?.dimAmount = 0.6f
        // Assigning replaces the window's flag set, so FLAG_DIM_BEHIND is the only flag left.
        layoutParams?.flags =
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.attributes = layoutParams
    }

    /**
     * Sizes the loading area, reads the arguments, wires the list and starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 28 the loading area gets a fixed 350 dp height: density 2.75 gives 962 px.
        if (Build.VERSION.SDK_INT == 28) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val screenWidth: Int = displayMetrics.widthPixels
            val density: Float = displayMetrics.density
            val dpHeight: Float = (350 * (density))
            binding?.let {
                it.loadingLayout.layoutParams =
                    CoordinatorLayout.LayoutParams(screenWidth, dpHeight.toInt())
            }
        } else {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels

            // Elsewhere it is 70% of the display: 2400 px gives 1680 px. It is applied only when
            // that is less than 432 dp in pixels; otherwise the layout's own params stay.
            val value = displayHeight * .7

            if ((value < KeyboardUtils.dpToPx(requireContext(), 432))) {
                val width: Int = displayMetrics.widthPixels
                binding?.let {
                    it.loadingLayout.layoutParams = CoordinatorLayout.LayoutParams(
                        width,
                        value.toInt()
                    )
                }
            }
        }

        // Arguments are read here rather than in onCreate, so these fields keep their defaults
        // until the view exists.
        arguments?.let {
            topicId = it.getString("topicId") ?: ""
            commentCount = it.getInt("commentCount")
            videoId = it.getString("VIDEO_ID") ?: ""
            userId = it.getString("USER_ID") ?: ""
            videoInfo = it.getParcelable("videoInfo")
            isDisableCommentPost = it.getBoolean("isDisableCommentPost")
            commentId = it.getString("commentId") ?: ""
            replyId = it.getString("replyId") ?: ""
            isLego = it.getBoolean("is_lego")
        }

        // Posting disabled: the send control is hidden, though the input stays.
        if (isDisableCommentPost) {
            binding?.avatarImage?.gone()
        }

        setupListeners()
        binding?.headerBinding?.titleText?.text = resources.getString(CommentStrings.commentsTitle)

        // The signed-in user's id, or an empty string for a guest, is what the adapter receives.
        val userId = getUserManager().getUser()?.userId ?: ""

        commentAdapter = VerticalCommentAdapter(
            userId,
            blockedUsersLazy.value.blocked,
            postIds,
            lifecycleScope,
            configProvider.value.config,
            configService.value
        )
        commentAdapter?.profile = getUserManager().getUser()
        commentAdapter?.listener = this
        val manager = LinearLayoutManager(requireContext())
        layoutManager = manager
        manager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = commentAdapter

        // The scroll listener gets this fragment and the layout manager for paging.
        binding?.recyclerView?.addOnScrollListener(CommentPaginationListener(this, manager))
        // Offline: the shimmer stops and nothing is requested; this code makes no retry.
        if (activity?.isNetworkAvailable() == true) {
            // A linked comment is fetched first; onCommentByIdState then loads the normal first
            // page.
            if (commentId.isNotEmpty()) {
                loadCommentById()
            } else {
                loadVerticalComments()
            }
        } else {
            binding?.shimmerView?.visibility = View.INVISIBLE
            binding?.shimmerView?.stopShimmer()

        }

        // Back closes the sheet; returning true consumes the key.
        addBackPressListener {
            dismiss()
            true
        }
    }

    /**
     * Handles the back key on the dialog while the fragment is resumed.
     */
    private fun DialogFragment.addBackPressListener(onBackPressed: () -> Boolean) {
        // Reacts to the back key on any action other than ACTION_DOWN, so one press fires once.
        // Other keys return false and keep their default handling.
        val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action != KeyEvent.ACTION_DOWN) {
                onBackPressed()
            } else {
                false
            }
        }
        // The listener is attached on resume and removed on pause, so back is handled only while
        // the fragment is resumed.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                dialog?.setOnKeyListener(null)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                dialog?.setOnKeyListener(keyListener)
            }
        })
    }

    private fun setupListeners() {
        binding?.let {
            // avatarImage is the send control.
            it.avatarImage.setOnClickListener { v ->
                onSendClick(v)
            }

            // The scroll-to-top arrow starts hidden until the list is scrolled.
            it.arrowImage.visibility = View.GONE

            it.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The arrow shows once the last visible row is past index 1: visible at
                    // position 2, hidden at 0 or 1.
                    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
                    lastVisibleItemPosition?.let { position ->
                        it.arrowImage.visibility = if (position > 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            })

            it.arrowImage.setOnClickListener { v ->
                scrollToTop(v)
            }

            // Only afterTextChanged does anything; the other two callbacks are required by the
            // interface.
            it.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Keeps the "@user " prefix of a reply from being deleted
                override fun afterTextChanged(s: Editable?) {
                    // Example: with originalText "@someone " (9 chars), a backspace leaves
                    // "@someone" (8 chars), which lacks the full prefix, so the prefix is put back
                    // with the cursor at the end. Text at least as long as the prefix is never
                    // touched.
                    if (originalText.isNotEmpty() && (s?.length ?: -1) < originalText.length) {
                        if (!s.toString().contains(originalText)) {
                            it.searchEditText.setText(originalText)
                            it.searchEditText.setSelection(it.searchEditText.text?.length
                                ?: 0)
                        }
                    }
                }
            })

            // A guest who focuses the input gets the login popup and loses focus, so typing cannot
            // start.
            it.searchEditText.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        if (getUserManager().getUser()?.isUserLoggedIn != true) {
                            videoInfo?.copy()
                            activity?.showLoginPopup(
                                configProvider, "HomeFeed"
                            )
                            it.searchEditText.clearFocus()
                        }
                    }
                }

            // Leaves reply mode but keeps the sheet open.
            it.closeImage.setOnClickListener { v ->
                onCloseReply(v)
            }

            // Closes the whole sheet.
            it.clearLayout.setOnClickListener { v ->
                onCloseClick(v)
            }
        }
    }

    /**
     * Posts a reply when selectedComment is set, otherwise a top-level comment; each path checks
     * session, content and network before any request.
     */
    private fun onSendClick(v: View?) {
        val isLoggedIn = getUserManager().getUser()?.isUserLoggedIn == true
        if (isLoggedIn) {
            // Without a topic nothing can be posted, so only a toast appears.
            if (topicId.isNotEmpty()) {
                // Reply path; without a session nothing happens.
                selectedComment?.let {
                    if (authManager.value.isLoggedIn()) {
                        val value = binding?.searchEditText?.text?.toString()?.trim()
                        // Example: a field still holding only "@someone " trims to "@someone",
                        // equal to the trimmed prefix, so the commentNotChanged toast is shown
                        // instead of a request.
                        if (value != originalText.trim()) {
                            if (activity?.isNetworkAvailable() == true) {
                                lifecycleScope.launch {
                                    replyCommentFlow().onEach { state ->
                                        onPostCommentState(state)
                                    }.launchIn(this)
                                }
                            } else {
                                ToastHelper.showLongToast(
                                    activity,
                                    activity?.resources?.getString(
                                        CommentStrings.noInternet
                                    )
                                )
                            }
                        } else {
                            showShortToastForFragment(getString(CommentStrings.commentNotChanged))
                        }

                    }

                } ?: kotlin.run {
                    // Top-level path: text that is empty or only whitespace is rejected with a
                    // toast.
                    if (authManager.value.isLoggedIn()) {
                        if (binding?.searchEditText?.text?.trim()?.isEmpty() != true) {
                            if (activity?.isNetworkAvailable() == true) {
                                lifecycleScope.launch {
                                    postCommentFlow().onEach { state ->
                                        onPostCommentState(state)
                                    }.launchIn(this)
                                }
                            } else {
                                ToastHelper.showLongToast(
                                    activity,
                                    activity?.resources?.getString(
                                        CommentStrings.noInternet
                                    )
                                )
                            }
                        } else {
                            showShortToastForFragment(getString(CommentStrings.emptyComment))
                        }
                    }
                }
            } else {
                ToastHelper.showLongToast(requireContext(), getString(CommentStrings.topicUnavailable))
            }
        } else {
            activity?.showLoginPopup(
                configProvider,
                "HomeFeed", videoInfo,
            )
        }
    }

    /**
     * Dismisses the sheet.
     */
    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * Resets every piece of reply-mode state and hides the input bar's keyboard.
     */
    private fun onCloseReply(v: View?) {
        binding?.filterLayout?.visibility = View.GONE
        originalText = ""
        binding?.searchEditText?.setText("")
        selectedComment = null
        binding?.bottomLayout?.hideKeyboardFromView()
    }

    /**
     * Jumps to the first row without animation.
     */
    private fun scrollToTop(v: View?) {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Same request as loadVerticalComments: the page currently held in page, handled by
     * moreItemsState.
     */
    fun loadMoreItems() {
        lifecycleScope.launch {
            commentListFlow().onEach {
                moreItemsState(it)

            }.launchIn(this)
        }
    }

    /**
     * flow result object
     */
    private fun moreItemsState(
        state: CommentsResult
    ) {
        // Handles both the first page and later pages; page decides which.
        when (state) {
            is CommentsResult.Idle -> {

                // The shimmer is shown only while the first page loads.
                if (page == 1) {
                    binding?.shimmerView?.visibility = View.VISIBLE
                    binding?.shimmerView?.startShimmer()
                } else {
                    binding?.shimmerView?.visibility = View.INVISIBLE
                    binding?.shimmerView?.stopShimmer()
                }

            }

            is CommentsResult.Success -> {
                // Only the first page sets totalPages, from the server total and pageSize via
                // divideRoundingUp, and refreshes the header.
                if (page == 1) {
                    totalPages =
                        state.videoComments.total.divideRoundingUp(pageSize)
                    updateCommentCount()
                }

                binding?.shimmerView?.visibility = View.INVISIBLE
                binding?.shimmerView?.stopShimmer()
                binding?.bottomLayout?.visibility = View.VISIBLE

                binding?.recyclerView?.visibility = View.VISIBLE
                val listVideo = state.videoComments.listVideo
                // New comments are added to those already in the adapter, including a linked
                // comment added by onCommentByIdState.
                commentAdapter?.addComments(listVideo)

                // Clears the loading flag so another page can be requested.
                isLoading = false
                binding?.emptyLayout?.visibility = View.INVISIBLE

            }

            is CommentsResult.Loading -> {}
            is CommentsResult.Failure -> {

                // On failure the shimmer is removed and the list is left as it was.
                binding?.shimmerView?.visibility = View.GONE
                binding?.shimmerView?.stopShimmer()
            }
        }
    }

    /**
     * flow result object
     */
    private fun onCommentByIdState(state: CommentResult) {
        // On success the linked comment is added to the list; on success or failure the normal
        // list is loaded next.
        when (state) {
            is CommentResult.Idle -> {
                if (page == 1) {
                    binding?.shimmerView?.visibility = View.VISIBLE
                    binding?.shimmerView?.startShimmer()
                } else {
                    binding?.shimmerView?.visibility = View.INVISIBLE
                    binding?.shimmerView?.stopShimmer()
                }
            }

            is CommentResult.Success -> {
                binding?.recyclerView?.visibility = View.VISIBLE
                val parentComment = state.comment.result?.parentComment

                commentAdapter?.let { c ->
                    val comments = arrayListOf<CommentInfo>().apply {
                        state.comment.result?.let { result ->
                            val comment = result.parentComment
                            // The parent is marked as the first comment and given a list holding
                            // only the linked reply, when there is one.
                            comment?.isFirstComment = true
                            // A parent without a postId is not added.
                            if (comment?.postId?.isNotEmpty() == true) {
                                val replyList = arrayListOf<CommentInfo>()
                                result.replyComment?.let { reply ->
                                    replyList.add(reply)
                                    comment.replyList = replyList
                                }
                                add(comment)
                            }
                        }
                    }
                    c.addComments(comments)
                }

                // The first page loads next, so normal comments follow the linked one.
                loadVerticalComments()

            }

            is CommentResult.Loading -> {}
            is CommentResult.Failure -> {
                binding?.shimmerView?.visibility = View.GONE
                binding?.shimmerView?.stopShimmer()

                // If the linked comment cannot be fetched, the normal list still loads.
                loadVerticalComments()
            }
        }
    }

    /**
     * flow result object
     */
    private fun onPostCommentState(state: PostCommentResult) {
        // Idle shows the loading dialog; Success updates the list; Failure only dismisses the
        // dialog.
        when (state) {
            is PostCommentResult.Idle -> {
                LoadingDialog.show(requireContext())
            }

            is PostCommentResult.Success -> {
                LoadingDialog.dismiss()
                context?.hideKeyboard()
                // Each post counts as one, reply or not.
                commentCount++
                updateCommentCount()

                // Reply mode: the reply is added locally under its parent, with fields filled from
                // the signed-in user.
                if (selectedComment != null) {
                    // The parent's replyCount plus one: 2 becomes 3, stored on both the new reply
                    // and the parent.
                    val replyCount = (selectedComment?.replyCount ?: 0) + 1
                    val reply = state.postComment.commentInfo
                    // Author fields fall back to empty strings or false when there is no user
                    // object.
                    reply.userName = getUserManager().getUser()?.userName ?: ""
                    reply.fullName = getUserManager().getUser()?.fullName ?: ""
                    reply.userId = getUserManager().getUser()?.userId ?: ""
                    reply.profileImageUrl = getUserManager().getUser()?.profileImageUrl ?: ""
                    reply.isFocused = true
                    reply.postId = ""
                    // Timestamps are the device clock in epoch milliseconds, as strings.
                    reply.createdAt = System.currentTimeMillis().toString()
                    reply.updatedAt = System.currentTimeMillis().toString()
                    reply.replyCount = replyCount
                    reply.verified = getUserManager().getUser()?.verified ?: false
                    // The parent row gets the reply at the head of its replyList, a scroll target
                    // of 0 and the recently-created flag, then is redrawn.
                    selectedComment?.scrollToPosition = 0
                    selectedComment?.isResentCreatedReplay = true
                    selectedComment?.replyList?.add(0, reply)
                    selectedComment?.replyCount = replyCount
                    commentAdapter?.notifyItemChanged(parentPosition)
                    // Leaves reply mode so the next send posts a top-level comment.
                    selectedComment = null
                    originalText = ""
                    binding?.searchEditText?.setText(null)
                    binding?.filterLayout?.visibility = View.GONE
                    binding?.recyclerView?.scrollToPosition(parentPosition)
                } else {
                    // Top-level comment: filled from the signed-in user and put first in the list.
                    val comment = state.postComment.commentInfo
                    comment.userName = getUserManager().getUser()?.userName ?: ""
                    comment.fullName = getUserManager().getUser()?.fullName ?: ""
                    comment.userId = getUserManager().getUser()?.userId ?: ""
                    comment.createdAt = System.currentTimeMillis().toString()
                    comment.updatedAt = System.currentTimeMillis().toString()
                    comment.postId = ""
                    comment.profileImageUrl = getUserManager().getUser()?.profileImageUrl ?: ""
                    comment.verified = getUserManager().getUser()?.verified ?: false
                    commentAdapter?.let {
                        // Clears the adapter's focus, inserts at row 0 and jumps there.
                        it.resetFocus()
                        commentAdapter?.insertComment(0, comment)
                        binding?.recyclerView?.scrollToPosition(0)
                    }
                    binding?.searchEditText?.setText(null)
                }

                // The host is told about every successful post, reply or not.
                videoInfo?.let {
                    listenerVideo?.onVideoCommentAdded(it)
                }
            }

            is PostCommentResult.Loading -> {}
            is PostCommentResult.Failure -> {
                LoadingDialog.dismiss()
            }
        }
    }

    /**
     * flow result object
     */
    private fun onBlockUserState(state: CommonResponseResult, blockedUserId: String) {
        // Success adds the user locally and saves the list; Failure shows the server message when
        // there is one.
        when (state) {
            is CommonResponseResult.Idle -> {
            }

            is CommonResponseResult.Success -> {
                // A new list of the stored blocked ids plus this one goes to the adapter and is
                // written back to the store.
                val list = blockedUsersLazy.value.blocked.toMutableList()
                list.add(blockedUserId)
                ToastHelper.showLongToast(context, getString(CommentStrings.userBlocked))
                commentAdapter?.setPostIds(list)
                lifecycleScope.launch {
                    blockedUsersLazy.value.blocked = list
                }
            }

            is CommonResponseResult.Loading -> {}
            is CommonResponseResult.Failure -> {
                Logger2.d(state.throwable)
                val throwable = state.throwable
                // ApiException carries a server message; other errors get a generic toast.
                if (throwable is ApiException) {
                    ToastHelper.showLongToast(context, throwable.errorMessage)
                } else {
                    ToastHelper.showLongToast(context, getString(CommentStrings.somethingWentWrong))
                }
            }
        }
    }

    /**
     * Sends a block request for the user; offline shows a different string from the other offline
     * toasts.
     */
    private fun blockCurrentUser(blockedUserId: String) {
        if (activity?.isNetworkAvailable() == true) {
            lifecycleScope.launch {
                commentViewModelInstance.blockUser(BlockUserReqDto(blockedUserId, true)).onEach {
                    onBlockUserState(it, blockedUserId)
                }.launchIn(this)
            }
        } else {
            ToastHelper.showLongToast(
                activity,
                activity?.resources?.getString(StringRes.OFFLINE_CHECK)
            )
        }
    }

    /**
     * Loads the page held in page; called at start and after the linked comment.
     */
    private fun loadVerticalComments() {
        lifecycleScope.launch {
            commentListFlow().onEach {
                moreItemsState(it)
            }.launchIn(this)
        }
    }

    /**
     * Fetches the parent comment and reply that the arguments name, ten at a time from offset 1.
     */
    private fun loadCommentById() {
        lifecycleScope.launch {
            commentViewModelInstance.getCommentById(
                CommentParams(
                    limit = 10,
                    offset = 1,
                    parentCommentId = commentId,
                    replyCommentId = replyId,
                    isFirstComment = true
                )
            ).onEach {
                onCommentByIdState(it)
            }.launchIn(this)
        }
    }

    /**
     * offset carries the page number rather than an item count, so page 1 sends offset 1.
     */
    private fun commentListFlow() = commentViewModelInstance.getVideos(
        CommentParams(
            topicId = topicId, limit = pageSize, offset = page, isFirstComment = true
        )
    )

    /**
     * Each comment keeps its own page size and reply page, which onReplyListState advances.
     */
    private fun replyListFlow(commentInfo: CommentInfo) = commentViewModelInstance.getCommentReply(
        CommentParams(
            limit = commentInfo.limit,
            offset = commentInfo.currentPage,
            postId = commentInfo.postId
        )
    )

    /**
     * Top-level comment request: video id, trimmed input text and a copy of the video's fields.
     */
    private fun postCommentFlow() = commentViewModelInstance.postComment(
        PostCommentReqDto(
            videoId,
            binding?.searchEditText?.text?.trim().toString(),
            videoInfo?.let {
                // Snapshot of the video's fields at send time; it is null when videoInfo is null.
                MetakeyData(
                    it.commentCount, it.description, it.likeCount, it.thumbnailUrl, it.title,
                    it.topicId, it.user, it.userId, it.videoId, it.viewsCount, it.taggedUsers,
                    it.hashtagTitles, it.hashtags, it.status, it.isVideoLike
                )
            }
        )
    )

    /**
     * The keyboard is hidden as soon as the reply request is built.
     */
    private fun replyCommentFlow(): kotlinx.coroutines.flow.Flow<PostCommentResult> {
        binding?.bottomLayout?.hideKeyboardFromView()
        // A reply is linked to the parent's post id, or to its ref id when the post id is missing
        val parentId = if (selectedComment?.postId?.isNotEmpty() == true) {
            selectedComment?.postId
        } else {
            selectedComment?.commentRefId.toString()
        }
        // Same request as postCommentFlow, plus the parent id, which makes it a reply.
        return commentViewModelInstance.postComment(
            PostCommentReqDto(
                videoId,
                binding?.searchEditText?.text?.trim().toString(),
                videoInfo?.let {
                    MetakeyData(
                        it.commentCount, it.description, it.likeCount, it.thumbnailUrl, it.title,
                        it.topicId, it.user, it.userId, it.videoId, it.viewsCount, it.taggedUsers,
                        it.hashtagTitles, it.hashtags, it.status, it.isVideoLike
                    )
                },
                parentId
            )
        )
    }

}
