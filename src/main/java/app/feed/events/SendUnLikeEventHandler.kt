/*
 * Sends a content-unlike analytics event for one video, filling the same fields as the like
 * handler from the current user, the author, the video and fixed values. Each event the interactor
 * produces is passed to the fragment's analytics listener.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import app.feed.util.toCommaList
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.FeedFragment

class SendUnLikeEventHandler(
    private val fragment: FeedFragment,
    private val info: VideoInfo
) {
    private fun forwardAnalyticsEvent(fragment: FeedFragment, eventData: AnalyticsEvents) {
        fragment.analyticsListener?.onAnalyticsEvent(eventData)
    }

    suspend operator fun invoke() {
        // A missing user info or user gives empty strings, and each field calls getUserInfo on its
        // own.
        val userEmail = fragment.getUserInfo()?.user?.email ?: ""
        val userId = fragment.getUserInfo()?.user?.userId ?: ""
        fragment.getAnalyticsInteractor().sendContentUnlikeEvent(
            currentUserEmail = userEmail,
            currentUserId = userId,
            isAgeVerified = false,
            followersCount = info.user.followersCount,
            friendCount = 0,
            sheetName = "Home",
            screenName = "HomeFeed",
            contentId = info.videoId,
            contentAuthorIsCurrentUser = true,
            contentAuthorIsCurrentUserFollower = "NA",
            contentAuthorId = info.user.userId,
            contentAuthorEmail = info.user.email,
            hashtagId = info.hashtags.toCommaList(),
            contentType = "video",
            contentTitle = info.title,
            triggerSource = "CTA",
            functionInvoker = { data ->
                forwardAnalyticsEvent(fragment = fragment, eventData = data)
            }
        )
    }
}
