/*
 * Confirms deletion of a draft video. The profile fragment deletes the given draft at its list
 * position, then the dialog closes and the fragment refreshes its draft list.
 */
package app.di8

import dialog.AlertDialogFragment
import com.miriria.domain.entities.database.DraftVideo
import com.miriria.profile.fragment.ProfileViewFragment

class DraftVideoDeleteListener(
    private val profileFragment: ProfileViewFragment,
    private val draftVideo: DraftVideo,
    private val position: Int,
    private val dialog: AlertDialogFragment
) : AlertDialogFragment.PositiveListener {

    override fun onPositive() {
        profileFragment.deleteDraftVideo(draftVideo, position)
        dialog.dismiss()
        profileFragment.refreshDraftList()
    }
}
