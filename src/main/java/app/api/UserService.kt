/*
 * Declares the Retrofit endpoints for profile editing and lookup, username checks, reports,
 * passwords, follow and block lists, the activity timeline, account and post deletion, and company
 * text pages. Most methods return ApiResult with a typed body. Two methods return a raw
 * Response<ResponseBody> for callers that parse the body themselves. Paged lists take limit and
 * offset as query values.
 */
package app.api

import app.network.ApiResult
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.profile.AboutUsResDto
import com.miriria.data.network.dto.profile.BlockedUserDetailResDto
import com.miriria.data.network.dto.profile.BlockedUserResDto
import com.miriria.data.network.dto.profile.EditProfileImageResDto
import com.miriria.data.network.dto.profile.ReportResDto
import com.miriria.data.network.dto.profile.SuggestedUseNameDto
import com.miriria.data.network.dto.profile.UserDetailsResDto
import com.miriria.data.network.dto.profile.UserFollowResDto
import com.miriria.data.network.dto.profile.UserFollowerResDto
import com.miriria.data.network.dto.profile.UserFollowingResDto
import com.miriria.data.network.dto.profile.UserUserDetailsDto
import com.miriria.data.network.dto.profile.UserVideoListDto
import com.miriria.data.network.dto.profile.UserVideoResDto
import com.miriria.data.network.dto.profile.checkUserNameAvailable.IsUserNameAvailableDto
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import com.miriria.domain.entities.profile.EditProfileReqDto
import com.miriria.domain.entities.profile.ReportReqDto
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.profile.deleteContent.DeletePostReqDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserService {
    /**
     * The updated profile comes back in the same UserDetailsResDto type that getUserDetails
     * returns.
     */
    @PUT("v1/user/profile")
    suspend fun updateProfile(
        @Body body: EditProfileReqDto
    ): ApiResult<UserDetailsResDto>

    @GET("v1/user/profile/userDetails")
    suspend fun getUserDetails(
        @Query("userId") userId: String
        ): ApiResult<UserDetailsResDto>

    @GET("v1/user/username")
    suspend fun checkUserNameAvailable(
        @Query("keyword") keyword: String,
    ): ApiResult<IsUserNameAvailableDto>

    @GET("v1/user/username/suggest")
    suspend fun suggestUserName(
        @Query("email") email: String,
    ): ApiResult<SuggestedUseNameDto>

    @POST("v1/creator/report")
    suspend fun reportUser(
        @Body body: ReportReqDto,
    ): ApiResult<ReportResDto>

    /**
     * Same endpoint and query as AuthService.forgotPassword.
     */
    @GET("v1/user/email/forgot-password")
    suspend fun forgotPassword(
        @Query("email") email: String,
    ): ApiResult<BaseResponseDto>

    @POST("v1/user/changePassword")
    suspend fun changePassword(
        @Body body: ChangePasswordReqDto,
    ): ApiResult<BaseResponseDto>

    @POST("v1/user/editProfileImage")
    suspend fun editProfileImage(
        @Body body: EditProfileImageReqDto,
    ): ApiResult<EditProfileImageResDto>

    /**
     * Shares its endpoint and query values with getUserVideos but skips ApiResult. The caller must
     * check the Response for success and consume or close the ResponseBody.
     */
    @GET("v1/user/profile/videoList")
    suspend fun getUserVideoList(
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Response<ResponseBody>

    /**
     * Typed twin of getUserVideoList: same path and query values, with the body decoded into
     * UserVideoResDto.
     */
    @GET("v1/user/profile/videoList")
    suspend fun getUserVideos(
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): ApiResult<UserVideoResDto>

    /**
     * The request carries no user id of its own, unlike getUserDetails.
     */
    @GET("v1/activity-timeline/userDetails")
    suspend fun getActivityUserDetails(): ApiResult<UserUserDetailsDto>

    /**
     * event is passed through as a plain query string. Typed twin of getActivityTimelineList on
     * the same path.
     */
    @GET("v1/activity-timeline/lists")
    suspend fun getActivityTimeline(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("event") event: String,
    ): ApiResult<UserVideoListDto>

    /**
     * Raw-body variant of getActivityTimeline with identical query values; the caller parses and
     * closes the ResponseBody.
     */
    @GET("v1/activity-timeline/lists")
    suspend fun getActivityTimelineList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("event") event: String,
    ): Response<ResponseBody>

    /**
     * Both follow lists take userId plus limit and offset; for example, limit 20 and offset 0 ask
     * for the first 20 entries.
     */
    @GET("v1/user/profile/following")
    suspend fun getFollowing(
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): ApiResult<UserFollowingResDto>

    @GET("v1/user/profile/followers")
    suspend fun getFollowers(
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): ApiResult<UserFollowerResDto>

    @POST("v1/user/follow")
    suspend fun followUser(
        @Body body: UserFollowReqDto,
    ): ApiResult<UserFollowResDto>

    @POST("v1/user/block")
    suspend fun blockUser(
        @Body body: BlockUserReqDto,
    ): ApiResult<BaseResponseDto>

    /**
     * There are two block lists on different paths: this one decodes into BlockedUserDetailResDto,
     * and the next one into BlockedUserResDto.
     */
    @GET("v1/user/blockdetail/list")
    suspend fun getBlockedUserDetails(): ApiResult<BlockedUserDetailResDto>

    @GET("v1/user/blocked/list")
    suspend fun getBlockedUsers(): ApiResult<BlockedUserResDto>

    /**
     * A DELETE on v1/user with no body and no parameters; nothing in the request names the
     * account.
     */
    @DELETE("v1/user")
    suspend fun deleteAccount(): ApiResult<BaseResponseDto>

    /**
     * privacyPolicy, aboutUs and termsAndConditions all take appId and decode into the same
     * AboutUsResDto type.
     */
    @GET("v1/company/privacyPolicy")
    suspend fun getPrivacyPolicy(
        @Query("appId") appId: String,
    ): ApiResult<AboutUsResDto>

    @GET("v1/company/aboutUs")
    suspend fun getAboutUs(
        @Query("appId") appId: String,
    ): ApiResult<AboutUsResDto>

    @GET("v1/company/termsAndConditions")
    suspend fun getTermsAndConditions(
        @Query("appId") appId: String,
    ): ApiResult<AboutUsResDto>

    @HTTP(method = "DELETE", path = "v1/creator/deletePost", hasBody = true)
    suspend fun deletePost(
        @Body body: DeletePostReqDto,
    ): ApiResult<BaseResponseDto>
}
