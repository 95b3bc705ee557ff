/*
 * Describes one page of user profiles parsed by Gson, with the JSON key "result" mapped onto data
 * and every absent key left null.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep

import com.miriria.data.network.dto.baseResponse.BaseResponseDto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops code shrinking from renaming these fields, which Gson finds by reflection.
 */
@Keep
data class UserFollowingResDto(
    @JsonKey("result")
    var data: List<UserProfileDto>? = null,
    @JsonKey("page")
    var page:Int? = null,
    @JsonKey("perPage")
    var perPage: Int? = null,
    @JsonKey("total")
    var total: Int? = null

) : BaseResponseDto()
