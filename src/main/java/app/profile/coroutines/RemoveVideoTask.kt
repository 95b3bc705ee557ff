/*
 * Removes a draft video by passing only its id to the profile view model.
 */
package app.profile.coroutines

import com.miriria.domain.entities.database.DraftVideo
import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.removeVideo(draftVideo: DraftVideo){
    getUserProfileViewModel().removeDraftVideo(draftVideo.id)
}
