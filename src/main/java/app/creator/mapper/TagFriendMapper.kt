/*
 * Converts a paged tag-friend response into a TagFriendList on the given dispatcher and wraps it
 * in Result2. Each user record in the optional data list becomes a TagFriendInfo. The paging
 * counters and status fields are then attached to the list object, and any throwable raised while
 * mapping is returned as a failure rather than thrown.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.tagFriend.TagFriendResDto
import com.miriria.domain.entities.creator.tagUser.TagFriendInfo
import com.miriria.domain.entities.creator.tagUser.TagFriendList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object TagFriendMapper {

    suspend fun map(
        tagFriendResDto: TagFriendResDto,
        coroutineContext : CoroutineDispatcher
    ): Result2<TagFriendList>  = withContext(coroutineContext) {
        try {

            // Stays null when the response carries no data
            val tagFriendListInfo = tagFriendResDto.data?.map {

                // Every field gets a default so the domain object holds no nulls. The two counts
                // fall back to 0, and every text field, including the timestamps and status, falls
                // back to an empty string. For example, a record with only userName set keeps that
                // name and reports 0 followers and 0 following.
                TagFriendInfo(
                    followingCount = it.followingCount ?: 0,
                    followersCount = it.followersCount ?: 0,
                    userName = it.userName ?: "",
                    profileImageUrl = it.profileImageUrl ?: "",
                    deviceId = it.deviceId ?: "",
                    deviceType = it.deviceType ?: "",
                    businessId = it.businessId ?: "",
                    description = it.description ?: "",
                    id = it.id ?: "",
                    userId = it.userId ?: "",
                    email = it.email ?: "",
                    fullName = it.fullName ?: "",
                    planType = it.planType ?: "",
                    updatedAt = it.updatedAt ?: "",
                    createdAt = it.createdAt ?: "",
                    status = it.status ?: ""
                )

            } as MutableList<TagFriendInfo>?

            val tagFriendListResponse = TagFriendList(
                page = tagFriendResDto.page ?: 0,
                perPage =  tagFriendResDto.perPage ?: 0,
                total =  tagFriendResDto.total ?: 0,
                listFriend = tagFriendListInfo.orEmpty()
            )
            // The status fields are assigned through apply after construction because the
            // TagFriendList constructor call above does not take them.
            tagFriendListResponse.apply {
                statusCode = tagFriendResDto.statusCode
                statusMessage = tagFriendResDto.statusMessage
                status = tagFriendResDto.status
            }

            return@withContext Result2.success(tagFriendListResponse)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}
