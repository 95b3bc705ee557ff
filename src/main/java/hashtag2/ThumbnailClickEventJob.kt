/*
 * Records a thumbnail click under the Discover page name. The target's id, name, image, media type
 * and source category come from the constructor. The finished event goes to the fragment's log
 * and, if one is set, its listener.
 */
package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment
import com.miriria.hashtag.ui.currentUser

class ThumbnailClickEventJob(
    private val fragment: HashtagDetailFragment,
    private val targetId: String,
    private val targetName: String,
    private val targetImage: String,
    private val mediaType: String,
    private val sourceCategory: String
) {
    suspend fun invoke() {
        // If there is no current user, the email and user id are sent as empty strings.
        fragment.analyticsInteractor.sendThumbnailClickEvent(
            fragment.viewModel.currentUser?.email ?: "",
            fragment.viewModel.currentUser?.userId ?: "",
            "Discover",
            targetId,
            targetName,
            targetImage,
            mediaType,
            sourceCategory
        ) {
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}
