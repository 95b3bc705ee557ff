/*
 * Implements ProfileApi on top of UserService by calling one service endpoint per profile
 * operation and turning its response into a domain entity. Most methods follow the same path. A
 * success is rebuilt with its original code and headers and only its body replaced by a mapper's
 * output. An error passes through untouched. The outcome then goes through toResult and flatten to
 * give the Result2 the caller receives. The two string-returning methods skip that branching and
 * hand the raw service result to ObjectToStringMapper. The class keeps no state besides api and
 * dispatcher, so the methods are independent and need no call order.
 */
package app.profile

import app.api.UserService
import app.mapper.AboutUsMapper
import app.analytics3.AnalyticsMapper as BaseResponseMapper
import app.mapper.BlockedUserDetailMapper
import app.mapper.BlockedUserListMapper
import app.mapper.DeleteAccountMapper
import app.mapper.EditProfileImageMapper
import app.mapper.IsUserNameAvailableMapper
import app.mapper.ReportResMapper
import app.mapper.SuggestedUserNameMapper
import app.mapper.TimeLineDetailsMapper as TimelineDetailsMapper
import app.mapper.UserDetailsMapper
import app.mapper.UserFollowMapper
import app.mapper.UserFollowersMapper
import app.mapper.UserFollowingsMapper
import app.mapper.UserVideoListMapper
import app.mapper.UserVideosMapper
import app.mapper2.ObjectToStringMapper
import app.network.ApiResult
import app.network.toResult
import app.remote.api.ProfileApi
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.AboutUsDetails
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.BlockedUserDetail
import com.miriria.domain.entities.profile.BlockedUserInfo
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import com.miriria.domain.entities.profile.EditProfileImage
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import com.miriria.domain.entities.profile.EditProfileReqDto
import com.miriria.domain.entities.profile.ReportReqDto
import com.miriria.domain.entities.profile.ReportResponse
import com.miriria.domain.entities.profile.SuggestedUseName
import com.miriria.domain.entities.profile.TimelineUserDetails
import com.miriria.domain.entities.profile.TimelineVideoList
import com.miriria.domain.entities.profile.UserFollow
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.profile.UserFollowers
import com.miriria.domain.entities.profile.UserFollowings
import com.miriria.domain.entities.profile.UserProfile
import com.miriria.domain.entities.profile.UserVideos
import com.miriria.domain.entities.profile.checkUserNameAvailable.IsUserNameAvailable
import com.miriria.domain.entities.profile.deleteContent.DeletePostReqDto
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is never used here to switch context; it is only forwarded to every mapper call,
 * so any thread choice for mapping lives in the mappers.
 */
class ProfileRepositoryImpl(val api: UserService, val dispatcher: CoroutineDispatcher) : ProfileApi{

    /**
     * Sends the email as given with no local validation, and maps the body through
     * BaseResponseMapper, which is an alias for the analytics AnalyticsMapper.
     */
    override suspend fun forgotPassword(email: String): Result2<BaseResponse> {

        // A successful response keeps its code and headers; only the body is mapped
        val result = when (val response = api.forgotPassword(email)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,BaseResponseMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        // toResult converts the ApiResult into the result type, and flatten then reduces it to the
        // single Result2<BaseResponse> returned here; every ApiResult-based method below ends the
        // same way.
        return result.toResult().flatten()

    }

    /**
     * page and pageSize are forwarded unchanged; no range check or default is applied in this
     * method.
     */
    override suspend fun getUserVideoList(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<UserVideos> {
        // Uses the getUserVideos endpoint, not getUserVideoList, which getUserVideoListInString
        // calls instead.
        val result = when (val response = api.getUserVideos(userId,page,pageSize)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserVideosMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Shares UserDetailsMapper with getUserDetails, so an edit returns the same UserProfile shape
     * as a fetch.
     */
    override suspend fun editProfile(userDetails: EditProfileReqDto): Result2<UserProfile> {
        val result = when (val response = api.updateProfile(userDetails)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserDetailsMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()

    }

    /**
     * Uses the same BaseResponseMapper as forgotPassword and changePassword, so all three give a
     * BaseResponse.
     */
    override suspend fun blockUser(userData: BlockUserReqDto): Result2<BaseResponse> {
        val result = when (val response = api.blockUser(userData)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,BaseResponseMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * The ReportReqDto is sent as received, and only a successful body is mapped into a
     * ReportResponse.
     */
    override suspend fun reportUser(reportData: ReportReqDto): Result2<ReportResponse> {
        val result = when (val response = api.reportUser(reportData)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,ReportResMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Returns an EditProfileImage rather than a full UserProfile, so callers that need the updated
     * profile must fetch it separately.
     */
    override suspend fun editProfileImage(profileImage: EditProfileImageReqDto): Result2<EditProfileImage> {
        val result = when (val response = api.editProfileImage(profileImage)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,EditProfileImageMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Delegates to api.followUser; the method name and the service name differ, which matters when
     * searching for callers.
     */
    override suspend fun userFollow(userData: UserFollowReqDto): Result2<UserFollow> {
        val result = when (val response = api.followUser(userData)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserFollowMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Paging values go straight to getFollowers; getUserFollowingList mirrors this against
     * getFollowing.
     */
    override suspend fun getUserFollowersList(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<UserFollowers> {
        val result = when (val response = api.getFollowers(userId,page,pageSize)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserFollowersMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Sends no arguments and maps with DeleteAccountMapper, which deleteContent reuses for post
     * deletion.
     */
    override suspend fun deleteAccount(): Result2<BaseResponse> {
        val result = when (val response = api.deleteAccount()) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,DeleteAccountMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * The partial name goes to suggestUserName unchanged, and the reply becomes a
     * SuggestedUseName.
     */
    override suspend fun getSuggestedUserName(name: String): Result2<SuggestedUseName> {
        val result = when (val response = api.suggestUserName(name)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,SuggestedUserNameMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Same mapping as editProfile, so both methods produce a UserProfile from the same mapper.
     */
    override suspend fun getUserDetails(userId: String): Result2<UserProfile> {
        val result = when (val response = api.getUserDetails(userId)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserDetailsMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * The ChangePasswordReqDto is sent unchanged, and a success becomes a BaseResponse through the
     * shared mapper.
     */
    override suspend fun changePassword(passwordDetails: ChangePasswordReqDto): Result2<BaseResponse> {
        val result = when (val response = api.changePassword(passwordDetails)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,BaseResponseMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Uses UserFollowingsMapper, not UserFollowersMapper, so the two list methods yield different
     * entity types.
     */
    override suspend fun getUserFollowingList(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<UserFollowings> {
        val result = when (val response = api.getFollowing(userId,page,pageSize)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserFollowingsMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Has no Success/Error branching here, so ObjectToStringMapper alone decides how the service
     * result becomes a Result2<String>, error cases included.
     */
    override suspend fun getUserVideoListInString(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<String> {
        // getUserVideoList is a different endpoint from the getUserVideos call used in
        // getUserVideoList above.
        val list = api.getUserVideoList(userId,page,pageSize)
        return ObjectToStringMapper.map(list,dispatcher)
    }

    /**
     * Calls getActivityUserDetails and maps with TimelineDetailsMapper, the local alias for
     * TimeLineDetailsMapper.
     */
    override suspend fun timelineUserDetails(): Result2<TimelineUserDetails> {
        val result = when (val response = api.getActivityUserDetails()) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,TimelineDetailsMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getBlockedUserList(): Result2<BlockedUserInfo> {
        val result = when (val response = api.getBlockedUsers()) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,BlockedUserListMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Takes userId first, but the service expects it last.
     */
    override suspend fun timelineVideoList(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<TimelineVideoList> {
        // Arguments are reordered to page, pageSize, userId to match getActivityTimeline; for
        // userId "u1", page 2, pageSize 20, the call is getActivityTimeline(2, 20, "u1").
        val result = when (val response = api.getActivityTimeline(page,pageSize,userId)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,UserVideoListMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * The locale string is forwarded unchanged, and AboutUsMapper is shared with getPrivacyPolicy
     * and getAboutUs, so all three return AboutUsDetails.
     */
    override suspend fun getTermsAndCondition(locale: String): Result2<AboutUsDetails> {
        val result = when (val response = api.getTermsAndConditions(locale)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,AboutUsMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Like getUserVideoListInString, this returns ObjectToStringMapper's result directly rather
     * than mapping an ApiResult.
     */
    override suspend fun timelineVideoToStringList(
        userId: String,
        page: Int,
        pageSize: Int
    ): Result2<String> {
        // Uses the same page, pageSize, userId reordering as timelineVideoList, here against
        // getActivityTimelineList.
        val list = api.getActivityTimelineList(page,pageSize,userId)
        return ObjectToStringMapper.map(list,dispatcher)
    }

    /**
     * Fetches details for blocked users and maps them with BlockedUserDetailMapper, separate from
     * the list form returned by getBlockedUserList.
     */
    override suspend fun getBlockedUserDetail(): Result2<BlockedUserDetail> {
        val result = when (val response = api.getBlockedUserDetails()) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,BlockedUserDetailMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Wraps the bare contentId in a DeletePostReqDto before calling deletePost.
     */
    override suspend fun deleteContent(contentId: String): Result2<BaseResponse> {
        // The success body is mapped with DeleteAccountMapper, the same mapper deleteAccount uses,
        // to produce a BaseResponse.
        val result = when (val response = api.deletePost(DeletePostReqDto(contentId))) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,DeleteAccountMapper.map(response.data,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    override suspend fun getPrivacyPolicy(locale: String): Result2<AboutUsDetails> {
        val result = when (val response = api.getPrivacyPolicy(locale)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,AboutUsMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Unlike the other mappers, IsUserNameAvailableMapper also receives the requested username
     * along with the response body.
     */
    override suspend fun isUserNameAvailable(username: String): Result2<IsUserNameAvailable> {
        val result = when (val response = api.checkUserNameAvailable(username)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,IsUserNameAvailableMapper.map(response.data,username,dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

    /**
     * Same pattern as the terms and privacy methods, with only the endpoint differing.
     */
    override suspend fun getAboutUs(locale: String): Result2<AboutUsDetails> {
        val result = when (val response = api.getAboutUs(locale)) {
            is ApiResult.Success -> ApiResult.Success(response.code,response.headers,AboutUsMapper.map(response.data, dispatcher))
            is ApiResult.Error -> response
        }
        return result.toResult().flatten()
    }

}
