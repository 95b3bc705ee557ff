/*
 * Declares the home feed's data operations. Most are suspend calls that answer with a Result2 of a
 * domain type. clearCache and the session members (getOrCreateSession, updateSession,
 * refreshSession and getSessionLevel) return plain values or Unit instead, so a failure there
 * cannot be read from a Result2. Many video lists, including the feed, the following feed, user,
 * hashtag, carousel, sub-feed, meta info and product lists, all answer with HomeFeed.
 */
package app.remote.api

import com.miriria.domain.entities.feed.ClientTokenVerifyReq
import com.miriria.domain.entities.feed.ClientUserInfo
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.MetaIds
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.feed.comment.CommentByPostId
import com.miriria.domain.entities.feed.comment.Comments
import com.miriria.domain.entities.feed.comment.DeleteComment
import com.miriria.domain.entities.feed.comment.EditComment
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.PostComment
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.config.ConfigResponse
import com.miriria.domain.entities.feed.conversion.ProductConversion
import com.miriria.domain.entities.feed.event.VideoUserEvent
import com.miriria.domain.entities.feed.like.VideoLikeList
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.report.PostReportReqDto
import com.miriria.domain.entities.feed.report.PostVideoReport
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.timeLine.ProductConversionRequest
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.subFeed.SubFeedParams
import app.feed.FeedData
import app.result.Result2

/**
 * The home feed's data: feed pages, comments, likes, events, reports and the offline feed session.
 * Implemented by app.feed2.HomeFeedRepositoryImpl over FeedApi.
 */
interface HomeFeedRepository {
    /**
     * String form of getRecentVideos, with the same FeedParams.
     */
    suspend fun getRecentVideosInString(params: FeedParams): Result2<String>

    /**
     * Videos for a product, answered as a HomeFeed page.
     */
    suspend fun getVideosByProductId(request: VideoByProductIdRequest): Result2<HomeFeed>

    /**
     * Returns nothing, so the caller gets no result to check.
     */
    suspend fun clearCache()

    /**
     * id, limit, offset and pageType together select the page of a user's videos.
     */
    suspend fun getUserVideoList(id: String, limit: Int, offset: Int, pageType: String): Result2<HomeFeed>

    /**
     * The FeedData result is nullable, so callers must handle the case where no session comes
     * back; create is passed through as given.
     */
    suspend fun getOrCreateSession(create: Boolean): FeedData?

    suspend fun getFollowingFeed(limit: Int, offset: Int): Result2<HomeFeed>

    suspend fun productConversion(request: ProductConversionRequest): Result2<ProductConversion>

    suspend fun productEvent(request: ProductEventRequest): Result2<VideoUserEvent>

    suspend fun postComment(postCommentReqDto: PostCommentReqDto): Result2<PostComment>

    /**
     * itemId and itemType pick the carousel, and limit and offset page it.
     */
    suspend fun getCarouselFeed(limit: Int, offset: Int, itemId: String, itemType: String): Result2<HomeFeed>

    /**
     * Answers with ClientUserInfo for the token request.
     */
    suspend fun verifyClientToken(clientTokenVerifyReq: ClientTokenVerifyReq): Result2<ClientUserInfo>

    suspend fun editComment(editCommentReqDto: EditCommentReqDto): Result2<EditComment>

    suspend fun getConfigData(): Result2<ConfigResponse>

    suspend fun getMetaIds(metaIdsReqDto: MetaIdsReqDto): Result2<MetaIds>

    suspend fun getMetaInfo(request: MetaInfoRequest): Result2<HomeFeed>

    /**
     * repliesCount is passed alongside the paging pair for a comment's replies.
     */
    suspend fun getCommentReply(commentId: String, limit: Int, offset: Int, repliesCount: Int): Result2<Comments>

    /**
     * Deleting takes the same EditCommentReqDto as editing but answers with DeleteComment.
     */
    suspend fun deleteComment(deleteCommentReqDto: EditCommentReqDto): Result2<DeleteComment>

    suspend fun videoEventByUser(videoEventByUserReq: VideoEventByUserReq): Result2<VideoUserEvent>

    suspend fun getVideoLikeByUser(videoLikeByUserReq: VideosLikeRequest): Result2<VideoLikeList>

    /**
     * Answers with NotificationDetail, the type the notification detail screen also receives.
     */
    suspend fun getVideoDetails(videoId: String, limit: Int, offset: Int): Result2<NotificationDetail>

    /**
     * Takes the FeedData to store and returns nothing.
     */
    suspend fun updateSession(feedData: FeedData)

    suspend fun getRecentVideos(params: FeedParams): Result2<HomeFeed>

    suspend fun getFeedVideo(limit: Int, offset: Int): Result2<HomeFeed>

    /**
     * Takes a comment id and the parameter named mouduleId.
     */
    suspend fun getCommentById(commentId: String, mouduleId: String): Result2<CommentByPostId>

    suspend fun refreshSession()

    /**
     * Returns a plain Int, not a Result2.
     */
    suspend fun getSessionLevel(): Int

    /**
     * postId, limit, offset and isPost are passed through to select the page of comments.
     */
    suspend fun getComments(postId: String, limit: Int, offset: Int, isPost: Boolean): Result2<Comments>

    suspend fun getSubFeedVideo(params: SubFeedParams): Result2<HomeFeed>

    /**
     * Same arguments as getUserVideoList, with id naming the hashtag's list.
     */
    suspend fun getHashtagVideoList(id: String, limit: Int, offset: Int, pageType: String): Result2<HomeFeed>

    suspend fun postVideoReport(postVideoReportReq: PostReportReqDto): Result2<PostVideoReport>
}
