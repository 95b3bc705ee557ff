/*
 * Pages TagFriendInfo entries with page, perPage and total; listFriend is empty when the
 * constructor gets no list.
 */
package com.miriria.domain.entities.creator.tagUser

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class TagFriendList(
    val page: Int,
    val perPage: Int,
    val total: Int,
    val listFriend: List<TagFriendInfo> = emptyList()
): BaseResponse()
