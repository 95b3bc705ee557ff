/*
 * Shows the signed-in user's name and like, comment and share counts; each count button navigates
 * to the interaction details with an "event" argument. PrivateProfileDetailsCoroutine does the
 * loading on the view's scope and reaches the view model and render through the companion's static
 * bridges.
 */
package com.miriria.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.R
import app.profile.coroutines.PrivateProfileDetailsCoroutine
import app.result5.TimelineUserVideosResult
import com.miriria.domain.entities.profile.TimelineUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.viewmodel.TimelineProfileInteractionViewModel

/**
 * The signed-in user's private profile: the likes, comments and shares they made; each count
 * opens the videos behind it (ProfileInteractionDetailsFragment).
 */
class PrivateProfileFragment : Fragment() {
    private val viewModel: TimelineProfileInteractionViewModel by viewModel()

    /**
     * Holds the data from the last Success, and is set even when the view is already gone.
     */
    var userData: TimelineUserData? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.profile_private_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.privateProfileLikes)?.setOnClickListener { openInteractions("like") }
        view.findViewById<Button>(R.id.privateProfileComments)?.setOnClickListener { openInteractions("comment") }
        view.findViewById<Button>(R.id.privateProfileShares)?.setOnClickListener { openInteractions("share") }
        // The coroutine object is cast to a suspend block with a CoroutineScope receiver and is
        // cancelled along with the view.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(
            block = PrivateProfileDetailsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun openInteractions(event: String) {
        // event is "like", "comment" or "share", one value per button.
        findNavController().navigate(R.id.profileInteractionDetailsFragment, bundleOf("event" to event))
    }

    private fun render(result: TimelineUserVideosResult) {
        // Loading and failure results are ignored and leave the labels unchanged.
        if (result !is TimelineUserVideosResult.Success) return
        val data = result.userVideos.timelineUserDataDto
        userData = data
        // Stops after storing the data when there is no view, so a result that arrives after
        // onDestroyView updates only userData.
        val view = view ?: return
        view.findViewById<TextView>(R.id.privateProfileName)?.text = data.fullName
        view.findViewById<Button>(R.id.privateProfileLikes)?.text = getString(R.string.profile_likes, data.likeCount)
        view.findViewById<Button>(R.id.privateProfileComments)?.text = getString(R.string.profile_comments, data.commentCount)
        view.findViewById<Button>(R.id.privateProfileShares)?.text = getString(R.string.profile_shares, data.shareCount)
    }

    companion object {
        /**
         * Static bridges for the coroutine: one returns the view model's user-details flow, the
         * other renders a result through the private render.
         */
        @JvmStatic
        fun getUserDetails(fragment: PrivateProfileFragment): Flow<TimelineUserVideosResult> = fragment.viewModel.getUserDetails()

        @JvmStatic
        fun renderUserDetails(fragment: PrivateProfileFragment, result: TimelineUserVideosResult) = fragment.render(result)
    }
}
