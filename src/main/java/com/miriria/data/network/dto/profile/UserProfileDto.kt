package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class UserProfileDto(
    @c_2("businessId")
    var businessId: String? = null,
    @c_2("_class")
    var className: String? = null,
    @c_2("createdAt")
    var createdAt: String? = null,
    @c_2("createdTimestamp")
    var createdTimestamp: Long? = null,
    @c_2("description")
    var description: String? = null,
    @c_2("deviceId")
    var deviceId: String? = null,
    @c_2("deviceType")
    var deviceType: String? = null,
    @c_2("discourseCreatedAt")
    var discourseCreatedAt: String? = null,
    @c_2("discourseUserId")
    var discourseUserId: Int? = null,
    @c_2("discourseUserName")
    var discourseUserName: String? = null,
    @c_2("email")
    var email: String? = null,
    @c_2("firebaseToken")
    var firebaseToken: String? = null,
    @c_2("follow") var follow: Int? = null,
    @c_2("followersCount") var followersCount: Int? = null,
    @c_2("followingCount") var followingCount: Int? = null,
    @c_2("fullName") var fullName: String? = null,
    @c_2("_id") var id: String? = null,
    @c_2("password") var password: String? = null,
    @c_2("profileImageUrl") var profileImageUrl: String? = null,
    @c_2("profileType") var profileType: String? = null,
    @c_2("resetLink") var resetLink: String? = null,
    @c_2("status") var status: String? = null,
    @c_2("updatedAt") var updatedAt: String? = null,
    @c_2("updatedTimestamp") var updatedTimestamp: Long? = null,
    @c_2("userId") var userId: String? = null,
    @c_2("userName") var userName: String? = null,
    @c_2("videoCount") var videoCount: Int? = null,
    @c_2("metaKeys") var metaKeys: String? = null,
    @c_2("rewardPoints") var rewardPoints: Int? = null,
    @c_2("verified") val verified: Boolean? = null
)
