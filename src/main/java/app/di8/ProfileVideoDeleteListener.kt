/*
 * Handles a yes on the delete-video prompt. With a network connection it asks the fragment to
 * delete the video by id and list position; without one it shows a short no-internet toast.
 */
package app.di8

import dialog.ConfirmationDialog
import app.feed.util.isNetworkAvailable
import app.ui.ToastHelper
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.profile.fragment.ProfileViewFragment
import resources.StringIds

class ProfileVideoDeleteListener(
    val fragment: ProfileViewFragment,
    val video: VideoInfo,
    val position: Int,
    val dialog: ConfirmationDialog
) : ConfirmationDialog.PositiveListener {
    override fun onPositive() {
        if (fragment.activity?.isNetworkAvailable() == true) {
            fragment.deleteVideo(video.videoId, position)
        } else {
            ToastHelper.showShortToast(
                fragment.activity,
                fragment.activity?.resources?.getString(StringIds.noInternetError)
            )
        }
        // The dialog closes in both branches, so a missing connection does not leave it open.
        dialog.dismiss()
    }
}
