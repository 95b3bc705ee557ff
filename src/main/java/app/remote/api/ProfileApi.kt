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

/**
 * Profile calls suspend and return Result2. The list calls page with pageNo and pageSize; the
 * implementation sets the first page number and any size limit.
 */
interface ProfileApi {

    suspend fun checkUserNameAvailable(userName: String): Result2<IsUserNameAvailable>

    suspend fun getSuggestedUserName(firstName: String): Result2<SuggestedUseName>
    /**
     * getUserDetails, getAboutUs and getAboutUsDetails all take a userId and yield AboutUsDetails.
     */
    suspend fun getUserDetails(userId: String): Result2<AboutUsDetails>

    suspend fun getUserProfile(id : String): Result2<UserProfile>

    suspend fun editProfileImage(request: EditProfileImageReqDto): Result2<EditProfileImage>

    suspend fun removeProfileImage(fileName: String): Result2<BaseResponse>

    suspend fun getUserVideos(userId: String, pageNo: Int, pageSize: Int): Result2<UserVideos>

    suspend fun editProfile(request : EditProfileReqDto): Result2<UserProfile>

    suspend fun getFollowers(userId: String, pageNo: Int, pageSize: Int): Result2<UserFollowers>

    suspend fun getFollowings(userId: String, pageNo: Int, pageSize: Int): Result2<UserFollowings>

    /**
     * Blocking goes through a request DTO, while unblockUser takes only the id string.
     */
    suspend fun blockUser(request: BlockUserReqDto): Result2<BaseResponse>

    suspend fun reportUser(request: ReportReqDto): Result2<ReportResponse>

    suspend fun changePassword(request: ChangePasswordReqDto): Result2<BaseResponse>

    /**
     * This call and the others with no user id act on whichever user the implementation holds
     * outside these arguments.
     */
    suspend fun deleteAccount(): Result2<BaseResponse>

    suspend fun getBlockedUsers(): Result2<BlockedUserInfo>

    suspend fun unblockUser(userId: String): Result2<BaseResponse>

    /**
     * getProfileImageUrl and getUserFeedUrl take the same file name and type Ints, and return the
     * URL as a plain String.
     */
    suspend fun getProfileImageUrl(fileName: String, fileType: Int, fileCdnType: Int): Result2<String>

    suspend fun getAboutUs(userId: String): Result2<AboutUsDetails>

    suspend fun getAboutUsDetails(userId: String): Result2<AboutUsDetails>

    suspend fun getTimelineUserDetails(): Result2<TimelineUserDetails>

    suspend fun followUser(request: UserFollowReqDto): Result2<UserFollow>

    suspend fun getBlockedUserDetail(): Result2<BlockedUserDetail>

    suspend fun getUserFeedUrl(fileName: String, fileType: Int, fileCdnType: Int): Result2<String>

    suspend fun getTimelineVideos(userId: String, pageNo: Int, pageSize: Int): Result2<TimelineVideoList>

}
