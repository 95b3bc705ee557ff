package com.miriria.feed.square

import app.feed.util.toCommaList
import app.result3.VideoUserEventResult
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import kotlinx.coroutines.flow.first

/*
 * The full-screen player's suspending jobs, launched from FullScreenPlayerActivity in its
 * lifecycleScope: the like, unlike and share analytics events (handed to the host's analytics
 * callback) and the product click event sent to the backend.
 */

private const val SCREEN = "FullScreenPlayer"

/** The product click event's name on the backend's event action. */
private const val PRODUCT_CLICK = "product_click"

private fun forward(context: FullScreenPlayerActivity): (app.analytics.events.AnalyticsEvents) -> Unit = { event ->
    FullScreenPlayerActivity.getAnalyticsCallback(context)?.onAnalyticsEvent(event)
}

internal suspend fun likeVideo(context: FullScreenPlayerActivity, votItem: VideoInfo) {
    val user = FullScreenPlayerActivity.getUserSession(context).getUser()
    FullScreenPlayerActivity.getProductFeature(context).sendContentLikeEvent(
        user?.email ?: "", user?.userId ?: "", false, votItem.user.followersCount, 0, "Home", SCREEN,
        votItem.videoId, true, "NA", votItem.user.userId, votItem.user.email,
        votItem.hashtags.toCommaList(), "video", votItem.title, "CTA", forward(context)
    )
}

internal suspend fun unlikeVideo(context: FullScreenPlayerActivity, votItem: VideoInfo) {
    val user = FullScreenPlayerActivity.getUserSession(context).getUser()
    FullScreenPlayerActivity.getProductFeature(context).sendContentUnlikeEvent(
        user?.email ?: "", user?.userId ?: "", false, votItem.user.followersCount, 0, "Home", SCREEN,
        votItem.videoId, true, "NA", votItem.user.userId, votItem.user.email,
        votItem.hashtags.toCommaList(), "video", votItem.title, "CTA", forward(context)
    )
}

internal suspend fun shareVideoInfo(context: FullScreenPlayerActivity, votItem: VideoInfo?) {
    val user = FullScreenPlayerActivity.getUserSession(context).getUser()
    FullScreenPlayerActivity.getProductFeature(context).sendShareEvent(
        user?.email ?: "", user?.userId ?: "", SCREEN, "NA", votItem?.title ?: "", true, "NA",
        user?.email ?: "", user?.userId ?: "", votItem?.videoId ?: "NA", votItem?.userId ?: "NA", "CTA", "NA",
        forward(context)
    )
}

/** A product of the shown video was opened: its click event goes to the backend (when tracking is on). */
internal suspend fun trackProductClick(context: FullScreenPlayerActivity, product: Product) {
    val videoId = FullScreenPlayerActivity.getVideoInfo(context)?.videoId ?: ""
    FullScreenPlayerActivity.sendEventIfEnabled(context, ProductEventRequest(PRODUCT_CLICK, product.id, videoId))
}

/** Sends the event and hands the backend's answer to the host's GISdkCallback. */
internal suspend fun sendProductEventRequest(context: FullScreenPlayerActivity, productEvent: ProductEventRequest) {
    val result = FullScreenPlayerActivity.sendProductEvent(context, productEvent)
        .first { it is VideoUserEventResult.Success || it is VideoUserEventResult.Failure }
    FullScreenPlayerActivity.notifyGiCallback(context, result)
}
