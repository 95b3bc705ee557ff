/*
 * Shows the video a notification points to and lets the user like it or comment on it.
 * onViewCreated reads the video id from the arguments and collects DetailsService.getDetails for
 * it. On success, show stores the VideoInfo in video and fills the header and text views. like and
 * comment return early until that load has stored video. After it, each builds a request from
 * video and the signed-in user, collects the service's flow in the view lifecycle scope, and then
 * either updates the shown counts or toasts the failure message.
 */
package com.obvato.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.R
import app.config.UserSettings
import app.notification.DetailsService
import app.result.Result2
import app.ui.ToastHelper
import app.ui.toolbar.ToolbarFragment
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.notification.LikeRequest
import com.miriria.domain.entities.notification.NotificationDetailsRequest
import com.miriria.domain.entities.notification.PostCommentRequest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The video a notification is about: its title, description, likes and comments, with a like toggle
 * and a comment box.
 */
class NotificationDetailsFragment : ToolbarFragment() {
    /**
     * Koin-provided view model that supplies the details, like and comment flows used below.
     */
    private val viewModel: DetailsService by viewModel()
    private val userSession: UserSettings by inject()
    /**
     * Set by show after the first successful load; while it is null, like and comment do nothing.
     */
    private var video: VideoInfo? = null
    /**
     * Starts false for every new fragment and is never read from the loaded VideoInfo; it changes
     * only when a like request succeeds.
     */
    private var liked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notification_details, container, false).also {
            // The !! throws at inflation if the layout has no toolbarContainer.
            setupToolbar(it.findViewById<ConstraintLayout>(R.id.toolbarContainer)!!)
        }

    /**
     * Returns null when the fragment has no view, so every caller updates through ?. and simply
     * skips the update.
     */
    private fun text(id: Int): TextView? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton?.setOnClickListener { activity?.onBackPressed() }
        // A missing argument becomes an empty id, which is still sent to the service.
        val videoId = arguments?.getString(VIDEO_ID).orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection stops when the view is
            // destroyed; null emissions fall into an empty branch and are ignored.
            viewModel.getDetails(NotificationDetailsRequest(videoId, 10, 1)).collect { result ->
                when (result) {
                    is Result2.Success -> show(result.value.data.videoData)
                    is Result2.Failure -> ToastHelper.showShortToast(context, result.exception.message)
                    null -> {}
                }
            }
        }
        view.findViewById<View>(R.id.likeButton)?.setOnClickListener { like() }
        view.findViewById<View>(R.id.commentSend)?.setOnClickListener { comment() }
    }

    private fun show(info: VideoInfo) {
        video = info
        setHeader(info.title)
        text(R.id.videoTitle)?.text = info.title
        text(R.id.videoDescription)?.text = info.description
        // Count and label are joined with a space, e.g. a likeCount of 12 shows as "12 " followed
        // by the likes_label string.
        text(R.id.likeCount)?.text = "${info.likeCount} ${getString(R.string.likes_label)}"
        text(R.id.commentCount)?.text = "${info.commentCount} ${getString(R.string.comments_label)}"
    }

    private fun like() {
        val info = video ?: return
        // Uses videoId, falling back to id when videoId is empty; with no signed-in user the
        // userId is empty. status asks for the opposite of liked, so each successful tap toggles.
        val request = LikeRequest(videoId = info.videoId.ifEmpty { info.id }, userId = userSession.getUser()?.userId.orEmpty(), status = !liked)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.likePost(request).collect { result ->
                if (result is Result2.Success) {
                    // liked follows the request only after success, so a failed request leaves the
                    // toggle as it was; the count comes from the response rather than local
                    // arithmetic.
                    liked = request.status
                    text(R.id.likeCount)?.text = "${result.value.data.likeCount} ${getString(R.string.likes_label)}"
                    // The button label reads unlike_action while liked and like_action otherwise.
                    text(R.id.likeButton)?.text = getString(if (liked) R.string.unlike_action else R.string.like_action)
                } else if (result is Result2.Failure) {
                    ToastHelper.showShortToast(context, result.exception.message)
                }
            }
        }
    }

    private fun comment() {
        val info = video ?: return
        val input = view?.findViewById<EditText>(R.id.commentInput) ?: return
        val raw = input.text.toString()
        // Empty or whitespace-only input sends nothing.
        if (raw.isBlank()) return
        // Same videoId-or-id fallback and empty-userId rule as like.
        val request = PostCommentRequest(assetId = info.videoId.ifEmpty { info.id }, userId = userSession.getUser()?.userId.orEmpty(),
            topicId = info.topicId, raw = raw)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.postComment(request).collect { result ->
                if (result is Result2.Success) {
                    // Only the new comment's description is taken from the response; the box is
                    // cleared and the count is raised locally.
                    input.setText("")
                    // Increments the VideoInfo captured when send was tapped, e.g. 4 becomes 5;
                    // this is the object in video unless a later load replaced it.
                    info.commentCount += 1
                    text(R.id.commentCount)?.text = "${info.commentCount} ${getString(R.string.comments_label)}"
                    text(R.id.lastComment)?.text = result.value.data.description
                } else if (result is Result2.Failure) {
                    ToastHelper.showShortToast(context, result.exception.message)
                }
            }
        }
    }

    companion object {
        /**
         * Argument key for the video id; NotificationFragment puts the notification's assetId
         * under it.
         */
        const val VIDEO_ID = "videoId"
    }
}
