/*
 * Implements HomeFeedRepository by calling FeedApi for feeds, comments, likes, reports, events and
 * config, and by reading and writing session state held in a PlayerController. Almost every remote
 * method follows one path: the FeedApi call yields an ApiResult, and mapSuccess runs a mapper on
 * the payload of a success, passing the injected dispatcher as scope. toResult and flatten then
 * turn the mapper's outcome, nested inside the network outcome, into the single Result2 returned,
 * and errors skip the mapper. The session methods share the controller's currentItem and
 * selection: updateSession stores a selection that getOrCreateSession can later hand back when no
 * current item exists.
 */
package app.feed2

import android.annotation.SuppressLint

import com.miriria.data.network.dto.feed.comment.CommentByPostIdRequestDto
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

import app.api.FeedApi
import app.draft.PlayerController
import app.feed.FeedData
import app.feed.mapper.ClientTokenMapper
import app.feed.mapper.FeedVideoMapper
import app.feed.mapper.MetaIdsMapper
import app.feed.mapper.MetaVideoMapper
import app.feed.mapper.ProductConversionMapper
import app.feed.mapper.VideoEventByUserMapper as VideoEventMapper
import app.feed.like.mapper.PostVideoLikeMapper
import app.feed.report.mapper.PostVideoReportMapper
import feed.comment.mapper.CommentByPostIdMapper
import feed.comment.mapper.CommentListMapper
import feed.comment.mapper.DeleteCommentMapper
import feed.comment.mapper.EditCommentMapper
import feed.comment.mapper.PostCommentMapper
import feed.config.mapper.ConfigMapper
import app.mapper2.ObjectToStringMapper
import app.network.ApiResult
import app.network.toResult
import app.notification.mapper.NotificationVideoMapper
import app.remote.api.HomeFeedRepository
import app.result.Result2
import app.result.flatten

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher named scope is never used here to switch threads; it is only forwarded to each
 * mapper. sessionStore is the one piece of mutable state, shared by clearCache, updateSession and
 * the session getters.
 */
class HomeFeedRepositoryImpl(
    private val feedApi: FeedApi,
    private val scope: CoroutineDispatcher,
    private val sessionStore: PlayerController
) : HomeFeedRepository {
    /**
     * Unlike the other fetches, the raw response goes straight to ObjectToStringMapper, which
     * alone yields the Result2. There is no mapSuccess, toResult or flatten step, so how a failed
     * request is reported depends on that mapper.
     */
    override suspend fun getRecentVideosInString(params: FeedParams): Result2<String> {
        val recentVideos = feedApi.getRecentVideosRaw(params.limit, params.offset)
        return ObjectToStringMapper.map(recentVideos, scope)
    }

    /**
     * Pages by limit and offset through one product's videos, mapped by the same
     * FeedVideoMapper.mapFeedVideo used for the profile, following, hashtag and creator feeds.
     */
    override suspend fun getVideosByProductId(request: VideoByProductIdRequest): Result2<HomeFeed> {
        return (feedApi.getProductVideos(
            request.productId,
            request.limit,
            request.offset
        ) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)

        }).toResult().flatten()
    }

    /**
     * Clearing the cache only resets the session controller; no network call is made.
     */
    override suspend fun clearCache() {
        sessionStore.reset()
    }

    /**
     * Pages one user's videos by id; this is the same call the Profile branch of getSubFeedVideo
     * makes.
     */
    override suspend fun getUserVideoList(
        id: String,
        limit: Int,
        offset: Int,
        pageType: String
    ): Result2<HomeFeed> {
        return (feedApi.getUserVideoList(id, limit, offset) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    /**
     * Cases, traced: if a current item exists, setVolume is called with its id and that item is
     * returned, whatever create is. With no current item and create true, the stored selection set
     * by updateSession is returned without being made current. With no current item and create
     * false, the result is null.
     */
    override suspend fun getOrCreateSession(create: Boolean): FeedData? {
        val existing = sessionStore.currentItem
        return if (existing == null && create) {
            sessionStore.selection
        } else {
            existing?.also { sessionStore.setVolume(it.id) }
        }
    }

    /**
     * Pages the following feed by limit and offset and maps it like the other HomeFeed fetches.
     */
    override suspend fun getFollowingFeed(limit: Int, offset: Int): Result2<HomeFeed> {
        return (feedApi.getFollowingVideos(limit, offset) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    /**
     * Posts a product conversion and maps the response with ProductConversionMapper.
     */
    override suspend fun productConversion(request: ProductConversionRequest): Result2<ProductConversion> {
        return (feedApi.postProductConversion(request) mapSuccess {
            ProductConversionMapper.map(it, scope)
        }).toResult().flatten()
    }

    /**
     * Posts a product event; the response goes through the same VideoEventMapper that
     * videoEventByUser uses, so both return VideoUserEvent.
     */
    override suspend fun productEvent(request: ProductEventRequest): Result2<VideoUserEvent> {
        return (feedApi.postProductEvent(request) mapSuccess {
            VideoEventMapper.map(it, scope)
        }).toResult().flatten()
    }

    /**
     * Posts a new comment; on success the body is mapped into PostComment.
     */
    override suspend fun postComment(postCommentReqDto: PostCommentReqDto): Result2<PostComment> {
        return (feedApi.postComment(postCommentReqDto) mapSuccess {
            PostCommentMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getCarouselFeed(
        limit: Int,
        offset: Int,
        itemId: String,
        itemType: String
    ): Result2<HomeFeed> {
        // itemType is passed before itemId here, the reverse of this method's own parameter order;
        // keep that in mind if either signature changes.
        return (feedApi.getCarouselFeed(limit, offset, itemType, itemId) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    /**
     * Signs in with the client token and maps the response into ClientUserInfo; as with every
     * mapSuccess call, an ApiResult.Error passes on without running the mapper.
     */
    override suspend fun verifyClientToken(clientTokenVerifyReq: ClientTokenVerifyReq): Result2<ClientUserInfo> {
        return (feedApi.signInClient(clientTokenVerifyReq) mapSuccess { it ->
            ClientTokenMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun editComment(editCommentReqDto: EditCommentReqDto): Result2<EditComment> {
        return (feedApi.editComment(editCommentReqDto) mapSuccess { it ->
            EditCommentMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getConfigData(): Result2<ConfigResponse> {
        return (feedApi.getUserConfig() mapSuccess { it ->
            ConfigMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getMetaIds(metaIdsReqDto: MetaIdsReqDto): Result2<MetaIds> {
        return (feedApi.getMetaIds(metaIdsReqDto) mapSuccess { it ->
            MetaIdsMapper.map(it, scope)
        }).toResult().flatten()
    }

    /**
     * Meta info goes through MetaVideoMapper rather than FeedVideoMapper, yet still yields a
     * HomeFeed like the video feeds.
     */
    override suspend fun getMetaInfo(request: MetaInfoRequest): Result2<HomeFeed> {
        return (feedApi.getMetaInfo(request) mapSuccess {
            MetaVideoMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getCommentReply(
        commentId: String,
        limit: Int,
        offset: Int,
        repliesCount: Int
    ): Result2<Comments> {
        // repliesCount is forwarded alongside limit and offset; replies use the same
        // CommentListMapper as getComments, so both return Comments.
        return (feedApi.getCommentReplies(
            commentId,
            limit,
            offset,
            repliesCount
        ) mapSuccess { it ->
            CommentListMapper.map(it, scope)
        }).toResult().flatten()
    }

    /**
     * Deletion reuses the EditCommentReqDto request type but maps the response through
     * DeleteCommentMapper.
     */
    override suspend fun deleteComment(deleteCommentReqDto: EditCommentReqDto): Result2<DeleteComment> {
        return (feedApi.deleteComment(deleteCommentReqDto) mapSuccess { it ->
            DeleteCommentMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun videoEventByUser(videoEventByUserReq: VideoEventByUserReq): Result2<VideoUserEvent> {
        return (feedApi.postVideoEvent(videoEventByUserReq) mapSuccess { it ->
            VideoEventMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getVideoLikeByUser(videoLikeByUserReq: VideosLikeRequest): Result2<VideoLikeList> {
        return (feedApi.getLikedVideos(videoLikeByUserReq) mapSuccess { it ->
            PostVideoLikeMapper.map(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getVideoDetails(
        videoId: String,
        limit: Int,
        offset: Int
    ): Result2<NotificationDetail> {
        // Fetches one video by its id and maps it through NotificationVideoMapper into a
        // NotificationDetail.
        return (feedApi.getVideoDetails(videoId) mapSuccess {
            NotificationVideoMapper.map(it, scope)
        }).toResult().flatten()
    }

    @SuppressLint("SuspiciousIndentation")
    override suspend fun updateSession(feedData: FeedData) {
        // The selection stored here is what getOrCreateSession(create = true) returns while the
        // controller has no current item.
        sessionStore.selection = feedData
        val logTime = sessionStore.startTime
        // A missing startTime counts as 0, so only values above 2 pass; for example 3 passes while
        // null, 0 or 2 do not.
        if ((logTime ?: 0) > 2) {
            sessionStore.count
        }
        Result.success(true)
    }

    /**
     * getRecentVideos and getFeedVideo both call getCreatorVideos; this one unpacks limit and
     * offset from FeedParams.
     */
    override suspend fun getRecentVideos(params: FeedParams): Result2<HomeFeed> {
        return (feedApi.getCreatorVideos(params.limit, params.offset) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getFeedVideo(limit: Int, offset: Int): Result2<HomeFeed> {
        return (feedApi.getCreatorVideos(limit, offset) mapSuccess {
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    override suspend fun getCommentById(
        commentId: String,
        mouduleId: String
    ): Result2<CommentByPostId> {
        // The request DTO takes the module id first and the comment id second, the reverse of this
        // method's parameters.
        return (feedApi.getCommentsByPostId(
            CommentByPostIdRequestDto(
                mouduleId,
                commentId
            )
        ) mapSuccess { dto ->
            CommentByPostIdMapper.map(dto, scope)
        }).toResult().flatten()
    }

    /**
     * Same effect as the branch of getOrCreateSession that finds a current item, minus the return:
     * setVolume gets its id, and nothing happens when there is none.
     */
    override suspend fun refreshSession() {
        val log = sessionStore.currentItem
        if (log != null)
            sessionStore.setVolume(log.id)
    }

    override suspend fun getSessionLevel(): Int {
        // A null endTime is reported as level 0.
        return sessionStore.endTime ?: 0
    }

    override suspend fun getComments(
        postId: String,
        limit: Int,
        offset: Int,
        isPost: Boolean
    ): Result2<Comments> {
        // isPost reaches the API as the isSort flag.
        return (feedApi.getTopicComments(
            topicId = postId,
            limit = limit,
            offset = offset,
            isSort = isPost
        ) mapSuccess { it ->
            CommentListMapper.map(it, scope)
        }).toResult().flatten()

    }

    override suspend fun getSubFeedVideo(params: SubFeedParams): Result2<HomeFeed> {
        // pageType is matched exactly and case-sensitively: searchPost uses mapAllVideos,
        // ChallengeDetail uses mapChallengeDetail, and Profile and HashtagDetail use mapFeedVideo.
        // Any other value, such as profile in lower case, falls to the creator feed, which ignores
        // params.id and pages by limit and offset only.
        return when (params.pageType) {
            "searchPost" ->
                (feedApi.searchAllVideos(
                    params.id,
                    params.limit,
                    params.offset
                ) mapSuccess { it ->
                    FeedVideoMapper.mapAllVideos(it, scope)
                }).toResult().flatten()


            "ChallengeDetail" ->
                (feedApi.getChallengeDetail(
                    params.id,
                    limit = params.limit,
                    offset = params.offset
                ) mapSuccess { it ->
                    FeedVideoMapper.mapChallengeDetail(it, scope)
                }).toResult().flatten()

            "Profile" -> {
                (feedApi.getUserVideoList(
                    params.id,
                    limit = params.limit,
                    offset = params.offset
                ) mapSuccess { it ->
                    FeedVideoMapper.mapFeedVideo(it, scope)
                }).toResult().flatten()
            }

            "HashtagDetail" ->
                (feedApi.getHashtagVideos(
                    params.id,
                    params.limit,
                    params.offset
                ) mapSuccess { it ->
                    FeedVideoMapper.mapFeedVideo(it, scope)
                }).toResult().flatten()

            else -> {
                (feedApi.getCreatorVideos(params.limit, params.offset) mapSuccess { it ->
                    FeedVideoMapper.mapFeedVideo(it, scope)
                }).toResult().flatten()
            }
        }

    }
    override suspend fun getHashtagVideoList(
        id: String,
        limit: Int,
        offset: Int,
        pageType: String
    ): Result2<HomeFeed> {
        // Same request and mapping as the HashtagDetail branch of getSubFeedVideo, called directly
        // with the hashtag id.
        return (feedApi.getHashtagVideos(
            id,
            limit,
            offset
        ) mapSuccess { it ->
            FeedVideoMapper.mapFeedVideo(it, scope)
        }).toResult().flatten()
    }

    override suspend fun postVideoReport(postVideoReportReq: PostReportReqDto): Result2<PostVideoReport> {
        // Sends the report and maps the response into PostVideoReport through
        // PostVideoReportMapper.
        return (feedApi.reportPost(postVideoReportReq) mapSuccess { it ->
            PostVideoReportMapper.map(it, scope)
        }).toResult().flatten()
    }
}

// Maps the payload of a successful response, keeping its code and headers; errors pass through unchanged.
@Suppress("UNCHECKED_CAST")
private inline infix fun <T, R> ApiResult<T>.mapSuccess(transform: (T) -> R): ApiResult<R> =
    when (this) {
        is ApiResult.Success -> ApiResult.Success(code, headers, transform(data))
        is ApiResult.Error -> this as ApiResult<R>
    }
