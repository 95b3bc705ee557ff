/*
 * Declares the Retrofit calls behind the video feed: user, creator, carousel, hashtag, product and
 * following video lists, curated content, comments and replies, reporting, video and product
 * events, likes, user config, meta lookups and client sign-in. Each method is a suspend call. Most
 * return ApiResult over a DTO, while the Raw ones return Response<ResponseBody> with the status
 * and the unparsed body. Several methods repeat paths declared elsewhere, such as
 * v1/challenges/detail and v1/discover/allVideos. Three methods post different body types to the
 * same eventAction path.
 */
package app.api

import com.miriria.data.network.curation.WidgetResponseDto
import com.miriria.data.network.dto.challengeDetail.ChallengeDetailDto
import com.miriria.data.network.dto.discover.allVideos.AllVideoInfoDto
import com.miriria.data.network.dto.feed.ClientTokenVerifyResDto
import com.miriria.data.network.dto.feed.FeedVideoResDto
import com.miriria.data.network.dto.feed.MetaIdsResDto
import com.miriria.data.network.dto.feed.comment.CommentByPostIdDto
import com.miriria.data.network.dto.feed.comment.CommentByPostIdRequestDto
import com.miriria.data.network.dto.feed.comment.CommentListResDto
import com.miriria.data.network.dto.feed.comment.DeleteCommentResDto
import com.miriria.data.network.dto.feed.comment.EditCommentResDto
import com.miriria.data.network.dto.feed.comment.PostCommentResDto
import com.miriria.data.network.dto.feed.config.ConfigDto
import com.miriria.data.network.dto.feed.conversion.ProductConversionDto
import com.miriria.data.network.dto.feed.event.VideoEventResDto
import com.miriria.data.network.dto.feed.like.PostVideoLikeResDto
import com.miriria.data.network.dto.feed.meta.MetaVideoDto
import com.miriria.data.network.dto.feed.report.PostReportResDto
import com.miriria.data.network.dto.notification.NotificationDetailDto
import com.miriria.domain.entities.feed.ClientTokenVerifyReq
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.report.PostReportReqDto
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.timeLine.ProductConversionRequest
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import app.network.ApiResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface FeedApi {

    @GET("v1/user/profile/videoList")
    suspend fun getUserVideoList(
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<FeedVideoResDto>

    @GET("v1/creator/fetchVideoList")
    suspend fun getCreatorVideos(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<FeedVideoResDto>

    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped, unlike the relative paths elsewhere in this interface.
     */
    @GET("/v1/content/carousel/feed")
    suspend fun getCarouselFeed(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("type") type: String,
        @Query("id") id: String
    ): ApiResult<FeedVideoResDto>

    @POST("v1/creator/report")
    suspend fun reportPost(
        @Body postReportRequest: PostReportReqDto
    ): ApiResult<PostReportResDto>

    @GET("v1/content/curated")
    suspend fun getCuratedContent(
        @Query("placement") placement: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<WidgetResponseDto>

    @GET("v1/challenges/detail")
    suspend fun getChallengeDetail(
        @Query("hashtagId") hashtagId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<ChallengeDetailDto>

    @GET("v2/hashtag/videos")
    suspend fun getHashtagVideos(
        @Query("hashtagName") hashtagName: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<FeedVideoResDto>

    @GET("v1/creator/getVideosByProductId")
    suspend fun getProductVideos(
        @Query("productId") productId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<FeedVideoResDto>

    @POST("v1/activity-timeline/comment")
    suspend fun postComment(
        @Body postCommentRequest: PostCommentReqDto
    ): ApiResult<PostCommentResDto>

    /**
     * isDeleted is an Int, so it goes out as a number such as deleted=1, not as true or false.
     */
    @GET("v1/activity-timeline/commentReply")
    suspend fun getCommentReplies(
        @Query("postId") postId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("deleted") isDeleted: Int
    ): ApiResult<CommentListResDto>

    /**
     * isSort is a Boolean and goes out as sort=true or sort=false; replies above are keyed by
     * postId, while these comments are keyed by topicId.
     */
    @GET("v1/activity-timeline/comment")
    suspend fun getTopicComments(
        @Query("topicId") topicId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") isSort: Boolean
    ): ApiResult<CommentListResDto>

    @HTTP(method = "DELETE", path = "v1/activity-timeline/comment", hasBody = true)
    suspend fun deleteComment(
        @Body editCommentRequest: EditCommentReqDto
    ): ApiResult<DeleteCommentResDto>

    @PUT("v1/activity-timeline/comment")
    suspend fun editComment(
        @Body editCommentRequest: EditCommentReqDto
    ): ApiResult<EditCommentResDto>

    /**
     * postVideoEvent, postProductConversion and postProductEvent all POST to this eventAction
     * path; the body type sets the request shape, and the declared return type sets how the reply
     * is parsed.
     */
    @POST("v1/activity-timeline/eventAction")
    suspend fun postVideoEvent(
        @Body videoEventRequest: VideoEventByUserReq
    ): ApiResult<VideoEventResDto>

    /**
     * A POST that carries its request in the body rather than in query parameters, with the reply
     * parsed as PostVideoLikeResDto.
     */
    @POST("v1/creator/fetchVideoList/likes")
    suspend fun getLikedVideos(
        @Body videosLikeRequest: VideosLikeRequest
    ): ApiResult<PostVideoLikeResDto>

    @GET("v2/user/config")
    suspend fun getUserConfig(): ApiResult<ConfigDto>

    @GET("v1/creator/video/following")
    suspend fun getFollowingVideos(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<FeedVideoResDto>

    /**
     * Hits the same path as NotificationApi.getNotificationDetail, but without limit and offset.
     */
    @GET("v1/creator/video/details")
    suspend fun getVideoDetails(
        @Query("videoId") videoId: String
    ): ApiResult<NotificationDetailDto>

    /**
     * Recent videos exist only in raw form here, so callers get the status and must decode and
     * close the body themselves.
     */
    @GET("v1/creator/videos/recent")
    suspend fun getRecentVideosRaw(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    @GET("v1/content/curated")
    suspend fun getCuratedContentRaw(
        @Query("placement") placement: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ResponseBody>

    /**
     * getMetaIds and getMetaInfo use POST with request bodies for lookups; the mixed-case segments
     * MetaIds and Meta_info must match the server exactly, since URL paths are case-sensitive.
     */
    @POST("v1/user/profile/MetaIds")
    suspend fun getMetaIds(
        @Body metaIdsRequest: MetaIdsReqDto
    ): ApiResult<MetaIdsResDto>

    @POST("v1/user/Meta_info")
    suspend fun getMetaInfo(
        @Body metaInfoRequest: MetaInfoRequest
    ): ApiResult<MetaVideoDto>

    /**
     * Posts a ClientTokenVerifyReq and returns ClientTokenVerifyResDto; no extra headers are
     * declared on this call.
     */
    @POST("v1/client/signin")
    suspend fun signInClient(
        @Body clientTokenVerifyRequest: ClientTokenVerifyReq
    ): ApiResult<ClientTokenVerifyResDto>

    /**
     * Fetches comments with a POST body instead of the query parameters that getTopicComments
     * uses.
     */
    @POST("v1/activity-timeline/getCommentByPostId")
    suspend fun getCommentsByPostId(
        @Body commentByPostIdRequest: CommentByPostIdRequestDto
    ): ApiResult<CommentByPostIdDto>

    @POST("v1/activity-timeline/eventAction")
    suspend fun postProductConversion(
        @Body productConversionRequest: ProductConversionRequest
    ): ApiResult<ProductConversionDto>

    @POST("v1/activity-timeline/eventAction")
    suspend fun postProductEvent(
        @Body productEventRequest: ProductEventRequest
    ): ApiResult<VideoEventResDto>

    /**
     * Same path and parameters as CreatorUploadApi.searchAllVideos, but the reply is parsed into
     * AllVideoInfoDto.
     */
    @GET("v1/discover/allVideos")
    suspend fun searchAllVideos(
        @Query("search") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<AllVideoInfoDto>
}
