/*
 * Declares the profile calls as suspend functions returning Result2. The paged lists of videos,
 * followers, followings and timeline videos take a userId with page and pageSize. The text pages
 * for terms, privacy policy and about us take a locale and share AboutUsDetails. Account actions
 * take either a request DTO or no argument at all.
 */
package app.remote.api

import app.result.Result2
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

interface ProfileApi {

    /**
     * Takes a bare email String and returns a BaseResponse, unlike AuthApi.forgotPassword, which
     * takes a ForgotPasswordRequest.
     */
    suspend fun forgotPassword(email: String): Result2<BaseResponse>

    /**
     * page and pageSize are plain Ints with no range stated here, and the same userId, page and
     * pageSize trio appears on every paged call in this interface.
     */
    suspend fun getUserVideoList(userId: String, page: Int, pageSize: Int): Result2<UserVideos>

    suspend fun editProfile(userDetails: EditProfileReqDto): Result2<UserProfile>

    suspend fun blockUser(userData: BlockUserReqDto): Result2<BaseResponse>

    suspend fun reportUser(reportData: ReportReqDto): Result2<ReportResponse>

    suspend fun editProfileImage(profileImage: EditProfileImageReqDto): Result2<EditProfileImage>

    suspend fun userFollow(userData: UserFollowReqDto): Result2<UserFollow>

    suspend fun getUserFollowersList(userId: String, page: Int, pageSize: Int): Result2<UserFollowers>

    /**
     * deleteAccount, timelineUserDetails and the blocked-user calls take no user id, so the caller
     * does not choose which account they act on.
     */
    suspend fun deleteAccount(): Result2<BaseResponse>

    suspend fun getSuggestedUserName(name: String): Result2<SuggestedUseName>

    suspend fun getUserDetails(userId: String): Result2<UserProfile>

    suspend fun changePassword(passwordDetails: ChangePasswordReqDto): Result2<BaseResponse>

    suspend fun getUserFollowingList(userId: String, page: Int, pageSize: Int): Result2<UserFollowings>

    /**
     * Takes the same parameters as getUserVideoList but yields a String instead of UserVideos;
     * timelineVideoToStringList pairs with timelineVideoList in the same way.
     */
    suspend fun getUserVideoListInString(userId: String, page: Int, pageSize: Int): Result2<String>

    suspend fun timelineUserDetails(): Result2<TimelineUserDetails>

    suspend fun getBlockedUserList(): Result2<BlockedUserInfo>

    suspend fun timelineVideoList(userId: String, page: Int, pageSize: Int): Result2<TimelineVideoList>

    suspend fun getTermsAndCondition(locale: String): Result2<AboutUsDetails>

    suspend fun timelineVideoToStringList(userId: String, page: Int, pageSize: Int): Result2<String>

    suspend fun getBlockedUserDetail(): Result2<BlockedUserDetail>

    suspend fun deleteContent(contentId: String): Result2<BaseResponse>

    suspend fun getPrivacyPolicy(locale: String): Result2<AboutUsDetails>

    /**
     * Checks a given username and returns IsUserNameAvailable; getSuggestedUserName takes a name
     * and returns SuggestedUseName.
     */
    suspend fun isUserNameAvailable(username: String): Result2<IsUserNameAvailable>

    suspend fun getAboutUs(locale: String): Result2<AboutUsDetails>

}
